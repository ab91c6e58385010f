/*
 * Drives MainActivity and the pages it routes to under Robolectric against a StubServer, checking
 * what the user would see and what the server records. Each test starts from a fresh server, a
 * cleared AppDatabase singleton and no sticky EventBus events. startApp runs the scheduled job and
 * follows the ARouter route, and open builds whatever activity the route asked for, keeping its
 * controller so teardown can destroy it. The looper is paused, so tests advance it with idle and
 * waitFor. Assertions compare on-screen text and started Intents with the server's store and
 * request log.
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
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrilix.common.update.UpdateDialog;
import com.garrilix.dataprovider.db.AppDatabase;
import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.main.data.MenuDataProvide;
import com.garrilix.main.home.adaper.HouseRecommendAdapter;
import com.garrilix.main.main.activity.MainActivity;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.wellerel.library.webview.activity.X5WebViewActivity;
import com.wellerel.library.webview.entity.WebViewEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The main screen as a user meets it: the app starts (Application, the scheduled dictionary job),
 * the launcher's route opens MainActivity on the stand-in API server, and the user scrolls, filters,
 * taps houses and tools, opens the drawer, fills the trade guide and reads the system messages.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MainScreenTest {

    /**
     * The login phone for every logged-in test; the trade guide shows it masked as 138****0001,
     * keeping the first 3 and last 4 of its 11 digits.
     */
    private static final String PHONE = "13800000001";

    /**
     * Started anew in startServer and stopped in stopAll, so each test sees only the data and
     * request log of its own run.
     */
    private StubServer server;
    private Application app;
    /**
     * Every controller that open() builds is kept here so stopAll can tear down whatever a test
     * left running.
     */
    private final List<ActivityController<?>> activities = new ArrayList<>();
    /**
     * Filled by runScheduledMainServiceJob through startApp, which is handed this list; stopAll
     * destroys each entry.
     */
    private final List<ServiceController<?>> services = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        app = RuntimeEnvironment.getApplication();
        // A fresh process has its own database and no sticky events: drop what another test's
        // Application left behind.
        resetDatabase();
        // The singleton field was just cleared by resetDatabase, so this init works on this test's
        // Application and not on an instance left by an earlier test.
        AppDatabase.init(app);
        EventBus.getDefault().removeAllStickyEvents();
    }

    @After
    public void stopAll() throws Exception {
        for (ActivityController<?> controller : activities) {
            // Guards against an activity that already reached destroyed during the test, so only
            // live ones are driven through pause, stop and destroy.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        for (ServiceController<?> controller : services) {
            controller.destroy();
        }
        // Cleared again after the activities are gone, in case one of them posted a sticky event
        // while closing.
        EventBus.getDefault().removeAllStickyEvents();
        server.stop();
        // Process-wide state that a new process would start without.
        ((List<?>) getStatic(MenuDataProvide.class, "homeMenuList")).clear();
        resetDatabase();
    }

    private static void resetDatabase() throws Exception {
        // getInstance is null before any test has called init, as in the very first setup, so
        // close is skipped then.
        AppDatabase db = AppDatabase.getInstance();
        if (db != null) {
            db.close();
        }
        // Clearing the static field forces the next init to create a new database instead of
        // reusing a closed one.
        setStatic(AppDatabase.class, "instance", null);
    }

    // ---- the feed ----

    @Test
    public void feedShowsTheServersHouses() throws Exception {
        // Index 0 of the listed houses is the feed's first house, shown at adapter position 1; the
        // reduction is set before startApp so the page the server returns carries it.
        JsonObject first = listedHouses().get(0);
        first.addProperty("reducePrice", 5);
        MainActivity main = startApp();
        RecyclerView list = firstPage(main);

        // A row has a view holder only once it is laid out, so each position is scrolled to and
        // idled before findViewHolderForAdapterPosition is read.
        list.scrollToPosition(1);
        idle();
        assertNotNull(findText(list, first.get("houseTitle").getAsString()));
        // only a house with a reduction shows its saving
        TextView saving = list.findViewHolderForAdapterPosition(1).itemView.findViewById(com.wellerel.library.R.id.discount_view);
        assertEquals(View.VISIBLE, saving.getVisibility());
        // A reducePrice of 5 is shown as the two-line label 立省, then 5万.
        assertEquals("立省\n5万", saving.getText().toString());
        list.scrollToPosition(2);
        idle();
        // Position 2 holds the second listed house, which this test gives no reduction, and its
        // saving view is expected to be hidden.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(2).itemView.findViewById(com.wellerel.library.R.id.discount_view).getVisibility());
        // Request log entries are the method, a space and the path, so the prefix match finds the
        // feed query whatever its body.
        assertTrue(server.requestLog().stream().anyMatch(r -> r.startsWith("POST app/index/queryIndexList")));
    }

    @Test
    public void filterPickNarrowsTheFeed() throws Exception {
        MainActivity main = startApp();
        RecyclerView list = firstPage(main);

        // 户型 → 三室 → 确定
        PopupWindow popup = openPanel(main, "户型");
        // The label's clickable view takes the tap, not the TextView found by its text; idle then
        // lets the pick register before confirming.
        clickable(findText(popup.getContentView(), "三室")).performClick();
        idle();
        popup.getContentView().findViewById(com.wellerel.library.R.id.multiple_submit_confirm).performClick();

        // Counts stored three-room houses that the feed would list; a house without roomNumber
        // never counts.
        int threeRooms = 0;
        for (JsonObject house : listedHouses()) {
            if (house.has("roomNumber") && house.get("roomNumber").getAsInt() == 3) {
                threeRooms++;
            }
        }
        // The first page holds at most ten houses: with 14 matching houses the feed shows 10, with
        // 4 it shows 4.
        int expected = Math.min(10, threeRooms);
        waitFor(() -> houseCount(list) == expected ? true : null);
        // Positions start at 1 because position 0 of the feed is not a house row, so positions 1
        // to expected cover exactly the shown houses.
        for (int position = 1; position <= expected; position++) {
            list.scrollToPosition(position);
            idle();
            TextView title = findTextContaining(list.findViewHolderForAdapterPosition(position).itemView, "3室");
            assertNotNull("row " + position + " is a three-room house", title);
        }
    }

    @Test
    public void refusedPriceRangeIsUndoneWhenThePanelCloses() throws Exception {
        MainActivity main = startApp();
        RecyclerView list = firstPage(main);

        // 售价 → 500 to 300 → 确定 is refused; a tap outside then closes the panel
        PopupWindow popup = openPanel(main, "售价");
        type(popup, com.wellerel.library.R.id.search_condition_price_min, "500");
        type(popup, com.wellerel.library.R.id.search_condition_price_max, "300");
        popup.getContentView().findViewById(com.wellerel.library.R.id.multiple_submit_confirm).performClick();
        // The toast is the refusal: a minimum of 500 above a maximum of 300 is not applied.
        assertEquals("最高价不能小于最低价", ShadowToast.getTextOfLatestToast());
        // Dismissing the popup plays the part of a tap outside it.
        popup.dismiss();
        idle();

        PopupWindow again = openPanel(main, "售价");
        // Empty fields on reopening show that the refused 500 and 300 were dropped when the panel
        // closed.
        assertEquals("", this.<EditText>inPanel(again, com.wellerel.library.R.id.search_condition_price_min).getText().toString());
        assertEquals("", this.<EditText>inPanel(again, com.wellerel.library.R.id.search_condition_price_max).getText().toString());
    }

    /**
     * Taps the header tab labelled title and returns the popup once it shows; getLatestPopupWindow
     * can still return an earlier, dismissed popup, so isShowing must also hold.
     */
    private PopupWindow openPanel(MainActivity main, String title) throws Exception {
        clickable(findText(main.findViewById(R.id.main_header_inner_title), title)).performClick();
        return waitFor(() -> {
            PopupWindow latest = shadowOf(app).getLatestPopupWindow();
            return latest != null && latest.isShowing() ? latest : null;
        });
    }

    /**
     * Each poll idles first because the panel's views may be added after the popup shows; the
     * lambda yields null until findViewById finds the id, and that view is returned.
     */
    private <T extends View> T inPanel(PopupWindow popup, int id) throws Exception {
        return waitFor(() -> {
            idle();
            return popup.getContentView().findViewById(id);
        });
    }

    /**
     * Idling after setText lets any text listeners in the panel run before the next step reads or
     * submits the field.
     */
    private void type(PopupWindow popup, int id, String text) throws Exception {
        EditText field = inPanel(popup, id);
        field.setText(text);
        idle();
    }

    @Test
    public void loadingMoreFetchesTheNextPage() throws Exception {
        MainActivity main = startApp();
        RecyclerView list = firstPage(main);

        SmartRefreshLayout refresh = main.findViewById(R.id.main_content_refresh_layout);
        // the layout takes a load-more only once the first page's refresh has finished closing
        waitFor(() -> refresh.autoLoadMore() ? true : null);
        // 20 is the first page of ten plus the second page of ten.
        waitFor(() -> houseCount(list) == 20 ? true : null);
        assertTrue(server.requestLog().toString(), server.requestLog().stream()
                .anyMatch(r -> r.startsWith("POST app/index/queryIndexList")));
        // Index 10 is the first house of the second page; with the non-house row at position 0 it
        // sits at adapter position 11.
        JsonObject eleventh = listedHouses().get(10);
        list.scrollToPosition(11);
        idle();
        assertNotNull(findText(list.findViewHolderForAdapterPosition(11).itemView, eleventh.get("houseTitle").getAsString()));
    }

    @Test
    public void tappedHouseRoutesToItsDetail() throws Exception {
        MainActivity main = startApp();
        RecyclerView list = firstPage(main);
        list.scrollToPosition(2);
        idle();

        // Position 2 is the second listed house, so the detail must carry the id of
        // listedHouses().get(1).
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent detail = nextStarted();
        assertEquals("com.garrilix.main.user_center.activity.HouseDetailActivity", detail.getComponent().getClassName());
        assertEquals(listedHouses().get(1).get("id").getAsString(), detail.getStringExtra("houseId"));
    }

    // ---- the drawer ----

    @Test
    public void cityButtonRoutesToLoginWhenLoggedOut() throws Exception {
        MainActivity main = startApp();
        // No login() has run, so the city button sends the user to the phone login and leaves the
        // drawer shut.
        main.findViewById(R.id.main_title_city).performClick();
        assertEquals("com.garrilix.housecloud.model.login.actvity.LoginPhoneActivity", nextStarted().getComponent().getClassName());
        assertFalse(((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void cityButtonOpensTheDrawerWithTheUsersName() throws Exception {
        // The token is stored before startApp so the main screen loads as a logged-in user.
        login();
        MainActivity main = startApp();
        DrawerLayout drawer = openDrawer(main);
        TextView nickname = drawer.findViewById(R.id.main_user_center_layout).findViewById(R.id.user_info_nickname);
        // The nickname arrives from the server after the drawer opens, so it is waited for rather
        // than read at once.
        waitFor(() -> "张先生".contentEquals(nickname.getText()) ? true : null);
        assertEquals("1001", SPUtil.getString("sp.key.login.user.id", ""));
        // Loading the logged-in screen also stores the user id and the valuation hot URL, which
        // points at this test's server.
        assertTrue(SPUtil.getString("SP_KEY_VALUE_HOUSE_HOT_URL", "").startsWith(server.baseUrl()));
    }

    @Test
    public void drawerEntriesOpenTheirPages() throws Exception {
        login();
        MainActivity main = startApp();
        // The user-center view is found once and reused; the drawer is opened again before each
        // entry so every tap starts from an open drawer.
        View center = openDrawer(main).findViewById(R.id.main_user_center_layout);

        // valuation: the server's hot URL
        center.findViewById(R.id.main_mine_house_value).performClick();
        WebViewEntity valuation = page(nextStarted());
        assertEquals("估值预热", valuation.getTitle());
        assertTrue(valuation.getUrl(), valuation.getUrl().startsWith(server.baseUrl() + "h5/valuation/"));

        // loan calculator
        openDrawer(main);
        center.findViewById(R.id.main_mine_mortgage_calculation).performClick();
        assertTrue(page(nextStarted()).getUrl().contains("loanCalculate"));

        // customer service: the call dialog offers the service number; tapping it dials
        openDrawer(main);
        center.findViewById(R.id.main_mine_contact_service).performClick();
        idle();
        // The call dialog is read as the latest dialog, so it must be the last one shown before
        // this line.
        Dialog call = ShadowDialog.getLatestDialog();
        assertTrue(call.isShowing());
        findText(call.getWindow().getDecorView(), "4000000000").performClick();
        assertEquals("tel:4000000000", nextStarted().getDataString());

        // system messages clear the stored badge count
        SPUtil.putData("SP_KEY_LOGIN_USER_MESSAGE_VIEW_COUNT", "3");
        openDrawer(main);
        center.findViewById(R.id.message_view).performClick();
        assertEquals("com.garrilix.main.user_center.activity.SystemMessageListActivity", nextStarted().getComponent().getClassName());
        // The default x tells a removed key apart from a stored empty string; the expected empty
        // string means the count was overwritten with "".
        assertEquals("", SPUtil.getString("SP_KEY_LOGIN_USER_MESSAGE_VIEW_COUNT", "x"));
    }

    // ---- the map header and leaving ----

    @Test
    public void mapHeaderOpensTheFindHouseMap() throws Exception {
        MainActivity main = startApp();
        // The map header holds a web page, so the tap goes to its WebView as a finger's would; a
        // performClick on the header view would miss the page's handling.
        tapWebPage(main.findViewById(R.id.main_header_map_view));
        WebViewEntity map = page(nextStarted());
        assertTrue(map.getUrl(), map.getUrl().contains("findHouse"));
        // The map page opens without the web activity's toolbar.
        assertFalse(map.isNeedToolBar());
    }

    @Test
    public void backTwiceLeavesTheApp() throws Exception {
        MainActivity main = startApp();
        // The first back only warns with a toast; the second, sent straight after, finishes the
        // activity.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次后退键退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    // ---- the update check ----

    @Test
    public void newerVersionOnTheServerShowsUpdateDialog() throws Exception {
        // A version record with versionCode 2 and forcedUpdate set, which the app is expected to
        // treat as newer than itself.
        JsonObject version = new JsonObject();
        version.addProperty("appId", "HPA_Android");
        version.addProperty("versionCode", "2");
        version.addProperty("versionName", "1.1.0");
        version.addProperty("remark", "修复了已知问题");
        version.addProperty("forcedUpdate", true);
        // Stored before startApp so the version query made at start finds it.
        server.store().insert("appVersions", version);

        MainActivity main = startApp();
        UpdateDialog dialog = waitFor(() -> {
            Fragment fragment = main.getSupportFragmentManager().findFragmentByTag("update");
            // Only a fragment tagged update that is an UpdateDialog and has created its view
            // counts, so the notes list can be looked up in it.
            return fragment instanceof UpdateDialog && fragment.getView() != null ? (UpdateDialog) fragment : null;
        });
        RecyclerView notes = dialog.getView().findViewById(com.garrilix.common.R.id.update_content);
        // findText yields null until the notes list has bound the remark, so this waits for the
        // text to appear.
        waitFor(() -> findText(notes, "修复了已知问题"));
    }

    @Test
    public void sameVersionShowsNoUpdateDialog() throws Exception {
        MainActivity main = startApp();
        // Waiting for the version request and idling afterwards lets its response be handled;
        // asserting straight after start would pass even if a dialog came later.
        waitFor(() -> server.requestLog().stream().anyMatch(r -> r.startsWith("GET app/appVersion/latestVersionQuery")) ? true : null);
        idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("update"));
    }

    // ---- the tool grid ----

    @Test
    public void eachToolTileRoutesWhereOnToolsClickSays() throws Exception {
        MainActivity main = startApp();
        RecyclerView tools = main.findViewById(R.id.main_header_tools);
        // The four tiles tapped below must all be bound before any of them is looked up.
        waitFor(() -> tools.getChildCount() >= 4 ? true : null);

        // logged out: selling and trade services ask for a login; the insurance market opens
        tile(tools, "我要卖房").performClick();
        assertEquals("com.garrilix.housecloud.model.login.actvity.LoginPhoneActivity", nextStarted().getComponent().getClassName());
        tile(tools, "交易服务").performClick();
        assertEquals("com.garrilix.housecloud.model.login.actvity.LoginPhoneActivity", nextStarted().getComponent().getClassName());
        tile(tools, "保险市场").performClick();
        assertEquals("com.garrilix.housepub.activity.InsuranceActivity", nextStarted().getComponent().getClassName());
        // valuation fetches the hot URL and opens it
        tile(tools, "房产估值").performClick();
        WebViewEntity page = page(nextStarted());
        assertEquals("估值预热", page.getTitle());
        assertTrue(page.getUrl(), page.getUrl().startsWith(server.baseUrl() + "h5/valuation/"));

        // logged in, not verified: selling goes to real-name verification, then to publishing
        login();
        tile(tools, "我要卖房").performClick();
        Intent realName = nextStarted();
        assertEquals("com.garrilix.housecloud.model.personal.activity.AlibabaRealNameActivity", realName.getComponent().getClassName());
        // The verification page is told to continue to house publishing once the user is verified.
        assertEquals("/house_pub/HOUSE_PUB_MAIN", realName.getStringExtra("toPage"));
        tile(tools, "交易服务").performClick();
        assertEquals("com.garrilix.main.mine.activity.TradeGuideActivity", nextStarted().getComponent().getClassName());

        // With real-name verification marked, selling goes straight to publishing; the default -1
        // tells a missing pubType apart from 0.
        SPUtil.putData("SP_KEY_IS_REAL_NAME", true);
        tile(tools, "我要卖房").performClick();
        Intent publish = nextStarted();
        assertEquals("com.garrilix.housepub.activity.HousePubActivity", publish.getComponent().getClassName());
        assertEquals(0, publish.getIntExtra("pubType", -1));
    }

    // ---- the trade guide ----

    @Test
    public void tradeGuideFormIsStoredByTheServer() throws Exception {
        login();
        // The stored phone is what the guide fills into its phone field, masked.
        SPUtil.putData("sp.key.login.phone", PHONE);
        Activity guide = open("/main/TRADE_SERVICE_PAGE");
        TextView price = guide.findViewById(R.id.tv_price);
        // The price comes from the server, so its text shows the form has finished loading.
        waitFor(() -> price.getText().toString().equals("2999元/次") ? true : null);

        TextView tel = guide.findViewById(R.id.et_tel);
        assertEquals("138****0001", tel.getText().toString());
        ((TextView) guide.findViewById(R.id.et_name)).setText("王先生");
        guide.findViewById(R.id.submit).performClick();

        // The order is stored asynchronously after submit, so the store is polled until it holds
        // one.
        waitFor(() -> server.store().list("intentionOrders").isEmpty() ? null : true);
        JsonObject order = server.store().list("intentionOrders").get(0);
        assertEquals("王先生", order.get("userName").getAsString());
        assertEquals(PHONE, order.get("phone").getAsString());
        // userId 1001 is the id the logged-in screen stored for the user, and the order must carry
        // it.
        assertEquals("1001", order.get("userId").getAsString());
        waitFor(() -> guide.isFinishing() ? true : null);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tradeGuideRefusesAnEmptyOrWrongPhone() throws Exception {
        login();
        Activity guide = open("/main/TRADE_SERVICE_PAGE");
        ((TextView) guide.findViewById(R.id.et_name)).setText("王先生");
        TextView tel = guide.findViewById(R.id.et_tel);

        // An empty phone is refused: the guide stays open.
        tel.setText("");
        guide.findViewById(R.id.submit).performClick();
        idle();
        assertFalse(guide.isFinishing());

        // Five digits is not a valid phone, which the toast confirms.
        tel.setText("12345");
        guide.findViewById(R.id.submit).performClick();
        idle();
        assertEquals("请输入正确的号码", ShadowToast.getTextOfLatestToast());
        assertFalse(guide.isFinishing());
        assertTrue(server.store().list("intentionOrders").isEmpty());
        // Neither store nor request log shows an order, so both refusals stop before any request
        // is sent.
        assertFalse(server.requestLog().stream().anyMatch(r -> r.contains("app/intentionOrder/add")));
    }

    // ---- system messages ----

    @Test
    public void systemMessagesListAndJumpByType() throws Exception {
        login();
        Activity messages = open("/main/SYSTEM_MESSAGE_LIST");
        RecyclerView list = messages.findViewById(R.id.activity_message_list);
        // The list counts as loaded once its adapter holds all four messages.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4 ? true : null);
        idle();

        // newest first; the unread ones carry the marker
        View intention = row(list, "有人对您的房源感兴趣");
        assertEquals(View.VISIBLE, intention.findViewById(R.id.view_flag).getVisibility());
        assertEquals(View.GONE, row(list, "系统公告").findViewById(R.id.view_flag).getVisibility());

        intention.performClick();
        Intent attention = nextStarted();
        assertEquals("com.garrilix.main.user_center.activity.ConnectAttentionListActivity", attention.getComponent().getClassName());
        // An interest message jumps to the attention list for its house, 2001.
        assertEquals("2001", attention.getStringExtra("houseId"));

        row(list, "房源审核通过").performClick();
        Intent detail = nextStarted();
        assertEquals("com.garrilix.main.user_center.activity.MyPublishHouseDetailActivity", detail.getComponent().getClassName());
        assertEquals("2001", detail.getStringExtra("houseId"));
        // A review-passed message opens the user's own published house detail with isOwner set.
        assertTrue(detail.getBooleanExtra("isOwner", false));

        row(list, "我的发布").performClick();
        Intent published = nextStarted();
        assertEquals("com.garrilix.main.user_center.activity.MyPublishHouseListActivity", published.getComponent().getClassName());
        assertEquals("/main/SYSTEM_MESSAGE_LIST", published.getStringExtra("fromPage"));

        // a message without a jump type goes nowhere
        row(list, "系统公告").performClick();
        idle();
        // getNextStartedActivity is null, so the announcement started nothing.
        assertNull(shadowOf(app).getNextStartedActivity());

        // viewing the list marked every message viewed
        for (JsonObject notification : server.store().where("notifications", "userId", "1001")) {
            assertTrue(notification.get("viewed").getAsBoolean());
        }
    }

    // ---- the host's part ----

    /**
     * What the launcher and the system do: the Application has started (Robolectric created it),
     * the job it scheduled at start runs, and the launcher's route opens the main screen.
     */
    private MainActivity startApp() throws Exception {
        // The services list is passed in so every service the job starts is destroyed in stopAll.
        runScheduledMainServiceJob(app, services);
        return (MainActivity) open("/main/mainActivity");
    }

    /** Navigates to path as the app does, then lets the system start the activity it asked for. */
    private Activity open(String path) throws Exception {
        // ARouter only asks for the activity; under Robolectric it is recorded, not created, so
        // nextStarted picks up the Intent it issued.
        ARouter.getInstance().build(path).navigation();
        Intent intent = nextStarted();
        // The activity class comes from the Intent's component, so any route can be opened without
        // naming its class here.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs the activity through create, start and resume until visible, with the Intent
        // as its launch Intent.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        activities.add(controller);
        idle();
        return controller.get();
    }

    /** Taps the city button and lets the screen draw until the drawer has slid open. */
    private DrawerLayout openDrawer(MainActivity main) throws Exception {
        main.findViewById(R.id.main_title_city).performClick();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        View decor = main.getWindow().getDecorView();
        // The decor must already be laid out with a nonzero size, since createBitmap refuses a
        // zero width or height.
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // the drawer slides as frames are drawn
        waitFor(() -> {
            // Each poll draws one frame into the bitmap, which is what moves the sliding drawer on
            // until it reports open.
            decor.draw(new Canvas(screen));
            return drawer.isDrawerOpen(GravityCompat.START) ? true : null;
        });
        return drawer;
    }

    private static WebViewEntity page(Intent intent) {
        // Asserts the Intent targets the X5 web activity before reading its page entity, so a
        // wrong route fails here and not as a null page.
        assertEquals(X5WebViewActivity.class.getName(), intent.getComponent().getClassName());
        return (WebViewEntity) intent.getSerializableExtra(X5WebViewActivity.INTENT_KEY_WEB_VIEW);
    }

    /** The stored houses the feed lists (those on sale), in the server's order. */
    private List<JsonObject> listedHouses() {
        List<JsonObject> listed = new ArrayList<>();
        for (JsonObject house : server.store().list("houses")) {
            // A house counts as listed when houseState is absent, JSON null or HANG; a house in
            // any other state is left out.
            String state = house.has("houseState") && !house.get("houseState").isJsonNull() ? house.get("houseState").getAsString() : null;
            if (state == null || state.equals("HANG")) {
                listed.add(house);
            }
        }
        return listed;
    }

    private void login() {
        // The server issues a token for PHONE, and storing it with the login flag is what the app
        // reads as logged in.
        SPUtil.putData("SP_KEY_TOKEN", server.login(PHONE));
        SPUtil.putData("SP_KEY_IS_LOGIN", true);
    }

    private Intent nextStarted() throws Exception {
        // Waits for the next Intent any activity started and consumes it, so each call returns a
        // different Intent.
        return waitFor(() -> shadowOf(app).getNextStartedActivity());
    }

    /** The feed once it shows the server's first page of ten houses. */
    private static RecyclerView firstPage(MainActivity main) throws Exception {
        RecyclerView list = main.findViewById(R.id.main_content_bottom);
        // The first page is ten houses; tests start only once all ten are counted.
        waitFor(() -> houseCount(list) == 10 ? true : null);
        return list;
    }

    private static int houseCount(RecyclerView list) {
        HouseRecommendAdapter adapter = (HouseRecommendAdapter) list.getAdapter();
        // getRealItemCount counts houses only; before the adapter is set the count is 0, so waits
        // keep polling.
        return adapter == null ? 0 : adapter.getRealItemCount();
    }

    private static View tile(RecyclerView tools, String title) {
        View text = findText(tools, title);
        // The title is the assertion message, naming the missing tile when it is not found.
        assertNotNull(title, text);
        return clickable(text);
    }

    /**
     * A finger's tap on the web page inside view: the touch goes to the page's WebView, the view a
     * tap on a device lands on.
     */
    private static void tapWebPage(View view) {
        View page = webView(view);
        assertNotNull("a web page in " + view, page);
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point, 50 ms apart, make a single tap; both events are recycled
        // after dispatch.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0);
        page.dispatchTouchEvent(down);
        page.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    /**
     * Depth-first search returning the first WebView in child order, or null when view contains
     * none.
     */
    private static View webView(View root) {
        if (root instanceof WebView) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = webView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Depth-first search, checking root before its children, for the first TextView whose text
     * contains text as a substring; null when none does.
     */
    private static TextView findTextContaining(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextContaining(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

}
