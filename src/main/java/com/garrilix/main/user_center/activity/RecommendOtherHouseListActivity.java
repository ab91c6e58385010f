/*
 * Shows a list of recommended houses, or only an empty-state view when isNoData is set. Route
 * extras fill title, fromPage and isNoData. initBundleData creates the request and presenter that
 * the refresh listener and initData both use. initView sets the layout up for one of the two
 * modes, and initData picks the first query: favourite recommendations when opened from the
 * favourite-list route, otherwise the other-recommendations list. The presenter answers through
 * showResult, keyed by result type, and closeLoading ends any pending refresh indicator.
 */
package com.garrilix.main.user_center.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrilix.base.base.BaseActivity;
import com.garrilix.base.event.EventMessage;
import com.garrilix.main.R;
import com.garrilix.main.databinding.MainActivityOtherHouseRecommendBinding;
import com.garrilix.main.user_center.adapter.HouseAdapter;
import com.garrilix.main.user_center.presenter.MyFavorHouseListPresenter;
import com.garrilix.main.user_center.request.MyFavorListRequest;
import com.garrilix.main.user_center.response.QueryRecommendResponse;
import com.garrilix.main.user_center.view.IFavorView;
import com.kongzue.dialog.v3.WaitDialog;
import com.wellerel.library.base.NBaseBindingAdapter;
import com.wellerel.library.house.BaseHouseListBean;
import com.wellerel.library.toast.Toasts;
import com.wellerel.library.utils.FullyLinearLayoutManager;
import com.wellerel.library.utils.Utils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecommendOtherHouseListActivity extends BaseActivity<MainActivityOtherHouseRecommendBinding> implements IFavorView {
    private static final String TAG = RecommendOtherHouseListActivity.class.getName();
    @Autowired
    public String title;
    @Autowired
    public String fromPage;
    /**
     * When true, the screen is display-only: initView builds no adapter and initData issues no
     * request.
     */
    @Autowired
    public boolean isNoData = false;
    private HouseAdapter recommendAdapter;
    /**
     * One paging request object is shared by the first load, refresh and load-more, so pageReset
     * and pageAdd change the page for every later call.
     */
    private MyFavorListRequest mMyFavorListRequest;
    private MyFavorHouseListPresenter mMyFavorHouseListPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.main_activity_other_house_recommend;
    }

    @Override
    public boolean useViewBinding() {
        return false;
    }

    @Override
    protected void initBundleData() {
        mMyFavorListRequest = new MyFavorListRequest();
        mMyFavorHouseListPresenter = new MyFavorHouseListPresenter(this, this);
        presentersList.add(mMyFavorHouseListPresenter);
    }

    @Override
    protected void initView() {
        initTitleBar(binding.activityOtherRecommendListTitleBar);
        // A null or empty title leaves the title bar as initTitleBar set it.
        if (Utils.isNotNullOrZeroLength(title)) {
            binding.activityOtherRecommendListTitleBar.setTitle(title);
        }
        // The status message is set in both modes, before the branch on isNoData.
        binding.activityOtherRecommendHouseStatus.showStatus("该房源已失效", R.mipmap.ic_no_house);
        // No-data mode locks both gestures and shows only addView in place of the list and its
        // header.
        if (isNoData) {
            binding.activityOtherRecommendHouseRefresh.setEnableLoadMore(false);
            binding.activityOtherRecommendHouseRefresh.setEnableRefresh(false);
            binding.activityOtherRecommendRecommendHouseList.setVisibility(View.GONE);
            binding.recommendTitle.setVisibility(View.GONE);
            binding.addView.setVisibility(View.VISIBLE);
        } else {
            // Load-more starts disabled, so only pull-to-refresh is active at first.
            binding.activityOtherRecommendHouseRefresh.setEnableLoadMore(false);
            binding.activityOtherRecommendHouseRefresh.setEnableRefresh(true);
            binding.activityOtherRecommendHouseRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // Advances the shared request to the next page before querying.
                    mMyFavorListRequest.pageAdd();
                    mMyFavorHouseListPresenter.getOtherRecommendList(mMyFavorListRequest);
                }

                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // Refresh resets to the first page and always reloads through
                    // getOtherRecommendList, whatever fromPage was.
                    mMyFavorListRequest.pageReset();
                    mMyFavorHouseListPresenter.getOtherRecommendList(mMyFavorListRequest);
                }
            });
            binding.activityOtherRecommendRecommendHouseList.setLayoutManager(new FullyLinearLayoutManager(this));
            recommendAdapter = new HouseAdapter(this);
            recommendAdapter.setOnItemClickListener(new NBaseBindingAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Casts the clicked row to BaseHouseListBean and opens the detail route with
                    // its id as houseId.
                    ARouter.getInstance().build("/main/PAGE_HOUSE_DETAIL")
                            .withString("houseId", ((BaseHouseListBean) recommendAdapter.getData().get(position)).getId())
                            .navigation();
                }
            });
            binding.activityOtherRecommendRecommendHouseList.setAdapter(recommendAdapter);
        }
    }

    @Override
    protected void initData() {
        if (!isNoData) {
            // The isEmpty check keeps a null fromPage away from equals, and only the exact
            // favourite-list route selects the favourite query.
            if (!TextUtils.isEmpty(fromPage) && fromPage.equals("/main/MY_FAVOR_HOUSE_LIST")) {
                mMyFavorHouseListPresenter.getFavoriteRecommend(mMyFavorListRequest);
            } else {
                mMyFavorHouseListPresenter.getOtherRecommendList(mMyFavorListRequest);
            }
        }
    }

    @Override
    public void showLoading(String message) {
        WaitDialog.show(this, message);
    }

    @Override
    public void closeLoading() {
        WaitDialog.dismiss();
        // Both refresh and load-more are finished, which stops whichever indicator the ended
        // request started.
        binding.activityOtherRecommendHouseRefresh.finishRefresh();
        binding.activityOtherRecommendHouseRefresh.finishLoadMore();
    }

    @Override
    public void showToast(String message) {
        Toasts.showToast(this, message);
    }

    @Override
    public void showResult(Object[] response) {
        // response[0] names the result kind and response[1] carries its payload, whose type
        // depends on that key.
        String key = (String) response[0];
        if (key.equals(QueryRecommendResponse.class.getName())) {
            // For this key the payload is already the list of rows.
            List data = (List) response[1];
            recommendAdapter.updateData(data);
            // Emptiness is checked on the adapter's data after updateData, not on the incoming
            // list.
            if (recommendAdapter.getData().size() == 0) {
                binding.activityOtherRecommendRecommendHouseList.setVisibility(View.GONE);
                binding.recommendTitle.setVisibility(View.GONE);
                binding.addView.setVisibility(View.VISIBLE);
            } else {
                binding.activityOtherRecommendRecommendHouseList.setVisibility(View.VISIBLE);
                binding.recommendTitle.setVisibility(View.VISIBLE);
            }
        } else if (key.equals("queryFavoriteRecommend")) {
            // For this key the payload is a QueryRecommendResponse whose rows feed the adapter.
            // For example, zero rows hides the list and header and shows addView.
            QueryRecommendResponse response1 = (QueryRecommendResponse) response[1];
            recommendAdapter.updateData(response1.getRows());
            if (recommendAdapter.getData().size() == 0) {
                binding.activityOtherRecommendRecommendHouseList.setVisibility(View.GONE);
                binding.recommendTitle.setVisibility(View.GONE);
                binding.addView.setVisibility(View.VISIBLE);
            } else {
                binding.activityOtherRecommendRecommendHouseList.setVisibility(View.VISIBLE);
                binding.recommendTitle.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showErrorResult(String code, String message) {

    }

    /**
     * Sticky and delivered on the main thread, and the one listed target takes no action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(EventMessage message) {
        switch (message.getTarget()) {
            case "START_UP_ACTIVITY_MAIN":
                break;
        }
    }

    @Override
    public boolean registerEventBus() {
        return true;
    }

    @Override
    public void favorites(String houseId) {
    }

    @Override
    public void unFavorite(String houseId) {
    }
}
