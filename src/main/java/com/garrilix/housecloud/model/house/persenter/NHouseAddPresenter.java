/*
 * Drives the add-or-edit house form: it validates the picked community and the typed building,
 * unit, door number and name, copies them into a shared HouseAddRequest, and posts that request
 * through HouseResourceAddBiz. For editing, houseDetails first loads the house through
 * HouseResourceDetailsBiz, fills both the request and the form views, and keeps the id, which
 * later decides whether a save reports onSaveSuccess or onUpdateSuccess. setHouseAddRequest must
 * be called before any other method, since every path reads or writes that request. Row taps
 * arrive through TableItemView.OnSelect and the save tap through SaveButtonView.OnSaveClick.
 */
package com.garrilix.housecloud.model.house.persenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.garrilix.base.base.BasePresenter;
import com.garrilix.housecloud.databinding.ActivityHouseAddNewBinding;
import com.garrilix.housecloud.model.house.activity.CommunitySearchActivity;
import com.garrilix.housecloud.model.house.request.HouseAddRequest;
import com.garrilix.housecloud.model.house.view.INHouseAddView;
import com.garrilix.housecloud.model.house.view.SaveButtonView;
import com.garrilix.housecloud.model.replacement.biz.HouseResourceAddBiz;
import com.garrilix.housecloud.model.replacement.biz.HouseResourceDetailsBiz;
import com.garrilix.housecloud.model.replacement.response.HouseResourceResponse;
import com.garrilix.network.observer.HttpRxCallback;
import com.trello.rxlifecycle4.LifecycleProvider;
import com.wellerel.library.view.form.TableItemView;

/**
 * 添加/编辑房屋：选择小区，填写楼栋、单元、门牌和称呼后保存。编辑时先加载该房屋。
 */
