/*
 * Shows one listed house, fetched by the id taken from the launching intent, and lets the viewer
 * favor it, contact the owner, or manage the listing. initData starts the first query behind a
 * full-screen progress view. onResume queries again only once a detail has arrived, and
 * pull-to-refresh and the error-view retry also query again. Results come back through the view
 * callbacks: sellingHouseDetail stores the response in houseDetailResponse, which the click
 * handlers, favor callbacks and event handler read or update, and hands rendering to the view-data
 * presenter. Deleting, taking the house off sale, or finding it removed or missing leaves this
 * screen for a list screen.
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

/**
 * 房源详情
 */
public class HouseDetailActivity extends BaseActivity<MainActivityPublicHouseDetailBinding> implements IMyPublishHouseDetailView, IFavorView, BaseConstraintLayout.OnErrorViewCallBack {
    /**
     * Read on every successful non-removed load to choose the bottom bar; this class never assigns
     * it, so here it keeps its false default.
     */
    public boolean isOwner = false;

    private static final String TAG = MyFavorHouseListActivity.class.getName();
    /**
     * Filled from the "houseId" intent extra by the autowired injector; when it is null or empty,
     * initData starts no query.
     */
    public String houseId;

    MyPublishHouseDetailPresenter presenter;
    FavorPresenter favorPresenter;
    /**
     * Stays null until a detail arrives; the click handlers check it so they do nothing or fall
     * back while nothing is loaded, and the favor and intention callbacks keep its flags in step
     * with the server.
     */
    GetHouseDetailResponse houseDetailResponse;

    /**
     * Renders the loaded detail into the binding; unlike the two request presenters, it is not
     * added to presentersList.
     */
    private MyPublishHouseDetailViewPresenter setDataPresenter;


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

