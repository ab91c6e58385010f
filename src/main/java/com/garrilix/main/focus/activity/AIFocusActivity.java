/*
 * Shows a paged list of houses found by a saved search. A sticky EventBus event carries the saved
 * conditions, which onEvent copies into one shared HouseSearchRequest. Each onStart starts a
 * pull-to-refresh, which resets the page and sends the request through QueryHousePresenter;
 * pulling up advances the page instead. The presenter answers through showResult, which replaces
 * the list for page 1 and appends for later pages, and through closeLoading, which ends both
 * spinners. The conditions must arrive through onEvent before a query is sent, or the request goes
 * out with its default fields.
 */
package com.garrilix.main.focus.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrilix.base.base.BaseActivity;
import com.garrilix.base.event.EventMessage;
import com.garrilix.base.impl.IBaseView;
import com.garrilix.main.R;
import com.garrilix.main.databinding.MainActivityAiFocusBinding;
import com.garrilix.main.focus.adapter.AIFocusAdapter;
import com.garrilix.main.focus.biz.QueryHouseListBiz;
import com.garrilix.main.focus.presenter.QueryHousePresenter;
import com.garrilix.main.focus.request.HouseSearchRequest;
import com.garrilix.main.focus.response.HouseFocusResponse;
import com.garrilix.main.focus.response.HouseListResponse;
import com.wellerel.library.base.BaseBindingAdapter;
import com.wellerel.library.house.BaseHouseListBean;
import com.wellerel.library.toast.Toasts;
import com.wellerel.library.utils.GsonClient;
import com.wellerel.library.utils.LogUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view, so results, toasts and loading changes come back through the
 * IBaseView methods below.
 */
public class AIFocusActivity extends BaseActivity<MainActivityAiFocusBinding> implements IBaseView {
    /**
     * One request object is reused for every query, so its page counter and search fields persist
     * between refreshes and load-more calls.
     */
    private HouseSearchRequest houseSearchRequest = new HouseSearchRequest();
    private QueryHousePresenter queryHousePresenter;
    private AIFocusAdapter aiFocusAdapter;
    /**
     * Holds the conditions from the last matching event; the request fields are copied from it.
     */
    private HouseFocusResponse.RowsBean.QueryVOBean queryVOBean;

    private OnRefreshLoadMoreListener onRefreshLoadMoreListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // Moves to the next page before querying; showResult then appends the rows because the
            // response's page index is not 1.
            houseSearchRequest.pageAdd();
            queryHousePresenter.queryHouse(houseSearchRequest);
        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Goes back to the first page so showResult replaces the list rather than appending to
            // it.
            houseSearchRequest.pageReset();
            queryHousePresenter.queryHouse(houseSearchRequest);
        }
    };

    @Override
    public boolean useViewBinding() {
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.main_activity_ai_focus;
    }

    @Override
    protected void initBundleData() {
        // The presenter gets this activity both as context and as the view it reports to; adding
        // it to presentersList hands it to the base class's list of presenters.
        queryHousePresenter = new QueryHousePresenter(this, this);
        presentersList.add(queryHousePresenter);
    }

    @Override
    protected void initView() {
        initTitleBar(binding.activityAiFocusTitleBar);
        binding.activityAiFocusRefresh.setOnRefreshLoadMoreListener(onRefreshLoadMoreListener);
        aiFocusAdapter = new AIFocusAdapter(this);
        binding.activityAiFocusList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.activityAiFocusList.setAdapter(aiFocusAdapter);
        aiFocusAdapter.setOnItemClickListener(new BaseBindingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Looks up the row by its adapter position and passes only its id to the house
                // details route.
                BaseHouseListBean baseHouseListBean = aiFocusAdapter.getItem(position);
                ARouter.getInstance().build("/app/house_details")
                        .withString("houseId", baseHouseListBean.getId())
                        .navigation();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the foreground, so the list is reloaded from page one after
        // coming back from house details; autoRefresh fires onRefresh on the listener above.
        binding.activityAiFocusRefresh.autoRefresh();
    }

    @Override
    public void closeLoading() {
        // Both are finished because the same callback ends either a refresh or a load-more.
        binding.activityAiFocusRefresh.finishRefresh();
        binding.activityAiFocusRefresh.finishLoadMore();
    }

    @Override
    public void showLoading(String type) {

    }

    @Override
    public void showToast(String message) {
        Toasts.showToast(this, message);
    }

    @Override
    public void showResult(Object[] whats) {
        // whats[0] is the class name of the business object that answered, and whats[1] is its
        // response; only QueryHouseListBiz answers are handled, all others are ignored.
        String className = (String) whats[0];
        if (className.equals(QueryHouseListBiz.class.getName())) {
            HouseListResponse houseListResponse = (HouseListResponse) whats[1];
            if (houseListResponse.getPageIndex() == 1) {
                aiFocusAdapter.updateData(houseListResponse.getRows());
            } else {
                aiFocusAdapter.insetData(houseListResponse.getRows());
            }
            // After replacing or appending, an empty adapter shows the no-data status and any rows
            // hide it.
            if (aiFocusAdapter.getItemCount() < 1) {
                binding.activityAiFocusStatus.showStatus("暂无数据", R.mipmap.ic_no_data);
            } else {
                binding.activityAiFocusStatus.dismiss();
            }
        }
    }

    @Override
    public void showErrorResult(String className, String msg) {

    }

    @Override
    public boolean registerEventBus() {
        // Returning true opts this activity into EventBus, which onEvent needs to receive the
        // saved search conditions.
        return true;
    }

    /**
     * Being sticky, an event posted before this activity registered is still delivered on
     * registration, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(EventMessage messageEvent) {
        if (messageEvent.getTarget().equals("start.up.activity.house.class")) {
            // Removing the sticky event stops it being delivered again to later subscribers.
            EventBus.getDefault().removeStickyEvent(messageEvent);
            // Copy the saved search conditions into the house query request
            queryVOBean = (HouseFocusResponse.RowsBean.QueryVOBean) messageEvent.getValue();
            LogUtils.d("--", "onEvent: " + GsonClient.toJson(queryVOBean));

            // Each condition is copied field by field; any request field not set here keeps its
            // current value.
            houseSearchRequest.setKeyword(queryVOBean.getKeyword());
            houseSearchRequest.setCityCode(queryVOBean.getCityCode());
            houseSearchRequest.setTowards(queryVOBean.getTowards());
            houseSearchRequest.setPriceList(queryVOBean.getPriceList());
            houseSearchRequest.setAreaCode(queryVOBean.getAreaCode());
            houseSearchRequest.setAreaList(queryVOBean.getAreaList());
            houseSearchRequest.setBuildAgeList(queryVOBean.getBuildAgeList());
            houseSearchRequest.setCommunityId(queryVOBean.getCommunityId());
            houseSearchRequest.setDecorationLevelList(queryVOBean.getDecorationLevelList());
            houseSearchRequest.setFloorTypeList(queryVOBean.getFloorTypeList());
            houseSearchRequest.setHasLiftList(queryVOBean.getHasLiftList());
            houseSearchRequest.setHouseOwnershipList(queryVOBean.getHouseOwnershipList());
            houseSearchRequest.setHousePurposeList(queryVOBean.getHousePurposeList());
            houseSearchRequest.setOrderBy(queryVOBean.getOrderBy());
            houseSearchRequest.setRoomNumberList(queryVOBean.getRoomNumberList());
            houseSearchRequest.setTagList(queryVOBean.getTagList());

        }
    }

}
