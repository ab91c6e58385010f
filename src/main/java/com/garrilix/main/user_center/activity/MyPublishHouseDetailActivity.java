/*
 * Shows the detail of one house listing and lets the user favor it, contact the owner, manage or
 * delete it, or open related pages. Loading is driven by pull-to-refresh: onStart calls
 * autoRefresh, onRefresh asks the presenter for the detail, and results come back through the view
 * callbacks sellingHouseDetail, showErrorResult and closeLoading. The last response is cached in
 * houseDetailResponse, which the click handlers read. houseFormerState remembers the previous
 * state so that later refreshes can react to a state change. houseId and isOwner come from intent
 * extras, and three presenters are created in initBundleData.
 */
package com.garrilix.main.user_center.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.jakewharton.rxbinding4.view.RxView;
import com.garrilix.base.base.BaseActivity;
import com.garrilix.base.event.EventMessage;
import com.garrilix.main.R;
import com.garrilix.main.databinding.MainActivityPublicHouseDetailBinding;
import com.garrilix.main.user_center.dialog.ConnectIntentionDialogFragment;
import com.garrilix.main.user_center.dialog.ManageHouseDialogFragment;
import com.garrilix.main.user_center.presenter.FavorPresenter;
import com.garrilix.main.user_center.presenter.MyPublishHouseDetailPresenter;
import com.garrilix.main.user_center.presenter.MyPublishHouseDetailViewPresenter;
import com.garrilix.main.user_center.response.GetHouseDetailResponse;
import com.garrilix.main.user_center.view.IFavorView;
import com.garrilix.main.user_center.view.IMyPublishHouseDetailView;
import com.kongzue.dialog.v3.WaitDialog;
import com.wellerel.library.dialog.BaseDialog;
import com.wellerel.library.dialog.impl.OnDialogClickListener;
import com.wellerel.library.toast.Toasts;
import com.wellerel.library.utils.PQUtils;
import com.wellerel.library.utils.Utils;
import com.wellerel.library.view.error.BaseConstraintLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyPublishHouseDetailActivity
        extends BaseActivity<MainActivityPublicHouseDetailBinding>
        implements IMyPublishHouseDetailView, IFavorView, OnRefreshListener, BaseConstraintLayout.OnErrorViewCallBack {

    private static final String TAG = MyFavorHouseListActivity.class.getName();

    /**
     * Filled from the "isOwner" extra and passed to setBottomView each time the detail is made
     * visible.
     */
    public boolean isOwner;
    MyPublishHouseDetailPresenter presenter;
    FavorPresenter favorPresenter;
    /**
     * Filled from the "houseId" extra. If it is null or empty, onStart leaves for the recommended
     * list instead of loading.
     */
    public String houseId;
    private MyPublishHouseDetailViewPresenter setDataPresenter;
    /**
     * Empty until the first non-null response arrives. After that it holds the previous response's
     * house state, so sellingHouseDetail can tell a first load from a refresh and compare the two
     * states.
     */
    private String houseFormerState = "";
    /**
     * The latest response. It is null before the first load or after a null response, so every
     * handler that reads it checks for null first.
     */
    GetHouseDetailResponse houseDetailResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected int getContentViewId() {
        return R.layout.main_activity_public_house_detail;
    }

    @Override
    protected void initBundleData() {
        presenter = new MyPublishHouseDetailPresenter(this, this);
        favorPresenter = new FavorPresenter(this, this);
        // The view-data presenter also receives the binding, so it can fill the layout's views
        // itself.
        setDataPresenter = new MyPublishHouseDetailViewPresenter(this, this, this, binding);
        presentersList.add(presenter);
        presentersList.add(favorPresenter);
        presentersList.add(setDataPresenter);
    }

    /**
     * Only the "EDIT_OFF_SELL" target is handled. Its value is cast to String and sent as the
     * reason for taking houseId off sale, and success later arrives in setOffSuccess. Events are
     * delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onEvent(EventMessage event) {
        if (event.getTarget().equals("EDIT_OFF_SELL")) {
            String reason = (String) event.getValue();
            presenter.removedHouse(houseId, reason);
        }
    }

    @Override
    protected void initView() {
        // The error view's retry comes back to errorViewRefresh, which starts a new refresh.
        binding.getRoot().setOnErrorViewCallBack(MyPublishHouseDetailActivity.this);
        binding.getRoot().setErrorTitle("房屋详情");
        // Hidden until sellingHouseDetail receives a listing it decides to show.
        binding.houseDetailLayout.setVisibility(View.GONE);
        initTitleBar(binding.houseTitleBar);
        // A single detail page only supports pull-to-refresh, so load-more is turned off.
        binding.houseDetailRefresh.setEnableLoadMore(false);
        binding.houseDetailRefresh.setEnableRefresh(true);
        binding.houseDetailRefresh.setOnRefreshListener(this);

        // Each click stream keeps only the first tap per second and is bound to the activity
        // lifecycle. For favoring, a user who is not logged in is sent to the login page instead.
        RxView.clicks(binding.favorLayout).throttleFirst(1, TimeUnit.SECONDS).compose(this.bindToLifecycle()).subscribe(v -> {

            if (!PQUtils.isLogin()) {
                PQUtils.toLoginPage(this);
            } else {
                // If the cached response says the house is collected, a confirmation dialog comes
                // before changeFavorState(houseId, false). Otherwise, including when no response
                // has loaded yet, favoring is requested directly. The cached flag is updated later
                // in favorites or unFavorite.
                if (houseDetailResponse != null && houseDetailResponse.isCollectFlag()) {
                    new BaseDialog.Builder(this)
                            .setSingleMessage("确定不再收藏了吗？")
                            .setPositiveButton("确定", getResources().getColor(R.color.colorPrimary), new OnDialogClickListener() {
                                @Override
                                public void onClick(Dialog dialog) {
                                    favorPresenter.changeFavorState(houseId, false);
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("取消", getResources().getColor(R.color.color_text_color_gary_97), new OnDialogClickListener() {
                                @Override
                                public void onClick(Dialog dialog) {
                                    dialog.dismiss();
                                }
                            })
                            .build()
                            .showDialog();
                } else {
                    favorPresenter.changeFavorState(houseId, true);
                }

            }

        });

        RxView.clicks(binding.houseExit).throttleFirst(1, TimeUnit.SECONDS).compose(this.bindToLifecycle()).subscribe(v -> finish());
        RxView.clicks(binding.openServiceView).throttleFirst(1, TimeUnit.SECONDS).compose(this.bindToLifecycle()).subscribe(v -> {
            if (!PQUtils.isLogin()) {
                PQUtils.toLoginPage(this);
            } else {
                // The trade service page receives the raw houseId, not the id from the response.
                ARouter.getInstance().build("/main/TRADE_SERVICE_PAGE").withString("houseId", houseId).navigation();
            }
        });

        RxView.clicks(binding.toCommunityPage).throttleFirst(1, TimeUnit.SECONDS).compose(this.bindToLifecycle()).subscribe(v -> {
            Log.d(TAG, "initView: " + (houseDetailResponse == null));
            if (houseDetailResponse != null) {
                Log.d(TAG, "initView: " + TextUtils.isEmpty(houseDetailResponse.getCommunityId()));
            }
            // The community page needs a non-empty community id from the loaded detail. Without
            // one, a toast is shown instead.
            if (houseDetailResponse != null && !TextUtils.isEmpty(houseDetailResponse.getCommunityId())) {

                ARouter.getInstance().build("/app/APP_COMMUNITY_DETAILS")
                        .withString("communityId", houseDetailResponse.getCommunityId())
                        .navigation();
            } else {
                showToast("获取小区数据失败！");
            }

        });

        RxView.clicks(binding.toConnectOwner).throttleFirst(1, TimeUnit.SECONDS).compose(this.bindToLifecycle()).subscribe(v -> {
            if (!PQUtils.isLogin()) {
                PQUtils.toLoginPage(this);
            } else {
                // The contact dialog opens only when an intention has not been sent yet. If one
                // was already sent, or nothing has loaded, the tap does nothing. The dialog gets
                // the response's id rather than houseId.
                if (houseDetailResponse != null && !houseDetailResponse.isSendIntentionFlag()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", houseDetailResponse.getId());
                    ConnectIntentionDialogFragment
                            .newInstance(bundle)
                            .show(getSupportFragmentManager(),
                                    "ConnectIntentionDialogFragment"
                            );
                }
            }

        });
        RxView.clicks(binding.tvManageOperation).throttleFirst(1, TimeUnit.SECONDS).compose(this.bindToLifecycle()).subscribe(v -> {
            if (!PQUtils.isLogin()) {
                PQUtils.toLoginPage(this);
            } else {
                if (houseDetailResponse != null) {
                    // The callback is attached after show is called. editHouse opens the publish
                    // page in pubType 1 with the response id. deleteHouse goes through the
                    // presenter, and its success is reported to setDeleteHouseSuccess.
                    ManageHouseDialogFragment fragment = ManageHouseDialogFragment.newInstance(new Bundle());
                    fragment.show(getSupportFragmentManager(), "ManageHouseDialogFragment");
                    fragment.setCallBack(new ManageHouseDialogFragment.CallBack() {
                        @Override
                        public void editHouse() {
                            ARouter.getInstance()
                                    .build("/house_pub/HOUSE_PUB_MAIN")
                                    .withString("houseId", houseDetailResponse.getId())
                                    .withInt("pubType", 1)
                                    .navigation();
                        }

                        @Override
                        public void deleteHouse() {
                            presenter.deleteHouse(houseId);
                        }
                    });
                }

            }

        });

        RxView.clicks(binding.tvConnectList).throttleFirst(1, TimeUnit.SECONDS).compose(this.bindToLifecycle()).subscribe(v -> {
            if (!PQUtils.isLogin()) {
                PQUtils.toLoginPage(this);
            } else {
                ARouter.getInstance()
                        .build("/main/CONNECT_ATTENTION_LIST")
                        .withString("houseId", houseId)
                        .navigation();
            }

        });

        binding.communityInfoExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text itself holds the toggle state. While it reads "收起", the long
                // detail is showing, so a click collapses back to tvHouseInfoDetail1. Any other
                // label text is treated as collapsed and expands to tvHouseInfoDetail2.
                if (binding.communityInfoExpand.getText().toString().equals("收起")) {
                    binding.communityInfoExpand.setText("展开全部");
                    binding.ivExpandAll.setImageResource(R.mipmap.icon_dowm);
                    binding.tvHouseInfoDetail1.setVisibility(View.VISIBLE);
                    binding.tvHouseInfoDetail2.setVisibility(View.GONE);
                } else {
                    binding.communityInfoExpand.setText("收起");
                    binding.ivExpandAll.setImageResource(R.mipmap.icon_up);
                    binding.tvHouseInfoDetail1.setVisibility(View.GONE);
                    binding.tvHouseInfoDetail2.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every start, so coming back to this screen reloads the detail each time. A
        // missing houseId closes the screen after opening the recommended list.
        if (TextUtils.isEmpty(houseId)) {
            ARouter.getInstance()
                    .build("/main/MY_RECOMMEND_OTHER_HOUSE_LIST")
                    .withString("title", "房源详情")
                    .navigation();
            finish();
        } else {
            // autoRefresh fires onRefresh, which requests the detail.
            binding.houseDetailRefresh.autoRefresh();
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean registerEventBus() {
        return true;
    }

    @Override
    public void showLoading(String message) {
        WaitDialog.show(this, message);
    }

    @Override
    public void closeLoading() {
        WaitDialog.dismiss();
        // Every loading indicator is cleared: the wait dialog, the refresh and load-more states,
        // and the status view's progress. So whichever request finishes, nothing keeps spinning.
        binding.houseDetailRefresh.finishRefresh();
        binding.houseDetailRefresh.finishLoadMore();
        binding.activityHouseDetailStatus.dismissProgress();
    }

    @Override
    public void showToast(String msg) {
        Toasts.showToast(this, msg);
    }

    @Override
    public void showErrorResult(String errorCode, String errorMsg) {
        // Error code "1003" returns without any change to the UI.
        if (errorCode.equals("1003")) {
            return;
        }
        // A missing listing is detected by the trimmed message or by code "A00020". In that case
        // the recommended list is opened with isNoData set, and this screen closes.
        if (errorMsg.trim().equals("该房源不存在") || errorCode.equals("A00020")) {
            ARouter.getInstance().build("/main/MY_RECOMMEND_OTHER_HOUSE_LIST")
                    .withBoolean("isNoData", true)
                    .withString("title", "房源详情")
                    .navigation();
            finish();
        } else {
            // If a detail with a community id is already on screen, a toast is enough. Otherwise
            // the content and both bottom layouts are hidden behind the status view.
            if (houseDetailResponse != null && !TextUtils.isEmpty(houseDetailResponse.getCommunityId())) {
                showToast(errorMsg);
            } else {
                binding.activityHouseDetailStatus.showStatus(errorMsg, R.mipmap.ic_no_data);
                binding.houseDetailLayout.setVisibility(View.GONE);
                binding.attentionLayout.setVisibility(View.GONE);
                binding.operationLayout.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void sellingHouseDetail(GetHouseDetailResponse data) {
        houseDetailResponse = data;
        // A null response shows the status message and hides the layout, and houseFormerState
        // stays unchanged.
        if (data != null) {
            setDataPresenter.setViewData(data);
            // First load: REMOVED leaves for the recommended list, and any other state shows the
            // detail.
            if (Utils.isNullOrZeroLength(houseFormerState)) {
                if (data.getHouseState().equals("REMOVED")) {
                    ARouter.getInstance()
                            .build("/main/MY_RECOMMEND_OTHER_HOUSE_LIST")
                            .withString("title", "房源详情")
                            .navigation();
                    finish();
                } else {
                    binding.houseDetailLayout.setVisibility(View.VISIBLE);
                    setDataPresenter.setBottomView(isOwner);
                    setDataPresenter.setViewData(data);
                    binding.activityHouseDetailStatus.dismiss();
                }

            } else {
                // On refresh after PENDING, HANG shows the detail and NOAUDIT returns to the
                // published list. After HANG, REMOVED returns to the published list. For any other
                // pair, only the setViewData call above applies.
                if (houseFormerState.equals("PENDING")) {
                    if (data.getHouseState().equals("HANG")) {
                        binding.houseDetailLayout.setVisibility(View.VISIBLE);
                        setDataPresenter.setBottomView(isOwner);
                        setDataPresenter.setViewData(data);
                        binding.activityHouseDetailStatus.dismiss();
                    } else if (data.getHouseState().equals("NOAUDIT")) {
                        ARouter.getInstance().build("/main/MY_PUBLISH_HOUSE_LIST").navigation();
                        finish();
                    }
                } else if (houseFormerState.equals("HANG") && data.getHouseState().equals("REMOVED")) {
                    ARouter.getInstance().build("/main/MY_PUBLISH_HOUSE_LIST").navigation();
                    finish();
                }
            }
            // The state is recorded after the comparisons, so the next refresh compares against
            // this response.
            houseFormerState = data.getHouseState();
        } else {
            binding.activityHouseDetailStatus.showStatus("数据异常", R.mipmap.ic_no_data);
            binding.houseDetailLayout.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void setDeleteHouseSuccess() {
        ToastUtils.showShort("删除成功");
        // After a delete, the published list is opened and this screen closes so the deleted
        // listing is not shown.
        ARouter.getInstance().build("/main/MY_PUBLISH_HOUSE_LIST").navigation();
        finish();
    }

    @Override
    public void setOffSuccess() {
        ToastUtils.showShort("下架成功");
        // Taking the listing off sale ends the same way as a delete.
        ARouter.getInstance().build("/main/MY_PUBLISH_HOUSE_LIST").navigation();
        finish();
    }

    @Override
    public void favorites(String msg) {
        binding.favorIcon.setImageResource(R.mipmap.ic_intention_favor);
        if (houseDetailResponse != null) {
            // With the cached flag updated, the next favor tap asks for confirmation and then
            // unfavors.
            houseDetailResponse.setCollectFlag(true);
        }
        showToast("收藏成功");
    }

    @Override
    public void unFavorite(String msg) {
        binding.favorIcon.setImageResource(R.mipmap.ic_intention_not_favor);
        if (houseDetailResponse != null) {
            // With the flag cleared, the next favor tap favors again without a dialog.
            houseDetailResponse.setCollectFlag(false);
        }
        showToast("取消收藏");
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The result arrives in sellingHouseDetail or showErrorResult, and closeLoading stops the
        // refresh animation.
        presenter.querySoldDetail(houseId, true);
    }

    @Override
    public void errorViewRefresh() {
        // Retrying from the error view goes through the same refresh path as a pull.
        binding.houseDetailRefresh.autoRefresh();
    }

    @Override
    public void showResult(Object[] os) {

    }

    @Override
    public boolean useViewBinding() {
        return false;
    }
}