public class NHouseAddPresenter extends BasePresenter<INHouseAddView, LifecycleProvider>
        implements TableItemView.OnSelect, SaveButtonView.OnSaveClick {

    /**
     * The host Activity, used to start the community search for a result.
     */
    private final Activity context;
    private final ActivityHouseAddNewBinding binding;
    /**
     * Shared with the screen and filled by this presenter; null until setHouseAddRequest is
     * called.
     */
    private HouseAddRequest houseAddRequest;
    /**
     * Empty for a new house; houseDetails sets it, and onSave then reports an update instead of a
     * new save.
     */
    private String houseId = "";

    public NHouseAddPresenter(INHouseAddView view, LifecycleProvider provider, ActivityHouseAddNewBinding binding, Activity context) {
        super(view, provider);
        this.binding = binding;
        this.context = context;
    }

    public void setHouseAddRequest(HouseAddRequest houseAddRequest) {
        this.houseAddRequest = houseAddRequest;
    }

    /**
     * 加载要编辑的房屋，回显到表单
     */
    public void houseDetails(String houseId) {
        // Stored before the request is sent, so a later save counts as an edit even if loading
        // fails.
        this.houseId = houseId;
        if (getView() != null) {
            getView().showLoading("加载中");
        }
        HttpRxCallback callback = new HttpRxCallback() {
            @Override
            public void onSuccess(Object[] data) {
                // The screen may be gone when the reply arrives; then nothing is touched, not even
                // the loading dialog.
                if (getView() == null) {
                    return;
                }
                getView().closeLoading();
                // The house record is read from index 1 of the result array.
                HouseResourceResponse response = (HouseResourceResponse) data[1];
                // The request is refilled field by field, so a later save sends this house's id
                // and its current values.
                houseAddRequest.setYzHouseId(houseId);
                houseAddRequest.setCommunityId(response.getCommunityId());
                houseAddRequest.setCommunityName(response.getCommunityName());
                houseAddRequest.setBuildNo(response.getBuildNo());
                houseAddRequest.setUnitNo(response.getUnitNo());
                houseAddRequest.setHouseNo(response.getHouseNo());
                houseAddRequest.setOwnerName(response.getOwnerName());
                // The form views are filled too, because onSave reads the numbers and the name
                // back from the views, not from the request.
                binding.addCommunityName.setText(response.getCommunityName());
                binding.addHouseBuild.setText(response.getBuildNo());
                binding.addHouseUnit.setText(response.getUnitNo());
                binding.addHouseNumber.setText(response.getHouseNo());
                binding.addHouseCall.setText(response.getOwnerName());
                getView().showResult(data);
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
        new HouseResourceDetailsBiz().queryHouse(houseId, getActivity(), callback);
    }

    /**
     * 换了小区，楼栋、单元和门牌都要重填
     */
    public void resetWhenCommunityChange() {
        // The name field is left as it is; only the three numbers tied to the old community are
        // cleared, in both the request and the views.
        houseAddRequest.setBuildNo(null);
        houseAddRequest.setUnitNo(null);
        houseAddRequest.setHouseNo(null);
        binding.addHouseBuild.setText("");
        binding.addHouseUnit.setText("");
        binding.addHouseNumber.setText("");
    }

    @Override
    public void onSelect(View view) {
        if (getView() == null) {
            return;
        }
        // Rows are matched by view id: the city row hands the request and its city code to the
        // screen, and the community row opens the search.
        if (view.getId() == binding.addCommunityCity.getId()) {
            getView().onCitySelect(houseAddRequest, houseAddRequest.getCityCode());
        } else if (view.getId() == binding.addCommunityName.getId()) {
            getView().onCommunitySelect();
            // Started for a result with CommunitySearchActivity.INTENT_RESULT_CODE, so the chosen
            // community comes back through the host Activity's result callback.
            context.startActivityForResult(new Intent(context, CommunitySearchActivity.class),
                    CommunitySearchActivity.INTENT_RESULT_CODE);
        }
    }

    @Override
    public void onSave() {
        if (getView() == null) {
            return;
        }
        // Checks run in form order and stop at the first gap with a single toast: community, then
        // building, unit, door number and name.
        if (TextUtils.isEmpty(houseAddRequest.getCommunityId())) {
            getView().showToast("请选择小区");
            return;
        }
        // Values are trimmed first, so text made only of spaces counts as empty, and the trimmed
        // text is what gets saved.
        String build = binding.addHouseBuild.getText().trim();
        String unit = binding.addHouseUnit.getText().trim();
        String number = binding.addHouseNumber.getText().trim();
        String call = binding.addHouseCall.getText().trim();
        if (build.isEmpty()) {
            getView().showToast("请输入楼栋号");
            return;
        }
        if (unit.isEmpty()) {
            getView().showToast("请输入单元号");
            return;
        }
        if (number.isEmpty()) {
            getView().showToast("请输入门牌号");
            return;
        }
        if (call.isEmpty()) {
            getView().showToast("请输入您的称呼");
            return;
        }
        houseAddRequest.setBuildNo(build);
        houseAddRequest.setUnitNo(unit);
        houseAddRequest.setHouseNo(number);
        houseAddRequest.setOwnerName(call);
        // For example, community name 翠苑 with building 3, unit 2 and number 501 gives 翠苑3幢2单元501室.
        houseAddRequest.setAddress(houseAddRequest.getCommunityName() + build + "幢" + unit + "单元" + number + "室");

        getView().showLoading("保存中");
        HttpRxCallback callback = new HttpRxCallback() {
            @Override
            public void onSuccess(Object[] data) {
                if (getView() == null) {
                    return;
                }
                getView().closeLoading();
                getView().showToast("保存成功");
                getView().showResult(data);
                // An empty houseId means the screen started as a new house, so onSaveSuccess is
                // called; otherwise onUpdateSuccess is called.
                if (TextUtils.isEmpty(houseId)) {
                    getView().onSaveSuccess();
                } else {
                    getView().onUpdateSuccess();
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
        new HouseResourceAddBiz().houseResourceAdd(houseAddRequest, getActivity(), callback);
    }
}
