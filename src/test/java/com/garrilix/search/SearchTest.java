/*
 * Drives the app's community search and help-me-find screens under Robolectric, against a local
 * stub server whose store also serves as the source of the expected values. Each test starts
 * screens through ARouter and picks up the started intent with startNext. It then types, clicks
 * and lays out views, and waits on conditions that return null until they hold. setUp and tearDown
 * reset the shared state that would leak between tests: sticky EventBus events, the stub server,
 * the login flags in SPUtil and the static Room database instance. The looper is paused, so posted
 * work runs only when idle() drains the main looper.
 */
package com.garrilix.search;

import static com.garrilix.housecloud.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrilix.base.event.EventMessage;
import com.garrilix.dataprovider.db.AppDatabase;
import com.garrilix.dataprovider.db.entity.SearchHistoryEntity;
import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.findhouse.activity.HelpFindMainActivity;
import com.garrilix.findhouse.adapter.FindHouseMainAdapter;
import com.garrilix.findhouse.model.response.HouseRecommendBean;
import com.garrilix.housecloud.model.background.presenter.QueryDictionaryPresenter;
import com.garrilix.housepub.activity.HousePubActivity;
import com.garrilix.search.activity.CommunitySearchActivity;
import com.garrilix.search.activity.GlobalSearchActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.wellerel.library.view.form.TableItemView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubserver.StubServer;

