/*
 * Robolectric tests that drive the favourites and browse-history tabs, the AI watch screens, the
 * IM conversation list, the new-house list and the swap planner against an in-process stub server.
 * Each test checks what the views show against values recomputed from the server's store. A test
 * logs in by writing the token and user fields through SPUtil, seeds the store or Room, and opens
 * screens through ARouter or explicit intents. Because the looper is paused and loads finish
 * asynchronously, assertions wait in waitFor loops that force a layout pass and return null until
 * the condition holds. A shared controller list and the setup/teardown pair reset EventBus sticky
 * events, the CalculateBuilder singleton, the recorded lost routes and the Room instance between
 * tests.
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
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.service.DegradeService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrilix.dataprovider.db.AppDatabase;
import com.garrilix.dataprovider.db.entity.ChatUser;
import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.housecloud.model.hosuenew.activity.NewHouseActivity;
import com.garrilix.housecloud.model.hosuenew.adaper.HouseNewAdapter;
import com.garrilix.housecloud.model.house.activity.CommunitySearchActivity;
import com.garrilix.housecloud.model.replacement.activity.HouseReplacementActivity;
import com.garrilix.housecloud.model.replacement.activity.HouseResourceAddActivity;
import com.garrilix.housecloud.model.replacement.activity.ReplacementSchemeActivity;
import com.garrilix.housecloud.model.replacement.calculate.CalculateBuilder;
import com.garrilix.housecloud.model.replacement.fragment.HouseReplaceFragment;
import com.garrilix.housecloud.model.focus.response.HouseCollectionItemResponse;
import com.garrilix.main.focus.activity.AIFocusActivity;
import com.garrilix.main.focus.activity.FocusActivity;
import com.garrilix.main.focus.fragment.FocusFragment;
import com.garrilix.main.focus.fragment.FragmentHouseBrowse;
import com.garrilix.main.focus.fragment.FragmentHouseFavorites;
import com.garrilix.main.message.fragment.MessageFragment;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.wellerel.library.house.BaseHouseListBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Watch lists, messages, new houses and the house-swap planner against the stub server: the
 * favourites and browse-history tabs, the AI watch conditions and their houses, the IM
 * conversation list from Room, the new-house list and its theme menu, and the swap planner with
 * its plan and its add-property form. 张先生 (13800000001, id 1001) and 李女士 (13900000002, id
 * 1002) are the seed's users; the fragments that no screen hosts run in a plain activity, as a tab
 * host would run them.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FocusSwapTest {

    /**
     * Phone of the seed user whose id is 1001; login resolves the id from this phone in the
     * store's users table, and favourites for this user are written under "1001".
     */
    private static final String ZHANG = "13800000001";
    /**
     * Phone of the seed user whose id is 1002, the owner of the planner's properties in the swap
     * tests.
     */
    private static final String LI = "13900000002";

    /**
     * A fresh stub server per test; its store is both the app's backend and the source of every
     * expected value computed in the tests.
     */
    private StubServer server;
    private Application app;
    /**
     * Controllers of every activity built by start() or host(), kept so stopAll can end the
     * lifecycle of those still alive.
     */
    private final List<ActivityController<?>> activities = new ArrayList<>();

    /**
     * Sticky events are cleared before the server starts, so a sticky event left by an earlier
     * test is not delivered to this test's screens, such as the watch condition the AI house list
     * receives.
     */
    @Before
    public void startServer() throws Exception {
        EventBus.getDefault().removeAllStickyEvents();
        server = StubServer.start();
        app = RuntimeEnvironment.getApplication();
        // The plan request lives in the CalculateBuilder singleton and survives across tests;
        // resetting it here keeps an earlier planner's values from satisfying this test's rate
        // waits.
        CalculateBuilder.getInstance().reset();
    }

    @After
    public void stopAll() throws Exception {
        // An activity can already be destroyed, for example one torn down during the test; only
        // live ones are driven through pause, stop and destroy.
        for (ActivityController<?> controller : activities) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        EventBus.getDefault().removeAllStickyEvents();
        // lost is static, so without clearing it a later theme-menu test reading lost.get(0) could
        // see a postcard from an earlier run.
        RecordingRouter.lost.clear();
        server.stop();
        // The Room database is closed, then its static instance field is set to null by
        // reflection, so this test's database object and the chat rows inserted into it are not
        // left as the shared instance for the next test.
        AppDatabase db = AppDatabase.getInstance();
        if (db != null) {
            db.close();
        }
        setStatic(AppDatabase.class, "instance", null);
    }

    // ---- favourites and browse history ----

    @Test
    public void favouritesTabListsWhatTheServerHoldsForTheUserAndOpensAListedHouse() throws Exception {
        // Login comes first because the favourites query is made for the logged-in user, whose id
        // 1001 the favourites below are written under.
        login(ZHANG);
        // Setting a non-HANG state takes 2019 off sale; it stays in the favourites, and clicking
        // its row below must give the off-sale toast instead of opening the detail page.
        server.store().find("houses", "id", "2019").addProperty("houseState", "REMOVED");
        // Three favourites for 1001 with rising createTime give the expected order 2012, 2004,
        // 2019 when sorted newest first; the one for 1002 must not appear.
        collect("1001", "2019", "2023-05-01 10:00:00");
        collect("1001", "2004", "2023-06-01 10:00:00");
        collect("1001", "2012", "2023-06-02 10:00:00");
        collect("1002", "2001", "2023-06-03 10:00:00");

        // As a user does on the focus tab: to the browse history and back to the favourites.
        FragmentActivity host = host(FocusFragment.newInstance());
        // The tab indicator exists only after a layout pass of the hosted fragment.
        layout(host);
        View tabs = host.findViewById(R.id.fragment_focus_indicator);
        // Tab clicks go through clickable() on the found label, so the tab view that handles the
        // touch receives it.
        clickable(findText(tabs, "近期浏览")).performClick();
        idle();
        clickable(findText(tabs, "好房收藏")).performClick();
        // The favourites list sits in a child fragment of FocusFragment, so it is found with
        // child(); the wait returns null until that fragment has a view and its list both holds
        // and shows exactly the three rows.
        RecyclerView list = waitFor(() -> {
            layout(host);
            Fragment favourites = child(host, FragmentHouseFavorites.class);
            if (favourites == null || favourites.getView() == null) {
                return null;
            }
            return laidOutRows(favourites.getView().findViewById(R.id.fragment_house_favorites_list), 3);
        });
        // the latest favourite first
        assertEquals(Arrays.asList(title("2012"), title("2004"), title("2019")), rowTitles(list));

        // A listed house opens HouseDetailsActivity; the class is checked by name and the house id
        // arrives as the houseId extra.
        row(list, title("2012")).performClick();
        Intent detail = waitFor(() -> shadowOf(app).getNextStartedActivity());
        assertEquals("com.garrilix.housecloud.model.house.activity.HouseDetailsActivity", detail.getComponent().getClassName());
        assertEquals("2012", detail.getStringExtra("houseId"));

        // A house taken off sale since only says so.
        row(list, title("2019")).performClick();
        idle();
        assertEquals("该房屋已下架或删除", ShadowToast.getTextOfLatestToast());
        // No started activity after the toast shows the off-sale row opened nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void browseHistoryListsTheHousesTheUserViewedLatestFirst() throws Exception {
        login(ZHANG);
        FocusActivity focus = (FocusActivity) start(new Intent(app, FocusActivity.class)
                .putExtra(FocusActivity.INTENT_KEY, FocusActivity.MODEL_BROWSE)).get();
        assertNotNull(findText(focus.getWindow().getDecorView(), "历史浏览"));
        // Expected rows are rebuilt from the store's userReadActions for 1001, sorted by
        // createTime descending; the fixed-width timestamp strings sort chronologically as text.
        List<JsonObject> viewed = new ArrayList<>(server.store().where("userReadActions", "userId", "1001"));
        viewed.sort(Comparator.comparing((JsonObject item) -> str(item, "createTime")).reversed());
        List<String> expected = new ArrayList<>();
        for (JsonObject item : viewed) {
            expected.add(title(str(item, "houseResourceId")));
        }
        // The seed holds exactly three views for this user, which makes a laid-out count of 3 the
        // ready condition below.
        assertEquals(3, expected.size());
        RecyclerView list = waitFor(() -> {
            layout(focus);
            return laidOutRows(focus.findViewById(R.id.fragment_house_favorites_list), 3);
        });
        assertEquals(expected, rowTitles(list));
    }

    @Test
    public void houseViewedWhileLoggedInHeadsTheBrowseHistoryTab() throws Exception {
        // Login comes first so that opening the detail page records a view for 1001.
        login(ZHANG);
        // 2003 is the oldest of 张先生's views in the seed: a new view moves it up and keeps it once.
        ARouter.getInstance().build("/main/PAGE_HOUSE_DETAIL").withString("houseId", "2003").navigation();
        Activity detail = start(waitFor(() -> shadowOf(app).getNextStartedActivity())).get();
        // The wait lasts until the detail layout is visible, that is until the house has loaded,
        // before the history is read.
        waitFor(() -> detail.findViewById(R.id.house_detail_layout).getVisibility() == View.VISIBLE ? true : null);

        FragmentActivity host = host(FocusFragment.newInstance());
        layout(host);
        clickable(findText(host.findViewById(R.id.fragment_focus_indicator), "近期浏览")).performClick();
        RecyclerView list = waitFor(() -> {
            layout(host);
            Fragment browse = child(host, FragmentHouseBrowse.class);
            return browse == null || browse.getView() == null ? null
                    : laidOutRows(browse.getView().findViewById(R.id.fragment_house_favorites_list), 3);
        });
        // The list still has three rows with 2003 first, so the new view moved 2003 to the top
        // instead of adding a second row for it.
        assertEquals(Arrays.asList(title("2003"), title("2007"), title("2005")), rowTitles(list));
    }

    @Test
    public void loggedOutFavouritesAskNothingOfTheServer() throws Exception {
        // Without login() no token or login flag is stored, so the favourites screen opens logged
        // out.
        FocusActivity focus = (FocusActivity) start(new Intent(app, FocusActivity.class)
                .putExtra(FocusActivity.INTENT_KEY, FocusActivity.MODEL_FAVORITES)).get();
        layout(focus);
        idle();
        assertNotNull(findText(focus.getWindow().getDecorView(), "我的收藏"));
        // Every request the server logged is scanned; the request text is the failure message, so
        // a stray favourites query names itself.
        for (String request : server.requestLog()) {
            assertFalse(request, request.contains("app/collect/queryList"));
        }
    }

    // ---- AI watch ----

    @Test
    public void savedWatchConditionShowsItsCountAndItsHouses() throws Exception {
        // MODEL_AI opens the saved watch conditions; the wait requires the adapter to hold exactly
        // two conditions before the rows are laid out.
        login(ZHANG);
        FocusActivity focus = (FocusActivity) start(new Intent(app, FocusActivity.class)
                .putExtra(FocusActivity.INTENT_KEY, FocusActivity.MODEL_AI)).get();
        RecyclerView conditions = waitFor(() -> {
            layout(focus);
            RecyclerView found = focus.findViewById(R.id.fragment_search_condition_list);
            return found != null && found.getAdapter() != null && found.getAdapter().getItemCount() == 2 ? found : null;
        });
        layoutView(conditions);

        // 西湖区 two-room houses of 100 to 200 万, counted over the listed houses
        List<String> expected = new ArrayList<>();
        // Expected houses are recounted from the store: price divided by 1,000,000 gives 万, e.g.
        // 150000000 → 150 万, inside 100–200; region code, room number and listed() must match too.
        for (JsonObject house : server.store().list("houses")) {
            double wan = Double.parseDouble(str(house, "price")) / 1000000;
            if ("330106".equals(str(house, "regionCode")) && "2".equals(str(house, "roomNumber"))
                    && wan >= 100 && wan <= 200 && listed(house)) {
                expected.add(str(house, "houseTitle"));
            }
        }
        // Three matching houses also fixes the count text the condition row must show, "3套".
        assertEquals(3, expected.size());
        View row = row(conditions, "西湖区两居");
        assertNotNull(findText(row, expected.size() + "套"));
        assertNotNull(findText(row, "西湖区 · 100-200万 · 2室"));

        // The row click only records an AIFocusActivity intent; start() builds it so its house
        // list can be read.
        row.performClick();
        Intent next = waitFor(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(AIFocusActivity.class.getName(), next.getComponent().getClassName());
        AIFocusActivity houses = (AIFocusActivity) start(next).get();
        // The sticky condition and the pull-to-refresh at start each load the list: wait for the rows laid out.
        RecyclerView list = waitFor(() -> {
            layout(houses);
            return laidOutRows(houses.findViewById(R.id.activity_ai_focus_list), expected.size());
        });
        // Order is not asserted, only the same size and the same titles, since the expected list
        // follows store order.
        List<String> shown = rowTitles(list);
        assertEquals(expected.size(), shown.size());
        assertTrue(shown.containsAll(expected));

        // A house of the list opens its detail.
        row(list, expected.get(0)).performClick();
        Intent detail = waitFor(() -> shadowOf(app).getNextStartedActivity());
        assertEquals("com.garrilix.housecloud.model.house.activity.HouseDetailsActivity", detail.getComponent().getClassName());
    }

    // ---- IM conversation list ----

    @Test
    public void messageListShowsTheChatUsersStoredInRoomNewestFirst() throws Exception {
        // The IM account in SPUtil is the local id the list filters on: two conversations belong
        // to it, the third has another local id and must be hidden.
        login(ZHANG);
        SPUtil.putData("sp.key.im.account", ZHANG);
        List<ChatUser> users = new ArrayList<>();
        // Times 1000, 3000 and 5000 fix the order: the 3000 conversation must come above the 1000
        // one, whose null name is replaced by the fixed customer-service name.
        users.add(chat("user1", ZHANG, null, "欢迎咨询", 1000L));
        users.add(chat(LI, ZHANG, "李女士", "房子还在吗", 3000L));
        users.add(chat("13700000011", "13700000099", "周经理", "别人的会话", 5000L));
        // Room writes off the main thread, as the IM side would
        AppDatabase.getInstance().chatUserDao().insertChat(users).subscribeOn(Schedulers.io()).blockingAwait();

        FragmentActivity host = host(MessageFragment.newInstance());
        RecyclerView list = waitFor(() -> {
            layout(host);
            RecyclerView found = host.findViewById(R.id.fragment_message_history);
            return found != null && found.getAdapter() != null && found.getAdapter().getItemCount() == 2 ? found : null;
        });
        // An explicit layout pass creates the row children that getChildAt reads below.
        layoutView(list);
        // only my conversations, the latest message first; customer service by its fixed name
        assertNotNull(findText(list.getChildAt(0), "李女士"));
        assertNotNull(findText(list.getChildAt(0), "房子还在吗"));
        assertNotNull(findText(list.getChildAt(1), "蓝海客服"));
        assertNull(findText(list, "周经理"));
    }

    @Test
    public void messageListWithoutConversationsSaysSo() throws Exception {
        // With no chat rows inserted, waitFor finishes only once the empty-list text is found in
        // the window.
        login(ZHANG);
        SPUtil.putData("sp.key.im.account", ZHANG);
        FragmentActivity host = host(MessageFragment.newInstance());
        waitFor(() -> {
            layout(host);
            return findText(host.getWindow().getDecorView(), "暂无数据");
        });
    }

    // ---- new houses ----

    @Test
    public void newHouseListPagesThroughTheServersNewHousesOfTheCity() throws Exception {
        // The route opens NewHouseActivity; its expected order is the store's new houses of city
        // code 3301 sorted by openTime descending.
        Activity page = open("/app/house_new");
        assertTrue(page instanceof NewHouseActivity);
        List<String> expected = new ArrayList<>();
        List<JsonObject> projects = new ArrayList<>(server.store().where("newHouses", "cityCode", "3301"));
        projects.sort(Comparator.comparing((JsonObject p) -> str(p, "openTime")).reversed());
        for (JsonObject project : projects) {
            expected.add(str(project, "name"));
        }
        // More than ten projects are needed, otherwise the first page of ten would already hold
        // them all and load-more would show nothing new.
        assertTrue(expected.size() > 10);

        // The first page is ready when the adapter holds exactly ten items.
        RecyclerView list = waitFor(() -> {
            layout(page);
            RecyclerView found = page.findViewById(com.garrilix.housecloud.R.id.fragment_new_house_list);
            return found != null && found.getAdapter() != null && found.getAdapter().getItemCount() == 10 ? found : null;
        });
        assertEquals(expected.subList(0, 10), shownNames(list));

        // pulling up loads the next page after it
        SmartRefreshLayout refresh = page.findViewById(com.garrilix.housecloud.R.id.fragment_new_house_refresh_layout);
        // autoLoadMore fires the refresh layout's load-more as a pull-up would; the wait ends when
        // the adapter holds every expected project, in order.
        refresh.autoLoadMore();
        waitFor(() -> {
            layout(page);
            return list.getAdapter().getItemCount() == expected.size() ? true : null;
        });
        assertEquals(expected, shownNames(list));
        // At least one logged request must be the POST page query that served the pages.
        assertTrue(server.requestLog().stream().anyMatch(r -> r.startsWith("POST app/newHouse/queryByPage")));
    }

    @Test
    public void newHouseThemeMenuOpensTheThemePageForItsCode() throws Exception {
        // The theme page has no registered route, so the recording degrade service is installed to
        // capture the postcard; the finally block removes it so later navigations are not
        // captured.
        installRecordingRouter();
        try {
            Activity page = open("/app/house_new");
            RecyclerView menu = waitFor(() -> {
                layout(page);
                RecyclerView found = page.findViewById(com.garrilix.housecloud.R.id.fragment_new_house_menu);
                // The menu is ready once its five entries are laid out as children.
                return found != null && found.getChildCount() == 5 ? found : null;
            });
            row(menu, "在售楼盘").performClick();
            Postcard theme = waitFor(() -> RecordingRouter.lost.isEmpty() ? null : RecordingRouter.lost.get(0));
            assertEquals("/app/house_theme", theme.getPath());
            assertEquals("SALING_BUILDING", theme.getExtras().getString("themeCode"));
            // getInt's default of -1 makes an absent themeType fail instead of reading 0.
            assertEquals(0, theme.getExtras().getInt("themeType", -1));
        } finally {
            removeRecordingRouter();
        }
    }

    // ---- house-swap planner ----

    @Test
    public void swapPlannerShowsMyPropertyAndMyFavouritesAndRefusesWithoutAHouseToSell() throws Exception {
        // The second seed user owns the sell-side properties; one favourite, 2004, gives the buy
        // tab one row.
        login(LI);
        collect("1002", "2004", "2023-06-01 10:00:00");
        HouseReplacementActivity planner = (HouseReplacementActivity) open("/app/house_replacement");
        int mine = server.store().where("properties", "ownerId", "1002").size();
        assertTrue(mine > 0);
        // The sell list is ready when its adapter holds as many items as the store has properties
        // for owner 1002.
        RecyclerView sell = waitFor(() -> {
            layout(planner);
            RecyclerView found = planner.findViewById(com.garrilix.housecloud.R.id.activity_house_replacement_sell);
            return found.getAdapter().getItemCount() == mine ? found : null;
        });
        assertNotNull(sell);
        // today's rates are in the plan's inputs
        waitFor(() -> CalculateBuilder.getInstance().getCalculateRequest().getCommercialLoanRate() == 4.20 ? true : null);
        assertEquals(3.10, CalculateBuilder.getInstance().getCalculateRequest().getProvidentLoanRate(), 0.0001);

        // chooseFirstFavourite checks row 0 of the favourites tab, so the first select-list item,
        // house 2004, must be checked.
        HouseReplaceFragment favourites = chooseFirstFavourite(planner);
        assertTrue(favourites.getSelectList().get(0).isChecked());
        assertEquals("2004", favourites.getSelectList().get(0).getHouseResource().getId());

        // no house of mine is checked, so the plan is refused
        planner.findViewById(com.garrilix.housecloud.R.id.activity_house_replacement_submit).performClick();
        idle();
        assertEquals("请选择想要出售的房源", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void swapPlanComputesFromTheChosenHouseAndTheServersRates() throws Exception {
        login(LI);
        collect("1002", "2004", "2023-06-01 10:00:00");
        HouseReplacementActivity planner = (HouseReplacementActivity) open("/app/house_replacement");
        // Any positive commercial rate shows the server's rates have been applied before the
        // favourite is chosen.
        waitFor(() -> CalculateBuilder.getInstance().getCalculateRequest().getCommercialLoanRate() > 0 ? true : null);
        HouseReplaceFragment favourites = chooseFirstFavourite(planner);

        // the chosen houses as the planner hands them to the plan
        List<HouseCollectionItemResponse> buy = new ArrayList<>();
        for (HouseCollectionItemResponse item : favourites.getSelectList()) {
            if (item.isChecked()) {
                buy.add(item);
            }
        }
        CalculateBuilder.getInstance().reset();
        CalculateBuilder.getInstance().getCalculateRequest().setSellList(new ArrayList<BaseHouseListBean>());
        CalculateBuilder.getInstance().getCalculateRequest().setBuyList(buy);
        ReplacementSchemeActivity scheme = (ReplacementSchemeActivity) start(new Intent(app, ReplacementSchemeActivity.class)).get();

        // The stored price divided by 100 gives yuan. For a 3,000,000 yuan house: buy total 300万,
        // sell total 0万, spread −300万, down payment 90万 (30%), loan 210万 (70%); with nothing sold
        // the net down payment equals the down payment.
        double price = Double.parseDouble(str(server.store().byId("houses", "2004"), "price")) / 100;
        assertEquals(wan(price), text(scheme, com.garrilix.housecloud.R.id.replacement_scheme_buy_total));
        assertEquals("0万", text(scheme, com.garrilix.housecloud.R.id.replacement_scheme_sell_total));
        assertEquals(wan(-price), text(scheme, com.garrilix.housecloud.R.id.replacement_scheme_spread));
        assertEquals(wan(price * 0.3), text(scheme, com.garrilix.housecloud.R.id.replacement_scheme_down_payment));
        assertEquals(wan(price * 0.7), text(scheme, com.garrilix.housecloud.R.id.replacement_scheme_loan));
        assertEquals(wan(price * 0.3), text(scheme, com.garrilix.housecloud.R.id.replacement_scheme_net_down_payment));
        // Until a loan type is picked the monthly payment shows "-".
        assertEquals("-", text(scheme, com.garrilix.housecloud.R.id.replacement_scheme_monthly));

        // by commercial loan at the server's rate over 30 years
        scheme.findViewById(com.garrilix.housecloud.R.id.replacement_scheme_pay_loan).performClick();
        idle();
        // The monthly payment is the annuity formula over 360 months: r = annual percent / 100 /
        // 12, payment = L·r·(1+r)^360 / ((1+r)^360 − 1). At 4.20%, r = 0.0035 and a 2,100,000 yuan
        // loan gives about 10,269 yuan.
        JsonObject rate = currentRate();
        double r = Double.parseDouble(str(rate, "commercialLoanRate")) / 100 / 12;
        double pow = Math.pow(1 + r, 360);
        double monthly = price * 0.7 * r * pow / (pow - 1);
        assertEquals(CalculateBuilder.format(monthly) + "元", text(scheme, com.garrilix.housecloud.R.id.replacement_scheme_monthly));
    }

    @Test
    public void swapPlanSubmitSellsMyCheckedHousesToBuyTheCheckedFavourites() throws Exception {
        login(LI);
        // Two favourites give the buy tab two rows; the sell list waits for the user's two
        // properties, whose ids 8001 and 8002 are valued below.
        collect("1002", "2007", "2023-06-01 10:00:00");
        collect("1002", "2008", "2023-06-02 10:00:00");
        HouseReplacementActivity planner = (HouseReplacementActivity) open("/app/house_replacement");
        RecyclerView sell = waitFor(() -> {
            layout(planner);
            RecyclerView found = planner.findViewById(com.garrilix.housecloud.R.id.activity_house_replacement_sell);
            return found.getChildCount() == 2 ? found : null;
        });
        // Both sell rows are checked through their check views, then favourite rows 0 (via the
        // helper) and 1, so two houses are sold and two bought.
        sell.getChildAt(0).findViewById(com.garrilix.housecloud.R.id.item_holder_house_replacement_check).performClick();
        sell.getChildAt(1).findViewById(com.garrilix.housecloud.R.id.item_holder_house_replacement_check).performClick();
        HouseReplaceFragment favourites = chooseFirstFavourite(planner);
        ((RecyclerView) favourites.getView().findViewById(com.garrilix.housecloud.R.id.fragment_house_replace_list))
                .getChildAt(1).findViewById(com.garrilix.housecloud.R.id.item_holder_house_replacement_check).performClick();
        planner.findViewById(com.garrilix.housecloud.R.id.activity_house_replacement_submit).performClick();
        ReplacementSchemeActivity scheme = (ReplacementSchemeActivity) start(waitFor(() -> shadowOf(app).getNextStartedActivity())).get();

        // Sold value uses the server's valuation rule and bought value the listing prices in yuan;
        // the down payment is 30% of bought minus sold, e.g. bought 5,000,000 and sold 3,000,000
        // gives −1,500,000 yuan passed to wan().
        double sold = valueYuan("8001") + valueYuan("8002");
        double bought = (Double.parseDouble(str(server.store().byId("houses", "2007"), "price"))
                + Double.parseDouble(str(server.store().byId("houses", "2008"), "price"))) / 100;
        assertEquals(wan(sold), text(scheme, com.garrilix.housecloud.R.id.replacement_scheme_sell_total));
        assertEquals(wan(bought), text(scheme, com.garrilix.housecloud.R.id.replacement_scheme_buy_total));
        assertEquals(wan(sold - bought), text(scheme, com.garrilix.housecloud.R.id.replacement_scheme_spread));
        assertEquals(wan(bought * 0.3 - sold), text(scheme, com.garrilix.housecloud.R.id.replacement_scheme_down_payment));
        assertEquals(wan(bought * 0.7), text(scheme, com.garrilix.housecloud.R.id.replacement_scheme_loan));
    }

    @Test
    public void addingAPropertyFromThePlannerSavesItForTheUser() throws Exception {
        login(LI);
        // The controller is kept so the planner can be restarted after the form closes.
        ActivityController<? extends Activity> plannerController = openController("/app/house_replacement");
        HouseReplacementActivity planner = (HouseReplacementActivity) plannerController.get();
        int before = server.store().where("properties", "ownerId", "1002").size();
        HouseResourceAddActivity form = openAddForm(planner);
        // The community is set by faking the search screen's result, since the form only takes it
        // from that screen.
        chooseCommunity(form, "505", "大关南苑");
        fill(form, com.garrilix.housecloud.R.id.add_house_build, "3");
        fill(form, com.garrilix.housecloud.R.id.add_house_unit, "1");
        fill(form, com.garrilix.housecloud.R.id.add_house_number, "302");
        fill(form, com.garrilix.housecloud.R.id.add_house_call, "李女士");
        save(form);

        // The save is asynchronous; the wait ends when the owner has exactly one more property.
        waitFor(() -> server.store().where("properties", "ownerId", "1002").size() == before + 1 ? true : null);
        JsonObject added = null;
        for (JsonObject property : server.store().where("properties", "ownerId", "1002")) {
            // The new property is found by its house number, which no earlier property of this
            // owner is expected to share.
            if ("302".equals(str(property, "houseNo"))) {
                added = property;
            }
        }
        assertNotNull(added);
        assertEquals("505", str(added, "communityId"));
        assertEquals("3", str(added, "buildNo"));
        assertEquals("1", str(added, "unitNo"));
        assertEquals("李女士", str(added, "ownerName"));
        // The address is composed from community name, building, unit and number.
        assertEquals("大关南苑3幢1单元302室", str(added, "address"));
        waitFor(() -> form.isFinishing() ? true : null);

        // back on the planner, my property lists the new house to sell
        plannerController.pause().stop().restart().start().resume();
        RecyclerView sell = planner.findViewById(com.garrilix.housecloud.R.id.activity_house_replacement_sell);
        waitFor(() -> {
            layout(planner);
            return sell.getAdapter().getItemCount() == before + 1 ? true : null;
        });
    }

    @Test
    public void anEmptyRequiredFieldIsRefusedBeforeAnythingIsSaved() throws Exception {
        login(LI);
        HouseReplacementActivity planner = (HouseReplacementActivity) open("/app/house_replacement");
        // The count covers every owner's properties, so a save under any owner would break the
        // equality checked at the end.
        int before = server.store().list("properties").size();
        HouseResourceAddActivity form = openAddForm(planner);

        // With nothing filled, the first check fails on the missing community.
        save(form);
        assertEquals("请选择小区", ShadowToast.getTextOfLatestToast());

        // Every field but the unit is filled, so the refusal moves on to the unit number and still
        // nothing is saved.
        chooseCommunity(form, "505", "大关南苑");
        fill(form, com.garrilix.housecloud.R.id.add_house_build, "3");
        fill(form, com.garrilix.housecloud.R.id.add_house_number, "302");
        fill(form, com.garrilix.housecloud.R.id.add_house_call, "李女士");
        save(form);
        assertEquals("请输入单元号", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.store().list("properties").size());
        // The form stays open and no save request ever reached the server.
        assertFalse(form.isFinishing());
        for (String request : server.requestLog()) {
            assertFalse(request, request.contains("app/house/save"));
        }
    }

    // ---- replacement home ----

    @Test
    public void replacementHomeShowsTheMarketAndTheValueOfMyProperty() throws Exception {
        login(LI);
        // the route the CMS entries jump to; its trend view holds the market chart and my house
        Activity host = open("/replacement/ReplacementActivity");
        // first tab: the city's market, its last point in yuan as the chart's last price
        com.wellerel.library.view.chart.LineChartView chart = host.findViewById(com.garrilix.replacement.R.id.line_chat_view);
        // The chart's last price is compared with the last point the server returns, within 0.5
        // yuan to allow for float rounding.
        com.google.gson.JsonArray points = get("app/house/queryCityPricePointByMaxUnitPrice?cityCode=3301").getAsJsonArray("list");
        String lastYuan = str(points.get(points.size() - 1).getAsJsonObject(), "priceYuan");
        waitFor(() -> chart.getLastPrice().isEmpty() ? null : true);
        assertEquals(Float.parseFloat(lastYuan), Float.parseFloat(chart.getLastPrice()), 0.5f);
        // The house tab label appears only after loading, so it is found inside waitFor before it
        // is clicked.
        clickable(waitFor(() -> findText(host.getWindow().getDecorView(), "我的房子"))).performClick();
        JsonObject property = get("app/house/queryProperty");
        // The valuation shown is the server's total in 万 truncated to an integer, e.g. 285.7
        // becomes "285万".
        String expected = (int) Double.parseDouble(str(property, "totalPropertyWan")) + "万";
        TextView price = host.findViewById(com.garrilix.replacement.R.id.house_valuation_price);
        waitFor(() -> expected.equals(price.getText().toString()) ? true : null);
        assertEquals(View.VISIBLE, host.findViewById(com.garrilix.replacement.R.id.house_valuation_have_house).getVisibility());
        assertEquals(View.GONE, host.findViewById(com.garrilix.replacement.R.id.house_valuation_no_house).getVisibility());
    }

    // ---- helpers ----

    /** The data of a GET to the stub server as the logged-in user. */
    private JsonObject get(String path) throws Exception {
        // The request carries the token login() stored, so it must follow login(); the body's data
        // object is returned and the rest of the envelope dropped.
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + path).openConnection();
        connection.setRequestProperty("Authorization", "Bearer " + SPUtil.getString("SP_KEY_TOKEN", ""));
        try (java.io.Reader in = new java.io.InputStreamReader(connection.getInputStream(), java.nio.charset.StandardCharsets.UTF_8)) {
            return com.google.gson.JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("data");
        }
    }

    /**
     * Stores what the app reads as a session: the token the stub server issues for the phone, the
     * login flag, the phone and the user's id from the store.
     */
    private void login(String phone) {
        JsonObject user = server.store().find("users", "phone", phone);
        SPUtil.putData("SP_KEY_TOKEN", server.login(phone));
        SPUtil.putData("SP_KEY_IS_LOGIN", true);
        SPUtil.putData("sp.key.login.phone", phone);
        SPUtil.putData("sp.key.login.user.id", str(user, "id"));
    }

    /** A favourite as the detail page's collect stores it. */
    private void collect(String userId, String houseId, String time) {
        // The favourite is written straight into the collections table without going through the
        // app, with the createTime that orders the list.
        JsonObject item = new JsonObject();
        item.addProperty("userId", userId);
        item.addProperty("houseResourceId", houseId);
        item.addProperty("createTime", time);
        server.store().insert("collections", item);
    }

    /**
     * targetId is the other party and localId the account the conversation belongs to; lastMessage
     * and lastTime are what the list shows and sorts by.
     */
    private static ChatUser chat(String targetId, String localId, String name, String message, long time) {
        ChatUser user = new ChatUser();
        user.setTargetId(targetId);
        user.setLocalId(localId);
        user.setTargetName(name);
        user.lastMessage = message;
        user.lastTime = time;
        return user;
    }

    /**
     * Rows are compared by title, so expected house ids are turned into the titles the store
     * holds.
     */
    private String title(String houseId) {
        return str(server.store().byId("houses", houseId), "houseTitle");
    }

    /**
     * A house counts as listed when it has no state or its state is HANG; any other state, such as
     * REMOVED, is off sale.
     */
    private static boolean listed(JsonObject house) {
        String state = str(house, "houseState");
        return state == null || "HANG".equals(state);
    }

    /**
     * Picks the rate with the latest effectiveDate not after today; ISO dates from LocalDate
     * compare chronologically as text. With no such rate it returns null.
     */
    private JsonObject currentRate() {
        JsonObject current = null;
        String today = java.time.LocalDate.now().toString();
        for (JsonObject rate : server.store().list("loanRates")) {
            String from = str(rate, "effectiveDate");
            if (from.compareTo(today) <= 0 && (current == null || from.compareTo(str(current, "effectiveDate")) > 0)) {
                current = rate;
            }
        }
        return current;
    }

    /** My house's value in yuan by the server's rule: its area times its community's mean unit price. */
    private double valueYuan(String propertyId) {
        // The mean unit price of the community's houses is rounded, multiplied by the area and
        // divided by 100 like the prices elsewhere: unit prices 3000000 and 3100000 average
        // 3050000, times 90 gives 2,745,000. With no houses, 0.0/0 is NaN and Math.round gives 0.
        JsonObject property = server.store().byId("properties", propertyId);
        List<JsonObject> houses = server.store().where("houses", "communityId", str(property, "communityId"));
        long sum = 0;
        for (JsonObject house : houses) {
            sum += Long.parseLong(str(house, "unitPrice"));
        }
        return Math.round((double) sum / houses.size()) * Double.parseDouble(str(property, "area")) / 100;
    }

    /**
     * Yuan to the screen's 万 text through the app's own formatter, so rounding matches: 2,745,000
     * becomes format(274.5) + "万".
     */
    private static String wan(double yuan) {
        return CalculateBuilder.format(yuan / 10000) + "万";
    }

    /** Checks the first house of the planner's favourites tab. */
    private HouseReplaceFragment chooseFirstFavourite(HouseReplacementActivity planner) throws Exception {
        // The favourites fragment is ready once it has a view and a non-empty select list; the
        // list must then have laid-out rows before row 0's check view is clicked.
        HouseReplaceFragment favourites = waitFor(() -> {
            layout(planner);
            for (Fragment fragment : planner.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof HouseReplaceFragment && fragment.getView() != null
                        && !((HouseReplaceFragment) fragment).getSelectList().isEmpty()) {
                    return (HouseReplaceFragment) fragment;
                }
            }
            return null;
        });
        RecyclerView list = favourites.getView().findViewById(com.garrilix.housecloud.R.id.fragment_house_replace_list);
        waitFor(() -> {
            layoutView(list);
            return list.getChildCount() > 0 ? true : null;
        });
        list.getChildAt(0).findViewById(com.garrilix.housecloud.R.id.item_holder_house_replacement_check).performClick();
        idle();
        return favourites;
    }

    /**
     * The planner must be laid out before its add-property label can be found and clicked; the
     * started intent must name HouseResourceAddActivity.
     */
    private HouseResourceAddActivity openAddForm(HouseReplacementActivity planner) throws Exception {
        layout(planner);
        TextView submit = findText(planner.getWindow().getDecorView(), "新增房产");
        assertNotNull(submit);
        submit.performClick();
        Intent next = waitFor(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(HouseResourceAddActivity.class.getName(), next.getComponent().getClassName());
        return (HouseResourceAddActivity) start(next).get();
    }

    /** Picks the community as the community search answers the form. */
    private void chooseCommunity(HouseResourceAddActivity form, String id, String name) throws Exception {
        // The search screen is not run: its intent is taken from the recorded starts and a
        // RESULT_OK result carrying the id and name is delivered to the form, as the search would
        // answer it.
        form.findViewById(com.garrilix.housecloud.R.id.add_community_name).performClick();
        Intent search = waitFor(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(CommunitySearchActivity.class.getName(), search.getComponent().getClassName());
        Intent result = new Intent()
                .putExtra(CommunitySearchActivity.RESULT_KEY_COMMUNITY_ID, id)
                .putExtra(CommunitySearchActivity.RESULT_KEY_COMMUNITY_NAME, name);
        shadowOf(form).receiveResult(search, Activity.RESULT_OK, result);
        idle();
    }

    /**
     * Form fields are TableItemViews, so text is set through that view's setText.
     */
    private static void fill(Activity activity, int id, String value) {
        ((com.wellerel.library.view.form.TableItemView) activity.findViewById(id)).setText(value);
    }

    /**
     * The submit view is a group; its first child takes the click, and idle() lets the check and
     * any toast run.
     */
    private static void save(Activity activity) {
        ViewGroup button = activity.findViewById(com.garrilix.housecloud.R.id.add_house_submit);
        button.getChildAt(0).performClick();
        idle();
    }

    /** Runs the fragment in a plain activity, as a tab host would. */
    private FragmentActivity host(Fragment fragment) throws Exception {
        // setup() brings the empty activity to resumed; commitNow attaches the fragment
        // synchronously into the content view, and the controller is recorded for teardown.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        activities.add(controller);
        AppCompatActivity activity = controller.get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "tab").commitNow();
        idle();
        return activity;
    }

    /**
     * Searches one level of child fragments under each top-level fragment and returns the first of
     * the given type, or null, which keeps a waitFor polling.
     */
    private static Fragment child(FragmentActivity host, Class<? extends Fragment> type) {
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child)) {
                    return child;
                }
            }
        }
        return null;
    }

    /**
     * Same as openController when the test does not need the controller later.
     */
    private Activity open(String path) throws Exception {
        return openController(path).get();
    }

    /** Navigates as the app does, then lets the system start the activity it asked for. */
    private ActivityController<? extends Activity> openController(String path) throws Exception {
        // Under Robolectric the navigation only records the intent, so the recorded intent is
        // taken and built with start().
        ARouter.getInstance().build(path).navigation();
        Intent intent = waitFor(() -> shadowOf(app).getNextStartedActivity());
        return start(intent);
    }

    /**
     * The class is resolved from the intent's component name, and the activity is built with that
     * intent and brought to resumed by setup(); recording the controller lets stopAll end it.
     */
    private ActivityController<? extends Activity> start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        activities.add(controller);
        idle();
        return controller;
    }

    /** The house titles the list's rows show, top down. */
    private static List<String> rowTitles(RecyclerView list) {
        // Reads only attached children, so it needs a prior layout pass and lists what is shown,
        // top down.
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(com.wellerel.library.R.id.second_house_name);
            titles.add(title.getText().toString());
        }
        return titles;
    }

    /** The projects the list holds, top down; the first row shows the first of them. */
    private static List<String> shownNames(RecyclerView list) {
        // Names come from the adapter up to getRealItemCount; the first row's text must match the
        // first name, so the adapter's order is what the screen shows.
        layoutView(list);
        HouseNewAdapter adapter = (HouseNewAdapter) list.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getRealItemCount(); i++) {
            names.add(adapter.getItem(i).getName());
        }
        TextView first = list.getChildAt(0).findViewById(com.garrilix.housecloud.R.id.item_house_new_name);
        assertEquals(names.get(0), first.getText().toString());
        return names;
    }

    /**
     * A layout pass over the whole window, so views inflated or changed since the last pass get
     * sizes and row children.
     */
    private static void layout(Activity activity) {
        layoutView(activity.getWindow().getDecorView());
    }

    /** The list once it holds and shows {@code rows} rows: a list loaded twice at start may show a part between loads. */
    private static RecyclerView laidOutRows(RecyclerView found, int rows) {
        // Both counts must equal rows: a list loaded twice at start can hold the items before
        // showing them, or show a partial set between loads.
        if (found == null || found.getAdapter() == null) {
            return null;
        }
        layoutView(found);
        return found.getAdapter().getItemCount() == rows && found.getChildCount() == rows ? found : null;
    }

    /**
     * A 1080 × 20000 exact measure gives lists room to lay out every row as a child, so child
     * counts equal item counts for these lists; idle() then runs what the pass posted.
     */
    private static void layoutView(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 20000);
        idle();
    }

    // ---- routes with no class: ARouter's degrade service notes them ----

    private static final String TEST_GROUP = "focusSwapTest";

    /**
     * ARouter's Warehouse maps are reached by reflection: a PROVIDER meta for RecordingRouter is
     * put under DegradeService's name in providersIndex and under its path in routes, so lost
     * navigations are passed to RecordingRouter.
     */
    @SuppressWarnings("unchecked")
    private static void installRecordingRouter() throws Exception {
        Class<?> warehouse = Class.forName("com.alibaba.android.arouter.core.Warehouse");
        Map<String, RouteMeta> providersIndex = (Map<String, RouteMeta>) getStatic(warehouse, "providersIndex");
        Map<String, RouteMeta> routes = (Map<String, RouteMeta>) getStatic(warehouse, "routes");
        RouteMeta meta = RouteMeta.build(RouteType.PROVIDER, RecordingRouter.class, "/" + TEST_GROUP + "/router",
                TEST_GROUP, null, -1, Integer.MIN_VALUE);
        providersIndex.put(DegradeService.class.getName(), meta);
        routes.put(meta.getPath(), meta);
    }

    /**
     * Undoes the install, and also drops the RecordingRouter instance held in the providers map,
     * so later navigations no longer reach it.
     */
    @SuppressWarnings("unchecked")
    private static void removeRecordingRouter() throws Exception {
        Class<?> warehouse = Class.forName("com.alibaba.android.arouter.core.Warehouse");
        ((Map<String, RouteMeta>) getStatic(warehouse, "providersIndex")).remove(DegradeService.class.getName());
        ((Map<String, RouteMeta>) getStatic(warehouse, "routes")).remove("/" + TEST_GROUP + "/router");
        ((Map<Class<?>, ?>) getStatic(warehouse, "providers")).remove(RecordingRouter.class);
    }

    /** Notes every navigation that finds no route. */
    public static class RecordingRouter implements DegradeService {
        /**
         * Static because ARouter, not the test, creates the instance; tests read it directly and
         * stopAll clears it.
         */
        static final List<Postcard> lost = new ArrayList<>();

        /**
         * Called for a navigation with no route; the postcard keeps the path and extras the theme
         * test asserts on.
         */
        @Override
        public void onLost(Context context, Postcard postcard) {
            lost.add(postcard);
        }

        /**
         * No setup is needed; the list is static.
         */
        @Override
        public void init(Context context) {
        }
    }

}
