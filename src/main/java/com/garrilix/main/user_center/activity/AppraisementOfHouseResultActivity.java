/*
 * Shows a house appraisal result that arrives as a JSON string, and lets the user go on to publish
 * the house. ARouter fills valueJsonStr and requestJsonData from the Intent. initData parses
 * valueJsonStr into AppraisementHouseResponse and writes its fields into the layout. The sell
 * button forwards requestJsonData unchanged to the house publishing route. A presenter is created
 * and registered, and the IBaseView callbacks serve it with a wait dialog and toasts.
 */
package com.garrilix.main.user_center.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrilix.base.base.BaseActivity;
import com.garrilix.base.impl.IBaseView;
import com.garrilix.housepub.biz.HouseListBiz;
import com.garrilix.housepub.response.YZHouseListResponse;
import com.garrilix.main.R;
import com.garrilix.main.databinding.MainActivityAppraisementOfHouseResultBinding;
import com.garrilix.main.user_center.presenter.AppraisementOfHousePresenter;
import com.garrilix.main.user_center.response.AppraisementHouseResponse;
import com.kongzue.dialog.v3.WaitDialog;
import com.wellerel.library.toast.Toasts;
import com.wellerel.library.utils.GsonClient;
import com.wellerel.library.utils.Utils;

import java.util.List;

public class AppraisementOfHouseResultActivity extends BaseActivity<MainActivityAppraisementOfHouseResultBinding> implements IBaseView {
    private static final String TAG = AppraisementOfHouseResultActivity.class.getName();

    private AppraisementOfHousePresenter presenter;
    private YZHouseListResponse yzHouseListResponse;

    /**
     * The ARouter injector assigns both fields directly under extra keys of the same names, so
     * they must stay non-private and keep these names.
     */
    @Autowired
    public String valueJsonStr;

    @Autowired
    public String requestJsonData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.main_activity_appraisement_of_house_result;
    }

    @Override
    protected void initBundleData() {
        // The activity is passed both as context and as the IBaseView that gets the presenter's
        // loading, toast and result callbacks; the presenter is then kept in the inherited
        // presentersList.
        presenter = new AppraisementOfHousePresenter(this, this);

        presentersList.add(presenter);
    }

    @Override
    protected void initView() {
        initTitleBar(binding.activityTitleBar);

        binding.sellView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/house_pub/HOUSE_PUB_MAIN")
                        .withString("requestJsonData", requestJsonData)
                        .navigation();
                // Finishing after navigating takes the result screen off the stack, so going back
                // from the publishing screen skips it.
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Nothing is filled when no result JSON was passed. Units are appended to the raw values:
        // a price of 35000 shows as "35000元/m²" and an area of 89 as "89m²".
        if (Utils.isNotNullOrZeroLength(valueJsonStr)) {
            AppraisementHouseResponse houseResponse = GsonClient.fromJson(valueJsonStr, AppraisementHouseResponse.class);

            binding.communityName.setText(houseResponse.getCommunityName());
            binding.housePrice.setText(houseResponse.getTotalPrice());
            binding.housePerCost.setText(houseResponse.getPrice() + "元/m²");
            binding.houseArea.setText(houseResponse.getArea() + "m²");
            binding.houseRooms.setText(houseResponse.getHouseHoldType());
            binding.houseState.setText(houseResponse.getCommunityState());
            binding.houseStateDesc.setText(houseResponse.getCommunityStateDesc());
            binding.greenState.setText(houseResponse.getGreenRate());
            binding.greenStateDesc.setText(houseResponse.getGreenRateDesc());
        }
    }

    @Override
    public boolean useViewBinding() {
        return false;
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
        Toasts.showToast(this, msg);
    }

    @Override
    public void showResult(Object[] o) {
        // o[0] holds the business class name that identifies the result, and o[1] holds its
        // payload.
        String bizName = (String) o[0];

        if (bizName.equals(HouseListBiz.class.getName())) {
            List<YZHouseListResponse> yzHouseListResponseList = (List<YZHouseListResponse>) o[1];
        }
    }

    @Override
    public void showErrorResult(String code, String msg) {

    }

    @Override
    public boolean registerEventBus() {
        return false;
    }
}
