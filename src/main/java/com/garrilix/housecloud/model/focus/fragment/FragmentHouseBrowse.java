/*
 * Shows a pull-to-refresh, load-more list of houses from the browse query, using the favorites
 * layout and adapter. A pull-down resets the shared PagingRequest to the first page and a pull-up
 * advances it; both ask QueryBrowsePresenter to query. Replies return through the IBaseView
 * methods: showResult fills the adapter and sets the end-of-data flag, closeLoading stops the
 * refresh and load-more animations, and showErrorResult shows the empty state. The first load
 * starts in onLazyLoad through autoRefresh. The presenter is added to the base class's
 * presentersList.
 */
package com.garrilix.housecloud.model.focus.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.garrilix.base.base.BaseFragment;
import com.garrilix.base.impl.IBaseView;
import com.garrilix.housecloud.R;
import com.garrilix.housecloud.databinding.FragmentHouseFavoritesBinding;
import com.garrilix.main.focus.adapter.HouseFavoritesAdapter;
import com.garrilix.housecloud.model.focus.biz.QueryBrowseBiz;
import com.garrilix.housecloud.model.focus.presenter.QueryBrowsePresenter;
import com.garrilix.main.focus.request.PagingRequest;
import com.garrilix.main.focus.response.HouseCollectionResponse;
import com.garrilix.main.focus.response.HouseCollectionResponseItem;
import com.wellerel.library.base.NBaseBindingAdapter;
import com.wellerel.library.toast.Toasts;
import com.wellerel.library.utils.LogUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class FragmentHouseBrowse extends BaseFragment<FragmentHouseFavoritesBinding> implements IBaseView {

    private final static String TAG = "FragmentHouseBrowse";
    private HouseFavoritesAdapter houseFavoritesAdapter;
    private QueryBrowsePresenter queryBrowsePresenter;
    /**
     * Holds only the rows of the most recently received page, not the accumulated list.
     * showErrorResult decides on the empty state from it.
     */
    private List<HouseCollectionResponseItem> houseCollectionItemRespons;
    /**
     * Paging state shared by refresh and load-more. It is created in initData and must exist
     * before either listener fires.
     */
    private PagingRequest request;

    public static FragmentHouseBrowse newInstance(Bundle bundle) {
        FragmentHouseBrowse fragment = new FragmentHouseBrowse();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_house_favorites;
    }

    @Override
    protected void initView() {
        houseFavoritesAdapter = new HouseFavoritesAdapter(getContext());
        binding.fragmentHouseFavoritesList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.fragmentHouseFavoritesList.setAdapter(houseFavoritesAdapter);
        houseFavoritesAdapter.setOnItemClickListener(onItemClickListener);
        binding.fragmentHouseFavoritesRefresh.setOnRefreshLoadMoreListener(onRefreshLoadMoreListener);
    }

    @Override
    protected void initBundleData() {
        queryBrowsePresenter = new QueryBrowsePresenter(this, this);
        presentersList.add(queryBrowsePresenter);
    }

    @Override
    protected void initData() {
        request = new PagingRequest();
    }

    @Override
    public boolean registerEventBus() {
        return false;
    }

    // 下拉刷新
    private OnRefreshLoadMoreListener onRefreshLoadMoreListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            request.pageAdd();
            // showResult only accepts results tagged with QueryBrowseBiz's name, so this call must
            // lead to that Biz.
            queryBrowsePresenter.queryCollection(request);
        }

        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            request.pageReset();
            queryBrowsePresenter.queryCollection(request);
        }
    };


    // Item点击事件
    private NBaseBindingAdapter.OnItemClickListener onItemClickListener = new NBaseBindingAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            HouseCollectionResponseItem item = (HouseCollectionResponseItem) houseFavoritesAdapter.getItem(position);

        }
    };

    @Override
    public void closeLoading() {
        // Both animations are finished because the callback carries nothing to say whether a
        // refresh or a load-more started the request.
        binding.fragmentHouseFavoritesRefresh.finishLoadMore();
        binding.fragmentHouseFavoritesRefresh.finishRefresh();
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void showToast(String message) {
        Toasts.showToast(getContext(), message);
    }

    @Override
    public void showResult(Object[] result) {
        // Index 0 names the Biz class that produced the result, and results from any other Biz are
        // ignored.
        if (((String) result[0]).equals(QueryBrowseBiz.class.getName())) {
            HouseCollectionResponse houseCollectionRespons = (HouseCollectionResponse) result[1];
            if(houseCollectionRespons != null){
                this.houseCollectionItemRespons = houseCollectionRespons.getRows();
                // The page number comes from the server reply, not the local request: page 1
                // replaces the list and later pages append. For example, a refresh returning page
                // 1 with 10 rows shows 10, then a load-more returning page 2 with 5 rows shows 15.
                if(houseCollectionRespons.getPageIndex() == 1){
                    houseFavoritesAdapter.updateData(houseCollectionItemRespons);
                }else{
                    houseFavoritesAdapter.insetData(houseCollectionItemRespons);
                }

                if (houseCollectionItemRespons != null && houseCollectionItemRespons.size() >= 1) {
                    binding.fragmentHouseFavoritesStatus.dismiss();
                } else {
                    // An empty later page leaves the existing rows and status view as they are.
                    // Only an empty first page shows the "暂无数据" (no data) status with its icon.
                    if(houseCollectionRespons.getPageIndex() == 1){
                        binding.fragmentHouseFavoritesStatus.showStatus("暂无数据", R.mipmap.ic_no_data);
                    }
                }
                // Null or empty rows mark the end of the data and stop further load-more; a
                // non-empty page turns it back on. For example, if page 3 returns 0 rows, pulling
                // up no longer requests page 4.
                binding.fragmentHouseFavoritesRefresh.setNoMoreData(houseCollectionItemRespons == null || houseCollectionItemRespons.isEmpty());
            }
        }
    }

    @Override
    public void showErrorResult(String code, String message) {
        // The empty state is shown on error only when the last received page had no rows, so a
        // failure while earlier rows have content leaves them visible.
        if (houseCollectionItemRespons == null || houseCollectionItemRespons.size() < 1) {
            binding.fragmentHouseFavoritesStatus.showStatus("暂无数据", R.mipmap.ic_no_data);
        }
    }

    @Override
    public void onLazyLoad() {
        LogUtils.d(TAG, "onLazyLoad: ");
        // autoRefresh fires onRefresh, so the first page goes through the same reset-and-query
        // path as a pull-down, with the refresh animation shown.
        binding.fragmentHouseFavoritesRefresh.autoRefresh();
    }
}
