/*
 * Lists contact intention orders for one house, filtered by a concern flag, and pages them through
 * a pull-to-refresh layout and a QueryIntentionOrderPresenter. Arguments fix the flag and the
 * house id, and initData folds them into one reusable request. Refresh, load-more, onStart and the
 * EVENT_INTENTION_REFRESH_LIST event all resend that request after resetting or advancing its
 * page. Responses arrive in intentionListResponse, which fills the adapter, sets the empty view
 * and decides whether load-more stays on. Each list response, and each removal in changeItemFavor,
 * posts a count as EVENT_INTENTION_FAVOR_NUMBER.
 */
package com.garrilix.main.user_center.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.garrilix.base.base.BaseFragment;
import com.garrilix.base.event.EventMessage;
import com.garrilix.main.R;
import com.garrilix.main.databinding.FragmentConnectAttentionHouseListBinding;
import com.garrilix.main.user_center.adapter.ConnectAttentionAdapter;
import com.garrilix.main.user_center.presenter.QueryIntentionOrderPresenter;
import com.garrilix.main.user_center.request.QueryIntentionOrderRequest;
import com.garrilix.main.user_center.response.QueryIntentionOrderResponse;
import com.garrilix.main.user_center.view.IntentionListView;
import com.wellerel.library.toast.Toasts;
import com.wellerel.library.utils.PQUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConnectAttentionFavorListFragment extends BaseFragment<FragmentConnectAttentionHouseListBinding> implements IntentionListView {

    /**
     * Defaults used when no arguments are given; a bundle without these keys replaces them with
     * null, since getString returns null for a missing key.
     */
    private String concernFlag = "";
    private String houseId = "";
    /**
     * One request object is reused for every page, so its page index carries the paging state from
     * one load to the next.
     */
    private QueryIntentionOrderRequest queryHouseByCommunityRequest;
    private QueryIntentionOrderPresenter queryHousePresenter;
    private ConnectAttentionAdapter adapter;

    public static ConnectAttentionFavorListFragment getInstance(Bundle bundle){
        ConnectAttentionFavorListFragment fragment = new ConnectAttentionFavorListFragment();
        if (bundle!=null){
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_connect_attention_house_list;
    }

    @Override
    protected void initBundleData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            concernFlag = bundle.getString("concernFlag");
            houseId = bundle.getString("houseId");
        }
        // The fragment fills both constructor slots, and the presenter is added to presentersList
        // inherited from BaseFragment.
        queryHousePresenter = new QueryIntentionOrderPresenter(this,this);
        presentersList.add(queryHousePresenter);
    }

    @Override
    protected void initView() {
        binding.intentionRefresh.setOnRefreshLoadMoreListener(onRefreshLoadMoreListener);
        adapter = new ConnectAttentionAdapter(getActivity());
        binding.connectList.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        binding.connectList.setAdapter(adapter);
        //电话的点击监听
        adapter.setOnIconClickListener(new ConnectAttentionAdapter.OnIconClickListener() {
            @Override
            public void onIconClick(int position, int type) {
                //调用电话
                if(type == 1){
                    PQUtils.callPhone(getContext(),adapter.getData().get(position).getPhone());
                }else{
                    queryHousePresenter.enableConcernFlag(adapter.getItem(position).getReserveConcernFlag(),adapter.getItem(position).getId(),position);
                }
            }
        });
    }

    @Override
    protected void initData() {
        queryHouseByCommunityRequest = new QueryIntentionOrderRequest();
        // The flag and house id are copied once here; later changes to the fields do not reach the
        // request.
        queryHouseByCommunityRequest.setConcernFlag(concernFlag);
        queryHouseByCommunityRequest.setHouseResourceId(houseId);
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void showLoading(String type) {

    }

    @Override
    public void closeLoading() {
        // Both are finished because the same callback ends either a refresh or a load-more.
        binding.intentionRefresh.finishRefresh();
        binding.intentionRefresh.finishLoadMore();
    }

    @Override
    public void showToast(String message) {
        Toasts.showToast(getActivity(),message);
    }

    @Override
    public void showResult(Object[] result) {
        String clazz = (String) result[0];
        if (clazz.equals(QueryIntentionOrderResponse.class.getName())){

        }
    }

    @Override
    public void showErrorResult(String error_code, String msg) {
        // With rows already shown, an error only hides the status view. With an empty list, any
        // code other than "1003" shows the no-data state, and "1003" leaves the status view as it
        // is.
        if (adapter.getItemCount() < 1) {
            if (!error_code.equals("1003")) {
                binding.activityListStatus.showStatus("暂无数据", R.mipmap.ic_no_data);
            }
        } else {
            binding.activityListStatus.dismiss();
        }
    }

    @Override
    public boolean registerEventBus() {
        return true;
    }

    /**
     * Sticky subscription: an EVENT_INTENTION_REFRESH_LIST posted as sticky before this fragment
     * registers is still delivered on registration and reloads from the first page.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        switch (event.getTarget()) {
            case "EVENT_INTENTION_REFRESH_LIST":
                queryHouseByCommunityRequest.pageReset();
                queryHousePresenter.request(queryHouseByCommunityRequest);
                break;
            default:
        }
    }

    @Override
    public void changeItemFavor(int type,int position) {
        showToast("操作成功");
        // Only with flag "1" is the toggled row removed and the remaining count posted; other
        // flags just show the toast.
        if(concernFlag.equals("1")){
            adapter.removePosition(position);
            adapter.notifyDataSetChanged();
            EventBus.getDefault().post(new EventMessage<>("EVENT_INTENTION_FAVOR_NUMBER",adapter.getAllCount()));
            // Empty codes are not "1003", so this call shows the no-data state when the last row
            // was removed and hides the status view otherwise.
            showErrorResult("","");
        }
    }

    @Override
    public void intentionListResponse(QueryIntentionOrderResponse queryIntentionOrderResponse) {
        // The server's total row count is posted on every page, not the number of rows loaded so
        // far.
        EventBus.getDefault().post(new EventMessage<>("EVENT_INTENTION_FAVOR_NUMBER",queryIntentionOrderResponse.getTotalRows()));
        // A response for page 1 replaces the adapter's data; any other page is appended.
        if (queryIntentionOrderResponse.getPageIndex() == 1) {
            adapter.updateData(queryIntentionOrderResponse.getRows());
        } else {
            adapter.insetData(queryIntentionOrderResponse.getRows());
        }
        //判断是否显示empty
        if (adapter.getItemCount() < 1) {
            binding.activityListStatus.showStatus("暂无数据", R.mipmap.ic_no_data);
        } else {
            binding.activityListStatus.dismiss();
        }
        //设置加载到底部
        if (queryHouseByCommunityRequest.getPageIndex() >= queryIntentionOrderResponse.getTotalPage()) {
            binding.intentionRefresh.setEnableLoadMore(false);
        } else if (queryHouseByCommunityRequest.getPageSize() > queryIntentionOrderResponse.getRows().size()) {
            binding.intentionRefresh.setEnableLoadMore(false);
        } else {
            binding.intentionRefresh.setEnableLoadMore(true);
        }

        // When the server says there is no next page, load-more is disabled for any page after the
        // first, even if the checks above enabled it.
        if (!queryIntentionOrderResponse.isHasNext() && queryIntentionOrderResponse.getPageIndex()>1){
            //不能再加载
            binding.intentionRefresh.setEnableLoadMore(false);
        }
    }

    private final OnRefreshLoadMoreListener onRefreshLoadMoreListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // pageAdd advances the shared request before the next page is fetched.
            queryHouseByCommunityRequest.pageAdd();
            queryHousePresenter.request(queryHouseByCommunityRequest);
        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // pageReset rewinds the shared request before it is sent again.
            queryHouseByCommunityRequest.pageReset();
            queryHousePresenter.request(queryHouseByCommunityRequest);
        }
    };

    public void refresh() {
        // binding is null before the view exists, so a call made earlier is ignored.
        if (binding!=null&&binding.intentionRefresh!=null){
            binding.intentionRefresh.autoRefresh();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // autoRefresh fires onRefresh through the listener, so an empty list reloads each time the
        // fragment starts and a filled list is kept.
        if (adapter != null && adapter.getItemCount() == 0) {
            binding.intentionRefresh.autoRefresh();
        }
    }
}
