/*
 * Drives the library's UI in Robolectric with a paused main looper: a test starts a plain
 * AppCompatActivity as the calling screen, triggers a library entry point, takes the Intent it
 * started and builds the target activity from that Intent. Activities built through the helpers
 * are collected in activities, and tearDown destroys them, unregisters RecordingRouter, drops
 * sticky EventBus events and closes the database singleton, so no test inherits another's state.
 * ARouter navigation is observed by putting RecordingRouter into ARouter's static tables by
 * reflection; it records every built path and every lost postcard in static lists that setUp
 * empties. Tests call idle after each action so posted work runs before the assertions.
 */
package com.wellerel.library;

import static com.garrilix.housecloud.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import org.robolectric.RuntimeEnvironment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.service.DegradeService;
import com.alibaba.android.arouter.facade.service.PathReplaceService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrilix.dataprovider.db.AppDatabase;
import com.garrilix.dataprovider.db.entity.EnumEntity;
import com.garrilix.dataprovider.sp.SPUtil;
import com.wellerel.library.dialog.BaseDialog;
import com.wellerel.library.dialog.impl.OnDialogClickListener;
import com.wellerel.library.view.multisearch.NMultipleTitleView;
import com.wellerel.library.view.multisearch.poup.MultipleListPopup;
import com.wellerel.library.view.multisearch.provide.DataProviderImpl;
import com.wellerel.library.view.multisearch.provide.SelectRequest;
import com.wellerel.library.view.photoview.PhotoCompatViewPager;
import com.wellerel.library.view.preview.ImagePreviewActivity;
import com.wellerel.library.webview.NavigationUtils;
import com.wellerel.library.webview.WebViewBuilder;
import com.wellerel.library.webview.X5WebView;
import com.wellerel.library.webview.activity.X5WebViewActivity;
import com.wellerel.library.webview.dialog.ShareDialog;
import com.wellerel.library.webview.entity.WebViewEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * The UI library as the screens use it: the in-app browser opened by WebViewBuilder and its JS
 * bridge, the image preview, the filter title bar with its popup and the message dialogs.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LibraryTest {

    /**
     * Stored as the logged-in phone; the builder appends it to the page URL as the phone query
     * parameter, and the bridge hands it back to the page.
     */
    private static final String PHONE = "13800000001";
    /**
     * Group name and path prefix of the route entry that installRecordingRouter adds and
     * removeRecordingRouter deletes again.
     */
    private static final String TEST_GROUP = "librarytest";

    private Application app;
    /**
     * Every controller built by startScreen, startBrowser or the preview test, kept so tearDown
     * can destroy the ones still alive.
     */
    private final List<ActivityController<?>> activities = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Both lists are static and survive between tests, so they are emptied before each one.
        RecordingRouter.paths.clear();
        RecordingRouter.lost.clear();
    }

    @After
    public void tearDown() throws Exception {
        for (ActivityController<?> controller : activities) {
            // A test may already have destroyed its activity; destroying it a second time is
            // skipped.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        removeRecordingRouter();
        EventBus.getDefault().removeAllStickyEvents();
        // The database is closed first, then its static instance field is set to null, so the next
        // test does not get this closed instance.
        AppDatabase db = AppDatabase.getInstance();
        if (db != null) {
            db.close();
        }
        setStatic(AppDatabase.class, "instance", null);
    }

    // ---- the in-app browser ----

    @Test
    public void webViewBuilderOpensTheBrowserOnThePage() {
        // Set before the builder runs, so the phone ends up in the URL asserted below.
        SPUtil.putData("sp.key.login.phone", PHONE);
        AppCompatActivity screen = startScreen();
        List<String> results = new ArrayList<>();

        new WebViewBuilder.Builder(screen)
                .setCallback(callback(results))
                .build()
                .jumpToH5("估值预热", "https://h5.example/#/valuation?id=7");

        // The callback reports success exactly once and never failed.
        assertEquals(Collections.singletonList("success"), results);
        // getNextStartedActivity takes the Intent off the queue; Robolectric does not launch it,
        // so startBrowser builds the browser from it.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(X5WebViewActivity.class.getName(), intent.getComponent().getClassName());
        WebViewEntity page = (WebViewEntity) intent.getSerializableExtra(X5WebViewActivity.INTENT_KEY_WEB_VIEW);
        assertEquals("估值预热", page.getTitle());
        // The URL already has a query ("?id=7"), so the phone is joined with "&":
        // "...valuation?id=7&phone=13800000001".
        assertEquals("https://h5.example/#/valuation?id=7&phone=" + PHONE, page.getUrl());

        X5WebViewActivity browser = startBrowser(intent);
        assertEquals(View.VISIBLE, browser.findViewById(R.id.activity_webview_titlebar).getVisibility());
        // The browser loads exactly the URL carried in the WebViewEntity extra.
        assertEquals(page.getUrl(), browserWebView(browser).getLastLoadedUrl());
    }

    @Test
    public void aPathOpensUnderTheBaseUrlWithoutTitleBar() {
        // No phone is stored in this test, and the loaded URL asserted below carries no phone
        // parameter.
        AppCompatActivity screen = startScreen();

        new WebViewBuilder.Builder(screen)
                .setBaseUrl("https://h5.example/#/")
                .build()
                .openH5NOTitleBar("findHouse?Auth=abc");

        Intent intent = shadowOf(screen).getNextStartedActivity();
        X5WebViewActivity browser = startBrowser(intent);
        assertEquals(View.GONE, browser.findViewById(R.id.activity_webview_titlebar).getVisibility());
        assertEquals("https://h5.example/#/findHouse?Auth=abc", browserWebView(browser).getLastLoadedUrl());
    }

    @Test
    public void anEmptyPageIsReportedAndNothingOpens() {
        AppCompatActivity screen = startScreen();
        List<String> results = new ArrayList<>();

        // An empty address is rejected before anything is started.
        new WebViewBuilder.Builder(screen).setCallback(callback(results)).build().openH5("");

        // The failure message is passed through to the callback exactly as the builder words it.
        assertEquals(Collections.singletonList("failed:页面地址为空"), results);
        // Null means no Intent was queued, so no browser was started.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void backInTheBrowserClosesItWhenThePageHasNoHistory() {
        AppCompatActivity screen = startScreen();
        new WebViewBuilder.Builder(screen).build().openH5("https://h5.example/#/news/1");
        X5WebViewActivity browser = startBrowser(shadowOf(screen).getNextStartedActivity());

        // The title bar's left image is the back button; a page that has just loaded has no
        // history to go back through, so the browser finishes.
        browser.findViewById(R.id.title_bar_left_image).performClick();

        assertTrue(browser.isFinishing());
    }

    // ---- the JS bridge ----

    @Test
    public void jsBridgeCallRoutesToThePathItNames() throws Exception {
        // Installed before the browser opens, so every path the bridge builds passes through
        // RecordingRouter.forString.
        installRecordingRouter();
        X5WebViewActivity browser = openBrowserOn("https://h5.example/#/community/9");
        // The bridge object is fetched by the name under which the browser registered it on its
        // WebView.
        X5WebViewActivity.MainJsBridge bridge = (X5WebViewActivity.MainJsBridge)
                browserWebView(browser).getJavascriptInterface("WebViewJavaScripBridge");
        assertNotNull("the page's bridge object", bridge);

        bridge.goHousedetail("{\"id\":\"H100\"}");
        // Lets whatever the bridge posted to the main looper run before the recorded paths are
        // checked.
        idle();
        assertEquals(Collections.singletonList("/app/house_details"), RecordingRouter.paths);
        // The JSON "id" arrives as the "houseId" extra; routedExtras finds it on the lost postcard
        // when the path has no route, otherwise on the started Intent.
        assertEquals("H100", routedExtras("/app/house_details").getString("houseId"));

        bridge.getMoreComunity("{\"id\":\"C7\",\"name\":\"西溪花园\"}");
        idle();
        // Index 1 because the list keeps the earlier house-detail path.
        assertEquals("/app/app_nearby_house_sell_list", RecordingRouter.paths.get(1));
        android.os.Bundle extras = routedExtras("/app/app_nearby_house_sell_list");
        // Both fields of the JSON are passed on, "id" as communityID and "name" as communityName.
        assertEquals("C7", extras.getString("communityID"));
        assertEquals("西溪花园", extras.getString("communityName"));
    }

    @Test
    public void jsBridgePhoneCallOffersTheCallAndDialsIt() {
        X5WebViewActivity browser = openBrowserOn("https://h5.example/#/agent/3");
        X5WebViewActivity.MainJsBridge bridge = (X5WebViewActivity.MainJsBridge)
                browserWebView(browser).getJavascriptInterface("WebViewJavaScripBridge");
        bridge.contactWithPhone("4000000000");
        idle();
        // The phone dialog is a plain Dialog, so it is looked up as the latest one rather than by
        // fragment tag.
        TextView number = ShadowDialog.getLatestDialog().findViewById(R.id.phone_num);
        assertEquals("4000000000", number.getText().toString());

        number.performClick();
        // The dial Intent is started on the application, not on the browser, so it is read from
        // the application's queue as a tel: Uri.
        assertEquals("tel:4000000000", shadowOf(app).getNextStartedActivity().getDataString());
    }

    // ---- the share sheet and the map-app chooser ----

    @Test
    public void pageNavigationOffersMapAppsAndOpensThePicked() throws Exception {
        // The map app that takes the route, installed; the other two are not.
        ComponentName mapApp = new ComponentName(NavigationUtils.GAODE_MAP_PACKAGE, "RouteActivity");
        // Registering the activity with an ACTION_VIEW filter for the androidamap scheme makes the
        // package manager report that map app as installed.
        IntentFilter route = new IntentFilter(Intent.ACTION_VIEW);
        route.addCategory(Intent.CATEGORY_DEFAULT);
        route.addDataScheme("androidamap");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(mapApp);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(mapApp, route);
        X5WebViewActivity browser = openBrowserOn("https://h5.example/#/community/9");
        X5WebViewActivity.MainJsBridge bridge = (X5WebViewActivity.MainJsBridge)
                browserWebView(browser).getJavascriptInterface("WebViewJavaScripBridge");

        // The coordinates and name sent here come back in the route Uri asserted at the end of the
        // test.
        bridge.openMapAndNavigation("{\"latitude\":\"30.27\",\"longitude\":\"120.15\",\"name\":\"西溪花园\","
                + "\"address\":\"文一西路\",\"scale\":16}");
        idle();
        // The map chooser is shown with the same ShareDialog fragment and tag as the share sheet.
        ShareDialog sheet = (ShareDialog) browser.getSupportFragmentManager().findFragmentByTag("sharedialog");
        assertNotNull("the map chooser", sheet);
        View list = sheet.getView().findViewById(R.id.item_dialog_share_list);
        assertNotNull(findText(list, "百度地图 (未安装)"));
        assertNotNull(findText(list, "腾讯地图 (未安装)"));

        // Only the installed app is listed without the not-installed suffix, and that entry is the
        // one clicked.
        assertNull(findText(list, "高德地图 (未安装)"));
        clickable(findText(list, "高德地图")).performClick();
        idle();

        Intent map = shadowOf(browser).getNextStartedActivity();
        assertTrue(map.getDataString(), map.getDataString().startsWith("androidamap://route"));
        // Latitude and longitude go into the route Uri as given, and the name is URL-encoded.
        assertTrue(map.getDataString(), map.getDataString().contains("dlat=30.27&dlon=120.15&dname=" + Uri.encode("西溪花园")));
        // Picking an app dismisses the chooser.
        assertNull(browser.getSupportFragmentManager().findFragmentByTag("sharedialog"));
    }

    @Test
    public void bridgeHandsTheLoginOnlyToTheOpenedSite() {
        SPUtil.putData("sp.key.login.phone", PHONE);
        // The stored login response is returned by getUser as the raw JSON string.
        SPUtil.putData("sp.key.login.response", "{\"access_token\":\"t-1\"}");
        X5WebViewActivity browser = openBrowserOn("https://h5.example/#/news/1");
        ShadowWebView web = browserWebView(browser);
        WebView view = (WebView) ((X5WebView) browser.findViewById(R.id.activity_webview_webview)).getView();
        X5WebViewActivity.MainJsBridge bridge = (X5WebViewActivity.MainJsBridge) web.getJavascriptInterface("WebViewJavaScripBridge");

        // ShadowWebView does not run a real page load or its client callbacks, so onPageStarted is
        // called directly with the URL being entered.
        web.getWebViewClient().onPageStarted(view, "https://h5.example/#/news/2", null);
        // The same host as the page the browser was opened on, so the login is handed out.
        assertEquals(PHONE, bridge.getPhone());
        assertEquals("{\"access_token\":\"t-1\"}", bridge.getUser());
        // a link followed to another site
        web.getWebViewClient().onPageStarted(view, "https://elsewhere.example/#/news/2", null);
        // After a page on another host starts, both getters return empty strings instead of the
        // stored login.
        assertEquals("", bridge.getPhone());
        assertEquals("", bridge.getUser());
    }

    @Test
    public void shareSheetCopiesThePageLink() {
        X5WebViewActivity browser = openBrowserOn("https://h5.example/#/news/12");

        // The title bar's right image opens the share sheet.
        browser.findViewById(R.id.title_bar_right_image).performClick();
        idle();
        ShareDialog sheet = (ShareDialog) browser.getSupportFragmentManager().findFragmentByTag("sharedialog");
        View list = sheet.getView().findViewById(R.id.item_dialog_share_list);
        // Checks that one share entry is listed, by its text, before the copy-link entry is
        // clicked.
        assertNotNull(findText(list, "微信"));
        clickable(findText(list, "复制链接")).performClick();
        idle();

        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the URL the browser was opened on, with no phone added, since none is
        // stored in this test.
        assertEquals("https://h5.example/#/news/12", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制完成", ShadowToast.getTextOfLatestToast());
        // Copying also dismisses the sheet.
        assertNull(browser.getSupportFragmentManager().findFragmentByTag("sharedialog"));
    }

    // ---- the image preview (/WIDGET/PREVIEW_PAGE) ----

    @Test
    public void previewOpensOnThePositionPassedAndPagesThroughTheList() throws Exception {
        ArrayList<String> images = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Three separate 8x6 PNG files, so the pager gets three pages.
            images.add(writePicture("house" + i + ".png"));
        }
        // Opened the way the screens open it, through its ARouter path with the list and the start
        // index as extras.
        ARouter.getInstance().build("/WIDGET/PREVIEW_PAGE").withStringArrayList("previewImageList", images)
                .withInt("currentPosition", 1).navigation();
        // The started Intent is fetched through waitFor instead of read straight after navigation.
        Intent intent = waitFor(() -> shadowOf(app).getNextStartedActivity());
        ActivityController<ImagePreviewActivity> controller = Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup();
        // Added so tearDown destroys the preview as well.
        activities.add(controller);
        ImagePreviewActivity preview = controller.get();
        idle();

        PhotoCompatViewPager pager = preview.findViewById(R.id.activity_image_preview_viewpager);
        TextView counter = preview.findViewById(R.id.activity_image_preview_size);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // The counter shows position + 1 over the list size: index 1 of 3 reads "2/3".
        assertEquals("2/3", counter.getText().toString());

        // Paging updates the counter: index 2 gives "3/3", index 0 gives "1/3".
        pager.setCurrentItem(2);
        idle();
        assertEquals("3/3", counter.getText().toString());
        pager.setCurrentItem(0);
        idle();
        assertEquals("1/3", counter.getText().toString());
    }

    // ---- the filter title bar and its popup ----

    @Test
    public void filterPickReachesTheTitleBarListenerWithTheChosenItems() throws Exception {
        AppCompatActivity screen = startScreen();
        DataProviderImpl dataProvider = new DataProviderImpl();
        // Three entries of type room_type with ids "2", "3" and "4"; the ids of the picked entries
        // become the room numbers asserted at the end.
        dataProvider.init(Arrays.asList(
                new EnumEntity("2", "两室", "room_type"),
                new EnumEntity("3", "三室", "room_type"),
                new EnumEntity("4", "四室", "room_type")), 0);
        NMultipleTitleView titleBar = new NMultipleTitleView(screen);
        ((ViewGroup) screen.findViewById(android.R.id.content)).addView(titleBar,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Filled by the popup's confirm callback; one confirm must add exactly one request.
        List<SelectRequest> confirmed = new ArrayList<>();
        // Wired as the main screen wires its title bar: a title opens the popup of its panel.
        titleBar.setOnItemClickListener((view, position) -> new MultipleListPopup.Builder(screen)
                .setProvider(dataProvider)
                .setValue(dataProvider.getDataList(position))
                .setOnConfirm(request -> {
                    confirmed.add(request);
                    // Refreshes the titles after a confirm so the title bar shows the pick.
                    titleBar.updateView(dataProvider.getTitleList(0));
                })
                .setOnReset(request -> titleBar.updateView(dataProvider.getTitleList(0)))
                .create()
                .showAtAnchorView(titleBar, 2, 0));
        // The titles come from the same provider whose lists the popup edits.
        titleBar.setData(dataProvider.getTitleList(0));
        idle();

        clickable(findText(titleBar, "户型")).performClick();
        idle();
        // The popup is found as the application's latest PopupWindow, since the listener does not
        // keep it.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        clickable(findText(popup.getContentView(), "三室")).performClick();
        // Two entries picked, so the confirmed request holds two room numbers.
        clickable(findText(popup.getContentView(), "四室")).performClick();
        idle();
        popup.getContentView().findViewById(R.id.multiple_submit_confirm).performClick();
        idle();

        // Confirming closes the popup and calls the confirm callback once.
        assertFalse(popup.isShowing());
        assertEquals(1, confirmed.size());
        // The entry ids "3" and "4" become the integers 3 and 4 in the order they were picked.
        assertEquals(Arrays.asList(3, 4), confirmed.get(0).getRoomNumberList());
        // With more than one entry picked, the title shows the multi-pick label instead of an
        // entry name.
        assertNotNull("the title shows the pick", findText(titleBar, "多选"));
    }

    // ---- dialogs ----

    @Test
    public void dialogButtonsCallTheirListenersWhichDismiss() {
        AppCompatActivity screen = startScreen();
        List<String> clicks = new ArrayList<>();
        // Each button's listener records its click and dismisses the dialog itself; the asserts
        // below check both.
        BaseDialog dialog = new BaseDialog.Builder(screen)
                .setTitle("提示")
                .setMessage("是否保存当前信息？")
                .setPositiveButton("确定", Color.BLUE, new OnDialogClickListener() {
                    @Override
                    public void onClick(Dialog d) {
                        clicks.add("positive");
                        d.dismiss();
                    }
                })
                .setNegativeButton("取消", Color.GRAY, new OnDialogClickListener() {
                    @Override
                    public void onClick(Dialog d) {
                        clicks.add("negative");
                        d.dismiss();
                    }
                })
                .build()
                .showDialog();
        assertTrue(dialog.isShowing());
        assertEquals("提示", ((TextView) dialog.findViewById(R.id.item_view_two_dialog_title)).getText().toString());
        assertEquals("是否保存当前信息？", ((TextView) dialog.findViewById(R.id.item_view_two_dialog_message)).getText().toString());

        dialog.findViewById(R.id.item_view_two_dialog_positive).performClick();
        assertEquals(Collections.singletonList("positive"), clicks);
        assertFalse(dialog.isShowing());

        // The same dialog is shown again to check the second button after the first dismissed it.
        dialog.show();
        dialog.findViewById(R.id.item_view_two_dialog_negative).performClick();
        // The earlier click stays recorded, so the list grows to two in click order.
        assertEquals(Arrays.asList("positive", "negative"), clicks);
        assertFalse(dialog.isShowing());
    }

    // ---- helpers ----

    private AppCompatActivity startScreen() {
        // setup drives the activity through create, start and resume; the controller is kept for
        // tearDown.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        activities.add(controller);
        return controller.get();
    }

    private X5WebViewActivity startBrowser(Intent intent) {
        ActivityController<X5WebViewActivity> controller = Robolectric.buildActivity(X5WebViewActivity.class, intent).setup();
        activities.add(controller);
        // Lets posted start-up work, such as loading the page, run before the browser is returned.
        idle();
        return controller.get();
    }

    /**
     * Opens a URL through the builder from a fresh calling screen and builds the browser from the
     * Intent this starts; no phone is stored unless the test stored one.
     */
    private X5WebViewActivity openBrowserOn(String url) {
        AppCompatActivity screen = startScreen();
        new WebViewBuilder.Builder(screen).build().openH5(url);
        return startBrowser(shadowOf(screen).getNextStartedActivity());
    }

    /**
     * Without an installed X5 core the X5 view shows the system WebView it wraps.
     */
    private static ShadowWebView browserWebView(X5WebViewActivity browser) {
        X5WebView x5 = browser.findViewById(R.id.activity_webview_webview);
        return shadowOf((WebView) x5.getView());
    }

    /**
     * Turns the builder's callback into strings: "success", or "failed:" followed by the message,
     * so a test can compare the whole sequence at once.
     */
    private static WebViewBuilder.Callback callback(List<String> results) {
        return new WebViewBuilder.Callback() {
            @Override
            public void success() {
                results.add("success");
            }

            @Override
            public void failed(String msg) {
                results.add("failed:" + msg);
            }
        };
    }

    private String writePicture(String name) throws Exception {
        File file = new File(app.getCacheDir(), name);
        // Tiny on purpose: the preview test only needs three decodable files.
        Bitmap bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /**
     * The extras of a navigation: from the started screen when the path has a route, from the
     * lost postcard when it has none yet.
     */
    private android.os.Bundle routedExtras(String path) {
        // Checked first because a path with no route never starts an activity; ARouter hands its
        // postcard to onLost instead.
        for (Postcard postcard : RecordingRouter.lost) {
            if (path.equals(postcard.getPath())) {
                return postcard.getExtras();
            }
        }
        Intent started = shadowOf(app).getNextStartedActivity();
        // Reached only when no lost postcard matched, so a started Intent must exist.
        assertNotNull("navigation to " + path, started);
        return started.getExtras();
    }

    /**
     * Registers RecordingRouter as ARouter's path-replace and degrade services, as the route
     * compiler would list a provider.
     */
    @SuppressWarnings("unchecked")
    private static void installRecordingRouter() throws Exception {
        // Warehouse keeps ARouter's static lookup tables; they are reached by reflection because
        // nothing public adds a provider at run time.
        Class<?> warehouse = Class.forName("com.alibaba.android.arouter.core.Warehouse");
        Map<String, RouteMeta> providersIndex = (Map<String, RouteMeta>) getStatic(warehouse, "providersIndex");
        Map<String, RouteMeta> routes = (Map<String, RouteMeta>) getStatic(warehouse, "routes");
        // A PROVIDER route whose destination is RecordingRouter, under the test group's own path.
        RouteMeta meta = RouteMeta.build(RouteType.PROVIDER, RecordingRouter.class, "/" + TEST_GROUP + "/router",
                TEST_GROUP, null, -1, Integer.MIN_VALUE);
        // Keyed by interface name, so ARouter's lookup of the path-replace and the degrade service
        // both resolve to this one route.
        providersIndex.put(PathReplaceService.class.getName(), meta);
        providersIndex.put(DegradeService.class.getName(), meta);
        routes.put(meta.getPath(), meta);
    }

    @SuppressWarnings("unchecked")
    private static void removeRecordingRouter() throws Exception {
        // Undoes installRecordingRouter and also drops the RecordingRouter instance cached in
        // "providers", so a later test cannot reuse it.
        Class<?> warehouse = Class.forName("com.alibaba.android.arouter.core.Warehouse");
        ((Map<String, RouteMeta>) getStatic(warehouse, "providersIndex")).remove(PathReplaceService.class.getName());
        ((Map<String, RouteMeta>) getStatic(warehouse, "providersIndex")).remove(DegradeService.class.getName());
        ((Map<String, RouteMeta>) getStatic(warehouse, "routes")).remove("/" + TEST_GROUP + "/router");
        ((Map<Class<?>, ?>) getStatic(warehouse, "providers")).remove(RecordingRouter.class);
    }

    /**
     * Notes every path ARouter builds and every navigation that finds no route.
     */
    public static class RecordingRouter implements PathReplaceService, DegradeService {
        /**
         * Static because ARouter creates the instance itself; the tests read these lists directly
         * and setUp clears them.
         */
        static final List<String> paths = new ArrayList<>();
        static final List<Postcard> lost = new ArrayList<>();

        /**
         * Records the path and returns it unchanged, so routing itself is not altered.
         */
        @Override
        public String forString(String path) {
            paths.add(path);
            return path;
        }

        @Override
        public android.net.Uri forUri(android.net.Uri uri) {
            return uri;
        }

        @Override
        public void onLost(Context context, Postcard postcard) {
            lost.add(postcard);
        }

        @Override
        public void init(Context context) {
        }
    }

}
