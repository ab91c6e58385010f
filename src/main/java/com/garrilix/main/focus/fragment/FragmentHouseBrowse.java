/*
 * Shows the user's house browsing history as a paged list with pull-to-refresh and load-more, and
 * opens a house's details when a row is tapped. One PagingRequest holds the page: refresh resets
 * it, load-more advances it, and each time QueryBrowsePresenter is asked for that page. Replies
 * arrive in showResult, where page 1 replaces the adapter contents and later pages are appended,
 * and the empty state is judged from the rows just received. Each visibility change starts an
 * automatic refresh, so the list reloads from page 1 whenever the fragment is shown.
 */
package com.garrilix.main.focus.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrilix.base.base.BaseFragment;
import com.garrilix.base.impl.IBaseView;
import com.garrilix.main.R;
import com.garrilix.main.databinding.MainFragmentHouseFavoritesBinding;
import com.garrilix.main.focus.adapter.HouseBrowseAdapter;
import com.garrilix.main.focus.biz.QueryBrowseBiz;
import com.garrilix.main.focus.presenter.QueryBrowsePresenter;
import com.garrilix.main.focus.request.PagingRequest;
import com.garrilix.main.focus.response.HouseBrowseResponse;
import com.garrilix.main.focus.response.HouseBrowseResponseItem;
import com.garrilix.main.widget.RecyclerviewDecoration;
import com.wellerel.library.base.NBaseBindingAdapter;
import com.wellerel.library.toast.Toasts;
import com.wellerel.library.utils.LogUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 *   浏览记录
 */
public class FragmentHouseBrowse extends BaseFragment<MainFragmentHouseFavoritesBinding> implements IBaseView {


    private static final String TAG = "FragmentHouseBrowse";
    private QueryBrowsePresenter queryBrowsePresenter;
    private PagingRequest request;
    private HouseBrowseAdapter houseFavoritesAdapter;

    /**
     * Holds the rows of the most recently received page only, not the whole list. showResult and
     * showErrorResult use it to decide the empty state.
     */
    private List<HouseBrowseResponseItem> houseCollectionItemRespons;

    /**
     * Both callbacks dereference request, which is only created in initData, so neither may fire
     * before initData has run.
     */
    private OnRefreshLoadMoreListener onRefreshLoadMoreListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // Moves to the next page. Its response has a page index above 1, so showResult appends
            // it.
            request.pageAdd();
            queryBrowsePresenter.queryCollection(request);
        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Goes back to the first page, so showResult replaces the list instead of appending.
            request.pageReset();
            queryBrowsePresenter.queryCollection(request);
        }
    };

    private NBaseBindingAdapter.OnItemClickListener onItemClickListener = new NBaseBindingAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {

            // The tapped position goes straight to the adapter. The item's house resource must be
            // non-null for the id lookup on the next line.
            HouseBrowseResponseItem item = (HouseBrowseResponseItem) houseFavoritesAdapter.getItem(position);
            // Opens the house details route and passes the browsed house's id under the key
            // houseId.
            ARouter.getInstance().build("/app/house_details").withString("houseId", item.getHouseResource().getId()).navigation();
        }
    };


    public static FragmentHouseBrowse newInstance(Bundle bundle) {
        FragmentHouseBrowse fragment = new FragmentHouseBrowse();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.main_fragment_house_favorites;
    }

    @Override
    protected void initBundleData() {
        // Creates the presenter and also adds it to the base class's presentersList.
        queryBrowsePresenter = new QueryBrowsePresenter(this, this);
        presentersList.add(queryBrowsePresenter);
    }

    @Override
    protected void initView() {
        houseFavoritesAdapter = new HouseBrowseAdapter(getContext());
        binding.fragmentHouseFavoritesList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.fragmentHouseFavoritesList.setAdapter(houseFavoritesAdapter);
        binding.fragmentHouseFavoritesList.addItemDecoration
                (new RecyclerviewDecoration(getContext(), 0, 0, 8, 8));


        houseFavoritesAdapter.setOnItemClickListener(onItemClickListener);

        binding.fragmentHouseFavoritesRefresh.setOnRefreshLoadMoreListener(onRefreshLoadMoreListener);
    }

    @Override
    protected void initData() {
        request = new PagingRequest();
    }

    @Override
    public void closeLoading() {
        // Stops both indicators, because the same callback ends either a load-more or a refresh
        // and the code does not track which one was running.
        binding.fragmentHouseFavoritesRefresh.finishLoadMore();
        binding.fragmentHouseFavoritesRefresh.finishRefresh();
    }

    @Override
    public void showToast(String msg) {
        Toasts.showToast(getContext(), msg);
    }

    @Override
    public void showResult(Object[] result) {
        final String type = (String) result[0];
        // Replies are tagged with a biz class name in result[0]. Anything from another biz is
        // ignored, and result[1] is cast only after this match.
        if (type.equals(QueryBrowseBiz.class.getName())) {
            HouseBrowseResponse response = (HouseBrowseResponse) result[1];
            if (response != null) {
                houseCollectionItemRespons = response.getRows();
                // Example: after a refresh the response has page index 1 and replaces the list;
                // after two load-mores it has index 3 and its rows go on the end.
                if (response.getPageIndex() == 1) {
                    houseFavoritesAdapter.updateData(houseCollectionItemRespons);
                } else {
                    houseFavoritesAdapter.insetData(houseCollectionItemRespons);
                }
            }
            // Only this page's rows are checked. An empty page 3 with hasNext false shows the "no
            // more" toast but leaves the status view as it was; an empty page 1 also shows the
            // no-data status. A null response keeps the previous page's rows in the field.
            if (houseCollectionItemRespons == null || houseCollectionItemRespons.size() < 1) {
                if (response != null && !response.isHasNext()) {
                    showToast("没有更多啦");
                }
                if (response != null && response.getPageIndex() == 1) {
                    binding.fragmentHouseFavoritesStatus.showStatus("暂无数据", R.mipmap.ic_no_data);
                }
            } else {
                binding.fragmentHouseFavoritesStatus.dismiss();
            }
        }
    }

    @Override
    public void showErrorResult(String code, String msg) {
        // On error the no-data status appears only if nothing has been received yet or the last
        // received page was empty. Otherwise the current list stays visible.
        if (houseCollectionItemRespons == null || houseCollectionItemRespons.size() < 1) {
            binding.fragmentHouseFavoritesStatus.showStatus("暂无数据", R.mipmap.ic_no_data);
        }
    }

    @Override
    public void onLazyLoad() {
        LogUtils.d(TAG, "onLazyLoad: ");
    }

    @Override
    public void onVisible(boolean visibleToUser) {
        super.onVisible(visibleToUser);
        // The visibleToUser flag is not consulted, so this runs on both true and false calls. It
        // starts a reload unless a refresh is already under way, in which case it stops that
        // refresh indicator.
        if (!binding.fragmentHouseFavoritesRefresh.isRefreshing()) {
            binding.fragmentHouseFavoritesRefresh.autoRefresh();
        } else {
            binding.fragmentHouseFavoritesRefresh.finishRefresh();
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
