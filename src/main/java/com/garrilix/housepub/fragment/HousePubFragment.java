/*
 * Drives the house publishing form: it reads a valuation JSON, a house id and a mode from the
 * fragment arguments, fills the basic-info rows, and hands row selections and button clicks to
 * HousePubPresenter, which holds the HousePubRequest being built. Data from other screens arrives
 * as sticky EventBus messages, and onEvent routes each one by its target string to update the
 * presenter's request and the UI. onTakePhoto writes the gallery back into that request and posts
 * it to the image screen. requestHouseDetails fills the form from a server detail for editing, and
 * readLocal fills it from a locally held request; both load tag enums from the Room database on an
 * IO thread to rebuild the presenter's multi-select options. Outcomes are reported by posting
 * EventBus messages and routing with ARouter, and an insurance banner is loaded through
 * InsuranceImagePresenter and opened in a web view.
 */
package com.garrilix.housepub.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrilix.base.base.BaseFragment;
import com.garrilix.base.event.EventMessage;
import com.garrilix.common.insurance.IInsuranceImageView;
import com.garrilix.common.insurance.InsuranceImagePresenter;
import com.garrilix.common.insurance.InsuranceImageResponse;
import com.garrilix.dataprovider.db.AppDatabase;
import com.garrilix.dataprovider.db.entity.EnumEntity;
import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.housepub.R;
import com.garrilix.housepub.activity.HousePubActivity;
import com.garrilix.housepub.databinding.PubFragmentHousePubBinding;
import com.garrilix.housepub.presenter.HousePubPresenter;
import com.garrilix.housepub.request.HousePubRequest;
import com.garrilix.housepub.request.ValuationRequest;
import com.garrilix.housepub.response.CommunityInfo;
import com.garrilix.housepub.response.PubHouseDetailResponse;
import com.garrilix.housepub.view.IHousePubView;
import com.kongzue.dialog.v3.WaitDialog;
import com.wellerel.library.glide.GlideApp;
import com.wellerel.library.toast.Toasts;
import com.wellerel.library.utils.GsonClient;
import com.wellerel.library.utils.Utils;
import com.wellerel.library.view.evaluation.EvaluationPhotoView;
import com.wellerel.library.view.evaluation.GalleryEntity;
import com.wellerel.library.view.multisearch.entity.SearchEntity;
import com.wellerel.library.webview.WebViewBuilder;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.observers.ResourceObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * initView and initData both use fields that initBundleData sets (the presenters, requestJsonData,
 * pubType), so the base class has to call initBundleData before either of them.
 */
