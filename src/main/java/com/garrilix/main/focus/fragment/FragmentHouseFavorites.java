/*
 * Shows the user's favourite houses as a paged list with pull-to-refresh and load-more, and opens
 * a house's details on tap. One PagingRequest holds the page: refresh resets it, load-more
 * advances it, and each time QueryCollectionPresenter is asked for that page. Replies reach
 * showResult, which replaces the adapter data for page 1 and appends later pages. It then sets the
 * empty state from the adapter's full item count and tells the refresh layout whether more pages
 * exist. Each visibility change starts an automatic refresh from page 1.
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
import com.garrilix.main.focus.adapter.HouseFavoritesAdapter;
import com.garrilix.main.focus.biz.QueryCollectionBiz;
import com.garrilix.main.focus.presenter.QueryCollectionPresenter;
import com.garrilix.main.focus.request.PagingRequest;
import com.garrilix.main.focus.response.HouseCollectionResponse;
import com.garrilix.main.focus.response.HouseCollectionResponseItem;
import com.garrilix.main.widget.RecyclerviewDecoration;
import com.wellerel.library.base.NBaseBindingAdapter;
import com.wellerel.library.toast.Toasts;
import com.wellerel.library.utils.LogUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class FragmentHouseFavorites extends BaseFragment<MainFragmentHouseFavoritesBinding> implements IBaseView {

    private static final String TAG = "FragmentHouseFavorites";

    private HouseFavoritesAdapter houseFavoritesAdapter;

    private QueryCollectionPresenter queryCollectionPresenter;
    private PagingRequest request;

    /**
     * Both callbacks use request, which is created in initData, so they depend on initData having
     * run first.
     */
    private OnRefreshLoadMoreListener onRefreshLoadMoreListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // Advances to the next page. Its response index is above 1, so showResult appends the
            // rows.
            request.pageAdd();
            queryCollectionPresenter.queryCollection(request);
        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Returns to the first page, which showResult treats as a full replacement.
            request.pageReset();
            queryCollectionPresenter.queryCollection(request);
        }
    };

    private NBaseBindingAdapter.OnItemClickListener onItemClickListener = new NBaseBindingAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // The house resource of the tapped item must be non-null, because its id is read for
            // navigation.
            HouseCollectionResponseItem item = (HouseCollectionResponseItem) houseFavoritesAdapter.getItem(position);

            // Opens the house details route with the favourited house's id under the key houseId.
            ARouter.getInstance().build("/app/house_details").withString("houseId", item.getHouseResource().getId()).navigation();
        }
    };


    public static FragmentHouseFavorites newInstance(Bundle bundle) {
        FragmentHouseFavorites fragment = new FragmentHouseFavorites();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.main_fragment_house_favorites;
    }

    @Override
    protected void initBundleData() {
        // Only creates the presenter and keeps it in a field. It is not added to presentersList.
        queryCollectionPresenter = new QueryCollectionPresenter(this, this);
    }

    @Override
    protected void initView() {
        houseFavoritesAdapter = new HouseFavoritesAdapter(getContext());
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
        // Ends both load-more and refresh indicators, since either one may be the request that
        // just finished.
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
        // Only replies tagged with QueryCollectionBiz's class name are handled, and result[1] is
        // cast only after that match.
        if (type.equals(QueryCollectionBiz.class.getName())) {
            HouseCollectionResponse response = (HouseCollectionResponse) result[1];
            if (response != null) {
                // Example: a refresh gives page index 1 and replaces the rows; the second
                // load-more gives index 3 and appends them.
                if (response.getPageIndex() == 1)
                    houseFavoritesAdapter.updateData(response.getRows());
                else
                    houseFavoritesAdapter.insetData(response.getRows());
            }
            // Emptiness is judged on everything the adapter holds. An empty later page after
            // earlier rows therefore still dismisses the status, and a null response falls through
            // to this same count.
            if (houseFavoritesAdapter.getRealItemCount() < 1) {
                binding.fragmentHouseFavoritesStatus.showStatus("暂无数据", R.mipmap.ic_no_data);
            } else {
                binding.fragmentHouseFavoritesStatus.dismiss();
                // A response with hasNext false marks the layout as having no more data. Any other
                // case, including a null response, clears that mark, so a later refresh with
                // hasNext true undoes an earlier one. When the list is empty this mark is not
                // touched.
                if (response != null && !response.isHasNext()) {
                    binding.fragmentHouseFavoritesRefresh.setNoMoreData(true);
                } else {
                    binding.fragmentHouseFavoritesRefresh.setNoMoreData(false);
                }
            }
        }
    }

    @Override
    public void showErrorResult(String code, String msg) {
        // On error the list is kept, and the status view only reflects whether the adapter still
        // holds any rows.
        if (houseFavoritesAdapter.getRealItemCount() < 1) {
            binding.fragmentHouseFavoritesStatus.showStatus("暂无数据", R.mipmap.ic_no_data);
        } else {
            binding.fragmentHouseFavoritesStatus.dismiss();
        }
    }

    @Override
    public void onVisible(boolean visibleToUser) {
        super.onVisible(visibleToUser);
        // Runs whatever the visibleToUser flag is. It starts a reload from page 1 unless a refresh
        // is already running, in which case it finishes that refresh instead.
        if (!binding.fragmentHouseFavoritesRefresh.isRefreshing()) {
            binding.fragmentHouseFavoritesRefresh.autoRefresh();
        } else {
            binding.fragmentHouseFavoritesRefresh.finishRefresh();
        }
    }

    @Override
    public void onLazyLoad() {
        LogUtils.d(TAG, "onLazyLoad: ");

    }

    @Override
    public boolean registerEventBus() {
        return false;
    }

    @Override
    public void showLoading(String msg) {
    }
}