        setDataPresenter = new MyPublishHouseDetailViewPresenter(this, this, this, binding);
        presentersList.add(presenter);
        presentersList.add(favorPresenter);
    }


    @Override
    public boolean registerEventBus() {
        return true;
    }

    /**
     * Each target is tested separately, so a message matches at most one branch; getTarget must
     * not return null or equals throws.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        if (message.getTarget().equals("DELETE_HOUSE_SELL")) {
            presenter.deleteHouse(houseId);
        }
        if (message.getTarget().equals("EDIT_OFF_SELL")) {
            // The value must be a String or the cast throws; it is passed as the second argument
            // of removedHouse, alongside this screen's id.
            String id = (String) message.getValue();
            presenter.removedHouse(houseId,id);

        }
        if (message.getTarget().equals("EDIT_SELL_HOUSE")) {
            // This reads houseDetailResponse with no null check, unlike the menu callback below,
            // which only runs after the null guard on tvManageOperation.
            ARouter.getInstance().
                    build("/house_pub/HOUSE_PUB_MAIN")
                    .withString("houseId", houseDetailResponse.getId())
                    .withInt("pubType",1)
                    .navigation();
        }
        if (message.getTarget().equals("SEND_INTENTION_FLAG")) {
            // Prefixing with "" turns a null value into the text "null", so the comparison never
            // throws and simply fails to match a real id.
            if ((""+((String)message.getValue())).equals(houseId)){
                if (houseDetailResponse != null){
                    // Once set, the contact button shows the "already applied" toast instead of
                    // opening the intention dialog again.
                    houseDetailResponse.setSendIntentionFlag(true);
                }
            }
        }
    }


    @Override
    public boolean useViewBinding() {
        return false;
    }

    @Override
    protected void initView() {
        binding.getRoot().setOnErrorViewCallBack(this);
        binding.getRoot().setErrorTitle("房屋详情");
        // Hidden until sellingHouseDetail receives a non-removed detail, so an empty layout is
        // never shown during the first load.
        binding.houseDetailLayout.setVisibility(View.GONE);
        initTitleBar(binding.houseTitleBar);

        binding.houseDetailRefresh.setEnableLoadMore(false);
        binding.houseDetailRefresh.setEnableRefresh(true);
        binding.houseDetailRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh passes false where the initial load and the error retry pass true;
                // closeLoading ends the refresh animation afterwards.
                presenter.queryHouseDetail(houseId, false);
            }
        });
        // throttleFirst keeps only the first tap in each one-second window, and bindToLifecycle
        // ends the subscription with the activity's lifecycle.
        RxView.clicks(binding.favorLayout).throttleFirst(1, TimeUnit.SECONDS).compose(bindToLifecycle()).subscribe(unit -> {
            if (!PQUtils.isLogin()) {
                PQUtils.toLoginPage(this);
                return;
            }
            // Only an already-favored house asks for confirmation before un-favoring. If no detail
            // has loaded yet, the null check fails and the tap goes to the else branch, which
            // favors the house.
            if (houseDetailResponse != null && houseDetailResponse.isCollectFlag()){
                new BaseDialog.Builder(HouseDetailActivity.this).
                        setSingleMessage("确定不再收藏了吗？").
                        setPositiveButton("确定", getResources().getColor(R.color.colorPrimary),
                                new OnDialogClickListener() {
                                    @Override
                                    public void onClick(Dialog dialog) {
                                        favorPresenter.changeFavorState(houseId, false);
                                        dialog.dismiss();
                                    }
                                }).
                        setNegativeButton("取消", getResources().getColor(R.color.color_text_color_gary_97),
                                new OnDialogClickListener() {
                                    @Override
                                    public void onClick(Dialog dialog) {
                                        dialog.dismiss();
                                    }
                                }).
                        build().
                        showDialog();
            }else {
                favorPresenter.changeFavorState(houseId, true);

            }

        });
        RxView.clicks(binding.houseExit).throttleFirst(1, TimeUnit.SECONDS).compose(bindToLifecycle()).subscribe(unit -> {
            finish();
        });

        //交易服务
        RxView.clicks(binding.openServiceView).throttleFirst(1, TimeUnit.SECONDS).compose(bindToLifecycle()).subscribe(unit -> {
            if (!PQUtils.isLogin()) {
                PQUtils.toLoginPage(this);
                return;
            }
            // The trade-service page receives only the id, so it works even before the detail has
            // loaded.
            ARouter.getInstance().build("/main/TRADE_SERVICE_PAGE").withString("houseId",houseId).navigation();
        });

        RxView.clicks(binding.toCommunityPage).throttleFirst(1, TimeUnit.SECONDS).compose(bindToLifecycle()).subscribe(unit -> {
            Log.d(TAG, "initView: " +(houseDetailResponse == null));
            Log.d(TAG, "initView: "+(houseDetailResponse == null || TextUtils.isEmpty(houseDetailResponse.getCommunityId())));
            // Navigation needs a loaded detail with a non-empty community id; otherwise the
            // failure toast is shown.
            if (houseDetailResponse == null || TextUtils.isEmpty(houseDetailResponse.getCommunityId())) {
                showToast("获取小区数据失败！");
                return;
            }
            ARouter.getInstance().build("/app/APP_COMMUNITY_DETAILS").withString("communityId",houseDetailResponse.getCommunityId()).navigation();
        });

        RxView.clicks(binding.toConnectOwner).throttleFirst(1, TimeUnit.SECONDS).compose(bindToLifecycle()).subscribe(unit -> {
            if (!PQUtils.isLogin()) {
                PQUtils.toLoginPage(this);
                return;
            }
            if (houseDetailResponse == null){
                return;
            }
            // The flag comes from the server detail, or from onEvent after an intention for this
            // same house is sent.
            if (!houseDetailResponse.isSendIntentionFlag()){
                Bundle bundle = new Bundle();
                bundle.putString("id",houseDetailResponse.getId());
                ConnectIntentionDialogFragment.newInstance(bundle).show(getSupportFragmentManager(),"ConnectIntentionDialogFragment");
            }else {
                showToast("你已经申请过了哦，耐心等待卖方联系吧");
            }

        });
        RxView.clicks(binding.tvManageOperation).throttleFirst(1, TimeUnit.SECONDS).compose(bindToLifecycle()).subscribe(unit -> {
            if (!PQUtils.isLogin()) {
                PQUtils.toLoginPage(this);
                return;
            }
            if (houseDetailResponse == null){
                return;
            }

            Bundle bundle = new Bundle();
            // The dialog gets an empty bundle, so its two callbacks act on this activity's houseId
            // and loaded detail rather than on arguments.
            ManageHouseDialogFragment dialogFragment = ManageHouseDialogFragment.newInstance(bundle);
            dialogFragment.show(getSupportFragmentManager(),"ManageHouseDialogFragment");
            dialogFragment.setCallBack(new ManageHouseDialogFragment.CallBack() {
                @Override
                public void editHouse() {
                    ARouter.getInstance().
                            build("/house_pub/HOUSE_PUB_MAIN")
                            .withString("houseId", houseDetailResponse.getId())
                            .withInt("pubType",1)
                            .navigation();
                }

                @Override
                public void deleteHouse() {
                    presenter.deleteHouse(houseId);
                }
            });
        });
        // Unlike the other actions, this one opens the list without a login check.
        RxView.clicks(binding.tvConnectList).throttleFirst(1, TimeUnit.SECONDS).compose(bindToLifecycle()).subscribe(unit -> {
            ARouter.getInstance().build("/main/CONNECT_ATTENTION_LIST").navigation();

        });

        binding.communityInfoExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's current text holds the state. While it reads "收起", the second
                // detail view is showing; a tap swaps to the first view and relabels the button
                // "展开全部". Any other label swaps the other way.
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
    protected void initData() {
        // With no id, no query is made, and the status view and hidden detail layout stay as
        // initView left them.
        if (Utils.isNotNullOrZeroLength(houseId)) {
            binding.activityHouseDetailStatus.showProgress("正在加载");
            presenter.queryHouseDetail(houseId, true);
        }
    }

    @Override
    public void showLoading(String message) {
        WaitDialog.show(this, message);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Utils.isNotNullOrZeroLength(houseId)) {
            // A non-null detail means an earlier load succeeded, so this reloads on return to pick
            // up changes; the very first load is left to initData.
            if (houseDetailResponse != null) {
                presenter.queryHouseDetail(houseId, true);
            }
        }
    }

    @Override
    public void closeLoading() {
        WaitDialog.dismiss();
        // Every loading indicator is cleared here, whichever of them the finished request actually
        // started.
        binding.houseDetailRefresh.finishRefresh();
        binding.houseDetailRefresh.finishLoadMore();
        binding.activityHouseDetailStatus.dismissProgress();
    }

    @Override
    public void showToast(String message) {
        Toasts.showToast(this, message);
    }

    @Override
    public void showResult(Object[] result) {
        binding.activityHouseDetailStatus.dismiss();
    }

    @Override
    public void showErrorResult(String code, String message) {
        // Code "1003" is dropped without any UI change; code and message must both be non-null or
        // the comparisons throw.
        if (code.equals("1003")) {
            return;
        }
        if (message.trim().equals("该房源不存在") || code.equals("A00020")) {
            // A missing house opens the recommendation list with isNoData true and closes this
            // screen, so back does not return to it.
            ARouter.getInstance().build("/main/MY_RECOMMEND_OTHER_HOUSE_LIST").withBoolean("isNoData", true).withString("title", "房源详情").navigation();
            finish();
        } else {
            // With no usable detail yet, the whole content is replaced by the status page. When a
            // detail is already showing, it stays on screen and only a toast reports the error.
            if (houseDetailResponse == null || TextUtils.isEmpty(houseDetailResponse.getCommunityId())) {
                binding.activityHouseDetailStatus.showStatus(message, R.mipmap.ic_no_data);
                binding.houseDetailLayout.setVisibility(View.GONE);
                binding.attentionLayout.setVisibility(View.GONE);
                binding.operationLayout.setVisibility(View.GONE);
            } else {
                showToast(message);
            }

        }
    }

    @Override
    public void sellingHouseDetail(GetHouseDetailResponse houseDetailResponse) {
        // Stored before the null check, so a null response also discards any previously loaded
        // detail.
        this.houseDetailResponse = houseDetailResponse;
        if (houseDetailResponse != null) {
            // A house whose state is "REMOVED" opens the recommendation list without the isNoData
            // flag and closes this screen. getHouseState must be non-null here.
            if (houseDetailResponse.getHouseState().equals("REMOVED")){
                ARouter.getInstance().build("/main/MY_RECOMMEND_OTHER_HOUSE_LIST").withString("title", "房源详情").navigation();
                finish();
            }else {
                binding.houseDetailLayout.setVisibility(View.VISIBLE);
                // The bottom bar is configured before the detail data is bound.
                setDataPresenter.setBottomView(isOwner);
                setDataPresenter.setViewData(houseDetailResponse);
                binding.activityHouseDetailStatus.dismiss();
            }

        } else {
            binding.activityHouseDetailStatus.showStatus("数据异常", R.mipmap.ic_no_data);
            binding.houseDetailLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setDeleteHouseSuccess() {
        ToastUtils.showShort("删除成功");
        // Deleting and taking off sale both return to the user's published list and finish this
        // screen.
        ARouter.getInstance().build("/main/MY_PUBLISH_HOUSE_LIST").navigation();
        finish();
    }

    @Override
    public void setOffSuccess() {
        ToastUtils.showShort("操作成功");
        ARouter.getInstance().build("/main/MY_PUBLISH_HOUSE_LIST").navigation();
        finish();
    }


    @Override
    public void favorites(String houseId) {
        // The icon and the cached collect flag are updated together, so the next favor tap takes
        // the matching branch.
        binding.favorIcon.setImageResource(R.mipmap.ic_intention_favor);
        if (houseDetailResponse != null){
            houseDetailResponse.setCollectFlag(true);
        }
        showToast("收藏成功");
    }

    @Override
    public void unFavorite(String houseId) {
        binding.favorIcon.setImageResource(R.mipmap.ic_intention_not_favor);
        if (houseDetailResponse != null){
            houseDetailResponse.setCollectFlag(false);
        }
        showToast("取消收藏");
    }

    @Override
    public void errorViewRefresh() {
        Log.d(TAG, "errorViewRefresh: ");
        // Retrying from the error view uses true, the same flag as the first load in initData.
        presenter.queryHouseDetail(houseId, true);

    }
}
