/*
 * Runs the home, mine, assets, phone-privacy and agent-search screens under Robolectric against a
 * local stub server, and checks what they show and send against the server's own stored data. Each
 * test either hosts a fragment in a bare FragmentActivity or starts the activity from the intent
 * an earlier step launched, then polls until the views or the store reach the expected state.
 * Expected values such as house valuations, price maxima and community order are recomputed from
 * the stub store with the rounding written here, not hard-coded. Login is simulated by writing a
 * server-issued token and user fields into SPUtil before a screen is created. Teardown destroys
 * every recorded controller, stops the server and clears the database singleton.
 */
package com.garrilix.main;

import static com.garrilix.housecloud.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrilix.common.property.fragment.FragmentAssetsMain;
import com.garrilix.common.property.fragment.LineChatFragment;
import com.garrilix.dataprovider.db.AppDatabase;
import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.housecloud.model.login.actvity.LoginPhoneActivity;
import com.garrilix.housepub.biz.CommunitySearchBiz;
import com.garrilix.main.agent.presenter.SearchAgentPresenter;
import com.garrilix.main.agent.view.ISearchAgentView;
import com.garrilix.main.home.fragment.HomeFragment;
import com.garrilix.main.home.fragment.HomeHouseFragment;
import com.garrilix.main.home.fragment.HomeLineChatFragment;
import com.garrilix.main.mine.activity.PersonalAssetsActivity;
import com.garrilix.main.mine.biz.SetPhoneNumberOpenBiz;
import com.garrilix.main.mine.fragment.MineFragment;
import com.garrilix.network.observer.HttpRxCallback;
import com.garrilix.search.activity.GlobalSearchActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.wellerel.library.view.chart.LineChartView;
import com.wellerel.library.view.multisearch.provide.SelectRequest;
import com.wellerel.library.webview.activity.X5WebViewActivity;
import com.wellerel.library.webview.entity.WebViewEntity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The home and mine tabs, each fragment hosted in a plain FragmentActivity as a tab host would
 * host it, against the stub server: the CMS home and its jump table, the city price chart, the
 * mine page with its statistics, houses and one-click sell, the assets pager and the asset detail,
 * the phone-number privacy toggle and the agent search. 李女士 (13900000002, id 1002, verified)
 * owns properties 8001 (翠苑一区) and 8002 (西溪诚园) and the houses on sale 7001 and 7002.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HomeMineTest {

    /**
     * Phone of a fixture user who is logged in unverified and is refused on the other user's house
     * 7001.
     */
    private static final String ZHANG = "13800000001";
    /**
     * Phone of the verified fixture user who owns properties 8001 and 8002 and the houses on sale
     * 7001 and 7002.
     */
    private static final String LI = "13900000002";

    /**
     * A fresh server per test, so store changes made by one test, such as inserted records or a
     * deleted property, never reach the next.
     */
    private StubServer server;
    private Application app;
    /**
     * Every controller built by host or start, kept so stopAll can drive each one through the rest
     * of its lifecycle.
     */
    private final List<ActivityController<?>> activities = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Sticky events are cleared before any screen is built, so one posted by an earlier test
        // cannot be delivered to this test's fragments on registration.
        EventBus.getDefault().removeAllStickyEvents();
        server = StubServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopAll() throws Exception {
        // Only controllers not yet destroyed are paused, stopped and destroyed; a test may already
        // have torn an activity down.
        for (ActivityController<?> controller : activities) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        // Cleared again so sticky events posted during this test do not outlive it.
        EventBus.getDefault().removeAllStickyEvents();
        server.stop();
        // Closing the database and then nulling the static field through reflection means no
        // closed instance is left in the singleton for the next test.
        AppDatabase db = AppDatabase.getInstance();
        if (db != null) {
            db.close();
        }
        setStatic(AppDatabase.class, "instance", null);
    }

    // ---- CMS home ----

    @Test
    @Config(qualifiers = "w800dp-h4000dp")
    public void cmsHomeShowsTheFloorsOfTheServersTemplate() throws Exception {
        // The floors array is the store's own object, so the floor appended below is part of the
        // template the request returns; the adapter count is compared against this enlarged size.
        JsonArray floors = server.store().find("cmsTemplates", "template", "HOME").getAsJsonArray("cmsFloorModelList");
        // a floor type newer than the app is passed over
        JsonObject unknown = new JsonObject();
        unknown.addProperty("cmsType", "LIVE_SHOW");
        unknown.add("cmsFloorContentModelList", new JsonArray());
        floors.add(unknown);
        FragmentActivity host = host(new HomeFragment());
        RecyclerView list = host.findViewById(R.id.home_list);
        // Yields null until the adapter exists and has one item per floor, the appended unknown
        // floor included, and true once it has.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == floors.size() ? true : null);
        assertTrue(server.requestLog().contains("GET app/cms/getAll?template=HOME"));

        // every floor's entries, then the floors filled from their own requests
        ViewGroup communities = waitFor(() -> {
            ViewGroup rows = list.findViewById(R.id.home_community_list);
            return rows != null && rows.getChildCount() > 0 && findText(list, "周经理") != null ? rows : null;
        });
        // the city's communities recommended for transport, in the server's order
        List<String> names = new ArrayList<>();
        // Expected names follow the store's order of TRANSPORTATION recommendations, each mapped
        // through its communityId to the community record's name.
        for (JsonObject recommend : server.store().where("communityRecommends", "type", "TRANSPORTATION")) {
            names.add(str(server.store().byId("communities", str(recommend, "communityId")), "communityName"));
        }
        // Row i must show name i, so both the count and the server's order are checked, not just
        // membership.
        assertEquals(names.size(), communities.getChildCount());
        for (int i = 0; i < names.size(); i++) {
            assertNotNull(names.get(i), findText(communities.getChildAt(i), names.get(i)));
        }
        RecyclerView houses = list.findViewById(R.id.home_house_list);
        assertTrue("recommended houses", houses.getAdapter().getItemCount() > 0);
        // Every entry name of every non-banner floor must appear as shown text somewhere in the
        // list; banner entries are skipped.
        for (JsonElement floor : floors) {
            for (JsonElement entry : floor.getAsJsonObject().getAsJsonArray("cmsFloorContentModelList")) {
                String type = entry.getAsJsonObject().get("type").getAsString();
                String name = entry.getAsJsonObject().get("name").getAsString();
                if (!floor.getAsJsonObject().get("cmsType").getAsString().equals("BANNER")) {
                    assertNotNull(type + " " + name, findText(list, name));
                }
            }
        }
        assertNotNull(findText(list, "吴顾问"));
        // A broker stored for a different city must not be shown.
        assertNull("another city's broker", findText(list, "孙经理"));
        // the price floor holds the assets tabs
        assertNotNull(findText(host.getWindow().getDecorView(), "我的资产"));
        assertTrue(server.requestLog().contains("GET app/goldMedalBroker/getGoldMedalBroker"));
        assertTrue(server.requestLog().stream().anyMatch(r -> r.startsWith("POST app/community/getCommunityCommendList")));
        // the page is kept: a new home shows it before the server answers
        assertTrue(SPUtil.getString("sp.home.page", "").contains("HOUSE_SELECTION_TOOL"));
    }

    @Test
    @Config(qualifiers = "w800dp-h4000dp")
    public void tappedCmsEntriesJumpWhereCmsHelperSendsTheirType() throws Exception {
        FragmentActivity host = host(new HomeFragment());
        RecyclerView list = host.findViewById(R.id.home_list);
        // Waits for a later floor's entry text, so the entries tapped below are already bound.
        waitFor(() -> findText(list, "房产资讯") != null ? true : null);

        // FIND_COMMUNITY: the global search on its community tab
        clickText(list, "找小区");
        // getNextStartedActivity removes the intent it returns, so each tap is checked against
        // exactly the activity it launched.
        Intent search = waitFor(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(GlobalSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(2, search.getIntExtra("position", -1));

        // MORTGAGE_CALCULATE: the loan calculator page
        clickText(list, "按揭计算");
        // webPage also asserts the target is the web view activity before reading its entity.
        WebViewEntity loan = webPage(waitFor(() -> shadowOf(app).getNextStartedActivity()));
        assertTrue(loan.getUrl(), loan.getUrl().startsWith("https://map.house-h5.example/#/loanCalculate?Auth="));

        // H5_LINK: the entry's own page, served by the server
        clickText(list, "杭州楼市一周成交回顾");
        WebViewEntity news = webPage(waitFor(() -> shadowOf(app).getNextStartedActivity()));
        assertEquals(server.baseUrl() + "home-h5/news/1001", news.getUrl());

        // HELP_FIND_HOUSE needs a login
        clickText(list, "帮我找房");
        Intent login = waitFor(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(LoginPhoneActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("您需要先登录", toastText());
    }

    // ---- city price chart and brokers ----

    @Test
    public void cityPriceChartShowsTheServersPoints() throws Exception {
        FragmentActivity host = host(HomeLineChatFragment.newInstance());
        LineChartView chart = host.findViewById(R.id.line_chat_view);
        // The chart's last price stays empty until the server's points are drawn.
        waitFor(() -> chart.getLastPrice().isEmpty() ? null : true);
        // Points come back sorted oldest first, so the last element is the latest month.
        List<JsonObject> points = cityPoints("3301");
        // The store keeps prices in wan while the chart shows yuan, hence times 10000: priceWan
        // "3.25" gives 32500; the 0.5 tolerance absorbs float rounding.
        float last = new BigDecimal(points.get(points.size() - 1).get("priceWan").getAsString()).floatValue() * 10000f;
        assertEquals(last, Float.parseFloat(chart.getLastPrice()), 0.5f);
        TextView trend = host.findViewById(R.id.line_chat_info_trend);
        // The trend text begins with the last price followed by " +".
        assertTrue(trend.getText().toString(), trend.getText().toString().startsWith(chart.getLastPrice() + " +"));
        // The screen stores the highest point of the series at two decimals under this key.
        assertEquals(maxPriceWan(points), SPUtil.getString("SP_HOUSE_MAX_UNIT_PRICE_WAN", ""));

        // the assets tab's chart follows the chosen city
        SPUtil.putData("SP_KEY_CITY_CODE", "3210");
        FragmentActivity other = host(LineChatFragment.newInstance());
        LineChartView yangzhou = other.findViewById(R.id.line_chat_view);
        waitFor(() -> yangzhou.getLastPrice().isEmpty() ? null : true);
        List<JsonObject> yzPoints = cityPoints("3210");
        float yzLast = new BigDecimal(yzPoints.get(yzPoints.size() - 1).get("priceWan").getAsString()).floatValue() * 10000f;
        assertEquals(yzLast, Float.parseFloat(yangzhou.getLastPrice()), 0.5f);
        assertEquals(maxPriceWan(yzPoints), SPUtil.getString("SP_HOUSE_MAX_UNIT_PRICE_WAN", ""));
    }

    // ---- mine page ----

    @Test
    @Config(qualifiers = "w800dp-h4000dp")
    public void minePageShowsTheLoggedInUsersStatisticsAndHouses() throws Exception {
        login(LI, true);
        // Two favourites for the logged-in user and one for another user, so a count of 2 shows
        // only the user's own records are counted.
        addRecord("collections", "userId", "1002", "houseResourceId", "2001");
        addRecord("collections", "userId", "1002", "houseResourceId", "2002");
        addRecord("collections", "userId", "1001", "houseResourceId", "2003");
        addRecord("reservations", "userId", "1002", "houseResourceId", "2001");

        FragmentActivity host = host(MineFragment.newInstance());
        TextView favourites = host.findViewById(R.id.fragment_mine_favorites_count);
        // The favourites count is polled until it reads "2".
        waitFor(() -> "2".contentEquals(favourites.getText()) ? true : null);
        RecyclerView houses = host.findViewById(R.id.fragment_mine_property_recyclerview);
        waitFor(() -> houses.getAdapter().getItemCount() == 2 ? true : null);
        // Lets queued work finish so the other statistics, bound from their own responses, are in
        // place before they are read.
        idle();

        View root = host.getWindow().getDecorView();
        assertEquals("李女士", text(host, R.id.fragment_mine_top_nickname));
        assertEquals(View.GONE, host.findViewById(R.id.fragment_mine_logout_parent).getVisibility());
        // The houses-on-sale label counts the user's two houses on sale.
        assertNotNull("houses on sale", findText(root, "出售的2"));
        assertNotNull("appointments", findText(root, "约到的1"));
        assertNotNull(findText(houses, "翠苑一区"));
        assertNotNull(findText(houses, "西溪诚园"));
        // The attention count must equal the number of stareTasks stored for this user id.
        assertEquals(String.valueOf(server.store().where("stareTasks", "userId", "1002").size()),
                text(host, R.id.fragment_mine_attention_count));
        // Fen to wan divides by 1,000,000: 268,500,000 fen becomes "268.50", giving "总资产 268.50万".
        String total = valueFen("8001").add(valueFen("8002")).divide(BigDecimal.valueOf(1000000L), 2, RoundingMode.HALF_UP).toPlainString();
        assertEquals("总资产 " + total + "万", text(host, R.id.fragment_mine_property_amount));
        assertEquals(View.GONE, host.findViewById(R.id.fragment_mine_valuation).getVisibility());
    }

    @Test
    public void minePageOfAUserWithoutANicknameAsksForOne() throws Exception {
        // The user record has only id and phone and no name field, so the page shows its
        // placeholder for a missing nickname.
        addRecord("users", "id", "1009", "phone", "13700000009");
        login("13700000009", false);
        FragmentActivity host = host(MineFragment.newInstance());
        assertEquals("尚未填写", text(host, R.id.fragment_mine_top_nickname));
    }

    @Test
    @Config(qualifiers = "w800dp-h4000dp")
    public void oneClickSellPutsTheShownHouseOnSale() throws Exception {
        login(LI, true);
        FragmentActivity host = host(MineFragment.newInstance());
        RecyclerView houses = host.findViewById(R.id.fragment_mine_property_recyclerview);
        waitFor(() -> houses.getAdapter().getItemCount() == 2 ? true : null);
        // Counted before the sale so the check below shows exactly one on-sale record was added.
        int before = server.store().where("houseResources", "ownerId", "1002").size();

        host.findViewById(R.id.fragment_mine_property_sell).performClick();
        idle();
        // The latest dialog is the one-click sell form opened by the tap.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals("一键出售", ((TextView) dialog.findViewById(R.id.reservation_title)).getText().toString());
        ((EditText) dialog.findViewById(R.id.reservation_contact)).setText("李梅");
        ((EditText) dialog.findViewById(R.id.reservation_phone)).setText("1390000");
        ((EditText) dialog.findViewById(R.id.reservation_price)).setText("300");
        dialog.findViewById(R.id.reservation_commit).performClick();
        idle();
        assertEquals("请输入正确的手机号", toastText());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.reservation_phone)).setText("13900000002");
        dialog.findViewById(R.id.reservation_commit).performClick();
        // Waits until the store holds an on-sale record for the first property, which the sell
        // button acts on.
        JsonObject onSale = waitFor(() -> server.store().find("houseResources", "propertyId", "8001"));
        assertFalse(dialog.isShowing());
        assertEquals("1002", onSale.get("ownerId").getAsString());
        assertEquals("李梅", onSale.get("proprietorName").getAsString());
        assertEquals("300", onSale.get("priceWan").getAsString());
        // The sale also flags the property itself as on sale.
        assertTrue(server.store().byId("properties", "8001").get("saleFlag").getAsBoolean());
        assertEquals(before + 1, server.store().where("houseResources", "ownerId", "1002").size());

        // back on the tab, the same house again: refused by the page itself
        Fragment mine = host.getSupportFragmentManager().findFragmentByTag("tab");
        host.getSupportFragmentManager().beginTransaction().hide(mine).commitNow();
        host.getSupportFragmentManager().beginTransaction().show(mine).commitNow();
        // The click is repeated inside the poll because the refreshed sale flag arrives
        // asynchronously; the poll ends once the page answers with the refusal toast.
        waitFor(() -> {
            host.findViewById(R.id.fragment_mine_property_sell).performClick();
            idle();
            return "该房屋已处于出售状态".equals(toastText()) ? true : null;
        });
    }

    @Test
    public void myHouseTabShowsTheTotalValueOfMyHouses() throws Exception {
        login(LI, true);
        FragmentActivity host = host(HomeHouseFragment.newInstance());
        View haveHouse = host.findViewById(R.id.house_valuation_have_house);
        waitFor(() -> haveHouse.getVisibility() == View.VISIBLE ? true : null);
        // intValue drops the decimals, so a total of 268.50 wan is shown as "268万".
        int total = valueFen("8001").add(valueFen("8002")).divide(BigDecimal.valueOf(1000000L), 2, RoundingMode.HALF_UP).intValue();
        assertEquals(total + "万", text(host, R.id.house_valuation_price));

        haveHouse.performClick();
        Intent assets = waitFor(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(PersonalAssetsActivity.class.getName(), assets.getComponent().getClassName());
        // The opened detail is for the first property, 8001.
        assertEquals("8001", assets.getStringExtra("houseId"));
    }

    // ---- assets ----

    @Test
    public void assetsPagerShowsMyHousesAndOpensOnesDetail() throws Exception {
        login(LI, true);
        FragmentActivity host = host(FragmentAssetsMain.newInstance());
        TextView position = host.findViewById(R.id.assets_house_position);
        // "1/2" shows the pager is on the first of the user's two houses.
        waitFor(() -> "1/2".contentEquals(position.getText()) ? true : null);
        View page = waitFor(() -> {
            TextView name = findText(host.getWindow().getDecorView(), "翠苑一区");
            // The name's parent is taken as the page view that carries the click.
            return name == null ? null : (View) name.getParent();
        });
        assertNotNull(findText(page, "89.5m²/5层"));
        // The page shows the value in wan at two decimals, computed by valueWan.
        assertNotNull(findText(page, valueWan("8001").toPlainString()));

        page.performClick();
        Intent intent = waitFor(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(PersonalAssetsActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric only records the launch intent, so the activity is started here from that
        // intent.
        PersonalAssetsActivity assets = start(intent, PersonalAssetsActivity.class);
        assertEquals("8001", assets.houseId);
        waitFor(() -> assets.findViewById(R.id.personal_assets_list).getVisibility() == View.VISIBLE ? true : null);
        View list = assets.findViewById(R.id.personal_assets_list);
        JsonObject property = server.store().byId("properties", "8001");
        assertNotNull(findText(list, "翠苑一区"));
        assertNotNull(findText(list, property.get("address").getAsString()));
        assertNotNull(findText(list, "89.5m²"));
        assertNotNull("the community's overall score", findText(list, "86"));
    }

    @Test
    public void assetDetailListsInsuranceByTheChosenTab() throws Exception {
        login(LI, true);
        // ARouter navigation is recorded as a started intent, which is then used to start the
        // detail activity.
        ARouter.getInstance().build("/main/APP_PERSONAL_ASSETS").withString("houseId", "8001").navigation();
        PersonalAssetsActivity assets = start(waitFor(() -> shadowOf(app).getNextStartedActivity()), PersonalAssetsActivity.class);
        RecyclerView list = assets.findViewById(R.id.personal_assets_list);
        waitFor(() -> list.getVisibility() == View.VISIBLE ? true : null);
        // the insurance row bound ahead of the scroll, as a device's RecyclerView prefetches it
        list.getAdapter().bindViewHolder(list.getAdapter().createViewHolder(list, 3), 3);
        idle();
        // Scrolling brings row 3 on screen, as findText only matches shown views.
        list.scrollToPosition(3);
        // The default tab lists the two property-insurance products and not the accident one.
        waitFor(() -> findText(list, "家财险·安居版"));
        assertNotNull(findText(list, "租客无忧险"));
        assertNull(findText(list, "家庭意外险"));

        // Choosing the accident tab replaces the list with that tab's product only.
        clickText(list, "意外险");
        waitFor(() -> findText(list, "家庭意外险"));
        assertNull(findText(list, "家财险·安居版"));
    }

    @Test
    public void assetDetailDeletesTheHouseAfterConfirming() throws Exception {
        login(LI, true);
        ARouter.getInstance().build("/main/APP_PERSONAL_ASSETS").withString("houseId", "8002").navigation();
        PersonalAssetsActivity assets = start(waitFor(() -> shadowOf(app).getNextStartedActivity()), PersonalAssetsActivity.class);
        waitFor(() -> assets.findViewById(R.id.personal_assets_list).getVisibility() == View.VISIBLE ? true : null);

        // The manage button opens a dialog fragment on the framework fragment manager, looked up
        // by its tag.
        findText(assets.getWindow().getDecorView(), "管理").performClick();
        idle();
        android.app.DialogFragment manage = (android.app.DialogFragment) assets.getFragmentManager()
                .findFragmentByTag("mCheckHouseRealDialogFragment");
        assertNotNull(manage);
        // Delete opens a confirmation dialog, and its confirm button sends the removal.
        manage.getView().findViewById(R.id.commit_delete).performClick();
        idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        findText(confirm.getWindow().getDecorView(), "确定").performClick();
        // Deletion is checked in the store first, then the activity must finish and toast success.
        waitFor(() -> server.store().byId("properties", "8002") == null ? true : null);
        waitFor(() -> assets.isFinishing() ? true : null);
        assertEquals("删除成功", toastText());
        assertNotNull("the other house stays", server.store().byId("properties", "8001"));
    }

    @Test
    public void assetDetailNeedsAVerifiedUser() throws Exception {
        // The logged-in user is unverified, so the detail activity finishes during its own setup.
        login(ZHANG, false);
        ARouter.getInstance().build("/main/APP_PERSONAL_ASSETS").withString("houseId", "8003").navigation();
        PersonalAssetsActivity assets = start(waitFor(() -> shadowOf(app).getNextStartedActivity()), PersonalAssetsActivity.class);
        assertTrue(assets.isFinishing());
    }

    // ---- phone-number privacy ----

    @Test
    public void privacyToggleFlipsTheStoredNumberProtection() throws Exception {
        login(LI, true);
        // The field is absent until the first toggle writes it.
        assertFalse(server.store().byId("houseResources", "7001").has("openNumProtect"));
        Object[] on = togglePrivacy("7001");
        // A success answer carries the biz class name first and the new state second.
        assertEquals(SetPhoneNumberOpenBiz.class.getName(), on[0]);
        assertEquals("true", on[1].toString());
        assertTrue(server.store().byId("houseResources", "7001").get("openNumProtect").getAsBoolean());
        // A second call flips the state back to false.
        assertEquals("false", togglePrivacy("7001")[1].toString());
        assertFalse(server.store().byId("houseResources", "7001").get("openNumProtect").getAsBoolean());

        // someone else's house stays as it is
        login(ZHANG, false);
        Object[] refused = togglePrivacy("7001");
        assertEquals("error", refused[0]);
        assertEquals("无权操作该房源", refused[1]);
        assertFalse(server.store().byId("houseResources", "7001").get("openNumProtect").getAsBoolean());
    }

    // ---- logged out ----

    @Test
    public void loggedOutUserIsSentToLoginWhereTheCodeChecks() throws Exception {
        // No login was written, so the mine page shows the logged-out entry and hides the property
        // block.
        FragmentActivity mine = host(MineFragment.newInstance());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.fragment_mine_logout_parent).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.fragment_mine_property).getVisibility());
        mine.findViewById(R.id.fragment_mine_logout_parent).performClick();
        // Both entries lead to the login screen, and no statistics request is sent while logged
        // out.
        assertEquals(LoginPhoneActivity.class.getName(), nextStarted().getComponent().getClassName());
        mine.findViewById(R.id.fragment_mine_valuation).performClick();
        assertEquals(LoginPhoneActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse("no statistics asked for", server.requestLog().stream().anyMatch(r -> r.contains("app/statistics")));

        // the assets tab offers the login on its city panel
        FragmentActivity assets = host(FragmentAssetsMain.newInstance());
        // The city panel is polled until it exists and is visible.
        View cityPanel = waitFor(() -> {
            View panel = assets.findViewById(R.id.assets_city_parent);
            return panel != null && panel.getVisibility() == View.VISIBLE ? panel : null;
        });
        cityPanel.performClick();
        assertEquals(LoginPhoneActivity.class.getName(), nextStarted().getComponent().getClassName());

        // the privacy toggle without a login
        Object[] refused = togglePrivacy("7001");
        assertEquals("error", refused[0]);
    }

    // ---- agent search ----

    @Test
    public void agentSearchAsksTheServerForTheCitysCommunities() throws Exception {
        AtomicReference<Object[]> answer = new AtomicReference<>();
        // The view records the presenter's result in the reference; result[0] names the biz that
        // answered.
        SearchAgentPresenter presenter = new SearchAgentPresenter(new AgentSearchView(answer), null);
        SelectRequest request = new SelectRequest();
        request.setCityCode("3301");
        presenter.request(request);
        Object[] result = waitFor(answer::get);
        assertEquals(CommunitySearchBiz.class.getName(), result[0]);
        assertNotNull(result[1]);
        assertTrue(server.requestLog().contains("POST app/community/query"));
    }

    // ---- helpers ----

    /** A fragment in a plain FragmentActivity, as a tab host would show it. */
    private FragmentActivity host(Fragment fragment) throws Exception {
        // setup runs create, start and resume before the fragment is added.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activities.add(controller);
        FragmentActivity activity = controller.get();
        // commitNow adds the fragment synchronously under the tag "tab", which later tests use to
        // find it again.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "tab").commitNow();
        idle();
        return activity;
    }

    private void login(String phone, boolean verified) {
        // The user must already exist in the store; its id and name are copied into the stored
        // login fields.
        JsonObject user = server.store().find("users", "phone", phone);
        // The server issues the token for this phone, so later requests are made as this user.
        SPUtil.putData("SP_KEY_TOKEN", server.login(phone));
        SPUtil.putData("SP_KEY_IS_LOGIN", true);
        SPUtil.putData("SP_KEY_IS_REAL_NAME", verified);
        SPUtil.putData("sp.key.login.phone", phone);
        SPUtil.putData("sp.key.login.user.id", str(user, "id"));
        // The login response is stored as JSON with nick_name and an empty avatar.
        JsonObject response = new JsonObject();
        response.addProperty("nick_name", str(user, "name"));
        response.addProperty("avatar", "");
        SPUtil.putData("sp.key.login.response", response.toString());
    }

    /**
     * Fields come as name, value pairs: ("userId", "1002", "houseResourceId", "2001") gives a
     * two-field record; an odd count throws on the missing value.
     */
    private void addRecord(String collection, String... fields) {
        JsonObject record = new JsonObject();
        for (int i = 0; i < fields.length; i += 2) {
            record.addProperty(fields[i], fields[i + 1]);
        }
        server.store().insert(collection, record);
    }

    /** The privacy toggle as SetPhoneNumberOpenBiz sends it: {tag, state} or {"error", msg}. */
    private Object[] togglePrivacy(String id) throws Exception {
        AtomicReference<Object[]> answer = new AtomicReference<>();
        // The second argument is passed as null; onCancel leaves the answer unset.
        new SetPhoneNumberOpenBiz().resetPhoneNumHideState(id, null, new HttpRxCallback() {
            @Override
            public void onSuccess(Object... results) {
                answer.set(results);
            }

            @Override
            public void onError(String code, String msg) {
                answer.set(new Object[]{"error", msg});
            }

            @Override
            public void onCancel() {
            }
        });
        // Returns once either callback has set the answer.
        return waitFor(answer::get);
    }

    private BigDecimal valueWan(String propertyId) {
        // Fen to wan at two decimals, half up.
        return valueFen(propertyId).divide(BigDecimal.valueOf(1000000L), 2, RoundingMode.HALF_UP);
    }

    /** A house's value (fen) by the server's rule: its area times the community's mean unit price. */
    private BigDecimal valueFen(String propertyId) {
        // The mean unit price of the houses in the property's community is rounded half up to
        // whole fen before the multiply: 3,000,000 and 3,000,001 give 3,000,001; times area 89.5
        // gives 268,500,089.5 fen.
        JsonObject property = server.store().byId("properties", propertyId);
        BigDecimal sum = BigDecimal.ZERO;
        int count = 0;
        for (JsonObject house : server.store().where("houses", "communityId", str(property, "communityId"))) {
            sum = sum.add(house.get("unitPrice").getAsBigDecimal());
            count++;
        }
        // A community with no houses makes count zero, and the divide throws ArithmeticException.
        BigDecimal unit = sum.divide(BigDecimal.valueOf(count), 0, RoundingMode.HALF_UP);
        return unit.multiply(new BigDecimal(str(property, "area")));
    }

    private List<JsonObject> cityPoints(String cityCode) {
        // A copy is sorted, so the list the store returned keeps its order.
        List<JsonObject> points = new ArrayList<>(server.store().where("cityPricePoints", "cityCode", cityCode));
        // Year and month form one sortable number: 2023 and 7 give 202307, which sorts before 2023
        // and 11, giving 202311.
        points.sort((a, b) -> Integer.compare(Integer.parseInt(str(a, "year")) * 100 + Integer.parseInt(str(a, "month")),
                Integer.parseInt(str(b, "year")) * 100 + Integer.parseInt(str(b, "month"))));
        return points;
    }

    private static String maxPriceWan(List<JsonObject> points) {
        // Starting from zero, an empty series gives "0.00"; points 3.1 and 3.256 give "3.26".
        BigDecimal max = BigDecimal.ZERO;
        for (JsonObject point : points) {
            max = max.max(new BigDecimal(str(point, "priceWan")));
        }
        return max.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static WebViewEntity webPage(Intent intent) {
        assertEquals(X5WebViewActivity.class.getName(), intent.getComponent().getClassName());
        return (WebViewEntity) intent.getSerializableExtra(X5WebViewActivity.INTENT_KEY_WEB_VIEW);
    }

    private Intent nextStarted() throws Exception {
        // Waits until an activity start has been recorded, and removes it from the queue.
        return waitFor(() -> shadowOf(app).getNextStartedActivity());
    }

    private <T extends Activity> T start(Intent intent, Class<T> type) throws Exception {
        // The intent must target the expected activity before it is built from it and set up.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        activities.add(controller);
        idle();
        return controller.get();
    }

    /** Taps the tile or row that shows text. */
    private static void clickText(View root, String text) {
        // The text must be shown; clickText fails with the text as message if it is not.
        View view = findText(root, text);
        assertNotNull(text, view);
        // Climbs to the nearest ancestor with a click listener, since the text usually sits inside
        // a clickable tile or row.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** The text of the toast shown last, whether a plain text toast or one with its own view. */
    private static String toastText() {
        // Returns null when no toast has been shown.
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        // A toast with its own view has no plain text, so the first TextView in its view tree is
        // read instead.
        if (text == null && toast.getView() != null) {
            TextView view = findFirstText(toast.getView());
            text = view == null ? null : view.getText().toString();
        }
        return text;
    }

    private static TextView findFirstText(View root) {
        // Depth-first, parent before children; the first TextView reached wins.
        if (root instanceof TextView) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findFirstText(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static TextView findText(View root, String text) {
        // Matches only shown views with exactly this text; contentEquals also compares styled
        // text.
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The agent search screen as the presenter sees it: the result is kept. */
    private static class AgentSearchView implements ISearchAgentView {
        /**
         * Shared with the test, which polls it for the presenter's answer.
         */
        private final AtomicReference<Object[]> answer;

        AgentSearchView(AtomicReference<Object[]> answer) {
            this.answer = answer;
        }

        @Override
        public void showResult(Object[] result) {
            answer.set(result);
        }

        @Override
        public void showErrorResult(String code, String msg) {
            // Errors are stored in the same shape as togglePrivacy uses, {"error", msg}.
            answer.set(new Object[]{"error", msg});
        }

        @Override
        public void showLoading(String msg) {
        }

        @Override
        public void closeLoading() {
        }

        @Override
        public void showToast(String msg) {
        }
    }
}
