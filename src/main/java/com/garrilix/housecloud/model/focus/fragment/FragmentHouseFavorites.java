/*
 * Shows a pull-to-refresh, load-more list of houses returned by the collection query, using the
 * same layout and adapter as the browse list. A pull-down resets the shared PagingRequest to the
 * first page and a pull-up advances it; each calls QueryCollectionPresenter. The reply returns
 * through showResult, closeLoading and showErrorResult. Loading starts from two places:
 * initBundleData calls autoRefresh, and onLazyLoad queries directly with the current request.
 * Unlike the browse list, showResult never changes the no-more-data flag.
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
import com.garrilix.housecloud.model.focus.biz.QueryCollectionBiz;
import com.garrilix.housecloud.model.focus.presenter.QueryCollectionPresenter;
import com.garrilix.main.focus.request.PagingRequest;
import com.garrilix.main.focus.response.HouseCollectionResponse;
import com.garrilix.main.focus.response.HouseCollectionResponseItem;
import com.wellerel.library.base.NBaseBindingAdapter;
import com.wellerel.library.toast.Toasts;
import com.wellerel.library.utils.LogUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class FragmentHouseFavorites extends BaseFragment<FragmentHouseFavoritesBinding> implements IBaseView {

    private final static String TAG = "FragmentHouseFavorites";
    private HouseFavoritesAdapter houseFavoritesAdapter;
    private QueryCollectionPresenter queryCollectionPresenter;
    /**
     * Holds only the rows of the latest received page, not everything the adapter shows.
     * showErrorResult decides on the empty state from it.
     */
    private List<HouseCollectionResponseItem> houseCollectionItemRespons;
    /**
     * Paging state shared by both listeners and by onLazyLoad, created in initData.
     */
    private PagingRequest request;

    public static FragmentHouseFavorites newInstance(Bundle bundle) {
        FragmentHouseFavorites fragment = new FragmentHouseFavorites();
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
        queryCollectionPresenter = new QueryCollectionPresenter(this, this);
        // autoRefresh fires onRefresh, which reads request, so request must already have been
        // created in initData by the time that callback runs.
        binding.fragmentHouseFavoritesRefresh.autoRefresh();
    }

    @Override
    protected void initData() {
        request = new PagingRequest();
    }

    @Override
    public boolean registerEventBus() {
        return false;
    }

    @Override
    public void onResume() {
        // Adds nothing beyond the base behaviour; it only calls super.
        super.onResume();
    }

    // 下拉刷新
    private OnRefreshLoadMoreListener onRefreshLoadMoreListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            request.pageAdd();
            // showResult only accepts results tagged with QueryCollectionBiz's name, so this call
            // must lead to that Biz.
            queryCollectionPresenter.queryCollection(request);
        }

        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            request.pageReset();
            queryCollectionPresenter.queryCollection(request);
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
        // Both animations are finished because the reply does not say which gesture started the
        // request.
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
        // Index 0 names the producing Biz class, and any other result is ignored.
        if (((String) result[0]).equals(QueryCollectionBiz.class.getName())) {
            HouseCollectionResponse houseCollectionRespons = (HouseCollectionResponse) result[1];
            if(houseCollectionRespons != null){
                this.houseCollectionItemRespons = houseCollectionRespons.getRows();
                // The page number comes from the server reply: page 1 replaces the adapter's rows
                // and any later page appends. For example, page 1 with 8 rows then page 2 with 4
                // rows leaves 12 shown.
                if(houseCollectionRespons.getPageIndex() == 1){
                    houseFavoritesAdapter.updateData(houseCollectionItemRespons);
                }else{
                    houseFavoritesAdapter.insetData(houseCollectionItemRespons);
                }

                if (houseCollectionItemRespons != null && houseCollectionItemRespons.size() >= 1) {
                    binding.fragmentHouseFavoritesStatus.dismiss();
                } else {
                    // An empty later page keeps what is already shown. Only an empty first page
                    // shows the "暂无数据" (no data) status.
                    if(houseCollectionRespons.getPageIndex() == 1){
                        binding.fragmentHouseFavoritesStatus.showStatus("暂无数据", R.mipmap.ic_no_data);
                    }
                }
            }
        }
    }

    @Override
    public void showErrorResult(String code, String message) {
        // The empty state appears on error only when the last received page was null or empty.
        if (houseCollectionItemRespons == null || houseCollectionItemRespons.size() < 1) {
            binding.fragmentHouseFavoritesStatus.showStatus("暂无数据", R.mipmap.ic_no_data);
        }
    }

    @Override
    public void onLazyLoad() {
        LogUtils.d(TAG, "onLazyLoad: ");
        // Queries with the request as it stands, without resetting the page and without the
        // refresh animation. closeLoading still finishes both animations when the reply returns.
        queryCollectionPresenter.queryCollection(request);
    }
}
