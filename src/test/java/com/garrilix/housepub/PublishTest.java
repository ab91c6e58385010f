/*
 * Runs the house-publishing screens end to end under Robolectric with a paused main looper,
 * against a StubServer whose store and request log the assertions read. Setup logs in through the
 * server, writes the session flags with SPUtil, clears the saved draft and loads the picker
 * dictionaries. Teardown destroys the activities built, stops the server and drops the Room
 * singleton, so each test starts fresh. Each test routes with ARouter, then startNext takes the
 * started intent and builds that activity, while the step helpers click, turn wheels and answer
 * photo pickers as a user would. Work that ends off the main thread is awaited with waitFor, whose
 * supplier returns null until its condition holds.
 */
package com.garrilix.housepub;

import static com.garrilix.housecloud.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrilix.base.event.EventMessage;
import com.garrilix.dataprovider.db.AppDatabase;
import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.housecloud.model.background.presenter.QueryDictionaryPresenter;
import com.garrilix.housecloud.model.house.activity.CommunitySearchActivity;
import com.garrilix.housecloud.model.house.activity.NHouseAddActivity;
import com.garrilix.housepub.activity.HousePubActivity;
import com.garrilix.housepub.activity.HousePubImageActivity;
import com.garrilix.housepub.activity.HousePubMoreActivity;
import com.garrilix.housepub.activity.InsuranceActivity;
import com.garrilix.main.mine.activity.SellDetailListActivity;
import com.garrilix.main.user_center.activity.AppraisementOfHouseActivity;
import com.garrilix.main.user_center.activity.AppraisementOfHouseResultActivity;
import com.garrilix.main.user_center.activity.MyPublishHouseDetailActivity;
import com.garrilix.main.user_center.activity.MyPublishHouseListActivity;
import com.garrilix.housecloud.Screens;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle4.LifecycleProvider;
import com.trello.rxlifecycle4.LifecycleTransformer;
import com.trello.rxlifecycle4.RxLifecycle;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.trello.rxlifecycle4.android.RxLifecycleAndroid;
import com.wellerel.library.base.NBaseBindingAdapter;
import com.wellerel.library.utils.Utils;
import com.wellerel.library.view.TitleBar;
import com.wellerel.library.view.evaluation.EvaluationPhotoView;
import com.wellerel.library.view.form.TableItemView;
import com.wellerel.library.webview.activity.X5WebViewActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import cn.addapp.pickers.adapter.ArrayWheelAdapter;
import cn.addapp.pickers.widget.WheelView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Publishing a house as a user goes, against the stub server: the certificate step and the listing
 * form of HousePubActivity (photos, more attributes, edit), my published houses and their detail
 * (take down), the valuation, the sell-detail and old add-house screens, and the insurance market
 * and ad. The user is 李梅 (13900000002), real-name verified, owner of the certificate used.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PublishTest {

    /**
     * Besides logging in, the phone prefixes the SPUtil key under which the publish form's draft
     * is kept.
     */
    private static final String PHONE = "13900000002";
    /**
     * The id the stub server records as ownerId on houses and properties and as userId on
     * insurance views.
     */
    private static final String USER_ID = "1002";
    /**
     * Used both in the certificate step and in publishedHouse; the test that enters a different
     * number expects the server to refuse it.
     */
    private static final String CERTIFICATE_NO = "浙(2020)杭州市不动产权第0012345号";

    /**
     * A new server for every test, started in setUp and stopped in tearDown.
     */
    private StubServer server;
    private Application app;
    /**
     * Counts pictures made by picture(). Each call bumps it before use, so files are photo1.jpg,
     * photo2.jpg and so on, each with different bytes.
     */
    private int pictures;
    /**
     * Every controller built by startNext or by hand is kept here so tearDown can destroy the
     * activity if it is still alive.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /** The lifecycle requests made outside a screen are bound to. */
    private final LifecycleProvider<ActivityEvent> screen = new LifecycleProvider<ActivityEvent>() {
        // Created at RESUME, and nothing ever emits another event, so a request bound to this
        // provider is never cut off during a test.
        private final BehaviorSubject<ActivityEvent> lifecycle = BehaviorSubject.createDefault(ActivityEvent.RESUME);

        @Override
        public Observable<ActivityEvent> lifecycle() {
            // hide() hands out a plain Observable, so no caller can cast it back to the subject
            // and emit an event.
            return lifecycle.hide();
        }

        @Override
        public <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
            // The bound stream would end when the given event appears, which never happens here.
            return RxLifecycle.bindUntilEvent(lifecycle, event);
        }

        @Override
        public <T> LifecycleTransformer<T> bindToLifecycle() {
            // RxLifecycleAndroid picks the closing event that matches the current one; from RESUME
            // that is PAUSE, which is never emitted.
            return RxLifecycleAndroid.bindActivity(lifecycle);
        }
    };

    @Before
    public void setUp() throws Exception {
        // A sticky message left by an earlier test could meet the wait below at once, so the bus
        // is emptied first.
        EventBus.getDefault().removeAllStickyEvents();
        server = StubServer.start();
        app = RuntimeEnvironment.getApplication();
        // The token the stub server returns for this phone is stored with the login and real-name
        // flags, so the screens open as a logged-in, verified user.
        SPUtil.putData("SP_KEY_TOKEN", server.login(PHONE));
        SPUtil.putData("SP_KEY_IS_LOGIN", true);
        SPUtil.putData("SP_KEY_IS_REAL_NAME", true);
        SPUtil.putData("sp.key.login.phone", PHONE);
        // An empty string here means no saved draft; the first test checks that the key is empty
        // again after publishing.
        SPUtil.putData(PHONE + "SP_KEY_HOUSE_PUB_DATA", "");
        // The dictionaries the pickers offer, loaded into Room as the app's background start does.
        new QueryDictionaryPresenter().queryDictionary("3301");
        // Only a sticky message whose target is MESSAGE_DICTIONARY_DATA_SUCCESS ends the wait; any
        // other sticky message keeps the supplier returning null.
        waitFor(() -> EventBus.getDefault().getStickyEvent(EventMessage.class) != null
                && "MESSAGE_DICTIONARY_DATA_SUCCESS".equals(EventBus.getDefault().getStickyEvent(EventMessage.class).getTarget())
                ? Boolean.TRUE : null);
        // The success message is removed so each test starts with no sticky event on the bus.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @After
    public void tearDown() throws Exception {
        // Activities are destroyed in the order they were built. Ones the app already destroyed
        // are skipped, so none is taken through destroy twice.
        for (ActivityController<?> controller : screens) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        EventBus.getDefault().removeAllStickyEvents();
        server.stop();
        // Closing the database and nulling AppDatabase's private static instance field through
        // reflection keeps the next test from getting back this closed instance.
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
    public void verifiedUserPublishesThroughBothStepsAndFindsItInMyPublishedHouses() throws Exception {
        // pubType 0 opens the form at the certificate step; the edit tests pass 1 together with a
        // houseId and land on the listing step.
        ARouter.getInstance().build("/house_pub/HOUSE_PUB_MAIN").withInt("pubType", 0).navigation();
        HousePubActivity pub = startNext(HousePubActivity.class);
        // Both steps are fragments of one activity, told apart by tag, and the certificate
        // fragment must be visible before its fields are filled.
        waitFor(() -> fragment(pub, "realNameFragment").isVisible() ? Boolean.TRUE : null);

        // Step 1: the property certificate.
        pick(pub, R.id.real_name_certificate_type, "不动产权证");
        // The number goes straight into the row's inner EditText.
        Screens.<TableItemView>view(pub, R.id.real_name_id).getEditText().setText(CERTIFICATE_NO);
        EvaluationPhotoView certificatePhotos = view(pub, R.id.real_name_photo);
        addPhotos(pub, certificatePhotos, 1);
        // The remote list holds uploaded pictures, so a size of 1 shows the single certificate
        // photo has reached the server.
        waitFor(() -> certificatePhotos.getGalleryRemoteList().size() == 1 ? Boolean.TRUE : null);
        click(pub, R.id.real_name_next);
        // Passing the check swaps the fragments: the listing fragment is shown and the certificate
        // fragment is only hidden, not removed.
        waitFor(() -> fragment(pub, "housePubFragment").isVisible() ? Boolean.TRUE : null);
        assertTrue(fragment(pub, "realNameFragment").isHidden());

        // Step 2: the listing.
        fillListing(pub, "翠苑一区 南北通透三房", "业主自住，精装修，采光好，近地铁，随时看房。", "89.5", "268");
        click(pub, R.id.house_pub_next);
        // A successful submit starts MyPublishHouseDetailActivity with the new house's id in the
        // houseId extra.
        Intent detail = waitFor(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(MyPublishHouseDetailActivity.class.getName(), detail.getComponent().getClassName());

        // onlyHouseOf fails unless the user owns exactly one house, so the publish created a
        // single record.
        JsonObject house = onlyHouseOf(USER_ID);
        assertEquals(house.get("id").getAsString(), detail.getStringExtra("houseId"));
        assertEquals("翠苑一区 南北通透三房", house.get("houseTitle").getAsString());
        // 501 is the community id in the search result that fillListing posts on the bus.
        assertEquals("501", house.get("communityId").getAsString());
        // The picked labels arrive as stored values: 3室 gives roomNumber 3, 3层 gives floorNo 3, 6层
        // gives floorTotalNo 6, and 南 gives SOUTH.
        assertEquals(3, house.get("roomNumber").getAsInt());
        assertEquals("89.5", house.get("area").getAsString());
        assertEquals(3, house.get("floorNo").getAsInt());
        assertEquals(6, house.get("floorTotalNo").getAsInt());
        assertEquals("SOUTH", house.get("towards").getAsString());
        assertEquals("268", house.get("priceWan").getAsString());
        // fillListing added 3 indoor pictures and 1 floor plan through the photo screen.
        assertEquals(3, house.getAsJsonArray("innerImageList").size());
        assertEquals(1, house.getAsJsonArray("houseTypeImageList").size());
        assertEquals(CERTIFICATE_NO, house.get("certificateNo").getAsString());
        assertEquals("PENDING", house.get("houseState").getAsString());
        assertTrue(pub.isFinishing());
        // The default "x" makes this pass only when an empty string is actually stored, not when
        // the key is missing.
        assertEquals("", SPUtil.getString(PHONE + "SP_KEY_HOUSE_PUB_DATA", "x"));

        ARouter.getInstance().build("/main/MY_PUBLISH_HOUSE_LIST").withString("fromPage", "test").navigation();
        MyPublishHouseListActivity list = startNext(MyPublishHouseListActivity.class);
        RecyclerView rows = view(list, com.garrilix.main.R.id.pub_house_list);
        // Waits until the list's adapter has at least one real item, meaning the server's answer
        // has been bound.
        waitFor(() -> rows.getAdapter() != null && ((NBaseBindingAdapter<?, ?>) rows.getAdapter()).getRealItemCount() > 0 ? Boolean.TRUE : null);
        // row() binds a fresh holder for position 0 rather than reading a view on screen.
        View row = row(rows, 0);
        assertEquals("翠苑一区 南北通透三房", text(row, com.garrilix.main.R.id.item_house_name));
        // The price row is priceWan 268 with 万 appended, and the PENDING state is shown as 审核中.
        assertEquals("268万", text(row, com.garrilix.main.R.id.item_house_price));
        assertEquals("审核中", text(row, com.garrilix.main.R.id.item_house_state));
    }

    /**
     * The draft is saved under the same key the new-publish flow uses; the test proves an edit
     * submit leaves it untouched.
     */
    @Test
    public void editingMyHouseChangesTheStoredHouse() throws Exception {
        // publishedHouse stores the house through HousePubBiz with 3 indoor pictures, 1 plan and
        // the 268 price, and returns its id.
        String id = publishedHouse("大关南苑 两室", "505");
        // a new-publish draft saved earlier stays apart from the edit
        com.garrilix.housepub.request.HousePubRequest draft = new com.garrilix.housepub.request.HousePubRequest();
        draft.setHouseTitle("草稿");
        // One uploaded picture gives the draft content that differs from the house being edited.
        draft.getInnerImageList().add(server.putFile("draft.png", "image/png", new byte[]{7}));
        String draftJson = new com.google.gson.Gson().toJson(draft);
        SPUtil.putData(PHONE + "SP_KEY_HOUSE_PUB_DATA", draftJson);
        ARouter.getInstance().build("/house_pub/HOUSE_PUB_MAIN").withString("houseId", id).withInt("pubType", 1).navigation();
        HousePubActivity pub = startNext(HousePubActivity.class);
        TableItemView price = view(pub, R.id.house_pub_base_price);
        // The price row reading 268 shows the stored house has been loaded into the form.
        waitFor(() -> "268".equals(price.getText()) ? Boolean.TRUE : null);
        assertTrue(fragment(pub, "housePubFragment").isVisible());
        EditText title = view(pub, R.id.house_pub_house_title_edit);
        assertEquals("大关南苑 两室", title.getText().toString());

        title.setText("大关南苑 两室 降价急售");
        price.getEditText().setText("255");
        click(pub, R.id.house_pub_next);
        waitFor(() -> pub.isFinishing() ? Boolean.TRUE : null);

        // The record is looked up by the same id, so an edit that added a house instead would
        // leave this one unchanged.
        JsonObject house = server.store().byId("houses", id);
        assertEquals("大关南苑 两室 降价急售", house.get("houseTitle").getAsString());
        assertEquals("255", house.get("priceWan").getAsString());
        assertEquals("PENDING", house.get("houseState").getAsString());
        // Still one house for the owner, so the edit updated the record with this id rather than
        // adding another.
        assertEquals(1, server.store().where("houses", "ownerId", USER_ID).size());
        // The pictures were not touched and stay at 3.
        assertEquals(3, house.getAsJsonArray("innerImageList").size());
        // The draft string comes back exactly as written before the edit was opened.
        assertEquals(draftJson, SPUtil.getString(PHONE + "SP_KEY_HOUSE_PUB_DATA", ""));
    }

    @Test
    public void takingMyHouseDownChangesItsState() throws Exception {
        String id = publishedHouse("湖滨花园 一室", "503");
        ARouter.getInstance().build("/main/MY_PUBLISH_HOUSE_DETAIL").withString("houseId", id).withBoolean("isOwner", true).navigation();
        MyPublishHouseDetailActivity detail = startNext(MyPublishHouseDetailActivity.class);
        // The detail layout turns visible once the house has been shown, and only then is the
        // manage button tapped.
        waitFor(() -> view(detail, com.garrilix.main.R.id.house_detail_layout).getVisibility() == View.VISIBLE ? Boolean.TRUE : null);

        // Each of the three ids is tapped in order in whichever resumed fragment shows it;
        // clickInDialog waits because each tap brings up the next fragment.
        click(detail, com.garrilix.main.R.id.tv_manage_operation);
        clickInDialog(detail, com.garrilix.main.R.id.tv_off_sell);
        clickInDialog(detail, com.garrilix.main.R.id.reason2);
        clickInDialog(detail, com.garrilix.main.R.id.off_view);
        waitFor(() -> detail.isFinishing() ? Boolean.TRUE : null);

        JsonObject house = server.store().byId("houses", id);
        // Taking the house down sets REMOVED and stores a reason with it.
        assertEquals("REMOVED", house.get("houseState").getAsString());
        assertNotNull(house.get("reason"));
        // After finishing, the detail screen has started the published-houses list.
        assertEquals(MyPublishHouseListActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void photosAddedShowInTheForm() throws Exception {
        String id = publishedHouse("钱江国际 三室", "504");
        ARouter.getInstance().build("/house_pub/HOUSE_PUB_MAIN").withString("houseId", id).withInt("pubType", 1).navigation();
        HousePubActivity pub = startNext(HousePubActivity.class);
        EvaluationPhotoView photos = view(pub, R.id.house_pub_photo);
        // 4 is the 3 indoor pictures plus 1 plan that publishedHouse uploaded, listed once the
        // house is loaded.
        waitFor(() -> photos.getGalleryRemoteList().size() == 4 ? Boolean.TRUE : null);

        // 2 more indoor pictures and no plan, so the plans picker is never opened.
        addListingPhotos(pub, 2, 0);
        // 4 + 2 = 6 once both new pictures are uploaded.
        waitFor(() -> photos.getGalleryRemoteList().size() == 6 ? Boolean.TRUE : null);
        List<String> shown = photos.getGalleryRemoteList();
        for (String url : shown) {
            // Every shown URL starts with the stub server's base URL, so the new pictures are
            // listed by server address, not by local path.
            assertTrue(url, url.startsWith(server.baseUrl()));
        }
        assertEquals(6, photos.getGalleryList().size());
    }

    @Test
    public void moreAttributesPickedShowInTheFormAndGoWithTheListing() throws Exception {
        String id = publishedHouse("西溪诚园 两室", "502");
        ARouter.getInstance().build("/house_pub/HOUSE_PUB_MAIN").withString("houseId", id).withInt("pubType", 1).navigation();
        HousePubActivity pub = startNext(HousePubActivity.class);
        // 普通住宅 is how the stored propertyType HOUSE reads in the summary row, so its appearance
        // means the house is loaded.
        waitFor(() -> "普通住宅".equals(Screens.<TableItemView>view(pub, R.id.house_pub_more_info).getText()) ? Boolean.TRUE : null);

        click(pub, R.id.house_pub_more_info);
        HousePubMoreActivity more = startNext(HousePubMoreActivity.class);
        RecyclerView groups = view(more, R.id.pub_more_list);
        // The screen offers 5 attribute groups, and the first is the certificate-years group.
        waitFor(() -> groups.getAdapter() != null && groups.getAdapter().getItemCount() == 5 ? Boolean.TRUE : null);
        View yearsGroup = row(groups, 0);
        assertEquals("房本年限", text(yearsGroup, R.id.search_condition_normal_title));
        // The group row's first nested RecyclerView holds its option buttons.
        RecyclerView years = views(yearsGroup, RecyclerView.class).get(0);
        // Options are bound one by one through row(), and the one labelled 满五年 is clicked; the
        // click goes to the listener its adapter set for that position.
        for (int i = 0; i < years.getAdapter().getItemCount(); i++) {
            TextView option = row(years, i).findViewById(R.id.item_holder_search_condition_button);
            if ("满五年".contentEquals(option.getText())) {
                option.performClick();
            }
        }
        // Commit finishes the screen and hands the choice back. The summary joins the picked
        // labels with 、, years first, giving 满五年、普通住宅.
        click(more, R.id.pub_more_commit);
        assertTrue(more.isFinishing());
        assertEquals("满五年、普通住宅", Screens.<TableItemView>view(pub, R.id.house_pub_more_info).getText());

        click(pub, R.id.house_pub_next);
        waitFor(() -> pub.isFinishing() ? Boolean.TRUE : null);
        JsonObject house = server.store().byId("houses", id);
        // 满五年 is sent as FULL_FIVE, and the property type kept from the loaded house stays HOUSE.
        assertEquals("FULL_FIVE", house.get("houseYears").getAsString());
        assertEquals("HOUSE", house.get("propertyType").getAsString());
    }

    @Test
    public void valuationGivesTheCommunityValueForTheAreaAndLeadsToAFilledPublishForm() throws Exception {
        ARouter.getInstance().build("/main/APPRAISEMENT_HOUSE_DETAIL").navigation();
        AppraisementOfHouseActivity form = startNext(AppraisementOfHouseActivity.class);
        // The community row starts the search screen with housePub set; that screen is not run,
        // and its pick is posted on the bus below instead.
        click(form, com.garrilix.main.R.id.community_layout);
        Intent search = waitFor(() -> shadowOf(app).getNextStartedActivity());
        assertTrue(search.getBooleanExtra("housePub", false));
        // What the community search posts when the user picks 翠苑一区.
        EventBus.getDefault().post(new EventMessage<>("VALUE_OF_COMMUNITY_INFO", "{\"id\":\"501\",\"communityName\":\"翠苑一区\"}"));
        // Idling lets the main-thread work the pick triggers run before the area is typed.
        idle();
        Screens.<EditText>view(form, com.garrilix.main.R.id.et_area).setText("100");
        click(form, com.garrilix.main.R.id.sell_house_type);
        // The open picker's wheels are set in layout order: rooms, halls, toilets.
        turnWheels(form, "3室", "2厅", "1卫");
        click(form, com.garrilix.main.R.id.send_view);

        AppraisementOfHouseResultActivity result = startNext(AppraisementOfHouseResultActivity.class);
        // The mean unit price of 翠苑一区's listed houses (fen) times 100 m².
        BigDecimal sum = BigDecimal.ZERO;
        int count = 0;
        // Averages unitPrice over every stored house of community 501. With two houses at 2920000
        // and 3000000 fen, the mean is 2960000.
        for (JsonObject house : server.store().where("houses", "communityId", "501")) {
            sum = sum.add(house.get("unitPrice").getAsBigDecimal());
            count++;
        }
        // The mean is rounded HALF_UP to whole fen.
        BigDecimal unitFen = sum.divide(BigDecimal.valueOf(count), 0, RoundingMode.HALF_UP);
        // Dividing fen by 1,000,000 gives 万 yuan. For example, 2960000 × 100 = 296000000, which is
        // 296.00 and then "296". toPlainString keeps a value like 300 from printing as 3E+2 after
        // the zeros are stripped.
        String totalWan = unitFen.multiply(BigDecimal.valueOf(100)).divide(BigDecimal.valueOf(1000000), 2, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString();
        // Fen per m² divided by 100 gives yuan per m², so 2960000 reads 29600元/m².
        String unitYuan = unitFen.divide(BigDecimal.valueOf(100), 0, RoundingMode.HALF_UP).toPlainString();
        assertEquals("翠苑一区", text(result, com.garrilix.main.R.id.community_name));
        assertEquals(totalWan, text(result, com.garrilix.main.R.id.house_price));
        assertEquals(unitYuan + "元/m²", text(result, com.garrilix.main.R.id.house_per_cost));
        assertEquals("100m²", text(result, com.garrilix.main.R.id.house_area));
        assertEquals("3室2厅1卫", text(result, com.garrilix.main.R.id.house_rooms));

        // The sell button opens the publish form already filled from the valuation.
        click(result, com.garrilix.main.R.id.sell_view);
        HousePubActivity pub = startNext(HousePubActivity.class);
        // Waits only until the listing fragment's view exists, without needing it visible.
        waitFor(() -> fragment(pub, "housePubFragment") != null && fragment(pub, "housePubFragment").getView() != null ? Boolean.TRUE : null);
        assertEquals("翠苑一区", Screens.<TableItemView>view(pub, R.id.house_pub_base_community).getText());
        assertEquals("3室2厅1卫", Screens.<TableItemView>view(pub, R.id.house_pub_base_room).getText());
        // The typed area of 100 comes through as 100.0.
        assertEquals("100.0", Screens.<TableItemView>view(pub, R.id.house_pub_base_area).getText());
    }

    @Test
    public void valuationWithAnEmptyFormShowsItsHintAndSendsNothing() throws Exception {
        ARouter.getInstance().build("/main/APPRAISEMENT_HOUSE_DETAIL").navigation();
        AppraisementOfHouseActivity form = startNext(AppraisementOfHouseActivity.class);
        // The request count before the tap; the same count afterwards means nothing was sent.
        int sent = server.requestLog().size();
        click(form, com.garrilix.main.R.id.send_view);
        idle();
        // utilcode's toast shows its text in a view of its own.
        assertNotNull(findText(ShadowToast.getLatestToast().getView(), "请选择小区"));
        // No request was added and no screen was started: the empty form stops at its hint.
        assertEquals(sent, server.requestLog().size());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void insuranceMarketListsTheServersProductsAndOpeningOneRecordsTheView() throws Exception {
        ARouter.getInstance().build("/house_pub/HOUSE_PUB_INSURANCE").navigation();
        InsuranceActivity market = startNext(InsuranceActivity.class);
        RecyclerView products = view(market, R.id.insurance_list);
        // Two products from the server, counted without the adapter's extra rows.
        waitFor(() -> products.getAdapter() != null && ((NBaseBindingAdapter<?, ?>) products.getAdapter()).getRealItemCount() == 2 ? Boolean.TRUE : null);
        View first = row(products, 0);
        assertEquals("家财险·安居版", text(first, R.id.tv_insurance_name));
        assertEquals("¥ 99", text(first, R.id.tv_price_suggestion));
        assertEquals("租客无忧险", text(row(products, 1), R.id.tv_insurance_name));

        // The row was bound by row(), so the click reaches the listener the adapter set for
        // position 0.
        first.performClick();
        Intent page = waitFor(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(X5WebViewActivity.class.getName(), page.getComponent().getClassName());
        // Waits until the server has stored a view record after the web page is started.
        waitFor(() -> server.store().list("insuranceViews").isEmpty() ? null : Boolean.TRUE);
        JsonObject view = server.store().list("insuranceViews").get(0);
        // The record names the product of the first row and the logged-in user.
        assertEquals("9001", view.get("productId").getAsString());
        assertEquals(USER_ID, view.get("userId").getAsString());
    }

    @Test
    public void insuranceAdOfThePublishFormOpensItsPageAndRecordsTheView() throws Exception {
        String id = publishedHouse("长河人家 两室", "508");
        // Counting from here means the ad query found below was made by this screen, not by
        // publishedHouse.
        int sent = server.requestLog().size();
        ARouter.getInstance().build("/house_pub/HOUSE_PUB_MAIN").withString("houseId", id).withInt("pubType", 1).navigation();
        HousePubActivity pub = startNext(HousePubActivity.class);
        // The query string is part of the path given, so only the ad request for this position
        // matches.
        waitFor(() -> requested("app/insurancePosition/queryImage?position=RELEASE_HOUSE_RESOURCE", sent) ? Boolean.TRUE : null);
        waitFor(() -> fragment(pub, "housePubFragment").isVisible() ? Boolean.TRUE : null);

        // The ad row in the form opens the same web page as the market and records the view in the
        // same way.
        click(pub, R.id.house_pub_more_insurance);
        Intent page = waitFor(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(X5WebViewActivity.class.getName(), page.getComponent().getClassName());
        waitFor(() -> server.store().list("insuranceViews").isEmpty() ? null : Boolean.TRUE);
        JsonObject view = server.store().list("insuranceViews").get(0);
        assertEquals("9001", view.get("productId").getAsString());
        assertEquals(USER_ID, view.get("userId").getAsString());
    }

    /**
     * The screen takes the sold-out record as a JSON string extra. recordState HANG is shown as 上架
     * in the header.
     */
    @Test
    public void sellDetailShowsTheAgentsAndTurnsOnNoDisturb() throws Exception {
        String bean = "{\"id\":\"7001\",\"communityName\":\"翠苑一区\",\"areaDesc\":\"89.5\",\"priceWan\":\"268\","
                + "\"recordState\":\"HANG\",\"viewNumUnit\":\"126\",\"viewUnit\":\"浏览\",\"watchCountUnit\":\"9\",\"watchUnit\":\"带看\"}";
        ARouter.getInstance().build("/main/SellDetailListActivity").withString("soldOutBeanStr", bean).navigation();
        SellDetailListActivity detail = startNext(SellDetailListActivity.class);
        RecyclerView agents = view(detail, com.garrilix.main.R.id.activity_sell_list);
        NBaseBindingAdapter<?, ?> adapter = (NBaseBindingAdapter<?, ?>) agents.getAdapter();
        // Two agents are waited for.
        waitFor(() -> adapter.getRealItemCount() == 2 ? Boolean.TRUE : null);
        // Agent rows follow the adapter's header rows, so the first agent sits at index
        // getHeadersCount().
        assertEquals("周经理", text(row(agents, adapter.getHeadersCount()), com.garrilix.main.R.id.tv_agent_name));
        View header = row(agents, 0);
        assertEquals("翠苑一区", text(header, com.garrilix.main.R.id.item_house_name));
        assertEquals("上架", text(header, com.garrilix.main.R.id.item_state_tag_tv));

        TitleBar titleBar = view(detail, com.garrilix.main.R.id.activity_sell_list_title_bar);
        // The title bar's 管理 item is found by its label among its TextViews and clicked.
        for (TextView text : views(titleBar, TextView.class)) {
            if ("管理".contentEquals(text.getText())) {
                text.performClick();
            }
        }
        idle();
        // The menu is a PopupWindow, read from the shadow application rather than from a dialog.
        View menu = shadowOf(app).getLatestPopupWindow().getContentView();
        TextView noDisturb = menu.findViewById(com.garrilix.main.R.id.tv_hang);
        // Before the change the item offers to turn on no-disturb.
        assertEquals("开启免打扰", noDisturb.getText().toString());
        noDisturb.performClick();
        idle();
        // The confirm dialog's positive button is tapped.
        ShadowDialog.getLatestDialog().findViewById(com.garrilix.main.R.id.item_view_two_dialog_positive).performClick();
        // Waits for the header bound above to show 勿扰, and then the server record must hold
        // NODISTURB.
        waitFor(() -> "勿扰".equals(text(header, com.garrilix.main.R.id.item_state_tag_tv)) ? Boolean.TRUE : null);
        assertEquals("NODISTURB", server.store().byId("houseResources", "7001").get("recordState").getAsString());
    }

    @Test
    public void oldAddHouseScreenSavesAHouseInTheChosenCommunity() throws Exception {
        ARouter.getInstance().build("/app/house_add").navigation();
        NHouseAddActivity add = startNext(NHouseAddActivity.class);
        // The community row starts CommunitySearchActivity for a result.
        click(add, R.id.add_community_name);
        ShadowActivity.IntentForResult choose = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(CommunitySearchActivity.class.getName(), choose.intent.getComponent().getClassName());
        // The same intent also waits in the application's started queue; taking it here leaves
        // only later starts for the waits that follow.
        assertEquals(choose.intent, shadowOf(app).getNextStartedActivity());
        // The chooser is built from that intent and tracked for teardown, and it in turn starts
        // the search screen with housePub set.
        ActivityController<CommunitySearchActivity> chooser = Robolectric.buildActivity(CommunitySearchActivity.class, choose.intent).setup();
        screens.add(chooser);
        Intent search = waitFor(() -> shadowOf(app).getNextStartedActivity());
        assertTrue(search.getBooleanExtra("housePub", false));
        // What the community search posts when the user picks 西溪诚园.
        EventBus.getDefault().post(new EventMessage<>("VALUE_OF_COMMUNITY_INFO", "{\"id\":\"502\",\"communityName\":\"西溪诚园\"}"));
        idle();
        // The posted pick makes the chooser finish with RESULT_OK. Its result intent is delivered
        // to the add screen with receiveResult, since the two controllers are not linked.
        assertTrue(chooser.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(chooser.get()).getResultCode());
        shadowOf(add).receiveResult(choose.intent, Activity.RESULT_OK, shadowOf(chooser.get()).getResultIntent());
        idle();
        assertEquals("西溪诚园", Screens.<TableItemView>view(add, R.id.add_community_name).getText());

        // The submit view is a container, and its first TextView takes the click.
        TextView save = views(view(add, R.id.add_house_submit), TextView.class).get(0);
        save.performClick();
        idle();
        // With only the community set, the first missing field reported is the building number,
        // and nothing is saved.
        assertEquals("请输入楼栋号", ShadowToast.getTextOfLatestToast());
        Screens.<TableItemView>view(add, R.id.add_house_build).setText("3");
        Screens.<TableItemView>view(add, R.id.add_house_unit).setText("1");
        Screens.<TableItemView>view(add, R.id.add_house_number).setText("502");
        Screens.<TableItemView>view(add, R.id.add_house_call).setText("李女士");
        save.performClick();
        waitFor(() -> add.isFinishing() ? Boolean.TRUE : null);

        JsonObject saved = null;
        // A property must match both community 502 and house number 502; if several match, the
        // last one wins.
        for (JsonObject property : server.store().where("properties", "ownerId", USER_ID)) {
            if ("502".equals(property.get("communityId").getAsString()) && "502".equals(property.get("houseNo").getAsString())) {
                saved = property;
            }
        }
        assertNotNull(saved);
        assertEquals("3", saved.get("buildNo").getAsString());
        assertEquals("李女士", saved.get("ownerName").getAsString());
    }

    // ---- rules and error paths ----

    @Test
    public void certificateStepWithoutTypeIsRefusedBeforeAnyCheck() throws Exception {
        ARouter.getInstance().build("/house_pub/HOUSE_PUB_MAIN").withInt("pubType", 0).navigation();
        HousePubActivity pub = startNext(HousePubActivity.class);
        waitFor(() -> fragment(pub, "realNameFragment").isVisible() ? Boolean.TRUE : null);
        Screens.<TableItemView>view(pub, R.id.real_name_id).getEditText().setText(CERTIFICATE_NO);
        click(pub, R.id.real_name_next);
        // The missing type is reported at once.
        assertEquals("请选择证件类型", ShadowToast.getTextOfLatestToast());
        // since 0 scans the whole log, so no certificate check request was made at any point in
        // this test.
        assertFalse(requested("app/house/isTrueHouse", 0));
        // The listing fragment exists but stays hidden.
        assertTrue(fragment(pub, "housePubFragment").isHidden());
    }

    @Test
    public void listingWithoutTitleIsRefusedAndNotSent() throws Exception {
        String id = publishedHouse("和睦新村 两室", "506");
        int sent = server.requestLog().size();
        ARouter.getInstance().build("/house_pub/HOUSE_PUB_MAIN").withString("houseId", id).withInt("pubType", 1).navigation();
        HousePubActivity pub = startNext(HousePubActivity.class);
        EditText title = view(pub, R.id.house_pub_house_title_edit);
        // Waits for the loaded title, so clearing it is not undone when the house data arrives
        // later.
        waitFor(() -> title.getText().length() > 0 ? Boolean.TRUE : null);
        title.setText("");
        click(pub, R.id.house_pub_next);
        // The title is checked first. After that, an introduction of 3 characters fails the
        // ten-character minimum.
        assertEquals("请输入房源标题", ShadowToast.getTextOfLatestToast());
        Screens.<EditText>view(pub, R.id.house_pub_house_title_edit).setText("和睦新村 两室");
        Screens.<EditText>view(pub, R.id.house_pub_house_introduction_edit).setText("太短了");
        click(pub, R.id.house_pub_next);
        assertEquals("房源介绍不少于10个字，请补充", ShadowToast.getTextOfLatestToast());
        // Counted from before the form opened, no add-or-edit request was sent for either refusal.
        assertFalse(requested("app/house/addOrEdit", sent));
        assertFalse(pub.isFinishing());
    }

    @Test
    public void certificateOfSomeoneElseIsRefusedByTheServer() throws Exception {
        ARouter.getInstance().build("/house_pub/HOUSE_PUB_MAIN").withInt("pubType", 0).navigation();
        HousePubActivity pub = startNext(HousePubActivity.class);
        waitFor(() -> fragment(pub, "realNameFragment").isVisible() ? Boolean.TRUE : null);
        pick(pub, R.id.real_name_certificate_type, "不动产权证");
        Screens.<TableItemView>view(pub, R.id.real_name_id).getEditText().setText("浙(2019)杭州市不动产权第0067890号");
        EvaluationPhotoView certificatePhotos = view(pub, R.id.real_name_photo);
        addPhotos(pub, certificatePhotos, 1);
        waitFor(() -> certificatePhotos.getGalleryRemoteList().size() == 1 ? Boolean.TRUE : null);
        click(pub, R.id.real_name_next);
        // The server refuses a certificate that does not belong to this user. The refusal arrives
        // off the main thread, so the toast text is waited for.
        waitFor(() -> "产权人与实名信息不一致".equals(ShadowToast.getTextOfLatestToast()) ? Boolean.TRUE : null);
        assertTrue(fragment(pub, "housePubFragment").isHidden());
    }

    // ---- steps ----

    /** Fills the listing form as a user: texts, the community pick, the pickers and the photos. */
    private void fillListing(HousePubActivity pub, String title, String introduction, String area, String priceWan) throws Exception {
        // The title and introduction are typed first, then the community pick and the pickers fill
        // the rest.
        Screens.<EditText>view(pub, R.id.house_pub_house_title_edit).setText(title);
        Screens.<EditText>view(pub, R.id.house_pub_house_introduction_edit).setText(introduction);
        // Tapping the community row starts the search screen with housePub set; its pick is posted
        // on the bus below, including a valuatePrice.
        click(pub, R.id.house_pub_base_community);
        Intent search = waitFor(() -> shadowOf(app).getNextStartedActivity());
        assertTrue(search.getBooleanExtra("housePub", false));
        // What the community search posts when the user picks 翠苑一区.
        EventBus.getDefault().post(new EventMessage<>("VALUE_OF_COMMUNITY_INFO", "{\"id\":\"501\",\"communityName\":\"翠苑一区\",\"valuatePrice\":\"29200\"}"));
        idle();
        click(pub, R.id.house_pub_base_room);
        // Rooms 3, halls 1, toilets 1, set in wheel order.
        turnWheels(pub, "3室", "1厅", "1卫");
        Screens.<TableItemView>view(pub, R.id.house_pub_base_area).getEditText().setText(area);
        // Each pick retries until its options are loaded.
        pick(pub, R.id.house_pub_base_floor, "3层");
        pick(pub, R.id.house_pub_base_total_floor, "6层");
        pick(pub, R.id.house_pub_base_orientation, "南");
        pick(pub, R.id.house_pub_base_property, "普通住宅");
        Screens.<TableItemView>view(pub, R.id.house_pub_base_price).getEditText().setText(priceWan);
        // 3 indoor pictures and 1 floor plan through the photo screen.
        addListingPhotos(pub, 3, 1);
        EvaluationPhotoView photos = view(pub, R.id.house_pub_photo);
        // 3 + 1 = 4 pictures uploaded and shown back in the form.
        waitFor(() -> photos.getGalleryRemoteList().size() == 4 ? Boolean.TRUE : null);
    }

    /** The photo screen: indoor and floor-plan pictures picked, uploaded, and handed back to the form. */
    private void addListingPhotos(HousePubActivity pub, int indoor, int plans) throws Exception {
        // Tapping the form's add tile opens HousePubImageActivity, which startNext builds.
        tapAddPhoto(pub, view(pub, R.id.house_pub_photo));
        HousePubImageActivity images = startNext(HousePubImageActivity.class);
        // A zero count skips that category, so its picker is never opened.
        if (indoor > 0) {
            addPhotos(images, view(images, R.id.add_image_room), indoor);
        }
        if (plans > 0) {
            addPhotos(images, view(images, R.id.add_image_unit_type), plans);
        }
        click(images, R.id.add_image_commit);
        // Commit finishes the photo screen; idling then lets the form handle what it handed back.
        waitFor(() -> images.isFinishing() ? Boolean.TRUE : null);
        idle();
    }

    /** Taps the photo view's add cell and answers the picker with new picture files. */
    private void addPhotos(Activity activity, EvaluationPhotoView photos, int count) throws Exception {
        tapAddPhoto(activity, photos);
        // The add tile starts a picker for a result, and this fails if none was started.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(picker);
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            paths.add(picture());
        }
        // The picker intent also waits in the application's started queue; taking it here keeps
        // startNext and later waits from seeing it.
        assertEquals(picker.intent, shadowOf(app).getNextStartedActivity());
        // The answer carries the new files' paths in a selectItems string list.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", paths));
        idle();
    }

    /** Taps the add tile, the last cell of the photo view's list. */
    private void tapAddPhoto(Activity activity, EvaluationPhotoView photos) {
        RecyclerView cells = views(photos, RecyclerView.class).get(0);
        // The add tile is the adapter's last position. row() binds a fresh holder there, and its
        // add_photo_parent child takes the click.
        row(cells, cells.getAdapter().getItemCount() - 1).findViewById(R.id.add_photo_parent).performClick();
        idle();
    }

    /** A house of the user as the publish form sends it (HousePubBiz), through the server. */
    private String publishedHouse(String title, String communityId) throws Exception {
        // The request is built by hand and sent through HousePubBiz, without going through the
        // form.
        com.garrilix.housepub.request.HousePubRequest request = new com.garrilix.housepub.request.HousePubRequest();
        request.setCertificateType("REAL_ESTATE_CERTIFICATE");
        request.setCertificateNo(CERTIFICATE_NO);
        request.setHouseTitle(title);
        request.setHouseDescription("业主诚心出售，看房方便，欢迎咨询。");
        request.setCommunityId(communityId);
        request.setRoomNumber("2");
        request.setHallNumber("1");
        request.setToiletNumber("1");
        request.setArea("70");
        request.setFloorNo(5);
        request.setFloorTotalNo(11);
        request.setTowards("SOUTH");
        request.setPropertyType("HOUSE");
        // Utils.changeW2F(268f) sets the price, and the form shows it as 268 when the house is
        // edited.
        request.setPrice(Utils.changeW2F(268f));
        // Three indoor files and one plan are stored on the server, and the values putFile returns
        // go into the lists.
        for (int i = 0; i < 3; i++) {
            request.getInnerImageList().add(server.putFile("inner" + i + ".png", "image/png", new byte[]{1, 2, 3}));
        }
        request.getHouseTypeImageList().add(server.putFile("plan.png", "image/png", new byte[]{4, 5, 6}));
        Answer answer = new Answer();
        // screen keeps the call's lifecycle binding open, and answer records how the call ended.
        new com.garrilix.housepub.biz.HousePubBiz().housePub(request, screen, answer);
        waitFor(() -> answer.done ? Boolean.TRUE : null);
        // msg stays null only if onSuccess ran; the second success value is taken as the new
        // house's id.
        assertEquals(null, answer.msg);
        return (String) answer.results[1];
    }

    // ---- helpers ----

    private JsonObject onlyHouseOf(String ownerId) {
        // Fails unless the owner has exactly one house stored.
        List<JsonObject> houses = server.store().where("houses", "ownerId", ownerId);
        assertEquals(1, houses.size());
        return houses.get(0);
    }

    /** Whether the app asked for the path since the request log had that many entries. */
    private boolean requested(String path, int since) {
        // Entries are read from the since index onward, so since must not be larger than the log's
        // size.
        List<String> log = server.requestLog();
        for (String request : log.subList(since, log.size())) {
            // Text after the first space is compared by prefix. An entry with no space compares
            // from its start, because indexOf gives -1 and adding 1 gives 0.
            if (request.substring(request.indexOf(' ') + 1).startsWith(path)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each file is 512 bytes with byte i = i × pictures cast to byte. For the third picture, byte
     * 100 is 300, stored as 44, so every file's content differs.
     */
    private String picture() throws Exception {
        File file = new File(app.getFilesDir(), "photo" + (++pictures) + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            byte[] bytes = new byte[512];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) (i * pictures);
            }
            out.write(bytes);
        }
        return file.getAbsolutePath();
    }

    /** Opens a select row's picker, turns its wheel to the label and confirms (waits for the options to load). */
    private void pick(Activity activity, int rowId, String label) throws Exception {
        // Each round opens the picker; if the wheel does not yet list the label, the dialog is
        // dismissed and 20 ms pass before retrying. The last round leaves the dialog open for
        // turnWheels.
        waitFor(() -> {
            click(activity, rowId);
            Dialog dialog = ShadowDialog.getLatestDialog();
            WheelView wheel = views(dialog.getWindow().getDecorView(), WheelView.class).get(0);
            if (indexOf(wheel, label) < 0) {
                dialog.dismiss();
                Thread.sleep(20);
                return null;
            }
            return Boolean.TRUE;
        });
        turnWheels(activity, label);
    }

    /** Turns the open picker's wheels to the labels, in order, and taps 确定. */
    private void turnWheels(Activity activity, String... labels) throws Exception {
        // Works on the latest dialog, which must be showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Wheels come in layout order, and labels are matched to them by position.
        List<WheelView> wheels = views(dialog.getWindow().getDecorView(), WheelView.class);
        for (int i = 0; i < labels.length; i++) {
            int index = indexOf(wheels.get(i), labels[i]);
            // The assertion message names the label that no wheel option matched.
            assertTrue(labels[i], index >= 0);
            wheels.get(i).setCurrentItem(index);
        }
        // Every TextView reading 确定 in the dialog is clicked, and then the main looper is idled.
        for (TextView text : views(dialog.getWindow().getDecorView(), TextView.class)) {
            if ("确定".contentEquals(text.getText())) {
                text.performClick();
            }
        }
        idle();
    }

    /**
     * Reads WheelView's private adapter by reflection. A null adapter returns -1, the same as a
     * missing label.
     */
    private static int indexOf(WheelView wheel, String label) throws Exception {
        Field field = WheelView.class.getDeclaredField("adapter");
        field.setAccessible(true);
        ArrayWheelAdapter adapter = (ArrayWheelAdapter) field.get(wheel);
        for (int i = 0; adapter != null && i < adapter.getItemsCount(); i++) {
            // Compared with equals against getItem, so the option must match the label exactly.
            if (label.equals(adapter.getItem(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Waits for the first fragment, in manager order, that is resumed and whose view holds the id,
     * then clicks it and idles.
     */
    private void clickInDialog(Activity activity, int id) throws Exception {
        View target = waitFor(() -> {
            for (Fragment fragment : ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment.getView() != null && fragment.getView().findViewById(id) != null && fragment.isResumed()) {
                    return fragment.getView().findViewById(id);
                }
            }
            return null;
        });
        target.performClick();
        idle();
    }

    /**
     * Depth first, the root before its children, collecting every match in tree order; callers
     * using get(0) take the first of these.
     */
    private static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /**
     * Null when no fragment carries the tag.
     */
    private static Fragment fragment(androidx.fragment.app.FragmentActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @SuppressWarnings("unchecked")

    private static String text(Activity activity, int id) {
        // The id must name a TextView in the activity, or the cast fails.
        return ((TextView) view(activity, id)).getText().toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Every click is followed by an idle so the main-thread work it posts runs before the next
     * step.
     */
    private void click(Activity activity, int id) {
        view(activity, id).performClick();
        idle();
    }

    /** The row a list shows at the position, made and bound by its adapter. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position) {
        // Each call creates and binds a new holder, so two calls for the same position return
        // different views, and neither is the view on screen.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Takes the screen the app started last and runs it to resumed. */
    private <T extends Activity> T startNext(Class<T> type) throws Exception {
        // The next started intent must name the expected class. The activity is then built from
        // that intent with setup() and kept for teardown.
        Intent intent = waitFor(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        idle();
        return controller.get();
    }

    /**
     * With the looper paused, main-thread work runs only when idled here.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Keeps the outcome of one HousePubBiz call. done turns true on success or error, and an error
     * stores its code and message joined by a space.
     */
    private static class Answer extends com.garrilix.network.observer.HttpRxCallback {
        Object[] results;
        String msg;
        boolean done;

        @Override
        public void onSuccess(Object... results) {
            this.results = results;
            done = true;
        }

        @Override
        public void onError(String code, String msg) {
            this.msg = code + " " + msg;
            done = true;
        }

        /**
         * A cancel sets nothing, so done stays false and publishedHouse goes on waiting.
         */
        @Override
        public void onCancel() {
        }
    }
}
