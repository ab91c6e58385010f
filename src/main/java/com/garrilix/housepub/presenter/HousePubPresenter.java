/*
 * Drives the house-listing form: text watchers, pickers and the submit check all write into one
 * shared HousePubRequest, which housePub sends through HousePubBiz. Construction loads orientation
 * and property-type options from the local enum table in the background, builds floor options 1 to
 * 98 and a three-column room picker, then attaches the watchers. onSelect opens a picker or
 * navigates for the tapped row, and onClick handles back, exit, insurance and submit, where
 * updateRequest re-reads the fields and validates before sending. setHousePubRequest must be
 * called before any watcher or picker fires, since they use the request without a null check.
 */
package com.garrilix.housepub.presenter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import cn.addapp.pickers.BaseOption;
import cn.addapp.pickers.PickerBuilder;
import cn.addapp.pickers.PickerDataProvide;
import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.listeners.OnMoreItemPickListener;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrilix.base.base.BasePresenter;
import com.garrilix.base.event.EventMessage;
import com.garrilix.dataprovider.db.AppDatabase;
import com.garrilix.dataprovider.db.entity.EnumEntity;
import com.garrilix.housepub.biz.HousePubBiz;
import com.garrilix.housepub.databinding.PubFragmentHousePubBinding;
import com.garrilix.housepub.request.HousePubRequest;
import com.garrilix.housepub.view.IHousePubView;
import com.garrilix.network.observer.HttpRxCallback;
import com.wellerel.library.utils.Utils;
import com.wellerel.library.view.evaluation.EvaluationPhotoView;
import com.wellerel.library.view.evaluation.GalleryEntity;
import com.wellerel.library.view.form.TableItemView;
import com.wellerel.library.view.multisearch.entity.SearchEntity;
import com.trello.rxlifecycle4.LifecycleProvider;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.observers.ResourceObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HousePubPresenter extends BasePresenter<IHousePubView, LifecycleProvider>
        implements TableItemView.OnSelect, View.OnClickListener, EvaluationPhotoView.OnGalleryDeleteListener {
    private static final String TAG = "HousePubPresenter";
    private Activity context;
    private PubFragmentHousePubBinding binding;
    private HousePubRequest housePubRequest;
    private String houseId;
    public void setHousePubRequest(HousePubRequest housePubRequest) {
        this.housePubRequest = housePubRequest;
    }

    public HousePubRequest getHousePubRequest() {
        return housePubRequest;
    }

    /**
     * towardsList and propertyList fill asynchronously from the enum query, so a picker opened
     * before the query emits shows fewer entries; entries are only appended, never cleared.
     */
    private List<FloorBean> towardsList = new ArrayList<>();
    private List<FloorBean> propertyList = new ArrayList<>();
    private List<FloorBean> floorList = new ArrayList<>();

    /**
     * Passed unchanged to the more-info screen through a sticky event in onSelect.
     */
    private List<SearchEntity> searchEntities = new ArrayList<>();

    public void setSearchEntities(List<SearchEntity> searchEntities) {
        this.searchEntities = searchEntities;
    }

    public List<SearchEntity> getSearchEntities() {
        return searchEntities;
    }
    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }
    /**
     * initData runs before initView; field initializers, including the watchers and
     * roomPickerDataProvide, already hold values here. housePubRequest is still null when this
     * returns.
     */
    public HousePubPresenter(IHousePubView view, LifecycleProvider provider, Activity context, PubFragmentHousePubBinding binding) {
        super(view, provider);
        this.binding = binding;
        this.context = context;
        initData();
        initView();
    }

    private void initView() {
        binding.housePubHouseTitleEdit.addTextChangedListener(houseTitleWatcher);
        binding.housePubHouseIntroductionEdit.addTextChangedListener(houseIntroductionWatcher);
        binding.housePubBaseCommunity.addTextWatcher(houseCommunityWatcher);
        binding.housePubBaseArea.addTextWatcher(houseArea);
        binding.housePubBasePrice.addTextWatcher(priceWatcher);
        binding.housePubPhoto.setOnGalleryDelete(this);
    }

    /**
     * Keeps the last picked positions, because onItemPicked writes them back, so reopening the
     * room picker starts from the previous choice.
     */
    private PickerDataProvide roomPickerDataProvide = new PickerDataProvide();

    private void initData() {
        // A single query fetches both enum types, and onNext sorts rows into the two lists by
        // type, using the key as FloorBean type and the value as the shown name.
        AppDatabase
                .getInstance()
                .enumEntityDao()
                .queryByType("towards", "property_type")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceObserver<List<EnumEntity>>() {
                    @Override
                    public void onNext(List<EnumEntity> enumEntities) {
                        for (EnumEntity enumEntity : enumEntities) {
                            if (enumEntity.getEnumType().equals("towards")) {
                                towardsList.add(new FloorBean(enumEntity.getEnumKey(), enumEntity.getEnumValue()));
                            } else if (enumEntity.getEnumType().equals("property_type")) {
                                propertyList.add(new FloorBean(enumEntity.getEnumKey(), enumEntity.getEnumValue()));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // Index i-1 holds floor i, so floors 1 to 98 are offered; the floor pickers turn a picked
        // position back into a floor by adding 1.
        for (int i = 1; i < 99; i++) {
            floorList.add(new FloorBean(i + "层"));
        }

        roomPickerDataProvide.setTitle("户型选择");
        roomPickerDataProvide.setFirstSelect(0);
        roomPickerDataProvide.setSecondSelect(0);
        roomPickerDataProvide.setThirdSelect(0);
        // The three columns carry the unit suffixes 室, 厅 and 卫, which handleNumber strips off
        // again.
        roomPickerDataProvide.init(10, new String[]{"室", "厅", "卫"}, false, false);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-evaluates the form each time the screen resumes, for example after returning from the
        // search or more-info screen.
        checkState();
    }

    public void housePub(HousePubRequest request) {
        if (getView() != null) {
            getView().showLoading("发布中");
        }
        HttpRxCallback rxCallback = new HttpRxCallback() {
            @Override
            public void onSuccess(Object[] data) {
                // The new house id is read from slot 1 before the view check, and is passed to
                // upLoadSuccess together with the whole data array to showResult.
                String houseId = (String) data[1];
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showResult(data);
                    getView().upLoadSuccess(houseId);
                    getView().showToast("提交成功，审核通过后将自动上架");

                }
            }

            @Override
            public void onError(String code, String errorMessage) {
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showToast(errorMessage);
                    getView().showErrorResult(code,errorMessage);
                }
            }

            @Override
            public void onCancel() {
                if (getView() != null) {
                    getView().closeLoading();
                }
            }
        };
        new HousePubBiz().housePub(request, (LifecycleProvider) getActivity(), rxCallback);
    }

    @Override
    public void onSelect(View view) {
        // One listener serves every row, so the tapped row is identified by comparing view ids.
        if (view.getId() == binding.housePubBaseCommunity.getId()) {
            // The community row opens global search with the housePub flag rather than a local
            // picker.
            ARouter.getInstance()
                    .build("/search/GlobalSearchActivity")
                    .withBoolean("housePub", true)
                    .navigation();
        } else if (view.getId() == binding.housePubBaseRoom.getId()) {

            PickerBuilder.showMultiplePicker(context, roomPickerDataProvide, new OnMoreItemPickListener<String>() {
                @Override
                public void onItemPicked(int[] positions, String item1, String item2, String item3) {
                    // Positions are saved even when the choice is then rejected, so the picker
                    // reopens on the rejected values.
                    roomPickerDataProvide.setFirstSelect(positions[0]);
                    roomPickerDataProvide.setSecondSelect(positions[1]);
                    roomPickerDataProvide.setThirdSelect(positions[2]);
                    // Picking 0室0厅 is rejected and the request is left unchanged; 0室1厅1卫 is
                    // accepted because only rooms and halls are checked together.
                    if (handleNumber(item1).equals("0") && handleNumber(item2).equals("0")) {
                        getView().showToast("室、厅不可同时为0");
                    } else {
                        StringBuilder roomBuilder = new StringBuilder();
                        roomBuilder.append(item1).append(item2).append(item3);
                        binding.housePubBaseRoom.setText(roomBuilder.toString());
                        // Counts are stored as the stripped strings, for example "2室" becomes "2".
                        housePubRequest.setRoomNumber(handleNumber(item1));
                        housePubRequest.setHallNumber(handleNumber(item2));
                        housePubRequest.setToiletNumber(handleNumber(item3));
                    }
                    checkState();
                }

                @Override
                public void onError(int errCode) {

                }
            });
        } else if (view.getId() == binding.housePubBaseFloor.getId()) {
            new PickerBuilder<FloorBean>().optionPicker(context, floorList, new OnItemPickListener<FloorBean>() {
                @Override
                public void onItemPicked(int position, FloorBean item) {
                    int floor=position + 1;
                    // A total floor of 0 or less means none chosen yet, so any floor is accepted;
                    // with total 6, picking 8层 is refused and floorNo keeps its old value.
                    if(floor>housePubRequest.getFloorTotalNo()&&housePubRequest.getFloorTotalNo()>0){
                        getView().showToast("所在楼层不可大于总楼层");
                    }else {
                        housePubRequest.setFloorNo(floor);
                        binding.housePubBaseFloor.setText(item.getName());
                    }
                    checkState();
                }
            }, 0, "所在楼层");
        } else if (view.getId() == binding.housePubBaseTotalFloor.getId()) {
            new PickerBuilder<FloorBean>().optionPicker(context, floorList, new OnItemPickListener<FloorBean>() {
                @Override
                public void onItemPicked(int position, FloorBean item) {
                    int totalFloorNo=(position + 1);
                    // Mirrors the floor check: with floor 5 set, picking 3层 as total is refused;
                    // with no floor set (0), any total passes.
                    if(totalFloorNo<housePubRequest.getFloorNo()){
                        getView().showToast("所在楼层不可大于总楼层");
                    }else {
                        binding.housePubBaseTotalFloor.setText(item.getName());
                        housePubRequest.setFloorTotalNo(totalFloorNo);
                    }
                    checkState();
                }
            }, 0, "总楼层");
        } else if (view.getId() == binding.housePubBaseOrientation.getId()) {
            new PickerBuilder<FloorBean>().optionPicker(context, towardsList, new OnItemPickListener<FloorBean>() {
                @Override
                public void onItemPicked(int position, FloorBean item) {
                    // The enum key goes into towards and the shown name into towardsDesc; the row
                    // text and the description come from the same entry.
                    binding.housePubBaseOrientation.setText(towardsList.get(position).getName());
                    housePubRequest.setTowards(towardsList.get(position).getType());
                    housePubRequest.setTowardsDesc(towardsList.get(position).getName());
                    checkState();
                }
            }, 0, "朝向");

        } else if (view.getId() == binding.housePubBaseProperty.getId()) {
            new PickerBuilder<FloorBean>().optionPicker(context, propertyList, new OnItemPickListener<FloorBean>() {
                @Override
                public void onItemPicked(int position, FloorBean item) {
                    binding.housePubBaseProperty.setText(propertyList.get(position).getName());
                    // Same split as orientation: the enum key becomes propertyType and the shown
                    // name propertyTypeDesc.
                    housePubRequest.setPropertyType(propertyList.get(position).getType());
                    housePubRequest.setPropertyTypeDesc(propertyList.get(position).getName());
                    checkState();
                }
            }, 0, "物业类型");
        } else if (view.getId() == binding.housePubMoreInfo.getId()) {
            ARouter.getInstance().build("/house_pub/HOUSE_PUB_MORE_INFO").navigation();
            // The event is sticky, so the more-info screen receives searchEntities even though it
            // subscribes after this post.
            EventBus.getDefault().postSticky(new EventMessage("START_UP_HOUSE_PUB_INFO_MORE", searchEntities));
        }
    }

    // Strips the trailing unit character (室/厅/卫) from a picker item
    private String handleNumber(String item) {
        // Null or empty input yields "0"; otherwise the last character is dropped, so "10室" gives
        // "10" and a lone "室" gives "".
        if (TextUtils.isEmpty(item)) return "0";
        return item.substring(0, item.length() - 1);
    }

    /**
     * Picker option whose shown text goes to BaseOption; type holds the enum key and is only set
     * by the two-argument constructor, so floor options have a null type.
     */
    public static class FloorBean extends BaseOption {
        private String type;

        public FloorBean(String content) {
            super(content);
        }

        public FloorBean(String type, String name) {
            super(name);
            this.type = type;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }


    ///监听

    //标题编辑监听
    private TextWatcher houseTitleWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Copies the title into the request on every edit, then re-checks the form.
            housePubRequest.setHouseTitle(s.toString());
            checkState();
        }
    };

    //房源介绍
    private TextWatcher houseIntroductionWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Copies the description into the request on every edit.
            housePubRequest.setHouseDescription(s.toString());
            checkState();
        }
    };


    //小区监听
    private TextWatcher houseCommunityWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only the community name is copied here; communityId is not set anywhere in this
            // class.
            housePubRequest.setCommunityName(s.toString());
            checkState();
        }
    };


    //面积监听
    private TextWatcher houseArea = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The area is stored as raw text; it is parsed only during validation in
            // updateRequest.
            housePubRequest.setArea(s.toString());
            checkState();
        }
    };


    //价格监听
    private TextWatcher priceWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            housePubRequest.setPriceWan(s.toString());
            // The raw text stays in priceWan, while price is re-read from the widget and converted
            // with Utils.toFloat and Utils.changeW2F.
            housePubRequest.setPrice(Utils.changeW2F(Utils.toFloat(binding.housePubBasePrice.getText())));
            checkState();
        }
    };

    @Override
    public void onClick(View v) {
        if (v.getId() == binding.housePubGoBack.getId()) {
            getView().goBack();
        } else if (v.getId() == binding.housePubNext.getId()) {
           // updateRequest both syncs and validates; on the first failed check it shows a toast
           // and submission stops.
           if(!updateRequest()){
               return;
           }
            housePub(housePubRequest);
        } else if (v.getId() == binding.housePubExit.getId()) {
            getView().exit();
        }else if (v.getId() == binding.housePubMoreInsurance.getId()) {
            getView().openInsurance();
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so the user sees one toast at a
     * time, starting with the title.
     */
    private boolean updateRequest() {
        // Re-reads the text fields so the request matches what is on screen at submit time;
        // priceWan is not refreshed here.
        housePubRequest.setHouseTitle(binding.housePubHouseTitleEdit.getText().toString());
        housePubRequest.setHouseDescription(binding.housePubHouseIntroductionEdit.getText().toString());
        housePubRequest.setArea(binding.housePubBaseArea.getText());
        housePubRequest.setPrice(Utils.changeW2F(Utils.toFloat(binding.housePubBasePrice.getText())));
        if(TextUtils.isEmpty(housePubRequest.getHouseTitle())||housePubRequest.getHouseTitle().length()<1){
            getView().showToast("请输入房源标题");
            return false;
        }
        // The description needs at least 10 characters, so a 9-character text is refused.
        if(TextUtils.isEmpty(housePubRequest.getHouseDescription())||housePubRequest.getHouseDescription().length()<10){
            getView().showToast("房源介绍不少于10个字，请补充");
            return false;
        }
        // At least one gallery image must have a remote copy before the type checks below.
        if(binding.housePubPhoto.getRemoteSize()<1){
            getView().showToast("请上传房源图片");
            return false;
        }
        // Both image lists are emptied or created so that repeated submits rebuild them from the
        // gallery without duplicates.
        if (housePubRequest.getInnerImageList() != null) {
            housePubRequest.getInnerImageList().clear();
        } else {
            housePubRequest.setInnerImageList(new ArrayList<>());
        }

        if (housePubRequest.getHouseTypeImageList() != null) {
            housePubRequest.getHouseTypeImageList().clear();
        } else {
            housePubRequest.setHouseTypeImageList(new ArrayList<>());
        }
        housePubRequest.getHouseTypeImageList().clear();
        // Each gallery entry's remote URL is sorted by image type; entries of any other type are
        // left out.
        for (GalleryEntity entity : binding.housePubPhoto.getGalleryList()) {

            if (entity.getImageType().equals("IMAGE_TYPE_INNER")) {
                housePubRequest.getInnerImageList().add(entity.getFileRemoteUrl());
            } else if (entity.getImageType().equals("IMAGE_TYPE_UNIT")) {
                housePubRequest.getHouseTypeImageList().add(entity.getFileRemoteUrl());
            }
        }
        // No inner images gives a specific prompt, while 1 or 2 inner images fail the next check
        // asking for at least 3.
        if (housePubRequest.getInnerImageList().size()==0) {
            getView().showToast("请上传室内图");
            return false;
        }
        if (housePubRequest.getInnerImageList().size()<3) {
            getView().showToast("请上传至少3张室内图");
            return false;
        }

        if (housePubRequest.getHouseTypeImageList().size()<1) {
            getView().showToast("请上传至少1张户型图");
            return false;
        }
        // communityId must already be on the request, set by other code holding it, since the
        // pickers and watchers here never set it.
        if(TextUtils.isEmpty(housePubRequest.getCommunityId())){
            getView().showToast("请选择所在小区");
            return false;
        }
        // roomNumber is only set by the room picker, so an untouched room row fails here.
        if(TextUtils.isEmpty(housePubRequest.getRoomNumber())){
            getView().showToast("请选择房屋户型");
            return false;
        }

        // The area text is parsed with Utils.toFloat, and anything under 1 is refused.
        if(Utils.toFloat(housePubRequest.getArea())<1){
            getView().showToast("请填写房屋面积");
            return false;
        }

        if(housePubRequest.getFloorNo()<1){
            getView().showToast("请选择所在楼层");
            return false;
        }
        if(housePubRequest.getFloorTotalNo()<1){
            getView().showToast("请选择总楼层");
            return false;
        }

        // Repeats the picker rule, because each picker skipped the comparison while the other
        // floor value was still unset.
        if(housePubRequest.getFloorNo()>housePubRequest.getFloorTotalNo()){
            getView().showToast("所在楼层不可大于总楼层");
            return false;
        }

        if(TextUtils.isEmpty(housePubRequest.getTowards())){
            getView().showToast("请选择房屋朝向");
            return false;
        }

        // The converted price is checked with Utils.toInt, and a value under 1 is refused.
        if(Utils.toInt(housePubRequest.getPrice())<1){
            getView().showToast("请填写期望售价");
            return false;
        }
        return true;
    }

    @Override
    public void onGalleryDelete(int position) {
        checkState();
    }
    /**
     * Called after every field change, on resume and after a gallery delete.
     */
    public void checkState() {

    }
}
