/*
 * Form screen for adding a house, or for editing one when houseId is non-empty. The presenter is
 * created first and holds the HouseAddRequest that initData creates. This activity fills that
 * request with the default city code, and writes the community chosen in CommunitySearchActivity
 * back into the same object. A successful save and a successful update both close the screen.
 */
package com.garrilix.housecloud.model.house.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;

import com.garrilix.base.base.BaseActivity;
import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.housecloud.R;
import com.garrilix.housecloud.databinding.ActivityHouseAddNewBinding;
import com.garrilix.housecloud.model.house.persenter.NHouseAddPresenter;
import com.garrilix.housecloud.model.house.request.HouseAddRequest;
import com.garrilix.housecloud.model.house.view.INHouseAddView;
import com.kongzue.dialog.v3.WaitDialog;
import com.wellerel.library.toast.Toasts;

/**
 * 房源添加
 */
public class NHouseAddActivity extends BaseActivity<ActivityHouseAddNewBinding>
        implements INHouseAddView {

    /**
     * Read once in initView. When true, it locks the building, unit, number, call and phone fields
     * and wires no city or community selectors, so it must be set before initView runs.
     */
    public boolean isEdit = false;
    /**
     * Empty means add mode. A non-empty id loads that house and relabels the submit button. It is
     * compared with equals, so it must not be null.
     */
    public String houseId = "";
    private NHouseAddPresenter nHouseAddPresenter;
    //传递的数据
    private HouseAddRequest houseAddRequest;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_house_add_new;
    }

    @Override
    protected void initBundleData() {
        nHouseAddPresenter = new NHouseAddPresenter(this, this, binding, this);
        presentersList.add(nHouseAddPresenter);
    }

    @Override
    protected void initView() {
        initTitleBar(binding.addToolbar);
        if (isEdit) {   //进入修改，不可修改信息
            binding.addToolbar.setTitle("编辑房源");
            // TYPE_NULL stops the keyboard from editing these fields in edit mode.
            binding.addHouseBuild.setInputType(InputType.TYPE_NULL);
            binding.addHouseUnit.setInputType(InputType.TYPE_NULL);
            binding.addHouseNumber.setInputType(InputType.TYPE_NULL);
            binding.addHouseCall.setInputType(InputType.TYPE_NULL);
            binding.addHousePhone.setInputType(InputType.TYPE_NULL);
        } else {
            binding.addCommunityCity.setOnSelect(nHouseAddPresenter);
            binding.addCommunityName.setOnSelect(nHouseAddPresenter);
        }
        binding.addHouseSubmit.setOnSaveClick(nHouseAddPresenter);

    }

    @Override
    protected void initData() {
        // The presenter and onActivityResult share this request object, so it is created here
        // before any selection can come back.
        houseAddRequest = new HouseAddRequest();
        nHouseAddPresenter.setHouseAddRequest(houseAddRequest);

        //获取定位城市
        String city = SPUtil.getString("sp.key.locate.city", "杭州");
        binding.addCommunityCity.setText(city);
        //设置手机号码
        binding.addHousePhone.setText(SPUtil.getString("sp.key.login.phone", ""));
        houseAddRequest.setCityCode(SPUtil.getString("SP_KEY_CITY_CODE", "3301"));
        //判断是否是编辑状态
        if (!houseId.equals("")) {
            nHouseAddPresenter.houseDetails(houseId);
            binding.addHouseSubmit.setClickButton("保存修改");
        }

    }


    @Override
    public void showLoading(String msg) {
        WaitDialog.show(this, msg);
    }

    @Override
    public void closeLoading() {
        WaitDialog.dismiss();
    }

    @Override
    public void showToast(String msg) {
        Toasts.showToast(getApplicationContext(), msg);
    }

    @Override
    public void onSaveSuccess() {
        onBackPressed();
    }

    @Override
    public void onUpdateSuccess() {
        onBackPressed();
    }

    @Override
    public void onCitySelect(HouseAddRequest houseAddRequest, String cityCode) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result that carries data is used. The community id and name from
        // CommunitySearchActivity go into the shared request and the name field before the
        // presenter resets for the new community.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == CommunitySearchActivity.INTENT_RESULT_CODE) {
                String communityId = data.getStringExtra(CommunitySearchActivity.RESULT_KEY_COMMUNITY_ID);
                String communityName = data.getStringExtra(CommunitySearchActivity.RESULT_KEY_COMMUNITY_NAME);
                houseAddRequest.setCommunityId(communityId);
                houseAddRequest.setCommunityName(communityName);
                binding.addCommunityName.setText(communityName);
                //重置构造体
                nHouseAddPresenter.resetWhenCommunityChange();
            }
        }
    }

    @Override
    public void onCommunitySelect() {

    }

    @Override
    public boolean useViewBinding() {
        return false;
    }

    @Override
    public void showErrorResult(String name, String msg) {

    }

    @Override
    public void showResult(Object[] data) {

    }

    //是否使用事件
    @Override
    public boolean registerEventBus() {
        return false;
    }
}
