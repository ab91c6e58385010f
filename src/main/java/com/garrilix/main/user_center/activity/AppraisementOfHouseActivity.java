/*
 * Form screen that collects the inputs for a house valuation request. The community is picked on a
 * search screen, and the choice comes back as a sticky EventBus message. The area is typed in, and
 * the room layout is chosen in a three-column picker. Each input is written into valuationRequest
 * as it arrives. The send button runs checkData, which validates the form and passes the request
 * to the presenter. When showResult gets a result from AppraisementOfHouseBiz, it opens the result
 * screen with both the result and the request as JSON, then closes this screen.
 */
package com.garrilix.main.user_center.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.core.content.ContextCompat;

import cn.addapp.pickers.PickerBuilder;
import cn.addapp.pickers.PickerDataProvide;
import cn.addapp.pickers.listeners.OnMoreItemPickListener;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.jakewharton.rxbinding4.view.RxView;
import com.garrilix.base.base.BaseActivity;
import com.garrilix.base.event.EventMessage;
import com.garrilix.base.impl.IBaseView;
import com.garrilix.housepub.response.CommunityInfo;
import com.garrilix.main.R;
import com.garrilix.main.databinding.MainActivityAppraisementOfHouseBinding;
import com.garrilix.main.user_center.biz.AppraisementOfHouseBiz;
import com.garrilix.main.user_center.presenter.AppraisementOfHousePresenter;
import com.garrilix.housepub.request.ValuationRequest;
import com.kongzue.dialog.v3.WaitDialog;
import com.wellerel.library.toast.Toasts;
import com.wellerel.library.utils.GsonClient;
import com.wellerel.library.utils.NumberDecimalFilter;
import com.wellerel.library.utils.Utils;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppraisementOfHouseActivity extends BaseActivity<MainActivityAppraisementOfHouseBinding> implements IBaseView {
    private static final String TAG = AppraisementOfHouseActivity.class.getName();
    private AppraisementOfHousePresenter presenter;
    /**
     * Reused every time the picker opens. The selections saved in onItemPicked are reset to 0 by
     * chooseRoomType before the next showing.
     */
    private PickerDataProvide roomPickerDataProvide = new PickerDataProvide();
    /**
     * Filled in step by step: the community from onEvent, the room counts from the picker, and the
     * area in checkData. It is also passed as JSON to the result screen.
     */
    private ValuationRequest valuationRequest = new ValuationRequest();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean useViewBinding() {
        return false;
    }

    @Override
    public boolean registerEventBus() {
        // Must be true, or onEvent never receives the chosen community.
        return true;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.main_activity_appraisement_of_house;
    }

    @Override
    protected void initBundleData() {
        presenter = new AppraisementOfHousePresenter(this, this);
        presentersList.add(presenter);
    }

    @Override
    protected void initView() {
        initTitleBar(binding.activityFavorHouseListTitleBar);
        // throttleFirst drops repeat taps within one second, so a double tap does not send two
        // requests. bindToLifecycle ends the subscription along with the activity.
        RxView.clicks(binding.sendView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribe(unit -> checkData());
        //跳转选择小区
        RxView.clicks(binding.communityLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribe(unit -> ARouter.getInstance().build("/search/GlobalSearchActivity")
                        .withBoolean("housePub", true)
                        .navigation());
        RxView.clicks(binding.sellHouseType)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribe(unit -> chooseRoomType());
        binding.etArea.setFilters(new InputFilter[]{new NumberDecimalFilter().setDigits(2)});
        // The three watchers for community, area and room type each only call checkState after the
        // text changes.
        binding.communityName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkState();
            }
        });
        binding.etArea.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkState();
            }
        });
        binding.roomTypeView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkState();
            }
        });
    }

    @Override
    protected void initData() {

    }

    private void chooseRoomType() {
        roomPickerDataProvide.setTitle("户型选择");
        roomPickerDataProvide.setFirstSelect(0);
        roomPickerDataProvide.setSecondSelect(0);
        roomPickerDataProvide.setThirdSelect(0);
        // Column labels end in the unit characters 室, 厅 and 卫, which handleNumber strips from the
        // picked values.
        roomPickerDataProvide.init(10, new String[]{"室", "厅", "卫"}, false, false);
        PickerBuilder.showMultiplePicker(this, roomPickerDataProvide, new OnMoreItemPickListener<String>() {
            @Override
            public void onItemPicked(int[] selects, String t1, String t2, String t3) {
                // The selections are saved before validation, so even a rejected choice is
                // remembered until the next chooseRoomType resets it.
                roomPickerDataProvide.setFirstSelect(selects[0]);
                roomPickerDataProvide.setSecondSelect(selects[1]);
                roomPickerDataProvide.setThirdSelect(selects[2]);
                // Rejects zero rooms together with zero halls. For example "0室", "0厅", "1卫" shows
                // a toast and stores nothing, while "1室", "0厅", "1卫" is accepted.
                if (handleNumber(t1).equals("0") && handleNumber(t2).equals("0")) {
                    showToast("室、厅不可同时为0");
                    return;
                }
                // The display text joins the raw labels, for example "2室1厅1卫", while the request
                // gets "2", "1" and "1".
                String roomType = t1 + t2 + t3;
                binding.roomTypeView.setText(roomType);
                valuationRequest.setRoomNumber(handleNumber(t1));
                valuationRequest.setHallNumber(handleNumber(t2));
                valuationRequest.setToiletNumber(handleNumber(t3));
            }

            @Override
            public void onError(int error) {

            }
        });
    }

    private void checkData() {
        // Checks run in the order community, area, then room type, and the first failure shows a
        // toast and stops.
        if (TextUtils.isEmpty(binding.communityName.getText().toString())) {
            ToastUtils.showShort("请选择小区");
            return;
        }
        String area = binding.etArea.getText().toString();
        if (Utils.isNullOrZeroLength(area)) {
            ToastUtils.showShort("请输入房屋面积");
            return;
        }
        double saleAreaValue = Double.parseDouble(area);
        if (saleAreaValue <= 0) {
            ToastUtils.showShort("请输入有效的房屋面积");
            return;
        }
        if (TextUtils.isEmpty(binding.roomTypeView.getText().toString())) {
            ToastUtils.showShort("请选择房屋户型");
            return;
        }
        // The area is sent as the double's string form, so "89.5" stays "89.5" but "90" becomes
        // "90.0".
        valuationRequest.setArea(saleAreaValue + "");
        // The room counts are not rechecked here. The room-type text is only set in the picker
        // callback that also stores them.
        presenter.request(valuationRequest);
    }

    // 去掉末尾的单位字，空值按 0 处理
    private String handleNumber(String number) {
        // Drops the last character, so "3室" becomes "3". Null or empty input gives "0".
        if (TextUtils.isEmpty(number)) {
            return "0";
        }
        return number.substring(0, number.length() - 1);
    }

    @Override
    public void showLoading(String title) {
        WaitDialog.show(this, title);
    }

    @Override
    public void closeLoading() {
        WaitDialog.dismiss();
    }

    @Override
    public void showToast(String msg) {
        Toasts.showToast(this, msg);
    }

    @Override
    public void showErrorResult(String code, String msg) {

    }

    @Override
    public void showResult(Object[] obj) {
        // obj[0] names the biz class that produced the result, and only the valuation result is
        // handled. obj[1] is the result object.
        if (((String) obj[0]).equals(AppraisementOfHouseBiz.class.getName())) {
            // 跳转结果页面
            String resultJsonStr = GsonClient.toJson(obj[1]);
            // Both the result and the request travel as JSON strings, under the keys valueJsonStr
            // and requestJsonData.
            ARouter.getInstance().build("/main/APPRAISEMENT_HOUSE_DETAIL_RESULT")
                    .withString("valueJsonStr", resultJsonStr)
                    .withString("requestJsonData", GsonClient.toJson(valuationRequest))
                    .navigation();
            // Closing the form means pressing back on the result screen does not return to it.
            finish();
        }
    }

    /**
     * Sticky delivery lets a choice posted while this screen was behind the search screen arrive
     * when the handler runs. MAIN thread mode is needed because the handler updates views. The
     * event's value is a JSON string of CommunityInfo.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage eventMessage) {
        if (eventMessage.getTarget().equals("VALUE_OF_COMMUNITY_INFO")) {
            CommunityInfo communityInfo = GsonClient.fromJson((String) eventMessage.getValue(), CommunityInfo.class);
            binding.communityName.setText(communityInfo.getCommunityName());
            valuationRequest.setCommunityId(communityInfo.getId());
            valuationRequest.setCommunityName(communityInfo.getCommunityName());
        }
    }

    /**
     * Only restyles the send button to its active look, whatever the field contents. The button
     * stays clickable either way, and checkData does the actual validation.
     */
    private void checkState() {
        binding.sendView.setTextColor(ContextCompat.getColor(this, R.color.white));
        binding.sendView.setBackgroundResource(R.drawable.app_drawable_blue_button);
    }
}
