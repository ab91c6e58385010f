/*
 * Drives the buyer-side house screens end to end under Robolectric, against a stub server whose
 * store each test both seeds and reads back to predict what the screens must show. Each test logs
 * a phone in by writing a token and profile flags through SPUtil, navigates through ARouter as the
 * app does, and then builds whichever activity the app asked the system to start, so screens chain
 * from one recorded intent to the next. Because the looper is paused, posted work runs only when
 * idle() is called, so clicks and layouts are followed by it and results are awaited through
 * waitFor lambdas that return null until their condition holds. Setup and teardown reset EventBus
 * sticky events, the server and the database, so no test sees another's state.
 */
package com.garrilix.main;

import static com.garrilix.housecloud.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrilix.base.event.EventMessage;
import com.garrilix.dataprovider.db.AppDatabase;
import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.housecloud.model.background.presenter.QueryDictionaryPresenter;
import com.garrilix.housecloud.model.community.activity.CommunityActivity;
import com.garrilix.housecloud.model.house.activity.HouseDetailsActivity;
import com.garrilix.housecloud.model.house.dialog.ReservationDialog;
import com.garrilix.housecloud.model.personal.activity.AlibabaRealNameActivity;
import com.garrilix.main.user_center.activity.ConnectAttentionListActivity;
import com.garrilix.main.user_center.activity.HouseCardSelectActivity;
import com.garrilix.main.user_center.activity.HouseDetailActivity;
import com.garrilix.main.user_center.activity.MyFavorHouseListActivity;
import com.garrilix.main.user_center.activity.RecommendCardHouseListActivity;
import com.garrilix.main.user_center.activity.RecommendOtherHouseListActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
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
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * House detail and what a buyer does from it, against the stub server: the detail opened from the
 * feed, favourites, intentions left with the owner and the owner's intention list, the community
 * page, the legacy detail's reservation and virtual-number call, and the search card editor with
 * its recommended houses. 张先生 (13800000001, id 1001, not verified) owns house 3001, added to the
 * seed's houses for each test; 李女士 (13900000002, id 1002) is verified.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HouseDetailTest {

    /**
     * Phone numbers of the two seeded users; login looks each one up in the store's users
     * collection to get its id, and ZHANG is the owner of OWNERS_HOUSE through ownerId 1001.
     */
    private static final String ZHANG = "13800000001";
    private static final String LI = "13900000002";
    /** 张先生's own house on sale: the intention list and the virtual-number call are about it. */
    private static final String OWNERS_HOUSE =
            "{\"id\":\"3001\",\"ownerId\":\"1001\",\"cityCode\":\"3301\",\"houseTitle\":\"翠苑一区 2室1厅 南北通透\","
            + "\"houseDescription\":\"业主自住，南北通透，采光好，近地铁和学校。\",\"description\":\"2室1厅 | 72.0㎡ | 南北\","
            + "\"communityName\":\"翠苑一区\",\"communityId\":\"501\",\"roomNumber\":2,\"hallNumber\":1,"
            + "\"toiletNumber\":1,\"houseHoldType\":\"2室1厅1卫\",\"area\":\"72.0\",\"floorNo\":4,"
            + "\"floorTotalNo\":6,\"price\":198000000,\"priceWan\":\"198\",\"unitPrice\":2750000,"
            + "\"unitPriceYuan\":\"27500\",\"towards\":\"SOUTH_NORTH\",\"floorType\":\"MIDDLE\","
            + "\"decoration\":\"FINE\",\"propertyType\":\"HOUSE\",\"houseYears\":\"FULL_FIVE\","
            + "\"rentType\":\"NOT_RENT\",\"isOnly\":\"ONLY\",\"regionCode\":\"330106\","
            + "\"shoppingId\":\"33010601\",\"lineCode\":\"L2\",\"stationCode\":\"L2S01\",\"buildYear\":1995,"
            + "\"createTime\":\"2023-03-01 10:00:00\",\"houseState\":\"HANG\",\"openNumProtect\":true,"
            + "\"path\":\"\",\"imagePath\":[],\"tagBeanList\":[{\"code\":\"FULL_FIVE\","
            + "\"name\":\"满五年\"},{\"code\":\"ONLY\",\"name\":\"唯一住房\"}],\"valuatePrice\":\"27000\"}";

    /**
     * Started before each test and stopped after it; its store is both the data the app fetches
     * and the record the assertions inspect afterwards.
     */
    private StubServer server;
    private Application app;
    /**
     * Every controller built by start is kept here, so teardown can destroy whatever screens a
     * test left open, including ones reached through several hops.
     */
    private final List<ActivityController<?>> activities = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // The default EventBus lives for the whole process, so a sticky event left by an earlier
        // test would otherwise be delivered to screens that register here, and loadDictionaries
        // would see a stale dictionary message.
        EventBus.getDefault().removeAllStickyEvents();
        server = StubServer.start();
        // The owner's house is added on top of the seed for every test; the intention,
        // virtual-number and search-card tests depend on it being present.
        server.store().insert("houses", JsonParser.parseString(OWNERS_HOUSE).getAsJsonObject());
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopAll() throws Exception {
        // Only screens not already destroyed are driven down, since a screen that finished itself
        // (such as a detail for a missing house) may already be past destroy.
        for (ActivityController<?> controller : activities) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        EventBus.getDefault().removeAllStickyEvents();
        server.stop();
        // The database is closed and its static holder cleared after each test, so the next test
        // does not reuse a connection tied to a torn-down application.
        AppDatabase db = AppDatabase.getInstance();
        if (db != null) {
            db.close();
        }
        setStatic(AppDatabase.class, "instance", null);
    }

    // ---- house detail ----

    @Test
    public void houseOpenedFromTheFeedShowsTheServersDetail() throws Exception {
        // House 2004 is taken from the seed, so the expected strings below come from the same
        // record the server serves.
        JsonObject house = server.store().byId("houses", "2004");
        // A feed row opens the detail with the house's id and isOwner false (MainActivity).
        HouseDetailActivity detail = openDetail(str(house, "id"));
        // The detail layout turns visible once the screen has its data, so this wait marks the
        // point where the fields below are filled in.
        waitFor(() -> detail.findViewById(R.id.house_detail_layout).getVisibility() == View.VISIBLE ? true : null);

        assertEquals(str(house, "houseTitle"), text(detail, R.id.tv_title));
        // Prices are checked as the display strings built from the record: priceWan followed by 万,
        // and unitPriceYuan followed by 元/m².
        assertEquals(str(house, "priceWan") + "万", text(detail, R.id.tv_total_price));
        assertEquals(str(house, "unitPriceYuan") + "元/m²", text(detail, R.id.tv_type_price));
        assertEquals(str(house, "communityName"), text(detail, R.id.tv_community_name));
        // The community price is not stored on the house; it is recomputed from every house of the
        // community by communityUnitYuan.
        assertEquals(communityUnitYuan(str(house, "communityId")) + "元/m²", text(detail, R.id.tv_community_price));
        // Opened with isOwner false, the screen must show the buyer's follow bar and keep the
        // owner's operation bar hidden.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.attention_layout).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.operation_layout).getVisibility());
    }

    @Test
    public void missingHouseLeadsToTheRecommendationsMarkedNoData() throws Exception {
        // No house 9999 exists in the store, so the detail has nothing to show and is expected to
        // finish and hand over to the recommendation list.
        HouseDetailActivity detail = openDetail("9999");
        RecommendOtherHouseListActivity other = startNext(RecommendOtherHouseListActivity.class);
        assertTrue(detail.isFinishing());
        // The recommendation screen is flagged as reached for lack of data, and it shows its add
        // view in place of the house list.
        assertTrue(other.isNoData);
        assertEquals(View.VISIBLE, other.findViewById(R.id.add_view).getVisibility());
        assertEquals(View.GONE, other.findViewById(R.id.activity_other_recommend_recommend_house_list).getVisibility());
    }

    // ---- favourites ----

    @Test
    public void favouriteThenUnfavouriteChangesMyFavourites() throws Exception {
        // ZHANG is logged in as not verified; favouriting only needs a login.
        login(ZHANG, false);
        HouseDetailActivity detail = openDetail("2002");
        waitFor(() -> detail.findViewById(R.id.house_detail_layout).getVisibility() == View.VISIBLE ? true : null);
        click(detail, R.id.favor_layout);
        // Success is checked on both sides: one record in the server's collections, then the toast
        // the detail shows.
        waitFor(() -> server.store().list("collections").size() == 1 ? true : null);
        waitFor(() -> "收藏成功".equals(toastText()) ? true : null);

        // The controller is kept, not just the activity, because the screen is later cycled
        // through pause and resume to make it reload.
        ActivityController<?> favouritesScreen = openController("/main/MY_FAVOR_HOUSE_LIST");
        MyFavorHouseListActivity favourites = (MyFavorHouseListActivity) favouritesScreen.get();
        RecyclerView list = favourites.findViewById(R.id.activity_favor_house_listview);
        waitFor(() -> list.getAdapter().getItemCount() == 1 ? true : null);
        // Rows are only created after a layout pass, so the list is measured before its text is
        // searched.
        layout(favourites);
        assertNotNull(findText(list, str(server.store().byId("houses", "2002"), "houseTitle")));

        Thread.sleep(1100); // the favourite button takes one tap a second
        click(detail, R.id.favor_layout);
        // Tapping a house that is already a favourite asks for confirmation first; the dialog's
        // text is checked before confirming.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(findText(confirm.getWindow().getDecorView(), "确定不再收藏了吗？"));
        // The positive button id comes from the dialog library's own resources, not from this
        // module.
        confirm.findViewById(com.wellerel.library.R.id.item_view_two_dialog_positive).performClick();
        waitFor(() -> server.store().list("collections").isEmpty() ? true : null);
        waitFor(() -> "取消收藏".equals(toastText()) ? true : null);

        // Cycling the screen through pause and resume is what makes it ask the server again here,
        // after which the list must be empty.
        favouritesScreen.pause().resume();
        waitFor(() -> list.getAdapter().getItemCount() == 0 ? true : null);
        // An empty list shows the status view in its place.
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.activity_favor_house_listview_status).getVisibility());
    }

    @Test
    public void favouriteOnSaleOpensItsDetailFromMyFavourites() throws Exception {
        login(ZHANG, false);
        // The favourite is written straight into the store, so this test covers only the list and
        // its tap, not the favouriting itself.
        JsonObject favourite = new JsonObject();
        favourite.addProperty("userId", "1001");
        favourite.addProperty("houseResourceId", "2002");
        server.store().insert("collections", favourite);
        MyFavorHouseListActivity favourites = (MyFavorHouseListActivity) open("/main/MY_FAVOR_HOUSE_LIST");
        RecyclerView list = favourites.findViewById(R.id.activity_favor_house_listview);
        waitFor(() -> list.getAdapter().getItemCount() == 1 ? true : null);
        layout(favourites);
        row(list, str(server.store().byId("houses", "2002"), "houseTitle")).performClick();
        // The row tap must start the new detail with the favourite's house id.
        assertEquals("2002", startNext(HouseDetailActivity.class).houseId);
    }

    // ---- intentions ----

    @Test
    public void intentionOfAVerifiedUserAppearsInTheOwnersList() throws Exception {
        // LI is logged in as verified, so after sending the identify view should offer
        // confirmation rather than a route to verification.
        login(LI, true);
        HouseDetailActivity detail = openDetail("3001");
        DialogFragment dialog = sendIntention(detail, "李女士");
        View identify = dialog.getView().findViewById(R.id.identify_user_view);
        waitFor(() -> identify.getVisibility() == View.VISIBLE ? true : null);
        assertEquals("确定", ((TextView) identify.findViewById(R.id.to_identify_user_info)).getText().toString());
        // The order must carry the sender's user id and phone taken from the login, not from the
        // name typed into the dialog.
        JsonObject order = server.store().list("contractIntentionOrders").get(0);
        assertEquals("1002", str(order, "userId"));
        assertEquals(LI, str(order, "phone"));

        // Logging in again overwrites the same SPUtil keys, so from here on the app acts as the
        // owner of house 3001.
        login(ZHANG, false);
        ConnectAttentionListActivity list = (ConnectAttentionListActivity) open(ARouter.getInstance()
                .build("/main/CONNECT_ATTENTION_LIST").withString("houseId", "3001"));
        layout(list);
        // Each poll lays the screen out again, since the list and its rows may appear only after
        // data arrives and a layout pass creates the row views.
        RecyclerView rows = waitFor(() -> {
            layout(list);
            RecyclerView found = list.findViewById(R.id.connect_list);
            return found != null && found.getAdapter() != null && found.getAdapter().getItemCount() == 1 ? found : null;
        });
        layout(list);
        // After the final layout the single intention is the list's first child view.
        View row = rows.getChildAt(0);
        assertEquals("李女士", ((TextView) row.findViewById(R.id.item_holder_intention_name)).getText().toString());
        // The status view on the row marks the applicant as verified, which holds for LI.
        assertEquals(View.VISIBLE, row.findViewById(R.id.user_status_view).getVisibility());
        waitFor(() -> "全部(1)".equals(text(list, R.id.total_title)) ? true : null);

        // The owner follows the applicant.
        row.findViewById(R.id.item_holder_intention_favor).performClick();
        // The wait reads concernFlag from the order object fetched earlier, so it passes only if
        // the server updates that stored object in place when the owner taps follow.
        waitFor(() -> order.get("concernFlag").getAsInt() == 1 ? true : null);
        // The attention tab's count must move to one alongside the total tab's count.
        waitFor(() -> "关注(1)".equals(text(list, R.id.attention_title)) ? true : null);
    }

    @Test
    public void userNotVerifiedIsSentToVerificationAfterLeavingAnIntention() throws Exception {
        // ZHANG is not verified, so after sending the identify view should offer the route to
        // real-name verification instead of a plain confirmation.
        login(ZHANG, false);
        HouseDetailActivity detail = openDetail("2001");
        DialogFragment dialog = sendIntention(detail, "张先生");
        View identify = dialog.getView().findViewById(R.id.identify_user_view);
        waitFor(() -> identify.getVisibility() == View.VISIBLE ? true : null);
        TextView toVerify = identify.findViewById(R.id.to_identify_user_info);
        assertEquals("去实名", toVerify.getText().toString());
        // The intention is stored even though the user is not verified; verification comes after
        // sending.
        assertEquals(1, server.store().list("contractIntentionOrders").size());

        toVerify.performClick();
        // The real-name screen is checked only as the recorded intent; it is not built.
        Intent next = waitFor(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(AlibabaRealNameActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void secondIntentionOnTheSameHouseIsRefusedOnTheDetail() throws Exception {
        login(LI, true);
        HouseDetailActivity detail = openDetail("3001");
        View identify = sendIntention(detail, "李女士").getView().findViewById(R.id.identify_user_view);
        waitFor(() -> identify.getVisibility() == View.VISIBLE ? true : null);

        Thread.sleep(1100); // the contact button takes one tap a second
        click(detail, R.id.to_connect_owner);
        // The refusal is read right after the tap, and the order count stays at one, so the second
        // attempt must not create another record.
        assertEquals("你已经申请过了哦，耐心等待卖方联系吧", toastText());
        assertEquals(1, server.store().list("contractIntentionOrders").size());
    }

    // ---- community ----

    @Test
    public void communityPageShowsItsDetailAndTheHousesAround() throws Exception {
        // No login here; the detail and the community page are opened as a guest.
        HouseDetailActivity detail = openDetail("2001");
        waitFor(() -> detail.findViewById(R.id.house_detail_layout).getVisibility() == View.VISIBLE ? true : null);
        click(detail, R.id.to_community_page);
        CommunityActivity community = startNext(CommunityActivity.class);
        // The community id handed over must be the house's communityId, 501 for house 2001.
        assertEquals("501", community.communityId);
        RecyclerView list = community.findViewById(com.garrilix.housecloud.R.id.community_list);
        waitFor(() -> list.getVisibility() == View.VISIBLE ? true : null);
        layout(community);
        TextView name = waitFor(() -> findText(list, "翠苑一区"));
        assertNotNull(name);
        assertNotNull(findText(list, communityUnitYuan("501")));

        // The expected count of nearby houses is rebuilt from the store: houses in the community's
        // region that are listed, where a missing houseState also counts as listed.
        String region = str(server.store().byId("communities", "501"), "regionCode");
        int around = 0;
        for (JsonObject house : server.store().list("houses")) {
            String state = str(house, "houseState");
            boolean listed = state == null || "HANG".equals(state);
            if (listed && region.equals(str(house, "regionCode"))) {
                around++;
            }
        }
        // The nearby list is expected to hold at most ten; with, say, twelve matching houses the
        // expectation becomes ten.
        int expected = Math.min(around, 10);
        // The nearby list sits further down the community list, so the list is scrolled and laid
        // out for that row and its inner list to be created.
        list.scrollToPosition(3);
        layout(community);
        RecyclerView near = waitFor(() -> {
            layout(community);
            return (RecyclerView) list.findViewById(com.garrilix.housecloud.R.id.community_near_list);
        });
        // The adapter's real item count is used because getItemCount on this adapter type may
        // include rows beyond the houses.
        waitFor(() -> near.getAdapter() != null
                && ((com.wellerel.library.base.NBaseBindingAdapter<?, ?>) near.getAdapter()).getRealItemCount() == expected ? true : null);
    }

    // ---- legacy detail ----

    @Test
    public void legacyDetailBooksAReservationTheServerStores() throws Exception {
        // The legacy detail is reached by its own route with the house id as an extra.
        login(ZHANG, false);
        HouseDetailsActivity details = (HouseDetailsActivity) open(ARouter.getInstance()
                .build("/app/house_details").withString("houseId", "2001"));
        waitFor(() -> details.findViewById(com.garrilix.housecloud.R.id.details_agent_bottom_parent).getVisibility() == View.VISIBLE ? true : null);
        // The agent expected in the bottom bar is the one stored on the house's community, 501.
        String agent = str(server.store().byId("communities", "501").getAsJsonObject("agent"), "name");
        assertEquals(agent, text(details, com.garrilix.housecloud.R.id.details_agent_name));

        details.findViewById(com.garrilix.housecloud.R.id.details_agent_reservation).performClick();
        // One tap must create exactly one reservation carrying the logged-in user and the house.
        waitFor(() -> server.store().list("reservations").size() == 1 ? true : null);
        JsonObject reservation = server.store().list("reservations").get(0);
        assertEquals("1001", str(reservation, "userId"));
        assertEquals("2001", str(reservation, "houseResourceId"));
        // The success dialog is awaited by type, since other dialogs may have been shown before
        // it.
        Dialog booked = waitFor(() -> ShadowDialog.getLatestDialog() instanceof ReservationDialog ? ShadowDialog.getLatestDialog() : null);
        assertNotNull(findText(booked.getWindow().getDecorView(), "预约成功"));
    }

    @Test
    public void ownerCallsAboutTheirProtectedHouseThroughAVirtualNumber() throws Exception {
        login(ZHANG, false);
        // Without the CALL_PHONE permission the screen could not start a direct call, so it is
        // granted before opening.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        HouseDetailsActivity details = (HouseDetailsActivity) open(ARouter.getInstance()
                .build("/app/house_details").withString("houseId", "3001"));
        // For the owner's own house the owner bottom bar is shown instead of the agent bar.
        waitFor(() -> details.findViewById(com.garrilix.housecloud.R.id.details_owner_bottom_parent).getVisibility() == View.VISIBLE ? true : null);

        details.findViewById(com.garrilix.housecloud.R.id.details_connect_owner).performClick();
        Intent call = waitFor(() -> shadowOf(app).getNextStartedActivity());
        // The server is expected to bind a virtual number whose telB is the caller's phone; the
        // call must dial that record's telX, not the owner's real phone.
        JsonObject bound = server.store().find("virtualNumbers", "telB", ZHANG);
        assertNotNull(bound);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + str(bound, "telX"), call.getDataString());
    }

    // ---- search card ----

    @Test
    public void cardEditorSavesDistrictsAndBudgetAndTheCardsHousesFollow() throws Exception {
        login(ZHANG, false);
        // The editor's districts and room types come from dictionaries, so they are loaded before
        // the editor opens.
        loadDictionaries();
        HouseCardSelectActivity editor = (HouseCardSelectActivity) open(ARouter.getInstance().build("/main/HOUSE_SELECTS_SET"));
        waitFor(() -> editor.findViewById(R.id.bottom_layout).getVisibility() == View.VISIBLE ? true : null);

        click(editor, R.id.location_layout);
        // The area picker is a dialog fragment found by tag; its view exists only after it has
        // been created, so both are awaited.
        DialogFragment picker = waitFor(() -> {
            DialogFragment found = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("FindChooseAreaFragment");
            return found != null && found.getView() != null ? found : null;
        });
        View pickerView = picker.getView();
        // The picker's view is laid out on its own because it lives in the dialog's window, not in
        // the activity's decor.
        layoutView(pickerView);
        RecyclerView circles = pickerView.findViewById(com.garrilix.findhouse.R.id.findAreaDetailRecycleView);
        waitFor(() -> findText(circles, "文三路"));
        // Choosing the circle and confirming must write its name into the editor's selected
        // location field.
        row(circles, "文三路").performClick();
        idle();
        pickerView.findViewById(com.garrilix.findhouse.R.id.tv_dialog_confirm).performClick();
        waitFor(() -> "文三路".equals(text(editor, R.id.selected_location)) ? true : null);

        ((EditText) editor.findViewById(R.id.budget_small)).setText("150");
        ((EditText) editor.findViewById(R.id.budget_big)).setText("250");
        // The room choices are built into the room view, which needs a layout pass before the
        // label can be found.
        layout(editor);
        View rooms = editor.findViewById(R.id.roomSelectView);
        waitFor(() -> {
            layout(editor);
            return findText(rooms, "二室");
        }).performClick();
        idle();
        // Sending a complete card saves it and opens the card's house list.
        click(editor, R.id.send_view);

        RecommendCardHouseListActivity cardHouses = startNext(RecommendCardHouseListActivity.class);
        JsonObject card = server.store().find("searchCards", "userId", "1001");
        assertNotNull(card);
        // Budgets are entered in 万 and stored in the same unit as house prices: 150 becomes 150 ×
        // 1,000,000 = 150000000, matching how house 3001's priceWan 198 sits beside price
        // 198000000.
        assertEquals(150000000L, card.get("startPrice").getAsLong());
        assertEquals(250000000L, card.get("endPrice").getAsLong());
        // The chosen circle is saved by its shopping-area code, and the two-room choice by
        // dictionary key 2.
        assertEquals("33010601", str(card.getAsJsonArray("areaCodeList").get(0).getAsJsonObject(), "value"));
        assertEquals("2", str(card.getAsJsonArray("roomTypeList").get(0).getAsJsonObject(), "dictKey"));

        // The expected houses are those in that shopping area, priced within the inclusive budget
        // and with two rooms; house 3001 (33010601, 198000000, two rooms) always qualifies because
        // it is inserted for every test.
        List<String> expected = new ArrayList<>();
        for (JsonObject house : server.store().list("houses")) {
            long price = house.get("price").getAsLong();
            if ("33010601".equals(str(house, "shoppingId")) && price >= 150000000L && price <= 250000000L
                    && house.get("roomNumber").getAsInt() == 2) {
                expected.add(str(house, "id"));
            }
        }
        assertFalse(expected.isEmpty());
        RecyclerView list = cardHouses.findViewById(R.id.activity_favor_card_recommend_house_list);
        waitFor(() -> list.getAdapter().getItemCount() == expected.size() ? true : null);
        // The title counts the matching houses, and the tags repeat the circle and the budget
        // range in 万.
        assertEquals("为您找到" + expected.size() + "套二手房", text(cardHouses, R.id.card_recommend_title));
        assertEquals("文三路", text(cardHouses, R.id.tag1));
        assertEquals("150-250万", text(cardHouses, R.id.tag2));
    }

    @Test
    public void emptyCardIsRefusedAsTheEditorChecks() throws Exception {
        login(ZHANG, false);
        loadDictionaries();
        HouseCardSelectActivity editor = (HouseCardSelectActivity) open(ARouter.getInstance().build("/main/HOUSE_SELECTS_SET"));
        waitFor(() -> editor.findViewById(R.id.bottom_layout).getVisibility() == View.VISIBLE ? true : null);

        // The editor checks the budget before the room type, so the first empty send reports the
        // budget and the second, with a budget, reports the room type.
        click(editor, R.id.send_view);
        assertEquals("请输入您的购房预算", toastText());
        ((EditText) editor.findViewById(R.id.budget_small)).setText("150");
        ((EditText) editor.findViewById(R.id.budget_big)).setText("250");
        click(editor, R.id.send_view);
        assertEquals("请选择您想买的户型", toastText());

        assertTrue(server.store().list("searchCards").isEmpty());
        // Nothing may reach the server: the store holds no card and the request log has no save
        // call.
        assertFalse(server.requestLog().stream().anyMatch(r -> r.startsWith("POST app/searchCard/saveOrEdit")));
    }

    // ---- helpers ----

    private void login(String phone, boolean verified) {
        // The user record must exist for the phone; its id is written under the key the app reads
        // as the logged-in user id.
        JsonObject user = server.store().find("users", "phone", phone);
        // The token is issued by the stub server for this phone, so later requests are answered as
        // that user.
        SPUtil.putData("SP_KEY_TOKEN", server.login(phone));
        SPUtil.putData("SP_KEY_IS_LOGIN", true);
        SPUtil.putData("SP_KEY_IS_REAL_NAME", verified);
        SPUtil.putData("sp.key.login.phone", phone);
        SPUtil.putData("sp.key.login.user.id", str(user, "id"));
    }

    /** The dictionaries the editor offers, loaded into Room as the app's background start does. */
    private void loadDictionaries() throws Exception {
        // 3301 is the city code the seeded houses carry; the presenter announces completion
        // through a sticky EventMessage, which is what the wait below looks for.
        new QueryDictionaryPresenter().queryDictionary("3301");
        waitFor(() -> {
            EventMessage sticky = EventBus.getDefault().getStickyEvent(EventMessage.class);
            return sticky != null && "MESSAGE_DICTIONARY_DATA_SUCCESS".equals(sticky.getTarget()) ? true : null;
        });
        // The sticky message is removed so screens opened later do not receive it again on
        // registering.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** Opens the detail of a house as the feed and the lists do. */
    private HouseDetailActivity openDetail(String houseId) throws Exception {
        // isOwner is always false here, so every detail opened this way is seen as a buyer's.
        return (HouseDetailActivity) open(ARouter.getInstance().build("/main/PAGE_HOUSE_DETAIL")
                .withString("houseId", houseId).withBoolean("isOwner", false));
    }

    /** Taps "contact the owner", fills the name and sends; answers the dialog. */
    private DialogFragment sendIntention(HouseDetailActivity detail, String name) throws Exception {
        // The contact button acts only after the detail has its data, so the detail layout is
        // awaited first.
        waitFor(() -> detail.findViewById(R.id.house_detail_layout).getVisibility() == View.VISIBLE ? true : null);
        click(detail, R.id.to_connect_owner);
        DialogFragment dialog = waitFor(() -> {
            // The dialog fragment is looked up by its tag and awaited until its view exists, since
            // fields can only be filled after that.
            DialogFragment found = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("ConnectIntentionDialogFragment");
            return found != null && found.getView() != null ? found : null;
        });
        ((EditText) dialog.getView().findViewById(R.id.et_name)).setText(name);
        dialog.getView().findViewById(R.id.send_view).performClick();
        // Sending posts work to the paused looper; idling runs it before the dialog is returned
        // for checks.
        idle();
        return dialog;
    }

    /** The text of the toast shown last, whether a plain text toast or one with its own view. */
    private static String toastText() {
        // Returns null when no toast has been shown.
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        // A toast built with its own view has no plain text, so the first TextView in its view is
        // read instead.
        if (text == null && toast.getView() != null) {
            TextView view = firstText(toast.getView());
            text = view == null ? null : view.getText().toString();
        }
        return text;
    }

    /**
     * Searches depth-first in child order and returns the first TextView met, the root itself
     * included; null if the tree holds none.
     */
    private static TextView firstText(View root) {
        if (root instanceof TextView) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = firstText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private Activity open(String path) throws Exception {
        return open(ARouter.getInstance().build(path));
    }

    /** Navigates as the app does, then lets the system start the activity it asked for. */
    private Activity open(com.alibaba.android.arouter.facade.Postcard postcard) throws Exception {
        // navigation() only asks the system to start the activity; Robolectric records that intent
        // without creating anything, so the recorded intent is taken and built here.
        postcard.navigation();
        Intent intent = waitFor(() -> shadowOf(app).getNextStartedActivity());
        return start(intent).get();
    }

    /**
     * Same as open, but returns the controller so the caller can drive the screen's lifecycle
     * later.
     */
    private ActivityController<?> openController(String path) throws Exception {
        ARouter.getInstance().build(path).navigation();
        Intent intent = waitFor(() -> shadowOf(app).getNextStartedActivity());
        return start(intent);
    }

    private ActivityController<? extends Activity> start(Intent intent) throws Exception {
        // The activity class is resolved from the intent's component, so whatever screen the app
        // targeted is built with the intent's extras.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs the screen through create, start and resume and makes it visible.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        activities.add(controller);
        // Work posted while the screen started runs now, because the looper is paused.
        idle();
        return controller;
    }

    /** Takes the screen the app started last and runs it to resumed. */
    private <T extends Activity> T startNext(Class<T> type) throws Exception {
        // Each recorded intent is taken once, so this reads the screen started after any already
        // consumed, and fails if it is not of the expected type.
        Intent intent = waitFor(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return type.cast(start(intent).get());
    }

    /** The mean unit price (元) of the community's listed houses, as the server computes it. */
    private String communityUnitYuan(String communityId) {
        // Averages the stored unitPrice of every house in the community and turns it into whole 元,
        // in two rounded steps.
        BigDecimal sum = BigDecimal.ZERO;
        int count = 0;
        // The community must have at least one house; with none, count stays zero and the division
        // below throws ArithmeticException.
        for (JsonObject house : server.store().where("houses", "communityId", communityId)) {
            sum = sum.add(house.get("unitPrice").getAsBigDecimal());
            count++;
        }
        // The mean is rounded to a whole number first, then divided by 100, since unitPrice is a
        // hundred times unitPriceYuan (2750000 against 27500). Two houses at 2750000 and 2750150
        // give a mean of 2750075, then 27500.75, shown as 27501.
        return sum.divide(BigDecimal.valueOf(count), 0, RoundingMode.HALF_UP)
                .divide(BigDecimal.valueOf(100), 0, RoundingMode.HALF_UP).toPlainString();
    }

    private void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // The resource name is the failure message, so a missing view is reported by its id name.
        assertNotNull(activity.getResources().getResourceName(id), view);
        view.performClick();
        // The click's posted work runs before the caller checks its result.
        idle();
    }

    /** Measures and lays out the screen, so lists create their rows. */
    private static void layout(Activity activity) {
        // The decor view is laid out, so every view in the activity's window gets its size.
        layoutView(activity.getWindow().getDecorView());
    }

    private static void layoutView(View root) {
        // An exact 1080 by 6000 size gives a tall screen, so lists lay out many rows at once.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
        // Work posted during layout, such as adapters binding rows, runs before the caller reads
        // the views.
        idle();
    }

}
