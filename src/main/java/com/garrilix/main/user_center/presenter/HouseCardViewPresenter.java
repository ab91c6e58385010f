/*
 * Drives a house-card form of budget range, room types, purpose, other preferences and districts,
 * bound through MainActivityFindHouseRestrictBinding. Its option lists come from the local enum
 * database, and the finished card is saved through HouseCardBiz. The constructor starts
 * setViewData, which fills three option lists asynchronously and binds them to the selector views,
 * and wires the send button to setSubmitClick. The response from getEditing and the district list
 * from setTotalDistrictList both feed setLastEditInfo, which restores the form and posts the
 * districts with saved areas marked. On submit, the selected strings are mapped back to DictBean
 * entries and put into one reused request.
 */
package com.garrilix.main.user_center.presenter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.garrilix.base.base.BasePresenter;
import com.garrilix.base.event.EventMessage;
import com.garrilix.dataprovider.db.AppDatabase;
import com.garrilix.dataprovider.db.entity.EnumEntity;
import com.garrilix.findhouse.model.response.DistrictBean;
import com.garrilix.findhouse.model.response.DistrictChildBean;
import com.garrilix.findhouse.model.view.IFindHouseView;
import com.garrilix.main.databinding.MainActivityFindHouseRestrictBinding;
import com.garrilix.main.user_center.biz.HouseCardBiz;
import com.garrilix.main.user_center.request.AddOrEditHouseCardRequest;
import com.garrilix.main.user_center.request.AreaBean;
import com.garrilix.main.user_center.request.DictBean;
import com.garrilix.main.user_center.response.GetEditResponse;
import com.garrilix.network.observer.HttpRxCallback;
import com.wellerel.library.utils.Utils;
import com.trello.rxlifecycle4.LifecycleProvider;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HouseCardViewPresenter extends BasePresenter<IFindHouseView, LifecycleProvider> {

    private String TAG = HouseCardViewPresenter.class.getName();
    private TextWatcher lowPriceWatcher;
    private TextWatcher highPriceWatcher;
    private HttpRxCallback httpRxCallback;
    private MainActivityFindHouseRestrictBinding binding;

    /**
     * Option lists are filled by setViewData. setSubmitClick maps selected strings back to entries
     * of these lists, so a submit made before they load finds no matches.
     */
    private List<DictBean> roomSelectList = new ArrayList<>();
    /**
     * Holds the floor_type, decoration_level and towards entries, appended in that order, and
     * backs otherSelectView.
     */
    private List<DictBean> totalSelectList = new ArrayList<>();
    private List<DictBean> purposeList = new ArrayList<>();
    /**
     * Areas chosen elsewhere and passed in through setAreaSelectedList; sent unchanged as the
     * request's area code list.
     */
    private List<AreaBean> areaSelectedList = new ArrayList<>();
    private List<DistrictBean> mBusinessDistrictList = new ArrayList<>();
    /**
     * The last response from getEditing, kept so that a later setTotalDistrictList call can apply
     * it again.
     */
    private GetEditResponse mGetEditResponse;
    /**
     * Saved area codes from the last edit; setLastEditInfo marks district children whose value
     * matches one of them.
     */
    private List<GetEditResponse.AreaCodeListBean> areaSelectList = new ArrayList<>();

    /**
     * One request object is reused across submits. setLastEditInfo stores the saved card's id
     * here, so later submits carry that id.
     */
    private AddOrEditHouseCardRequest request;
    private Context context;

    public HouseCardViewPresenter(Context context, IFindHouseView view,LifecycleProvider fragmentEvent, MainActivityFindHouseRestrictBinding binding) {
        super(view,fragmentEvent);
        this.binding = binding;
        this.context = context;
        request = new AddOrEditHouseCardRequest();
        // The enum query is asynchronous, so the selector views and contentLayout are filled after
        // the constructor has returned.
        setViewData();
        lowPriceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        highPriceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        binding.sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSubmitClick();
            }
        });
    }

    public void setAreaSelectedList(List<AreaBean> areaSelectedList) {
        this.areaSelectedList = areaSelectedList;
    }

    /**
     * Converts the typed budget through Utils.toFloat and Utils.changeW2F. Any result that
     * Utils.isNotNullOrZeroLength rejects becomes an empty string.
     */
    private String getPrice(String price){
        price = Utils.changeW2F(Utils.toFloat(price));
        if (Utils.isNotNullOrZeroLength(price)) {
            return price;
        } else {
            return "";
        }
    }

    /**
     * Both budget fields and at least one room type are required. Each failed check shows a toast
     * and returns before the request is changed. Purpose and other selections may be empty, which
     * yields empty lists.
     */
    private void setSubmitClick() {
        if (Utils.isNullOrZeroLength(binding.budgetSmall.getText().toString())) {
            ToastUtils.showShort("请输入您的购房预算");
            return;
        }
        if (Utils.isNullOrZeroLength(binding.budgetBig.getText().toString())) {
            ToastUtils.showShort("请输入您的购房预算");
            return;
        }
        if (binding.roomSelectView.getSelectedList().size() == 0 ) {
            ToastUtils.showShort("请选择您想买的户型");
            return;
        }
        request.setStartPrice(getPrice(binding.budgetSmall.getText().toString()));
        request.setEndPrice(getPrice(binding.budgetBig.getText().toString()));
        // Each selector returns display strings; getSelectData turns them into the matching
        // DictBean objects from the lists loaded by setViewData.
        List<DictBean> purposeListSelect = getSelectData(purposeList, binding.goalSelectView.getSelectedList());
        List<DictBean> totalListSelect = getSelectData(totalSelectList, binding.otherSelectView.getSelectedList());
        List<DictBean> roomListSelect = getSelectData(roomSelectList, binding.roomSelectView.getSelectedList());

        request.setRoomTypeList(roomListSelect);
        request.setBuyHousePurposeList(purposeListSelect);
        request.setOtherList(totalListSelect);
        request.setAreaCodeList(areaSelectedList);

        if(getView() != null){
            getView().showLoading("正在请求...");
        }

        // httpRxCallback is a field that both setSubmitClick and getEditing replace, so it refers
        // to whichever of those requests was started last.
        httpRxCallback = new HttpRxCallback() {
            @Override
            public void onSuccess(Object[] data) {
                if (getView() != null) {
                    getView().closeLoading();
                    // On success the view only gets saveHouseCardSuccess, not the data. On error
                    // it gets a toast, but unlike getEditing it does not get showErrorResult.
                    getView().saveHouseCardSuccess();
                }
            }

            @Override
            public void onError(String code, String msg) {
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showToast(msg);
                }
            }

            @Override
            public void onCancel() {
                if (getView() != null) {
                    getView().closeLoading();
                }
            }
        };
        new HouseCardBiz().saveOrEdit(request,getActivity(),httpRxCallback);
    }


    /**
     * Loads the previously saved card so the form can be prefilled.
     */
    public void getEditing() {
        if(getView() != null){
            getView().showLoading("正在请求...");
        }

        httpRxCallback = new HttpRxCallback() {
            @Override
            public void onSuccess(Object[] data) {
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showResult(data);
                    // The response object is read from index 1 of data and cast to
                    // GetEditResponse; the view has already received the whole array through
                    // showResult.
                    mGetEditResponse = (GetEditResponse) data[1];
                    // This uses mBusinessDistrictList as it stands. If setTotalDistrictList has
                    // not run yet, the list is still empty, so only the form fields are restored
                    // and an empty list is posted. The districts get marked later, when
                    // setTotalDistrictList applies mGetEditResponse again.
                    if (mGetEditResponse != null) {
                        setLastEditInfo(mGetEditResponse, mBusinessDistrictList);
                    }
                }
            }

            @Override
            public void onError(String code, String msg) {
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showToast(msg);
                    getView().showErrorResult(code, msg);
                }
            }

            @Override
            public void onCancel() {
                if (getView() != null) {
                    getView().closeLoading();
                }
            }
        };
        new HouseCardBiz().getEditing(getActivity(),httpRxCallback);

    }

    /**
     * Restores the form fields when a response is given, then marks district children and posts
     * the list. With a null response the fields are left alone, but marking and posting still run,
     * using whatever areaSelectList holds from an earlier call.
     */
    private void setLastEditInfo(GetEditResponse mGetEditResponse, List<DistrictBean> businessDistrictList) {
        if (mGetEditResponse != null) {
            request.setId(mGetEditResponse.getId());
            binding.goalSelectView.setSelectedData(mGetEditResponse.getBuyHousePurposeStrList());
            binding.roomSelectView.setSelectedData(mGetEditResponse.getRoomStrList());
            binding.otherSelectView.setSelectedData(mGetEditResponse.getOtherStrList());

            binding.budgetSmall.setText(mGetEditResponse.getStartPrice());
            binding.budgetBig.setText(mGetEditResponse.getEndPrice());
            areaSelectList = mGetEditResponse.getAreaCodeList();
        }

        // Mark districts that were selected in the last saved edit
        if (businessDistrictList != null && businessDistrictList.size() > 0) {
            // Example: a child whose value equals the value of any saved area entry gets
            // setSelected(true). Children that match nothing keep their existing flag, because
            // nothing here clears it.
            for (int i = 0; i < businessDistrictList.size(); i++) {
                if (businessDistrictList.get(i).getChildren().size() > 0) {
                    for (int j = 0; j < businessDistrictList.get(i).getChildren().size(); j++) {
                        String value = ((DistrictChildBean) businessDistrictList.get(i).getChildren().get(j)).getValue();
                        for (int k = 0; k < areaSelectList.size(); k++) {
                            if (value.equals(areaSelectList.get(k).getValue())) {
                                ((DistrictChildBean) businessDistrictList.get(i).getChildren().get(j)).setSelected(true);
                            }
                        }
                    }
                }
            }
        }

        // A sticky post keeps this list available under this key to subscribers that register
        // after the call.
        EventBus.getDefault().postSticky(new EventMessage("VALUE_FIND_HOUSE_PASS_EDIT_LOCATION_INFO", businessDistrictList));

    }

    /**
     * Returns the entries of selectList whose dictValue equals a selected string, in selectList
     * order. Example: options A, B, C with selected C, A give A, C. A string listed twice in
     * selectedList adds its entry twice.
     */
    private List<DictBean> getSelectData(List<DictBean> selectList, List<String> selectedList) {
        List<DictBean> list = new ArrayList<>();
        for (int i = 0; i < selectList.size(); i++) {
            String value = selectList.get(i).getDictValue();
            for (int j = 0; j < selectedList.size(); j++) {
                if (selectedList.get(j).equals(value)) {
                    list.add(selectList.get(i));
                }
            }
        }
        return list;
    }


    /**
     * Queries five enum types on an io thread and handles the result on the main thread, because
     * onNext updates views.
     */
    private void setViewData() {
        AppDatabase.getInstance().enumEntityDao().queryByType("floor_type", "decoration_level"
                        , "towards", "buy_house_purpose", "room_type")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<EnumEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<EnumEntity> enumEntities) {
                        List<DictBean> dictBeans1 = new ArrayList<>();
                        List<DictBean> dictBeans2 = new ArrayList<>();
                        List<DictBean> dictBeans3 = new ArrayList<>();
                        // Each entity is sorted by its type. Floor, decoration and towards entries
                        // go into temporary lists that are appended to totalSelectList in that
                        // fixed order, while purpose and room entries go straight into their
                        // fields.
                        for (EnumEntity enumEntity : enumEntities) {
                            DictBean dictBean = new DictBean(enumEntity);
                            if (enumEntity.getEnumType().equals("floor_type"))
                                dictBeans1.add(dictBean);

                            if (enumEntity.getEnumType().equals("decoration_level"))
                                dictBeans2.add(dictBean);

                            if (enumEntity.getEnumType().equals("towards"))
                                dictBeans3.add(dictBean);

                            if (enumEntity.getEnumType().equals("buy_house_purpose"))
                                purposeList.add(dictBean);

                            if (enumEntity.getEnumType().equals("room_type"))
                                roomSelectList.add(dictBean);
                        }
                        totalSelectList.addAll(dictBeans1);
                        totalSelectList.addAll(dictBeans2);
                        totalSelectList.addAll(dictBeans3);

                        binding.goalSelectView.setData(getStringList(purposeList), 1);
                        binding.otherSelectView.setData(getStringList(totalSelectList), totalSelectList.size());
                        binding.roomSelectView.setData(getStringList(roomSelectList), roomSelectList.size());
                        // contentLayout becomes visible once the options are bound;
                        // setTotalDistrictList also makes it visible.
                        binding.contentLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private List<String> getStringList(List<DictBean> beanList) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < beanList.size(); i++) {
            list.add(beanList.get(i).getDictValue());
        }
        return list;
    }

    /**
     * Stores the district list and applies the saved card again if getEditing has already
     * delivered one. This way the district marks appear whichever of the two arrives first.
     */
    public void setTotalDistrictList(List<DistrictBean> businessDistrictList) {
        this.mBusinessDistrictList = businessDistrictList;
        if (mGetEditResponse != null) {
            setLastEditInfo(mGetEditResponse, businessDistrictList);
        }else {
            setLastEditInfo(null, businessDistrictList);
        }
        binding.contentLayout.setVisibility(View.VISIBLE);
    }
}
