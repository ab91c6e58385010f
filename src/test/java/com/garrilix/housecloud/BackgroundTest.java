/*
 * Robolectric tests that drive the app's background work against a local stub server. Each test
 * starts the server, runs the scheduled main-service job, opens a screen or sends a broadcast,
 * then checks what reached Room, the sticky EventBus event, the map WebView or a toast against the
 * server's store. Expected counts are worked out from the store's own JSON, so the assertions
 * follow the fixture data instead of fixed numbers. Room reads go through io on a worker thread.
 * Teardown closes screens and services, clears sticky events, stops the server and resets
 * process-wide singletons so every test begins like a new process.
 */
package com.garrilix.housecloud;

import static com.garrilix.housecloud.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrilix.base.event.EventMessage;
import com.garrilix.dataprovider.db.AppDatabase;
import com.garrilix.dataprovider.db.entity.CityBean;
import com.garrilix.dataprovider.db.entity.EnumEntity;
import com.garrilix.dataprovider.db.entity.RegionEntity;
import com.garrilix.dataprovider.db.entity.SubwayEntity;
import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.housecloud.model.background.request.Dictionary;
import com.garrilix.housecloud.service.MainReceiver;
import com.garrilix.housecloud.service.NetworkCallback;
import com.garrilix.main.main.activity.MainActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.wellerel.library.webview.WebViewBuilder;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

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
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The background pieces: the job the app schedules at start fills the Room caches from the server,
 * the network monitor the main screen listens to and the IM contact broadcast.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BackgroundTest {

    /**
     * Phone number the stub server logs in with in the network test; its value has no meaning of
     * its own.
     */
    private static final String PHONE = "13800000001";

    /**
     * Created fresh for each test in startServer and stopped in stopAll.
     */
    private StubServer server;
    private Application app;
    /**
     * Passed to runScheduledMainServiceJob; every controller this list holds at teardown is
     * destroyed in stopAll.
     */
    private final List<ServiceController<?>> services = new ArrayList<>();
    /**
     * Filled by open, so each activity a test launches is torn down even when the test fails
     * midway.
     */
    private final List<ActivityController<?>> activities = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopAll() throws Exception {
        // Activities are closed before services, since a screen may still be bound to or listening
        // to the background work.
        for (ActivityController<?> controller : activities) {
            // Only activities that are still alive go through pause, stop and destroy, so one a
            // test already finished is not driven through its lifecycle a second time.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        for (ServiceController<?> controller : services) {
            controller.destroy();
        }
        // Without this, the ready or network event a test left behind would satisfy the next
        // test's waitFor at once.
        EventBus.getDefault().removeAllStickyEvents();
        server.stop();
        // Process-wide state that a new process would start without.
        ((List<?>) getStatic(com.garrilix.main.data.MenuDataProvide.class, "homeMenuList")).clear();
        AppDatabase db = AppDatabase.getInstance();
        // getInstance may return null when no test step touched the database, so it is closed only
        // if it was built.
        if (db != null) {
            db.close();
        }
        setStatic(AppDatabase.class, "instance", null);
    }

    // ---- the dictionary cache ----

    @Test
    public void startJobFillsTheDictionaryRegionAndSubwayTablesFromTheServer() throws Exception {
        runScheduledMainServiceJob(app, services);

        // the dictionary groups the app asks for (one is named twice): each value is a row, and
        // four house features are added on the app's side
        int values = 0;
        // The set removes the group that is requested twice; without it that group's values would
        // be counted twice. For example, codes [a, b, a] give only a and b.
        for (String code : new LinkedHashSet<>(new Dictionary().getCodes())) {
            for (JsonObject group : server.store().where("dictionaries", "code", code)) {
                values += group.getAsJsonArray("valueList").size();
            }
        }
        // Copied into an effectively final local because values changes in the loop and the lambda
        // below cannot capture it.
        int expectedValues = values + 4;
        List<EnumEntity> enums = waitFor(() -> {
            // Yields the rows only once their count equals the expected total, and null otherwise;
            // the job fills the table asynchronously.
            List<EnumEntity> rows = io(() -> AppDatabase.getInstance().enumEntityDao().queryAll().blockingGet());
            return rows.size() == expectedValues ? rows : null;
        });
        EnumEntity towards = find(enums, "towards", "SOUTH");
        assertNotNull(towards);
        assertEquals(dictValue("towards", "SOUTH"), towards.getEnumValue());
        assertNotNull(find(enums, "house_features", "FULL_FIVE"));

        // the ready event the main screen waits for, sticky for screens that come later
        EventMessage ready = waitFor(() -> {
            EventMessage sticky = EventBus.getDefault().getStickyEvent(EventMessage.class);
            return sticky != null && sticky.getTarget().equals("MESSAGE_DICTIONARY_DATA_SUCCESS") ? sticky : null;
        });
        assertNotNull(ready);

        // districts (level 2) and their business circles (level 5) of the default city
        int regions = 0;
        for (JsonObject district : server.store().where("districts", "cityCode", "3301")) {
            // Each district gives one row for itself plus one for each business circle, so a
            // district with three children adds 4 and one without children adds 1.
            regions += 1 + (district.has("children") ? district.getAsJsonArray("children").size() : 0);
        }
        // Final copy for the lambda, as with expectedValues.
        int expectedRegions = regions;
        List<RegionEntity> regionRows = waitFor(() -> {
            // blockingFirst takes the first emission of the query, so a partly filled table
            // returns a short list and the wait continues.
            List<RegionEntity> rows = io(() -> AppDatabase.getInstance().regionEntityDao().queryByCity("3301").blockingFirst());
            return rows.size() == expectedRegions ? rows : null;
        });
        RegionEntity westLake = null;
        RegionEntity wensanRoad = null;
        for (RegionEntity row : regionRows) {
            if (row.regionId.equals("330106")) {
                westLake = row;
            } else if (row.regionId.equals("33010633010601")) {
                wensanRoad = row;
            }
        }
        assertEquals("西湖区", westLake.getRegionName());
        assertEquals(2, westLake.getRegionLevel());
        assertEquals("文三路", wensanRoad.getRegionName());
        assertEquals(5, wensanRoad.getRegionLevel());
        // A business circle's id is its district code followed by its own code, and county_code
        // keeps the parent district.
        assertEquals("330106", wensanRoad.county_code);

        // subway lines and their stations
        int subway = 0;
        for (JsonObject line : server.store().where("subwayLines", "cityCode", "3301")) {
            // The line named 不限 is stored alone without stations; any other line adds itself plus
            // its stations, so a line with 10 stations adds 11.
            subway += "不限".equals(line.get("lineName").getAsString()) ? 1 : 1 + line.getAsJsonArray("subwayList").size();
        }
        int expectedSubway = subway;
        List<SubwayEntity> subwayRows = waitFor(() -> {
            List<SubwayEntity> rows = io(() -> AppDatabase.getInstance().subWayDao().queryByCity("3301").blockingFirst());
            return rows.size() == expectedSubway ? rows : null;
        });
        assertTrue(subwayRows.stream().anyMatch(row -> "LINE".equals(row.getSubwayLevel()) && "不限".equals(row.getLineName())));
        assertTrue(subwayRows.stream().anyMatch(row -> "STATION".equals(row.getSubwayLevel())));
    }

    @Test
    public void filledCachesAreNotFetchedAgainButStillReported() throws Exception {
        runScheduledMainServiceJob(app, services);
        // The ternary turns a false condition into null, so the wait ends only once all four
        // conditions hold together.
        waitFor(() -> count("app/subway/getSubwayList") == 1
                && io(() -> AppDatabase.getInstance().subWayDao().haveData().blockingFirst()) > 0
                && io(() -> AppDatabase.getInstance().regionEntityDao().haveData().blockingFirst()) > 0
                && EventBus.getDefault().getStickyEvent(EventMessage.class) != null ? true : null);
        // Cleared so that the event awaited below can only come from the second run.
        EventBus.getDefault().removeAllStickyEvents();

        // the next run of the job (e.g. the next start) finds the tables filled
        runScheduledMainServiceJob(app, services);
        EventMessage ready = waitFor(() -> EventBus.getDefault().getStickyEvent(EventMessage.class));
        assertEquals("MESSAGE_DICTIONARY_DATA_SUCCESS", ready.getTarget());
        // Lets any late work from the second run finish before the request log is counted, so a
        // refetch would already show in the counts.
        idle();
        // Each endpoint stays at one request across both runs, which shows the filled tables
        // skipped the fetch while the ready event was still posted.
        assertEquals(1, count("app/system/dict/queryDictGroup"));
        assertEquals(1, count("app/searchCard/businessDistrict"));
        assertEquals(1, count("app/subway/getSubwayList"));
    }

    // ---- the city tree ----

    @Test
    public void cityTreeLandsInRoomAndReadsBackThroughCityBeanDao() throws Exception {
        runScheduledMainServiceJob(app, services);
        int regions = server.store().list("regions").size();
        // Polls until every region in the store has become a CityBean row.
        waitFor(() -> io(() -> AppDatabase.getInstance().cityBeanDao().getAll()).size() == regions ? true : null);

        // a city and its counties, the city first (the area filter shows it as "不限")
        List<CityBean> hangzhou = io(() -> AppDatabase.getInstance().cityBeanDao().findAllCounty("3301").blockingFirst());
        // One row for the city plus one row for each region whose parentId is the city code.
        assertEquals(1 + server.store().where("regions", "parentId", "3301").size(), hangzhou.size());
        assertEquals("3301", hangzhou.get(0).getCode());
        assertEquals("杭州市", hangzhou.get(0).getCityName());
        assertEquals(2, hangzhou.get(0).getLevel());
        // subList(1, size) skips the city row at index 0 and checks only the counties.
        for (CityBean county : hangzhou.subList(1, hangzhou.size())) {
            assertEquals(3, county.getLevel());
            assertEquals(server.store().byId("regions", county.getCode()).get("title").getAsString(), county.getCountyName());
        }

        // found by name, with its pinyin
        List<CityBean> found = io(() -> AppDatabase.getInstance().cityBeanDao().findCity("杭州").blockingFirst());
        assertEquals(1, found.size());
        // Compared in upper case, so the stored case of the pinyin does not matter.
        assertEquals("HANGZHOUSHI", found.get(0).getPinyin().toUpperCase());
        assertEquals("H", found.get(0).getPinyinFirst().toUpperCase());

        // a province row carries the province, a top-level municipality the city
        List<CityBean> all = io(() -> AppDatabase.getInstance().cityBeanDao().getAll());
        CityBean zhejiang = byCode(all, "33");
        assertEquals(1, zhejiang.getLevel());
        assertEquals("浙江省", zhejiang.getProvinceName());
        assertNull(zhejiang.getCityCode());
        CityBean shanghai = byCode(all, "31");
        assertEquals("上海市", shanghai.getCityName());
        assertNull(shanghai.getProvinceName());
    }

    // ---- the network monitor ----

    @Test
    public void regainingTheNetworkReloadsTheMainScreenMap() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager shadow = shadowOf(connectivity);
        // Checked before any screen opens, so the callback must have been registered at
        // application start.
        assertTrue("the app watches the network from its start",
                shadow.getNetworkCallbacks().stream().anyMatch(callback -> callback instanceof NetworkCallback));

        MainActivity main = (MainActivity) open("/main/mainActivity");
        // The id may name a container rather than the WebView itself, so webView searches below
        // it.
        WebView map = webView(main.findViewById(com.garrilix.main.R.id.main_header_map_view));
        // An empty token stands for a logged-out user on the first load.
        assertEquals(WebViewBuilder.getHomeURL(""), shadowOf(map).getLastLoadedUrl());

        // the user logs in meanwhile; then the connection drops and comes back
        String token = server.login(PHONE);
        SPUtil.putData("SP_KEY_TOKEN", token);
        SPUtil.putData("SP_KEY_IS_LOGIN", true);
        shadow.setNetworkCallbacksEnabled(true);
        shadow.setDefaultNetworkActive(false);
        idle();
        // Losing the connection posts no sticky event and leaves the map URL alone.
        assertNull(stickyTarget());
        assertEquals(WebViewBuilder.getHomeURL(""), shadowOf(map).getLastLoadedUrl());

        shadow.setDefaultNetworkActive(true);
        idle();
        assertEquals("SysEventEVENT_NET_CONNECT", stickyTarget());
        // After reconnecting, the map reloads with the token stored during the outage, so the
        // reload reads the login state at reconnect time.
        assertEquals(WebViewBuilder.getHomeURL(token), shadowOf(map).getLastLoadedUrl());
    }

    // ---- the IM contact broadcast ----

    @Test
    public void contactBroadcastWithoutAContactWayShowsAToast() throws Exception {
        Intent withoutWay = new Intent().setComponent(new ComponentName(app, MainReceiver.class))
                .putExtra(MainReceiver.INTENT_TYPE, MainReceiver.contactWithIM)
                .putExtra(MainReceiver.INTENT_VALUE, "{\"linkmanName\":\"王先生\",\"avatar\":\"\"}");
        app.sendBroadcast(withoutWay);
        idle();
        assertEquals("联系人未提供联系方式", ShadowToast.getTextOfLatestToast());

        // Reset so the null check below sees only what the second broadcast did.
        ShadowToast.reset();
        Intent withWay = new Intent().setComponent(new ComponentName(app, MainReceiver.class))
                .putExtra(MainReceiver.INTENT_TYPE, MainReceiver.contactWithIM)
                .putExtra(MainReceiver.INTENT_VALUE, "{\"your\":\"im-1002\",\"linkmanName\":\"李女士\"}");
        app.sendBroadcast(withWay);
        idle();
        assertNull(ShadowToast.getLatestToast());

        app.sendBroadcast(new Intent().setComponent(new ComponentName(app, MainReceiver.class))
                .putExtra(MainReceiver.INTENT_TYPE, MainReceiver.contactWithIM)
                .putExtra(MainReceiver.INTENT_VALUE, "not json"));
        idle();
        assertEquals("联系人未提供联系方式", ShadowToast.getTextOfLatestToast());
    }

    // ---- the host's part ----

    /** Navigates to path as the app does, then lets the system start the activity it asked for. */
    private Activity open(String path) throws Exception {
        // ARouter starts the activity through the application context; under Robolectric the start
        // is only recorded.
        ARouter.getInstance().build(path).navigation();
        // The recorded intent names the activity class, which Robolectric then builds and drives
        // through setup.
        Intent intent = waitFor(() -> shadowOf(app).getNextStartedActivity());
        // asSubclass throws ClassCastException if the named component is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        activities.add(controller);
        // Runs the work the new screen queued on the paused main looper before the caller inspects
        // it.
        idle();
        return controller.get();
    }

    // ---- helpers ----

    private int count(String path) {
        int n = 0;
        for (String request : server.requestLog()) {
            // Everything after the first space is taken as the path; an entry with no space gives
            // indexOf -1, so the whole entry is used.
            String requestPath = request.substring(request.indexOf(' ') + 1);
            // Matches the exact path or the path with a query string: for app/x, "GET
            // app/x?city=1" counts but "GET app/xy" does not.
            if (requestPath.equals(path) || requestPath.startsWith(path + "?")) {
                n++;
            }
        }
        return n;
    }

    /**
     * Looks the key up in every group that has the given code and returns the first match, or null
     * when none matches.
     */
    private String dictValue(String code, String key) {
        for (JsonObject group : server.store().where("dictionaries", "code", code)) {
            for (JsonElement value : group.getAsJsonArray("valueList")) {
                if (key.equals(value.getAsJsonObject().get("dictKey").getAsString())) {
                    return value.getAsJsonObject().get("dictValue").getAsString();
                }
            }
        }
        return null;
    }

    private static EnumEntity find(List<EnumEntity> rows, String type, String key) {
        for (EnumEntity row : rows) {
            if (type.equals(row.getEnumType()) && key.equals(row.getEnumKey())) {
                return row;
            }
        }
        return null;
    }

    /**
     * Unlike find, a missing code fails the test here.
     */
    private static CityBean byCode(List<CityBean> rows, String code) {
        for (CityBean row : rows) {
            if (row.getCode().equals(code)) {
                return row;
            }
        }
        fail("no row " + code);
        // Never reached after fail; the return is there only for the compiler.
        return null;
    }

    private static String stickyTarget() {
        EventMessage<?> sticky = EventBus.getDefault().getStickyEvent(EventMessage.class);
        return sticky == null ? null : sticky.getTarget();
    }

    /**
     * Depth-first search returning the first WebView found, or null when the tree has none.
     */
    private static WebView webView(View root) {
        if (root instanceof WebView) {
            return (WebView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = webView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Room refuses the main thread: reads run on a worker, as the app's own reads do. */
    private static <T> T io(Callable<T> read) throws Exception {
        // A new single-thread executor for each read, shut down in finally even when the read
        // throws.
        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            // get blocks the test thread until the read is done and rethrows any failure from the
            // read wrapped in an ExecutionException.
            return worker.submit(read).get();
        } finally {
            worker.shutdown();
        }
    }

}