/**
 * Community search and the help-me-find wizard as a user goes, against the stub server: the fuzzy
 * search, the search history (Room when logged out, the server when logged in), picking a
 * community for the publish form, a community's result page and the wizard's recommendations.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SearchTest {

    /**
     * City code written to SPUtil in setUp and also passed to the Room history query and the
     * dictionary load, so all three agree on one city.
     */
    private static final String CITY = "3301";

    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Cleared before each test so that a dictionary-success event left by an earlier test
        // cannot satisfy loadDictionaries' wait at once.
        EventBus.getDefault().removeAllStickyEvents();
        server = StubServer.start();
        app = RuntimeEnvironment.getApplication();
        // Each test starts logged out; tests that need a user call logIn afterwards, which
        // overwrites both flags.
        logOut();
        SPUtil.putData("SP_KEY_CITY_CODE", CITY);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().removeAllStickyEvents();
        server.stop();
        // The database is closed first, and then the private static field is nulled by reflection,
        // so the next test's getInstance builds a fresh database. Without this, Room history from
        // one test would show up in the next.
        AppDatabase db = AppDatabase.getInstance();
        if (db != null) {
            db.close();
        }
        Field instance = AppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    // ---- jobs ----

    @Test
    public void typingANameListsTheMatchingCommunities() throws Exception {
        GlobalSearchActivity search = openSearch();
        type(search, "翠苑");
        RecyclerView results = view(search, R.id.fuzzy_community_search_result);
        // The condition returns null until the adapter holds data rows, and waitFor hands back the
        // non-null value. Every wait in this class follows this pattern.
        waitFor(() -> realCount(results) > 0 ? Boolean.TRUE : null);
        // Rows only exist as child views after measure and layout, and texts and row read child
        // views only.
        layout(search);

        List<String> expected = new ArrayList<>();
        // Expected names are taken in store order. The assertion below therefore also checks
        // result order, and it needs all matches to fit on the laid-out screen.
        for (JsonObject community : server.store().list("communities")) {
            if (community.get("communityName").getAsString().contains("翠苑")) {
                expected.add(community.get("communityName").getAsString());
            }
        }
        assertEquals(expected, texts(results, R.id.tv_community_name));
        assertEquals("西湖区 文三路", text(row(results, "翠苑一区"), R.id.tv_address));
        assertEquals(View.VISIBLE, view(search, R.id.fuzzy_search_refresh).getVisibility());
        assertTrue(requested("app/community/querySelectList?name="));
    }

    @Test
    public void loggedOutSearchLandsInRoomHistoryShowsNextTimeAndClearingEmptiesIt() throws Exception {
        GlobalSearchActivity search = openSearch();
        type(search, "翠苑");
        RecyclerView results = view(search, R.id.fuzzy_community_search_result);
        waitFor(() -> realCount(results) > 0 ? Boolean.TRUE : null);
        layout(search);
        row(results, "翠苑一区").performClick();
        idle();

        // getNextStartedActivity removes the intent from the shadow queue, so each started screen
        // can be read only once.
        Intent page = waitFor(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(CommunitySearchActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("501", page.getStringExtra("id"));
        // The history write may finish after the click, so the test waits for the Room row instead
        // of reading it at once.
        waitFor(() -> roomHistory().size() == 1 ? Boolean.TRUE : null);
        assertEquals("翠苑一区", roomHistory().get(0).getCommunityName());
        // the same community again replaces its entry
        long first = roomHistory().get(0).getTime();
        // Gives the second click a chance to record a later time than the first. If both fell in
        // the same millisecond, the wait below for a larger time could not succeed.
        Thread.sleep(5);
        row(results, "翠苑一区").performClick();
        idle();
        // Takes the second started intent off the queue, so it cannot be mistaken for a later
        // screen.
        assertNotNull(shadowOf(app).getNextStartedActivity());
        waitFor(() -> roomHistory().get(0).getTime() > first ? Boolean.TRUE : null);
        assertEquals(1, roomHistory().size());
        search.finish();
        idle();

        GlobalSearchActivity again = openSearch();
        RecyclerView history = view(again, R.id.rv_history);
        waitFor(() -> history.getAdapter().getItemCount() == 1 ? Boolean.TRUE : null);
        layout(again);
        assertEquals(listOf("翠苑一区"), texts(history, R.id.tv_history_name));
        assertEquals(View.VISIBLE, view(again, R.id.tv_history_cancel).getVisibility());
        // Logged out, the history must come from Room only, with no request to the server's record
        // endpoint.
        assertFalse(requested("app/community/searchRecords"));

        click(again, R.id.tv_history_cancel);
        waitFor(() -> roomHistory().isEmpty() && history.getAdapter().getItemCount() == 0 ? Boolean.TRUE : null);
        assertEquals(View.GONE, view(again, R.id.tv_history_cancel).getVisibility());
        assertEquals(View.VISIBLE, view(again, R.id.history_status_view).getVisibility());
    }

    @Test
    public void loggedInSearchIsKeptByTheServerAndClearedThere() throws Exception {
        logIn("13800000001");
        GlobalSearchActivity search = openSearch();
        type(search, "西溪");
        RecyclerView results = view(search, R.id.fuzzy_community_search_result);
        waitFor(() -> realCount(results) > 0 ? Boolean.TRUE : null);
        layout(search);
        row(results, "西溪花园").performClick();
        idle();
        CommunitySearchActivity page = startNext(CommunitySearchActivity.class);
        waitFor(() -> "西溪花园".equals(text(page, R.id.tv_community_title)) ? Boolean.TRUE : null);
        // The server's records are looked up by user id 1001, under which the store keeps this
        // user's search records and community ids.
        assertEquals(listOf("510"), serverRecords("1001"));
        page.finish();
        search.finish();
        idle();

        GlobalSearchActivity again = openSearch();
        RecyclerView history = view(again, R.id.rv_history);
        waitFor(() -> history.getAdapter().getItemCount() == 1 ? Boolean.TRUE : null);
        layout(again);
        assertEquals(listOf("西溪花园"), texts(history, R.id.tv_history_name));

        click(again, R.id.tv_history_cancel);
        // Clearing is done on the server, so the test waits until the store's records for the user
        // are gone.
        waitFor(() -> serverRecords("1001").isEmpty() ? Boolean.TRUE : null);
        assertEquals(0, history.getAdapter().getItemCount());
        assertTrue(requested("app/community/removeSearchRecords"));
    }

    @Test
    public void choosingACommunityFromThePublishFormReturnsItToTheForm() throws Exception {
        logIn("13900000002");
        // The flags and the empty saved publish data are set under the logged-in phone before the
        // publish screen opens. The empty value's key starts with the phone number.
        SPUtil.putData("SP_KEY_IS_REAL_NAME", true);
        SPUtil.putData("sp.key.login.phone", "13900000002");
        SPUtil.putData("13900000002SP_KEY_HOUSE_PUB_DATA", "");
        loadDictionaries();
        ARouter.getInstance().build("/house_pub/HOUSE_PUB_MAIN").withInt("pubType", 0).navigation();
        HousePubActivity pub = startNext(HousePubActivity.class);
        // The condition calls fragment twice so that the second call only runs once the fragment
        // exists, which avoids a null dereference before the fragment is added.
        waitFor(() -> fragment(pub, "housePubFragment") != null && fragment(pub, "housePubFragment").getView() != null ? Boolean.TRUE : null);
        TableItemView community = fragment(pub, "housePubFragment").getView().findViewById(com.garrilix.housepub.R.id.house_pub_base_community);
        community.performClick();
        idle();

        // Clicking the community field opens the search screen with the housePub extra, which the
        // next line checks.
        GlobalSearchActivity search = startNext(GlobalSearchActivity.class);
        assertTrue(search.getIntent().getBooleanExtra("housePub", false));
        type(search, "西溪诚");
        RecyclerView results = view(search, R.id.fuzzy_community_search_result);
        waitFor(() -> realCount(results) > 0 ? Boolean.TRUE : null);
        layout(search);
        row(results, "西溪诚园").performClick();
        idle();

        assertTrue(search.isFinishing());
        assertEquals("西溪诚园", community.getText());
        // the search page is not opened when picking for a form
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void communityResultPageShowsItsHouses() throws Exception {
        CommunitySearchActivity page = Robolectric.buildActivity(CommunitySearchActivity.class,
                new Intent(app, CommunitySearchActivity.class).putExtra("id", "501")).setup().get();
        waitFor(() -> "翠苑一区".equals(text(page, R.id.tv_community_title)) ? Boolean.TRUE : null);
        layout(page);

        List<String> listed = new ArrayList<>();
        long unitSum = 0;
        // Only houses that the listed helper accepts count toward the expected row count and the
        // average.
        for (JsonObject house : server.store().where("houses", "communityId", "501")) {
            if (listed(house)) {
                listed.add(house.get("id").getAsString());
                unitSum += house.get("unitPrice").getAsLong();
            }
        }
        RecyclerView houses = view(page, R.id.rv_community_resource);
        assertEquals(listed.size(), houses.getAdapter().getItemCount());
        // The average is the sum divided by the count, then by 100, rounded. For example, unit
        // prices 3000000 and 3200000 give 6200000 / 2 / 100 = 31000, shown as "31000元/m²". If no
        // house were listed, the double division would give NaN and Math.round would return 0.
        assertEquals(Math.round(unitSum / (double) listed.size() / 100) + "元/m²", text(page, R.id.tv_community_price));
        assertEquals("物业类型：普通住宅", text(page, R.id.tv_type));
        assertEquals(View.VISIBLE, view(page, R.id.tv_housing_resource).getVisibility());
        assertEquals(View.GONE, view(page, R.id.tv_no_house).getVisibility());

        // a house opens its detail
        houses.getChildAt(0).performClick();
        idle();
        // The house's detail screen is identified only by the houseId extra, which must belong to
        // one of the listed houses.
        Intent detail = waitFor(() -> shadowOf(app).getNextStartedActivity());
        assertTrue(listed.contains(detail.getStringExtra("houseId")));
    }

    @Test
    public void communityWithoutHousesShowsHousesOfItsDistrict() throws Exception {
        CommunitySearchActivity page = Robolectric.buildActivity(CommunitySearchActivity.class,
                new Intent(app, CommunitySearchActivity.class).putExtra("id", "509")).setup().get();
        waitFor(() -> "翠苑二区".equals(text(page, R.id.tv_community_title)) ? Boolean.TRUE : null);
        layout(page);

        assertEquals(View.VISIBLE, view(page, R.id.tv_no_house).getVisibility());
        RecyclerView recommend = view(page, R.id.rv_community_recommend_house);
        assertEquals(View.VISIBLE, recommend.getVisibility());
        assertTrue(recommend.getAdapter().getItemCount() > 0);
        // With no houses of its own, the community's list stays empty and the district's houses
        // appear in the separate recommend list instead.
        assertEquals(0, ((RecyclerView) view(page, R.id.rv_community_resource)).getAdapter().getItemCount());
    }

    @Test
    public void wizardAnswersLeadToTheServersRecommendationsForThem() throws Exception {
        logIn("13800000001");
        loadDictionaries();
        ARouter.getInstance().build("/find/HelpFindMainActivity").navigation();
        HelpFindMainActivity wizard = startNext(HelpFindMainActivity.class);
        // Clicking before both requests are logged could open dialogs with no data to pick from.
        waitFor(() -> requested("app/searchCard/businessDistrict") && requested("app/findRoom/getCondition") ? Boolean.TRUE : null);

        click(wizard, com.garrilix.findhouse.R.id.find_location_layout);
        DialogFragment area = waitFor(() -> dialog(wizard, "FindChooseAreaDialogFragment"));
        layoutDialog(area);
        row(area.getView().findViewById(com.garrilix.findhouse.R.id.findAreaRecycleView), "西湖区").performClick();
        // Laid out again because the detail list only has rows once a district has been chosen.
        layoutDialog(area);
        row(area.getView().findViewById(com.garrilix.findhouse.R.id.findAreaDetailRecycleView), "不限").performClick();
        area.getView().findViewById(com.garrilix.findhouse.R.id.tv_dialog_confirm).performClick();
        // Confirming closes the dialog. The wizard row then shows the chosen district as its
        // value.
        waitFor(() -> "西湖区".equals(text(wizard, com.garrilix.findhouse.R.id.find_location_value)) ? Boolean.TRUE : null);

        choose(wizard, com.garrilix.findhouse.R.id.find_budget_layout, "VALUE_FIND_HOUSE_BUDGET", "100-200万",
                com.garrilix.findhouse.R.id.find_budget_value);
        choose(wizard, com.garrilix.findhouse.R.id.find_unit_type_layout, "VALUE_FIND_HOUSE_UNIT_TYPE", "二室",
                com.garrilix.findhouse.R.id.find_unit_type_value);
        choose(wizard, com.garrilix.findhouse.R.id.find_preference_layout, "VALUE_FIND_HOUSE_PREFERENCE", "投资",
                com.garrilix.findhouse.R.id.find_preference_value);

        click(wizard, com.garrilix.findhouse.R.id.find_submit);
        RecyclerView cards = view(wizard, com.garrilix.findhouse.R.id.find_recommend_recycle_view);
        waitFor(() -> cards.getAdapter().getItemCount() > 0 ? Boolean.TRUE : null);
        layout(wizard);

        // The listed two-room houses of 西湖区 at 100-200万, by community.
        Map<String, Integer> expected = new LinkedHashMap<>();
        for (JsonObject house : server.store().list("houses")) {
            long price = house.get("price").getAsLong();
            // The filter mirrors the answers given: a listed house, the chosen district's region
            // code, two rooms, and a price within inclusive bounds that match the budget string
            // kept at 314.
            if (listed(house) && "330106".equals(house.get("regionCode").getAsString()) && house.get("roomNumber").getAsInt() == 2
                    && price >= 100000000L && price <= 200000000L) {
                // merge counts houses per community, starting at 1 and adding 1 for each further
                // house.
                expected.merge(house.get("communityName").getAsString(), 1, Integer::sum);
            }
        }
        Map<String, Integer> shown = new LinkedHashMap<>();
        // Cards are read from the adapter's data rather than the views, so cards off screen count
        // too.
        for (HouseRecommendBean card : ((FindHouseMainAdapter) cards.getAdapter()).getData()) {
            shown.put(card.getName(), card.getSellCount());
        }
        // Map equality compares entries but not insertion order, so card order is checked
        // separately through the first card below.
        assertEquals(expected, shown);
        // the community that suits the purpose (投资) comes first
        View first = cards.getChildAt(0);
        assertEquals("推荐方案一", text(first, com.garrilix.findhouse.R.id.tv_find_recommend_index));
        assertEquals("西溪诚园", text(first, com.garrilix.findhouse.R.id.house_recommend_community));
        assertEquals("在售" + expected.get("西溪诚园") + "套", text(first, com.garrilix.findhouse.R.id.house_recommend_sell_count));
        RecyclerView onSale = first.findViewById(com.garrilix.findhouse.R.id.find_recommend_near_recycleView);
        // The unboxing cast throws if 西溪诚园 is missing from expected, although the assertion above
        // already requires it.
        assertEquals((int) expected.get("西溪诚园"), onSale.getAdapter().getItemCount());

        // the answers are kept for the user and come back with the conditions
        JsonObject kept = server.store().find("findConditions", "userId", "1001");
        assertNotNull(kept);
        // A JsonArray's toString gives compact JSON, so the exact array text is compared.
        assertEquals("[\"33010600\"]", kept.get("addLocation").toString());
        assertEquals("100000000-200000000", kept.get("budget").getAsString());
        assertEquals("[\"2\"]", kept.get("unitType").toString());
        assertEquals("INVESTMENT", kept.get("preference").getAsString());
    }

    @Test
    public void votingOnARecommendationIsKeptByTheServer() throws Exception {
        logIn("13800000001");
        loadDictionaries();
        JsonObject answers = new JsonObject();
        answers.addProperty("userId", "1001");
        answers.addProperty("cityCode", CITY);
        // Stored answers for user 1001 make the wizard start from them, so no dialogs are needed
        // in this test.
        answers.add("addLocation", JsonParser.parseString("[\"33010602\"]"));
        answers.add("unitType", JsonParser.parseString("[]"));
        server.store().insert("findConditions", answers);

        // last time's answers bring their recommendations back at once
        ARouter.getInstance().build("/find/HelpFindMainActivity").navigation();
        HelpFindMainActivity wizard = startNext(HelpFindMainActivity.class);
        RecyclerView cards = view(wizard, com.garrilix.findhouse.R.id.find_recommend_recycle_view);
        waitFor(() -> cards.getAdapter().getItemCount() > 0 ? Boolean.TRUE : null);
        layout(wizard);
        assertEquals("西溪", text(wizard, com.garrilix.findhouse.R.id.find_location_value));
        View card = cards.getChildAt(0);
        assertEquals("西溪诚园", text(card, com.garrilix.findhouse.R.id.house_recommend_community));
        // The current count is read first, so the checks below compare against it plus one and
        // then against it again.
        int yes = Integer.parseInt(text(card, com.garrilix.findhouse.R.id.tv_vote_yes));

        card.findViewById(com.garrilix.findhouse.R.id.iv_find_vote_yes_layout).performClick();
        waitFor(() -> server.store().where("communityUpvotes", "userId", "1001").size() == 1 ? Boolean.TRUE : null);
        // Each try lays out again and re-reads child 0, because the card is rebound after the vote
        // and the earlier view may be stale.
        waitFor(() -> {
            layout(wizard);
            return String.valueOf(yes + 1).equals(text(cards.getChildAt(0), com.garrilix.findhouse.R.id.tv_vote_yes)) ? Boolean.TRUE : null;
        });
        // The kept vote must be the positive direction, matching the yes button that was clicked.
        assertEquals("UP_VOTE_POSITIVE", server.store().where("communityUpvotes", "userId", "1001").get(0)
                .get("upvoteDirection").getAsString());

        // the same vote again withdraws it
        cards.getChildAt(0).findViewById(com.garrilix.findhouse.R.id.iv_find_vote_yes_layout).performClick();
        // Clicking the same button a second time removes the stored vote instead of adding another
        // one.
        waitFor(() -> server.store().where("communityUpvotes", "userId", "1001").isEmpty() ? Boolean.TRUE : null);
        waitFor(() -> {
            layout(wizard);
            return String.valueOf(yes).equals(text(cards.getChildAt(0), com.garrilix.findhouse.R.id.tv_vote_yes)) ? Boolean.TRUE : null;
        });
    }

    // ---- rules ----

    @Test
    public void anEmptySearchIsNotSent() throws Exception {
        GlobalSearchActivity search = openSearch();
        type(search, "翠苑");
        // cleared before the pause after typing is over
        type(search, "");
        // Real time passes, and then the looper is drained, so a delayed search scheduled by the
        // first text would have run and been logged by now.
        Thread.sleep(1000);
        idle();
        assertFalse(requested("app/community/querySelectList"));
        // With no search sent, the refresh view stays hidden; a search with results makes it
        // visible, as the first test checks.
        assertEquals(View.GONE, view(search, R.id.fuzzy_search_refresh).getVisibility());
    }

    @Test
    public void searchWithoutMatchShowsNoCommunity() throws Exception {
        GlobalSearchActivity search = openSearch();
        type(search, "不存在的小区");
        waitFor(() -> requested("app/community/querySelectList") ? Boolean.TRUE : null);
        // The message is the first visible non-empty text in the status view. statusTitle returns
        // null until it appears, so the equality stays false until then.
        waitFor(() -> "暂无小区，搜索其他试试吧~".equals(statusTitle(search)) ? Boolean.TRUE : null);
        RecyclerView results = view(search, R.id.fuzzy_community_search_result);
        assertEquals(0, realCount(results));
    }

    @Test
    public void wizardWithoutALocationIsNotSent() throws Exception {
        loadDictionaries();
        ARouter.getInstance().build("/find/HelpFindMainActivity").navigation();
        HelpFindMainActivity wizard = startNext(HelpFindMainActivity.class);
        waitFor(() -> requested("app/searchCard/businessDistrict") ? Boolean.TRUE : null);
        click(wizard, com.garrilix.findhouse.R.id.find_submit);
        // Allows time for any request to be sent, then drains the looper before checking the log.
        Thread.sleep(200);
        idle();
        assertFalse(requested("app/findRoom/queryHouseRecommend"));
    }

    // ---- helpers ----

    private void logIn(String phone) {
        // server.login gives the token for this phone. It is stored together with the login flag,
        // since the app reads both.
        SPUtil.putData("SP_KEY_TOKEN", server.login(phone));
        SPUtil.putData("SP_KEY_IS_LOGIN", true);
    }

    private static void logOut() {
        // An empty token and a false flag together make the screens take the logged-out paths,
        // such as Room history.
        SPUtil.putData("SP_KEY_TOKEN", "");
        SPUtil.putData("SP_KEY_IS_LOGIN", false);
    }

    /** The dictionaries the wizard offers, loaded into Room as the app's background start does. */
    private static void loadDictionaries() throws Exception {
        // The wait below ends when the sticky event's target is the dictionary success message.
        // Clearing the sticky events afterwards keeps a second call in the same test from matching
        // the old event.
        new QueryDictionaryPresenter().queryDictionary(CITY);
        waitFor(() -> EventBus.getDefault().getStickyEvent(EventMessage.class) != null
                && "MESSAGE_DICTIONARY_DATA_SUCCESS".equals(EventBus.getDefault().getStickyEvent(EventMessage.class).getTarget())
                ? Boolean.TRUE : null);
        EventBus.getDefault().removeAllStickyEvents();
    }

    private GlobalSearchActivity openSearch() throws Exception {
        ARouter.getInstance().build("/search/GlobalSearchActivity").navigation();
        return startNext(GlobalSearchActivity.class);
    }

    /**
     * The screen reacts to the text change itself; idle runs whatever work that change posted.
     */
    private static void type(Activity activity, String text) {
        TextView edit = view(activity, R.id.activity_search_edit);
        edit.setText(text);
        idle();
    }

    /** Opens a label dialog, picks one label and confirms. */
    private void choose(FragmentActivity activity, int rowId, String tag, String label, int valueId) throws Exception {
        // The dialog is found by its fragment tag. After the pick and the confirm, the wait ends
        // when the wizard row shows the label.
        click(activity, rowId);
        DialogFragment dialog = waitFor(() -> dialog(activity, tag));
        layoutDialog(dialog);
        row(dialog.getView().findViewById(com.garrilix.findhouse.R.id.findEditRecycleView), label).performClick();
        idle();
        dialog.getView().findViewById(com.garrilix.findhouse.R.id.tv_dialog_confirm).performClick();
        waitFor(() -> label.equals(text(activity, valueId)) ? Boolean.TRUE : null);
    }

    private static DialogFragment dialog(FragmentActivity activity, String tag) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        // Returns null until the fragment exists and has created its view, so waitFor keeps
        // trying.
        return fragment instanceof DialogFragment && fragment.getView() != null ? (DialogFragment) fragment : null;
    }

    private static void layoutDialog(DialogFragment dialog) {
        // Dialogs have their own window, so laying out the activity does not give the dialog's
        // lists their rows.
        View root = dialog.getDialog().getWindow().getDecorView();
        // The width is exact at 1080, and the height is at most 2000; the layout then uses the
        // measured height.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        idle();
    }

    private static Fragment fragment(FragmentActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private List<SearchHistoryEntity> roomHistory() {
        // blockingFirst waits for the query's first emitted list, so each call reads the table as
        // it stands at that moment.
        return AppDatabase.getInstance().searchHistoryEntityDao().querySearchHistory(CITY, 5, 50).blockingFirst();
    }

    private List<String> serverRecords(String userId) {
        List<String> ids = new ArrayList<>();
        for (JsonObject record : server.store().where("searchRecords", "userId", userId)) {
            ids.add(record.get("communityId").getAsString());
        }
        return ids;
    }

    private boolean requested(String prefix) {
        for (String request : server.requestLog()) {
            // Only the text after the first space is compared with the prefix. If an entry had no
            // space, indexOf would give -1, and +1 would compare the whole entry.
            if (request.substring(request.indexOf(' ') + 1).startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    private static boolean listed(JsonObject house) {
        JsonElement state = house.get("houseState");
        // A house with no houseState, a JSON null state or the state "HANG" counts as listed; any
        // other state does not.
        return state == null || state.isJsonNull() || "HANG".equals(state.getAsString());
    }

    private static String statusTitle(Activity activity) {
        List<TextView> texts = new ArrayList<>();
        // All TextViews under the status view are gathered depth first, and the first visible one
        // with text wins.
        collect(view(activity, R.id.history_status_view), TextView.class, texts);
        for (TextView text : texts) {
            if (text.getVisibility() == View.VISIBLE && text.getText().length() > 0) {
                return text.getText().toString();
            }
        }
        return null;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> into) {
        // The view is added before its children, so views are collected in pre-order, matching
        // on-screen top-down nesting.
        if (type.isInstance(view)) {
            into.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, into);
            }
        }
    }

    /** Data rows of a list whose adapter adds a footer. */
    private static int realCount(RecyclerView list) {
        // The cast throws ClassCastException if the list uses another adapter type.
        return ((com.wellerel.library.base.NBaseBindingAdapter<?, ?>) list.getAdapter()).getRealItemCount();
    }

    /** The texts of the view with this id in each row on screen, in order. */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Only rows currently created as children count, so a layout pass must come first.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            // Covers a row that is itself the TextView with this id.
            if (text == null && list.getChildAt(i) instanceof TextView && list.getChildAt(i).getId() == id) {
                text = (TextView) list.getChildAt(i);
            }
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /** The row on screen showing this text. */
    private static View row(RecyclerView list, String shown) {
        // Every TextView in each row is searched, and the first row with a matching text is
        // returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            List<TextView> texts = new ArrayList<>();
            collect(list.getChildAt(i), TextView.class, texts);
            for (TextView text : texts) {
                if (shown.equals(text.getText().toString())) {
                    return list.getChildAt(i);
                }
            }
        }
        // fail throws an AssertionError, so the return below is never reached.
        fail("no row shows " + shown);
        return null;
    }

    private static List<String> listOf(String... values) {
        List<String> list = new ArrayList<>();
        for (String value : values) {
            list.add(value);
        }
        return list;
    }

    @SuppressWarnings("unchecked")

    private static String text(Activity activity, int id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void click(Activity activity, int id) {
        view(activity, id).performClick();
        idle();
    }

    /** Measures and lays out the screen, so lists create their rows. */
    private static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // The exact 4000-pixel height makes the lists create as many rows as fit in it, so rows
        // further down can be reached without scrolling.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        idle();
    }

    /** Takes the screen the app started last and runs it to resumed. */
    private <T extends Activity> T startNext(Class<T> type) throws Exception {
        // Fails if the screen started last is not of the expected type. Otherwise the intent is
        // used to build the activity and run it to resumed.
        Intent intent = waitFor(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        // In paused looper mode, posted main-thread work only runs when the looper is drained
        // here.
        shadowOf(Looper.getMainLooper()).idle();
    }

}