public class HousePubFragment extends BaseFragment<PubFragmentHousePubBinding> implements IHousePubView,
        IInsuranceImageView, NestedScrollView.OnScrollChangeListener, EvaluationPhotoView.OnTakePhoto {

    /**
     * Log tag used by goBack, upLoadSuccess and requestHouseDetails.
     */
    private static final String TAG = "HousePubFragment";

    /**
     * Attaches the caller's bundle as the arguments. initBundleData later reads houseId,
     * requestJsonData and pubType from these arguments and calls methods on them directly, so a
     * bundle has to be supplied.
     */
    public static HousePubFragment newInstance(Bundle bundle) {
        HousePubFragment fragment = new HousePubFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Owns the HousePubRequest being built and receives the row selections and clicks. Most
     * methods here read and write that request through getHousePubRequest rather than through a
     * field of their own.
     */
    private HousePubPresenter housePubPresenter;

    /**
     * Parsed from requestJsonData in initData. Every use checks it for null first, so a missing
     * valuation only skips the prefill steps.
     */
    private ValuationRequest valuationRequest;

    /**
     * Assigned when a PUB_MESSAGE_HOUSE_PUB_REQUEST event arrives. The tag handling in onEvent and
     * all of readLocal use it, and it is separate from the presenter's own request object.
     */
    private HousePubRequest housePubRequest;

    /**
     * Type markers stored on each GalleryEntity. onTakePhoto uses them to split the gallery back
     * into the inner-image list and the house-type image list.
     */
    public static final String IMAGE_TYPE_INNER = "IMAGE_TYPE_INNER";
    public static final String IMAGE_TYPE_UNIT = "IMAGE_TYPE_UNIT";

    private List<String> imageList = new ArrayList<>();

    //房源id，如果有
    private String houseId;

    /**
     * Compared with HousePubActivity.TYPE_HOUSE_EDIT and TYPE_HOUSE_PUB to choose the back-button
     * text, what goBack posts, and whether upLoadSuccess clears the saved draft.
     */
    private int pubType;

    private InsuranceImagePresenter insurancePresenter;

    /**
     * The last insurance banner received. openInsurance returns at once while this is still null.
     */
    private InsuranceImageResponse insuranceImageResponse;

    /**
     * Raw valuation JSON taken from the arguments; initData parses it into valuationRequest.
     */
    private String requestJsonData;

    @Override
    protected int getContentView() {
        return R.layout.pub_fragment_house_pub;
    }

    /**
     * Registers both presenters in the base class's presentersList and copies the arguments into
     * fields, so that the later setup steps can use them.
     */
    @Override
    protected void initBundleData() {
        housePubPresenter = new HousePubPresenter(this, this, getActivity(), binding);
        insurancePresenter = new InsuranceImagePresenter(this, this);
        presentersList.add(housePubPresenter);
        presentersList.add(insurancePresenter);
        houseId = getArguments().getString("houseId");
        requestJsonData = getArguments().getString("requestJsonData");
        pubType = getArguments().getInt("pubType");
        housePubPresenter.setHousePubRequest(housePubRequest);
    }

    @Override
    protected void initView() {
        // Wires every selector row and button to the presenter, so the presenter decides what each
        // click does. The photo view reports back through onTakePhoto.
        initTitleBar(binding.housePubTitleBar);
        // In edit mode the back button reads as cancel, which matches goBack posting the exit
        // message in that mode.
        if (pubType == HousePubActivity.TYPE_HOUSE_EDIT) {
            binding.housePubGoBack.setText("取消");
        }
        binding.housePubScroll.setOnScrollChangeListener(this);
        binding.housePubHouseTitleEdit.addTextChangedListener(titleWatcher);
        binding.housePubHouseIntroductionEdit.addTextChangedListener(introductionWatcher);
        binding.housePubBaseCommunity.setOnSelect(housePubPresenter);
        binding.housePubBaseRoom.setOnSelect(housePubPresenter);
        binding.housePubBaseFloor.setOnSelect(housePubPresenter);
        binding.housePubBaseTotalFloor.setOnSelect(housePubPresenter);
        binding.housePubBaseOrientation.setOnSelect(housePubPresenter);
        binding.housePubBaseProperty.setOnSelect(housePubPresenter);
        binding.housePubMoreInfo.setOnSelect(housePubPresenter);
        binding.housePubGoBack.setOnClickListener(housePubPresenter);
        binding.housePubNext.setOnClickListener(housePubPresenter);
        binding.housePubExit.setOnClickListener(housePubPresenter);
        binding.housePubMoreInsurance.setOnClickListener(housePubPresenter);
        binding.housePubPhoto.setOnTakePhoto(this);
    }

    @Override
    protected void initData() {
        // Prefills the community, room layout and area from the valuation. The room text joins
        // three counts, so 3, 2 and 1 give 3室2厅1卫.
        valuationRequest = GsonClient.fromJson(requestJsonData, ValuationRequest.class);
        if (valuationRequest != null) {
            binding.housePubBaseCommunity.setText(valuationRequest.getCommunityName());
            binding.housePubBaseRoom.setText(valuationRequest.getRoomNumber() + "室" + valuationRequest.getHallNumber() + "厅"
                    + valuationRequest.getToiletNumber() + "卫");
            binding.housePubBaseArea.setText(valuationRequest.getArea());
        }
        // Asks for the insurance banner for this screen's key. The result arrives later in
        // getInsuranceImage.
        insurancePresenter.requestInsurance("RELEASE_HOUSE_RESOURCE");
    }

    @Override
    public void showLoading(String showText) {
        // The cast requires the host activity to be an AppCompatActivity.
        WaitDialog.show((AppCompatActivity) getActivity(), showText);
    }

    @Override
    public void closeLoading() {
        WaitDialog.dismiss();
    }

    @Override
    public void showToast(String toastContent) {
        Toasts.showToast(getActivity(), toastContent);
    }

    /**
     * Shows the title length against the 30 limit; for example, 12 characters gives 12/30. The
     * count is taken in afterTextChanged, so it reflects the text after each edit.
     */
    private TextWatcher titleWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            String text = editable.length() + "/30";
            binding.housePubHouseTitleCount.setText(text);
        }
    };

    /**
     * The same counter for the introduction, measured against 150.
     */
    private TextWatcher introductionWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            String text = editable.length() + "/150";
            binding.housePubHouseIntroductionCount.setText(text);
        }
    };

    /**
     * A sticky subscription on the main thread, so a message posted before this fragment
     * registered is still delivered once it registers. Each branch casts event.getValue() to the
     * type that its sender posted.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        // Tag choices returned from the more-info screen: a list of groups whose children carry a
        // selected flag.
        if (event.getTarget().equals("VALUE_HOUSE_PUB_MORE_INFO")) {
            List<SearchEntity> searchEntities = (List<SearchEntity>) event.getValue();
            new ArrayList<>();
            housePubPresenter.setSearchEntities(searchEntities);
            // The publish request's tag list is replaced with an empty list on every event, so
            // tags the user deselected drop out.
            if (housePubRequest != null) {
                housePubRequest.setTagList(new ArrayList<>());
            }
            // Joins the names of the selected children with 、 to form the row text.
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            for (SearchEntity searchEntity : searchEntities) {
                for (SearchEntity childEntity : searchEntity.getChildList()) {
                    if (childEntity.isSelect()) {
                        stringBuilder.append(childEntity.getName());
                        stringBuilder.append("、");
                        //处理发布请求标签列表
                        if (housePubRequest != null) {
                            housePubRequest.getTagList().add(new PubHouseDetailResponse.TagListBean(childEntity.getId(), childEntity.getName()));
                        }
                        //为发布房源对象赋值
                        if (searchEntity.getId().equals("age_limit")) {//房本年限
                            housePubPresenter.getHousePubRequest().setHouseYears(childEntity.getId());
                        } else if (searchEntity.getId().equals("only_house")) {//唯一住房
                            housePubPresenter.getHousePubRequest().setIsOnly(childEntity.getId());
                        } else if (searchEntity.getId().equals("decoration_level")) {//装修程度
                            housePubPresenter.getHousePubRequest().setDecoration(childEntity.getId());
                        } else if (searchEntity.getId().equals("rent")) {//租赁情况
                            housePubPresenter.getHousePubRequest().setRentType(childEntity.getId());
                        } else if (searchEntity.getId().equals("property_type")) {//物业类型
                            housePubPresenter.getHousePubRequest().setPropertyType(childEntity.getId());
                        }
                    }
                }
            }
            // Removes the trailing separator, so A、B、 becomes A、B. When nothing is selected the
            // builder is empty and the row is cleared.
            if (stringBuilder.length() > 1) {
                stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
            }
            binding.housePubMoreInfo.setText(stringBuilder);
        } else if (event.getTarget().equals("START_UP_FRAGMENT_PUB_ADD_INFO")) {
            HousePubRequest request = (HousePubRequest) event.getValue();
            housePubPresenter.setHousePubRequest(request);
            if (valuationRequest != null) {
                request.setCommunityName(valuationRequest.getCommunityName());
                request.setCommunityId(valuationRequest.getCommunityId());
                request.setRoomNumber(valuationRequest.getRoomNumber());
                request.setHallNumber(valuationRequest.getHallNumber());
                request.setToiletNumber(valuationRequest.getToiletNumber());
                request.setArea(valuationRequest.getArea());
            }

        } else if (event.getTarget().equals("PUB_MESSAGE_RESULT_UPLOAD_IMAGE")) {
            HousePubRequest request = (HousePubRequest) event.getValue();
            housePubPresenter.setHousePubRequest(request);
            List<GalleryEntity> images = new ArrayList<>();
            if (request.getInnerImageList() != null && request.getInnerImageList().size() > 0) {
                for (String url : housePubPresenter.getHousePubRequest().getInnerImageList()) {
                    images.add(new GalleryEntity(url, "", IMAGE_TYPE_INNER));
                }
            }
            if (request.getHouseTypeImageList() != null && request.getHouseTypeImageList().size() > 0) {
                for (String url : housePubPresenter.getHousePubRequest().getHouseTypeImageList()) {
                    images.add(new GalleryEntity(url, "", IMAGE_TYPE_UNIT));
                }
            }
            // The combined list is reversed before it is added. As a result, house-type images
            // come before inner images, and the order within each group is inverted.
            Collections.reverse(images);
            binding.housePubPhoto.addRemoteList(images);
        } else if (event.getTarget().equals("VALUE_OF_COMMUNITY_INFO")) {
            // A community picked on another screen, delivered as JSON. Its id and name go into the
            // presenter's request, and its reference price, when present, becomes the price row's
            // subtitle, with -- passed as the fallback text.
            String jsonValue = (String) event.getValue();
            CommunityInfo communityInfo = GsonClient.fromJson(jsonValue, CommunityInfo.class);
            binding.housePubBaseCommunity.setText(communityInfo.getCommunityName());
            housePubPresenter.getHousePubRequest().setCommunityId(communityInfo.getId());
            housePubPresenter.getHousePubRequest().setCommunityName(communityInfo.getCommunityName());
            if (!TextUtils.isEmpty(communityInfo.getValuatePrice())) {
                binding.housePubBasePrice.setSubtitleText("小区参考价" + Utils.formatStringValue(communityInfo.getValuatePrice(),
                        "--") + "元/m²");
            }
        } else if (event.getTarget().equals("PUB_MESSAGE_HOUSE_PUB_REQUEST")) {
            // Stores the request that readLocal reads later.
            housePubRequest = (HousePubRequest) event.getValue();
        }
    }

    /**
     * Fades the title bar in as the page scrolls. The background alpha is scrollY capped at 255,
     * so scrollY 100 gives 100 and 400 gives 255. The title's alpha is scrollY/255 with no cap, so
     * scrollY 100 gives about 0.39.
     */
    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

        int alpha = Math.min(scrollY, 255);
        float alphaF = (float) scrollY / 255;
        binding.housePubTitle.setAlpha(alphaF);
        // Above alpha 125 (for example at scrollY 126) the exit icon is shown. Below that,
        // resource 0 clears the icon.
        if (alpha > 125) {
            binding.housePubExit.setImageResource(R.drawable.ic_exit);
        } else {
            binding.housePubExit.setImageResource(0);
        }
        binding.housePubTitleBar.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
    }

    /**
     * Rebuilds both image lists of the presenter's request from the gallery, creating either list
     * if it is absent. It then posts the request as a sticky event and opens the image screen.
     */
    @Override
    public void onTakePhoto() {
        if (housePubPresenter.getHousePubRequest().getInnerImageList() != null)
            housePubPresenter.getHousePubRequest().getInnerImageList().clear();
        else
            housePubPresenter.getHousePubRequest().setInnerImageList(new ArrayList<>());
        if (housePubPresenter.getHousePubRequest().getHouseTypeImageList() != null)
            housePubPresenter.getHousePubRequest().getHouseTypeImageList().clear();
        else
            housePubPresenter.getHousePubRequest().setHouseTypeImageList(new ArrayList<>());

        housePubPresenter.getHousePubRequest().getHouseTypeImageList().clear();
        // Sorts the entries into the two lists by their type marker; an entry with any other type
        // is left out.
        for (GalleryEntity galleryEntity : binding.housePubPhoto.getGalleryList()) {
            if (galleryEntity.getImageType().equals(IMAGE_TYPE_INNER)) {
                housePubPresenter.getHousePubRequest().getInnerImageList().add(galleryEntity.getFileRemoteUrl());
            } else if (galleryEntity.getImageType().equals(IMAGE_TYPE_UNIT)) {
                housePubPresenter.getHousePubRequest().getHouseTypeImageList().add(galleryEntity.getFileRemoteUrl());
            }
        }
        // The event is posted sticky before navigating, so the new screen still receives the
        // request when it registers.
        EventBus.getDefault().postSticky(new EventMessage("PUB_MESSAGE_START_UPLOAD_IMAGE", housePubPresenter.getHousePubRequest()));
        ARouter.getInstance().build("/house_pub/HOUSE_PUB_ADD_IMAGE").navigation();
    }

    /**
     * Called by the presenter for the back button. Edit mode posts the exit message, and publish
     * mode asks the host to go back a step.
     */
    @Override
    public void goBack() {
        Log.d(TAG, "goBack: ");
        if (pubType == HousePubActivity.TYPE_HOUSE_EDIT) {
            EventBus.getDefault().post(new EventMessage("PUB_MESSAGE_HOUSE_PUB_EXIT"));
        } else {
            EventBus.getDefault().post(new EventMessage("PUB_MESSAGE_MAIN_GO_BACK"));
        }
    }

    @Override
    public void exit() {
        // Closes the publish flow in either mode.
        EventBus.getDefault().post(new EventMessage("PUB_MESSAGE_HOUSE_PUB_EXIT"));
    }

    @Override
    public void showResult(Object[] results) {

    }

    @Override
    public void showErrorResult(String url, String errMessage) {

    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void commit() {

    }

    /**
     * In publish mode, overwrites the draft stored under the logged-in phone number plus a fixed
     * suffix with an empty string; edit mode keeps the draft. It then announces success and opens
     * the detail page for the returned id as its owner.
     */
    @Override
    public void upLoadSuccess(String houseId) {
        Log.d(TAG, "upLoadSuccess: ");
        if (pubType == HousePubActivity.TYPE_HOUSE_PUB) {
            SPUtil.putData(SPUtil.getString("sp.key.login.phone", "") + "SP_KEY_HOUSE_PUB_DATA", "");
        }
        EventBus.getDefault().post(new EventMessage("PUB_MESSAGE_HOUSE_PUB_SUCCESS"));
        ARouter.getInstance().build("/main/MY_PUBLISH_HOUSE_DETAIL")
                .withString("houseId", houseId)
                .withBoolean("isOwner", true)
                .navigation();
    }

    /**
     * Returns true so that the base class registers this fragment, which is how onEvent receives
     * messages.
     */
    @Override
    public boolean registerEventBus() {
        return true;
    }

    /**
     * Fills the form from a house detail for editing. The presenter takes the given request first
     * because the image lists below are read from it. The enum query is asynchronous, so the text
     * fields and images below are set before the multi-select options exist.
     */
    public void requestHouseDetails(PubHouseDetailResponse response, HousePubRequest request) {
        Log.d(TAG, "requestHouseDetails: ");
        this.housePubPresenter.setHousePubRequest(request);
        AppDatabase.getInstance().enumEntityDao()
                .queryByType("age_limit", "only_house", "decoration_level", "rent", "property_type")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceObserver<List<EnumEntity>>() {
                    @Override
                    public void onNext(List<EnumEntity> enumEntities) {
                        //填充EnumEntity到多选框
                        housePubPresenter.getSearchEntities().add(new SearchEntity("age_limit", "房本年限", new ArrayList<>()));
                        housePubPresenter.getSearchEntities().add(new SearchEntity("only_house", "唯一住房", new ArrayList<>()));
                        housePubPresenter.getSearchEntities().add(new SearchEntity("decoration_level", "装修程度", new ArrayList<>()));
                        housePubPresenter.getSearchEntities().add(new SearchEntity("rent", "租赁情况", new ArrayList<>()));
                        housePubPresenter.getSearchEntities().add(new SearchEntity("property_type", "物业类型", new ArrayList<>()));
                        // Each enum row becomes an unselected child of the group whose id equals
                        // the row's type. A row whose type matches no group is skipped.
                        for (EnumEntity enumEntity : enumEntities) {
                            for (SearchEntity searchEntity : housePubPresenter.getSearchEntities()) {
                                if (enumEntity.getEnumType().equals(searchEntity.getId())) {
                                    //填充多选框的子元素
                                    searchEntity.getChildList().add(new SearchEntity(enumEntity.getEnumKey(), enumEntity.getEnumValue(), false));
                                }
                            }
                        }
                        //根据房源详情的标签设置选中状态
                        for (SearchEntity searchEntity : housePubPresenter.getSearchEntities()) {
                            for (SearchEntity childEntity : searchEntity.getChildList()) {
                                if (response.getTagBeanList() == null) {
                                    break;
                                }
                                for (PubHouseDetailResponse.TagListBean tagBean : response.getTagBeanList()) {
                                    if (tagBean.getCode().equals(childEntity.getId())) {
                                        childEntity.setSelect(true);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A query failure is only printed. The text fields are already filled, but
                        // the option groups are not added.
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        binding.housePubHouseTitleEdit.setText(response.getHouseTitle());
        binding.housePubHouseIntroductionEdit.setText(response.getHouseDescription());
        List<GalleryEntity> images = new ArrayList<>();
        if (housePubPresenter.getHousePubRequest().getInnerImageList() != null &&
                housePubPresenter.getHousePubRequest().getInnerImageList().size() > 0) {
            for (String url : housePubPresenter.getHousePubRequest().getInnerImageList()) {
                images.add(new GalleryEntity(url, "", IMAGE_TYPE_INNER));
            }
        }
        if (housePubPresenter.getHousePubRequest().getHouseTypeImageList() != null &&
                housePubPresenter.getHousePubRequest().getHouseTypeImageList().size() > 0) {
            for (String url : housePubPresenter.getHousePubRequest().getHouseTypeImageList()) {
                images.add(new GalleryEntity(url, "", IMAGE_TYPE_UNIT));
            }
        }
        binding.housePubPhoto.addRemoteList(images);
        binding.housePubBaseCommunity.setText(response.getCommunityName());
        // Builds the room text the same way as initData, and adds the 层 suffix to both floor
        // values.
        binding.housePubBaseRoom.setText(response.getRoomNumber() + "室" + response.getHallNumber() + "厅" + response.getToiletNumber() + "卫");
        binding.housePubBaseArea.setText(response.getArea());
        binding.housePubBaseFloor.setText(response.getFloorNo() + "层");
        binding.housePubBaseTotalFloor.setText(response.getFloorTotalNo() + "层");
        binding.housePubBaseOrientation.setText(response.getTowardsDesc());
        binding.housePubBaseProperty.setText(response.getPropertyTypeDesc());
        binding.housePubBasePrice.setText(response.getPriceWan());
        // Joins the tag names with 、 and no trailing separator, so tags A, B and C give A、B、C. If
        // the list is absent, the row is set to empty text.
        StringBuilder stringBuilder = new StringBuilder();
        if (response.getTagBeanList() != null) {
            for (int i = 0; i < response.getTagBeanList().size(); i++) {
                stringBuilder.append(response.getTagBeanList().get(i).getName());
                if (i != (response.getTagBeanList().size() - 1)) {
                    stringBuilder.append("、");
                }
            }
        }
        binding.housePubMoreInfo.setText(stringBuilder);
    }

    /**
     * Records a browse for the banner's product ids when they are present, then opens its link in
     * a web view when there is one.
     */
    @Override
    public void openInsurance() {
        if (insuranceImageResponse == null) {
            return;
        }
        if (!TextUtils.isEmpty(insuranceImageResponse.getProductIds())) {
            insurancePresenter.addInsuranceBrowse(insuranceImageResponse.getProductIds());
        }
        if (!TextUtils.isEmpty(insuranceImageResponse.getLinkUrl())) {
            WebViewBuilder
                    .Builder builder = new WebViewBuilder.Builder(getActivity());
            builder.build().jumpToH5("", insuranceImageResponse.getLinkUrl());
        }
    }

    /**
     * Keeps the response for openInsurance and loads its image into the banner, showing the same
     * placeholder while it loads and when loading fails.
     */
    @Override
    public void getInsuranceImage(InsuranceImageResponse response) {
        this.insuranceImageResponse = response;
        GlideApp.with(getContext())
                .load(response.getImage())
                .error(R.mipmap.ic_place_holder_normal)
                .placeholder(R.mipmap.ic_place_holder_normal)
                .into(binding.housePubMoreInsurance);
    }

    /**
     * Restores the form from the request stored by the PUB_MESSAGE_HOUSE_PUB_REQUEST event, so
     * that event has to arrive before this is called. The room text is skipped when the room count
     * is empty, and each floor row is skipped unless its value is positive.
     */
    public void readLocal() {
        binding.housePubHouseTitleEdit.setText(housePubRequest.getHouseTitle());//标题
        binding.housePubHouseIntroductionEdit.setText(housePubRequest.getHouseDescription());//简介
        binding.housePubBaseCommunity.setText(housePubRequest.getCommunityName());
        if (!TextUtils.isEmpty(housePubRequest.getRoomNumber()))
            binding.housePubBaseRoom.setText(housePubRequest.getRoomNumber() + "室" +
                    housePubRequest.getHallNumber() + "厅" + housePubRequest.getToiletNumber() + "卫");
        binding.housePubBaseArea.setText(housePubRequest.getArea());
        if (housePubRequest.getFloorNo() > 0)
            binding.housePubBaseFloor.setText(housePubRequest.getFloorNo() + "层");
        if (housePubRequest.getFloorTotalNo() > 0)
            binding.housePubBaseTotalFloor.setText(housePubRequest.getFloorTotalNo() + "层");
        binding.housePubBaseOrientation.setText(housePubRequest.getTowardsDesc());
        binding.housePubBaseProperty.setText(housePubRequest.getPropertyTypeDesc());
        binding.housePubBasePrice.setText(housePubRequest.getPriceWan());
        // Inner images are passed here as a plain list, and then again below as typed remote
        // entries built from the presenter's request.
        binding.housePubPhoto.addImageList(housePubRequest.getInnerImageList());
        List<GalleryEntity> images = new ArrayList<>();
        if (housePubPresenter.getHousePubRequest().getInnerImageList() != null &&
                housePubPresenter.getHousePubRequest().getInnerImageList().size() > 0) {
            for (String url : housePubPresenter.getHousePubRequest().getInnerImageList()) {
                images.add(new GalleryEntity(url, "", IMAGE_TYPE_INNER));
            }
        }
        if (housePubPresenter.getHousePubRequest().getHouseTypeImageList() != null &&
                housePubPresenter.getHousePubRequest().getHouseTypeImageList().size() > 0) {
            for (String url : housePubPresenter.getHousePubRequest().getHouseTypeImageList()) {
                images.add(new GalleryEntity(url, "", IMAGE_TYPE_UNIT));
            }
        }
        binding.housePubPhoto.addRemoteList(images);
        StringBuilder stringBuilder = new StringBuilder();
        // The row text uses the presenter's request tags, while the selection marks below use the
        // stored housePubRequest tags.
        if (housePubPresenter.getHousePubRequest().getTagList() != null) {
            for (int i = 0; i < housePubPresenter.getHousePubRequest().getTagList().size(); i++) {
                stringBuilder.append(housePubPresenter.getHousePubRequest().getTagList().get(i).getName());
                if (i != (housePubPresenter.getHousePubRequest().getTagList().size() - 1)) {
                    stringBuilder.append("、");
                }
            }
        }
        binding.housePubMoreInfo.setText(stringBuilder);

        // The same enum loading as in requestHouseDetails, except that the selected flags come
        // from the stored request's tags.
        AppDatabase.getInstance().enumEntityDao()
                .queryByType("age_limit", "only_house", "decoration_level", "rent", "property_type")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceObserver<List<EnumEntity>>() {
                    @Override
                    public void onNext(List<EnumEntity> enumEntities) {
                        //填充EnumEntity到多选框
                        housePubPresenter.getSearchEntities().add(new SearchEntity("age_limit", "房本年限", new ArrayList<>()));
                        housePubPresenter.getSearchEntities().add(new SearchEntity("only_house", "唯一住房", new ArrayList<>()));
                        housePubPresenter.getSearchEntities().add(new SearchEntity("decoration_level", "装修程度", new ArrayList<>()));
                        housePubPresenter.getSearchEntities().add(new SearchEntity("rent", "租赁情况", new ArrayList<>()));
                        housePubPresenter.getSearchEntities().add(new SearchEntity("property_type", "物业类型", new ArrayList<>()));
                        for (EnumEntity enumEntity : enumEntities) {
                            for (SearchEntity searchEntity : housePubPresenter.getSearchEntities()) {
                                if (enumEntity.getEnumType().equals(searchEntity.getId())) {
                                    //填充多选框的子元素
                                    searchEntity.getChildList().add(new SearchEntity(enumEntity.getEnumKey(), enumEntity.getEnumValue(), false));
                                }
                            }
                        }
                        //放入从本地读取的选中后的值
                        for (SearchEntity searchEntity : housePubPresenter.getSearchEntities()) {
                            for (SearchEntity childEntity : searchEntity.getChildList()) {
                                if (housePubRequest.getTagList() == null) {
                                    break;
                                }
                                for (PubHouseDetailResponse.TagListBean tagBean : housePubRequest.getTagList()) {
                                    if (tagBean.getCode().equals(childEntity.getId())) {
                                        childEntity.setSelect(true);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        // Runs once the fields are filled from the request, while the enum query may still be
        // pending.
        housePubPresenter.checkState();
    }
}
