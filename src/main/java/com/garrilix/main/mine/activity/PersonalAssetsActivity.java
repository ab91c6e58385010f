/*
 * Shows one house asset's details in a pull-to-refresh list built on four fixed placeholder
 * entries, and reloads them through the presenter on each refresh. Results come back through
 * showResult, keyed by the biz class name. PersonalAssetsBiz supplies the details the adapter
 * renders. RealYzHouseBiz supplies JSON that is forwarded to a house-detail route before this
 * screen closes. onStart sends users without the real-name flag to a verification route, and the
 * title bar's submit action opens a dialog to delete (after confirmation) or edit the asset
 * identified by houseId.
 */
package com.garrilix.main.mine.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonElement;
import com.garrilix.base.base.BaseActivity;
import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.main.R;
import com.garrilix.main.databinding.MainActivityPersonalAssetsBinding;
import com.garrilix.main.mine.adapter.PersonalAssetsAdapter;
import com.garrilix.main.mine.biz.PersonalAssetsBiz;
import com.garrilix.main.mine.biz.RealYzHouseBiz;
import com.garrilix.main.mine.fragment.CommitDialogFragment;
import com.garrilix.main.mine.presenter.PersonalAssetsPresenter;
import com.garrilix.main.mine.request.PersonalAssetsEntity;
import com.garrilix.main.mine.response.PropertyDetailsResponse;
import com.garrilix.main.mine.view.IPersonalAssetsView;
import com.kongzue.dialog.v3.WaitDialog;
import com.wellerel.library.dialog.BaseDialog;
import com.wellerel.library.dialog.impl.OnDialogClickListener;
import com.wellerel.library.recyclerview.RecyclerViewNoBugLinearLayoutManager;
import com.wellerel.library.toast.Toasts;
import com.wellerel.library.utils.Utils;
import com.wellerel.library.view.TitleBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人资产Activity
 */
public class PersonalAssetsActivity extends BaseActivity<MainActivityPersonalAssetsBinding> implements IPersonalAssetsView, OnRefreshLoadMoreListener {

    //个人资产presenter
    private PersonalAssetsPresenter personalAssetsPresenter;
    //个人资产适配器
    private PersonalAssetsAdapter personalAssetsAdapter;
    //存储数据
    private List<PersonalAssetsEntity> assetsEntities = new ArrayList<>();
    //个人资产json对象
    private PropertyDetailsResponse propertyDetailsResponse = null;
    //recyclerview footer
    private Space footer;

    /**
     * Read at each refresh, delete, edit, sell and submit call, so the value held at that moment
     * is what gets sent or routed.
     */
    public String houseId;


    @Override
    protected int getContentViewId() {
        return R.layout.main_activity_personal_assets;
    }

