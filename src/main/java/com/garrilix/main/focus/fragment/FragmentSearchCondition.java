/*
 * Lists the user's saved AI search conditions and reopens one in AIFocusActivity when it is
 * tapped. Only pull-to-refresh is enabled: each refresh resets the QueryFocusHouseRequest page and
 * asks QueryFocusHousePresenter for it. showResult then replaces the adapter data for page 1 or
 * appends other pages, and toggles the no-data status from the adapter's item count. A refresh
 * starts from initData and again on every visibility change. A tapped item's query reaches the
 * activity through a sticky EventBus event, not through the Intent.
 */
package com.garrilix.main.focus.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.garrilix.base.base.BaseFragment;
import com.garrilix.base.event.EventMessage;
import com.garrilix.base.impl.IBaseView;
import com.garrilix.main.R;
import com.garrilix.main.databinding.MainFragmentSearchConditionBinding;
import com.garrilix.main.focus.activity.AIFocusActivity;
import com.garrilix.main.focus.adapter.SearchConditionAdapter;
import com.garrilix.main.focus.biz.QueryFocusHouseBiz;
import com.garrilix.main.focus.presenter.QueryFocusHousePresenter;
import com.garrilix.main.focus.request.QueryFocusHouseRequest;
import com.garrilix.main.focus.response.HouseFocusResponse;
import com.garrilix.main.widget.RecyclerviewDecoration;
import com.wellerel.library.base.BaseBindingAdapter;
import com.wellerel.library.toast.Toasts;
import com.wellerel.library.utils.LogUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.EventBus;

/**
 *   Ai智选历史
 */
public class FragmentSearchCondition extends BaseFragment<MainFragmentSearchConditionBinding> implements IBaseView {

    private static final String TAG = "FragmentSearchCondition";
    private QueryFocusHousePresenter queryFocusHousePresenter;
    /**
     * Created in initBundleData. Its page is only ever reset here, never advanced.
     */
    private QueryFocusHouseRequest queryFocusHouseRequest;
    private SearchConditionAdapter searchConditionAdapter;
    private OnRefreshLoadMoreListener onRefreshLoadMoreListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Dismisses the indicator at once instead of waiting for the query's reply.
            refreshLayout.finishRefresh();
            queryFocusHouseRequest.pageReset();

            queryFocusHousePresenter.queryFocus(queryFocusHouseRequest);
        }
    };

    public static FragmentSearchCondition newInstance(Bundle bundle) {
        FragmentSearchCondition fragment = new FragmentSearchCondition();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.main_fragment_search_condition;
    }

    @Override
    protected void initBundleData() {
        queryFocusHousePresenter = new QueryFocusHousePresenter(this, this);
        presentersList.add(queryFocusHousePresenter);
        // Built together with the presenter so that the refresh listener has both objects it
        // needs.
        queryFocusHouseRequest = new QueryFocusHouseRequest();
    }

    @Override
    protected void initView() {
        binding.fragmentSearchConditionList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.fragmentSearchConditionList.addItemDecoration
                (new RecyclerviewDecoration(getContext(), 0, 0, 8, 8));
        searchConditionAdapter = new SearchConditionAdapter(getContext());
        binding.fragmentSearchConditionList.setAdapter(searchConditionAdapter);
        // With load-more off, the only way to request data is a refresh of the first page.
        binding.fragmentSearchConditionRefresh.setEnableLoadMore(false);
        binding.fragmentSearchConditionRefresh.setOnRefreshLoadMoreListener(onRefreshLoadMoreListener);

        searchConditionAdapter.setOnItemClickListener(new BaseBindingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
              // Reads the tapped row so that its query object can be forwarded.
              HouseFocusResponse.RowsBean item = (HouseFocusResponse.RowsBean)searchConditionAdapter.getItem(position);
                Intent intent = new Intent(getActivity(), AIFocusActivity.class);
                getActivity().startActivity(intent);
                // Posted after the activity is started. EventBus keeps sticky events and delivers
                // the latest one to subscribers that register later, so the activity still
                // receives the query under the key "start.up.activity.house.class" once it
                // subscribes.
                EventBus.getDefault().postSticky(new EventMessage("start.up.activity.house.class", item.getQueryVO()));
            }
        });
    }

    @Override
    protected void initData() {
        // Starts the first load, which runs the onRefresh callback above.
        binding.fragmentSearchConditionRefresh.autoRefresh();
    }

    @Override
    public void closeLoading() {
        binding.fragmentSearchConditionRefresh.finishLoadMore();
        binding.fragmentSearchConditionRefresh.finishRefresh();
    }

    @Override
    public void showToast(String msg) {
        Toasts.showToast(getContext(), msg);
    }

    @Override
    public void showResult(Object[] result) {
        final String type = (String) result[0];
        if (type.equals(QueryFocusHouseBiz.class.getName())) {
            HouseFocusResponse houseFocusResponse = (HouseFocusResponse) result[1];
            // Page index 1 replaces the list and any other index appends. Because the request is
            // only ever reset, appending depends on the reply carrying a different index.
            if(houseFocusResponse.getPageIndex() ==1){
                searchConditionAdapter.updateData(houseFocusResponse.getRows());
            }else {
                searchConditionAdapter.insetData(houseFocusResponse.getRows());
            }
            LogUtils.d(TAG, "showResult: " + searchConditionAdapter.getItemCount());
            // Uses getItemCount, the adapter's total, to choose between the no-data status and the
            // list.
            if(searchConditionAdapter.getItemCount() <1){
                binding.fragmentSearchConditionStatus.showStatus("暂无数据", R.mipmap.ic_no_data);
            }else{
                binding.fragmentSearchConditionStatus.dismiss();
            }
        }
    }

    @Override
    public void showErrorResult(String code, String msg) {

    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void onVisible(boolean visibleToUser) {
        super.onVisible(visibleToUser);
        // Ignores the visibleToUser flag. Together with initData, this can start a refresh each
        // time visibility changes, unless one is already running, in which case that refresh is
        // finished.
        if (!binding.fragmentSearchConditionRefresh.isRefreshing()) {
            binding.fragmentSearchConditionRefresh.autoRefresh();
        } else {
            binding.fragmentSearchConditionRefresh.finishRefresh();
        }
    }

    @Override
    public boolean registerEventBus() {
        return false;
    }

    @Override
    public void showLoading(String msg) {
    }
}
