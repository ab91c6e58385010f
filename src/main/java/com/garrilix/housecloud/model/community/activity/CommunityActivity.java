/*
 * Shows a community's details and a list of recommended houses in one RecyclerView, driven by
 * CommunityDetailsPresenter through the ICommunityView callbacks. Loading starts with the refresh
 * layout's auto refresh, whose onRefresh asks the presenter for the details and the
 * recommendations of communityId. Each success callback hands its data to the shared adapter and
 * reveals the list, while showErrorResult hides it behind a status view. The list's scroll offset
 * also fades in the title bar and picks the back icon.
 */
package com.garrilix.housecloud.model.community.activity;

import android.graphics.Color;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding4.view.RxView;
import com.garrilix.base.base.BaseActivity;
import com.garrilix.housecloud.R;
import com.garrilix.housecloud.databinding.AppActivityCommunityDetailsBinding;
import com.garrilix.housecloud.model.community.adapter.CommunityDetailsAdapter;
import com.garrilix.housecloud.model.community.presenter.CommunityDetailsPresenter;
import com.garrilix.housecloud.model.community.response.CommunityDetailResponse;
import com.garrilix.housecloud.model.community.view.ICommunityView;
import com.wellerel.library.house.BaseHouseListBean;
import com.wellerel.library.toast.Toasts;
import com.wellerel.library.utils.Utils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class CommunityActivity extends BaseActivity<AppActivityCommunityDetailsBinding> implements ICommunityView, OnRefreshLoadMoreListener {

    private static final String TAG = "CommunityActivity";
    private CommunityDetailsAdapter communityDetailsAdapter;
    /**
     * Public so that the intent injector can assign it, and it stays null if the intent carries no
     * "communityId".
     */
    public String communityId;
    private CommunityDetailsPresenter communityDetailsPresenter;
    private CommunityDetailResponse communityDetailResponse;

    @Override
    protected void initBundleData() {
        communityDetailsPresenter = new CommunityDetailsPresenter(this, this, this, binding);
        presentersList.add(communityDetailsPresenter);
    }

    @Override
    protected void initView() {
        initTitleBar(binding.communityTitleBar);
        binding.communityRefresh.setOnRefreshLoadMoreListener(this);
        // Only pull-to-refresh is used, so onLoadMore is left empty.
        binding.communityRefresh.setEnableLoadMore(false);
        initListener();
        communityDetailsAdapter = new CommunityDetailsAdapter(this);
        binding.communityList.setAdapter(communityDetailsAdapter);
        binding.communityList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs on every scroll event, so the title bar follows the list continuously.
                getScollYDistance(recyclerView, 0);
            }
        });
        // The list stays hidden behind a progress status until one of the success callbacks makes
        // it visible and dismisses the status.
        binding.activityCommunityDetailStatus.showProgress( "加载中");
        binding.communityList.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initData() {
        Log.d(TAG, "initData: " + communityId);
        // autoRefresh starts the refresh and invokes onRefresh, which sends both requests.
        binding.communityRefresh.autoRefresh();
    }

    private void initListener() {
        // throttleFirst passes the first tap and ignores further taps for one second, which keeps
        // repeated taps from going back more than once.
        RxView.clicks(binding.communityBack).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            onBackPressed();
        });
    }

    @Override
    public void closeLoading() {
        // Both are finished because the same callback ends a refresh as well as a load-more.
        binding.communityRefresh.finishLoadMore();
        binding.communityRefresh.finishRefresh();
    }

    @Override
    public void showToast(String msg) {
        Toasts.showToast(this, msg);
    }

    @Override
    public void showErrorResult(String code, String msg) {
        binding.communityList.setVisibility(View.GONE);
        // Only code "1003" gets the network-error image with a retry button, and any other code
        // shows the server message with the no-data image.
        if (code.equals("1003")) {
            binding.activityCommunityDetailStatus.showStatusAndClick("哎呀，页面加载失败", com.garrilix.main.R.mipmap.ic_network_error, "刷新试试吧",
                    "刷新", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The retry sends the same two requests as onRefresh, but only when
                            // communityId is non-empty.
                            if (Utils.isNotNullOrZeroLength(communityId)) {
                                communityDetailsPresenter.request(communityId);
                                communityDetailsPresenter.requestRecommendList(communityId);
                            }
                        }
                    });
        } else
            binding.activityCommunityDetailStatus.showStatus(msg, com.garrilix.main.R.mipmap.ic_no_data);
    }

    @Override
    public boolean registerEventBus() {
        return false;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.app_activity_community_details;
    }



    // Fades the title bar in and swaps the back icon according to how far the list has scrolled
    public int getScollYDistance(RecyclerView recyclerView, int isHideSofa) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastItemPosition = layoutManager.findLastVisibleItemPosition();
        int top = firstVisiableChildView.getTop();
        // The offset assumes every item above has the height of the first visible one. For
        // example, position 2, height 300 and top -50 give 2*300+50 = 650.
        int scollYDistance = position * itemHeight - top;

        // The white background's alpha is capped at 255. At a distance of 100 the alpha is 100 and
        // the title alpha is 100/255, about 0.39, and from 255 onward both are fully opaque.
        binding.communityTitleBar.setBackgroundColor(Color.argb((int) Math.min(scollYDistance, 255), 255, 255, 255));
        binding.communityTitle.setAlpha(scollYDistance / 255F >= 1F ? 1f : scollYDistance / 255F);
        // From 125 pixels on, the bar is light enough for the dark back icon, and below that the
        // white icon is shown.
        if (scollYDistance >= 125){
            binding.communityBack.setImageResource(com.wellerel.library.R.drawable.ic_back);
        }else{
            binding.communityBack.setImageResource(com.wellerel.library.R.mipmap.ic_back_white);
        }
        return scollYDistance;
    }

    @Override
    public boolean useViewBinding() {
        return false;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Both requests go out together and each answer is handled by its own callback, so the
        // list can appear after either one arrives.
        communityDetailsPresenter.request(communityId);
        communityDetailsPresenter.requestRecommendList(communityId);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    @Override
    public void requestDataSuccess(CommunityDetailResponse response) {
        this.communityDetailResponse = response;
        // The adapter receives the details separately from the recommendation list, so either one
        // can arrive first.
        communityDetailsAdapter.setCommunityDetailResponse(response);
        binding.communityList.setVisibility(View.VISIBLE);
        binding.activityCommunityDetailStatus.dismiss();
    }

    @Override
    public void requestRecommendList(List<BaseHouseListBean> body) {
        // The recommendations replace the adapter's house list, and the status view is dismissed
        // here too, in case this answer comes before the details.
        communityDetailsAdapter.setListResponses(body);
        binding.communityList.setVisibility(View.VISIBLE);
        binding.activityCommunityDetailStatus.dismiss();
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void showResult(Object[] objects) {

    }
}