    @Override
    protected void initBundleData() {
        // initView hands this presenter to the commit button as its click listener, so the
        // presenter has to be created here first.
        personalAssetsPresenter = new PersonalAssetsPresenter(this, this, binding, this);
        presentersList.add(personalAssetsPresenter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A missing flag counts as false. In that case the verification route is opened and this
        // screen is finished right away.
        if (!SPUtil.getBoolean("SP_KEY_IS_REAL_NAME", false)) {
            ARouter.getInstance().build("/house_pub/PUB_REAL_NAME").navigation();
            finish();
        }
    }

    @Override
    protected void initView() {
        initTitleBar(binding.personalAssetsTitleBar);
        // The list stays hidden until the first PersonalAssetsBiz result makes it visible.
        binding.personalAssetsList.setVisibility(View.INVISIBLE);
        binding.personalAssetsCommit.setOnClickListener(personalAssetsPresenter);
        // Load-more is turned off, so only pull-to-refresh reaches onRefresh and requestAssets.
        binding.personalAssetsRefresh.setEnableLoadMore(false);
        binding.personalAssetsRefresh.setOnRefreshLoadMoreListener(this);
        personalAssetsAdapter = new PersonalAssetsAdapter(this, getSupportFragmentManager());
        //防止recyclerview崩溃
        binding.personalAssetsList.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.personalAssetsList.setAdapter(personalAssetsAdapter);
        footer = new Space(this);
        // A 76 dp empty spacer, which is appended as the last item each time details arrive.
        footer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dp2px(getApplicationContext(), 76)));
        binding.personalAssetsTitleBar.setOnSubmitClick(new TitleBar.OnSubmitClick() {
            @Override
            public void onSubmit() {
                Bundle bundle = new Bundle();
                bundle.putString("id", houseId);
                CommitDialogFragment mCheckHouseRealDialogFragment = CommitDialogFragment.newInstance(bundle);
                mCheckHouseRealDialogFragment.show(getFragmentManager(), "mCheckHouseRealDialogFragment");
                mCheckHouseRealDialogFragment.setOnDelete(new CommitDialogFragment.OnDelete() {
                    @Override
                    public void onDelete() {
                        showConfirmDeleteDialog(PersonalAssetsActivity.this);
                    }

                    @Override
                    public void onEdit() {
                        // Edit opens the house-resource route with the current houseId.
                        ARouter.getInstance().build("/app/house_resource").withString("houseId",houseId).navigation();
                    }
                });
            }

            @Override
            public void onRightImageClick() {

            }

            @Override
            public void onRightSubImageClick() {

            }
        });
    }

    public void showConfirmDeleteDialog(Context context) {
        // The positive button asks the presenter to delete houseId and then dismisses the dialog.
        // The negative button only dismisses it.
        BaseDialog.Builder builder = new BaseDialog.Builder(context)
                .setTitle("蓝海提醒您")
                .setMessage("是否确定删除该资产")
                .setPositiveButton("确定", context.getResources().getColor(com.wellerel.library.R.color.colorPrimary), new OnDialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        personalAssetsPresenter.deleteAssets(houseId);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", context.getResources().getColor(com.wellerel.library.R.color.color_main_text_sub_color), new OnDialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
        BaseDialog maybeDialog = builder.build();
        maybeDialog.showDialog();
    }

    @Override
    protected void initData() {
        // Four entries built with 0 to 3 and a null payload. The adapter renders them against the
        // response set later. autoRefresh then fires onRefresh, which requests the details.
        assetsEntities.add(new PersonalAssetsEntity(0, null));
        assetsEntities.add(new PersonalAssetsEntity(1, null));
        assetsEntities.add(new PersonalAssetsEntity(2, null));
        assetsEntities.add(new PersonalAssetsEntity(3, null));
        personalAssetsAdapter.initData(assetsEntities);
        binding.personalAssetsRefresh.autoRefresh();
    }


    @Override
    public void showLoading(String strTip) {
        WaitDialog.show(this, strTip);
    }

    @Override
    public void closeLoading() {
        WaitDialog.dismiss();
        // Both refresh states are finished here as well, so any call that closes the loading
        // dialog also stops the pull-to-refresh indicator.
        binding.personalAssetsRefresh.finishLoadMore();
        binding.personalAssetsRefresh.finishRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs only once a details result has been received. The list is then rebuilt,
        // refreshed again, scrolled to the top, and the presenter's total dy is reset to 0 to
        // match that position.
        if (propertyDetailsResponse != null) {
            personalAssetsAdapter.initData(assetsEntities);
            binding.personalAssetsRefresh.autoRefresh();
            binding.personalAssetsList.scrollToPosition(0);
            personalAssetsPresenter.setTotalDy(0);
        }
    }

    @Override
    public void showToast(String msg) {
        Toasts.showToast(this, msg);
    }

    @Override
    public void showResult(Object[] result) {
        String bizName = (String) result[0];
        if (bizName.equals(PersonalAssetsBiz.class.getName())) {
            binding.personalAssetsList.setVisibility(View.VISIBLE);
            //需要判断是否是返回正常数据
            propertyDetailsResponse = (PropertyDetailsResponse) result[1];
            personalAssetsAdapter.setPropertyDetailsResponse(propertyDetailsResponse);
            //添加Headfooter
            personalAssetsAdapter.updateData(assetsEntities);
            personalAssetsAdapter.addFinalFooterView(footer);
            if (propertyDetailsResponse == null) {
                return;
            }
            personalAssetsAdapter.setAddress(propertyDetailsResponse.getAddress());
            // The address is cached in preferences under "SP_KEY_ADDRESS".
            SPUtil.putData("SP_KEY_ADDRESS", propertyDetailsResponse.getAddress());
        } else if (bizName.equals(RealYzHouseBiz.class.getName())) {
            // The JSON is turned into a string so it can travel as a route argument, with viewType
            // 5. onBackPressed then closes this screen.
            String houseRealString = ((JsonElement) result[1]).toString();
            ARouter.getInstance().build("/house_pub/PUB_HOUSE_DETAIL")
                    .withInt("viewType", 5)
                    .withString("houseId", houseId)
                    .withString("realHouseResource", houseRealString)
                    .navigation();
            onBackPressed();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        personalAssetsPresenter.requestAssets(houseId);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
    }

    @Override
    public boolean registerEventBus() {
        return false;
    }

    @Override
    public void showErrorResult(String bizName, String errorMsg) {

    }

    @Override
    public boolean useViewBinding() {
        return false;
    }

    @Override
    public void onSell() {
        // With no details loaded, nothing happens. A house already on sale only gets a toast.
        // Otherwise requestHouseReal runs, and its result returns to showResult as RealYzHouseBiz.
        if (propertyDetailsResponse == null) {
            return;
        }
        if (propertyDetailsResponse.isSaleFlag()) {
            showToast("该房屋已处于出售状态");
            return;
        }
        if (propertyDetailsResponse != null && !propertyDetailsResponse.isSaleFlag()) {
            personalAssetsPresenter.requestHouseReal(houseId);
        } else {
            showToast("该房屋已处于出售状态");
        }
    }

    @Override
    public void onFinish() {
        onBackPressed();
    }

}
