/*
 * Lists the houses the user has published, page by page, through MyPublishHouseListPresenter,
 * which reports back to this activity as its IPubListView. Pull-to-refresh and onStart reset the
 * request's page, load-more advances it, and requestSuccess replaces or appends rows based on the
 * page index in the response. The lifecycle, paging and result callbacks share two flags: isLoad
 * decides how onStart reloads, and lastRequestFailed decides whether load-more advances the page.
 * When the list is empty, a status view offers either a retry or a shortcut to publishing a house.
 */
package com.garrilix.main.user_center.activity;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrilix.base.base.BaseActivity;
import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.main.R;
import com.garrilix.main.databinding.MainActivityMinePublishHouseListBinding;
import com.garrilix.main.user_center.adapter.MyPublicAdapter;
import com.garrilix.main.user_center.presenter.MyPublishHouseListPresenter;
import com.garrilix.main.user_center.request.OwnerHouseRequest;
import com.garrilix.main.user_center.response.OwnerHouseListResponse;
import com.garrilix.main.user_center.view.IPubListView;
import com.kongzue.dialog.v3.WaitDialog;
import com.wellerel.library.base.NBaseBindingAdapter;
import com.wellerel.library.toast.Toasts;
import com.wellerel.library.utils.Utils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class MyPublishHouseListActivity extends BaseActivity<MainActivityMinePublishHouseListBinding> implements IPubListView, OnRefreshLoadMoreListener, NBaseBindingAdapter.OnItemClickListener {
    private static final String TAG = "MyPublishHouseListActivity";
    private MyPublicAdapter housePubListAdapter;

    private MyPublishHouseListPresenter mMyPublishHouseListPresenter;
    /**
     * One request object is reused for every call, so its page position carries over between
     * refresh, load-more and onStart reloads.
     */
    private OwnerHouseRequest ownerHouseRequest = new OwnerHouseRequest();

    /**
     * ARouter injection fills this from the "fromPage" intent extra; when it is null or empty,
     * back navigation opens the main route before finishing.
     */
    public String fromPage;

    /**
     * Stays false until the first successful response.
     */
    private boolean isLoad = false;

    /** True after a failed request, so the next load-more asks for the same page again. */
    private boolean lastRequestFailed = false;

    @Override
    protected int getContentViewId() {
        return R.layout.main_activity_mine_publish_house_list;
    }

    @Override
    protected void initBundleData() {
        mMyPublishHouseListPresenter = new MyPublishHouseListPresenter(this,this);
        presentersList.add(mMyPublishHouseListPresenter);
    }

    @Override
    protected void initView() {
        initTitleBar(binding.pubHouseListTitleBar);

        binding.pubHouseListRefresh.setOnRefreshLoadMoreListener(this);
        housePubListAdapter = new MyPublicAdapter(this);
        binding.pubHouseList.setAdapter(housePubListAdapter);
        housePubListAdapter.setOnItemClickListener(this);
    }

    @Override
    public boolean registerEventBus() {
        return false;
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean useViewBinding() {
        return false;
    }

    @Override
    public void showResult(Object[] params) {

    }

    @Override
    public void onBackPressed() {
        if(Utils.isNullOrZeroLength(fromPage)){
            ARouter.getInstance().build("/main/mainActivity").navigation();
        }
        this.finish();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // The first start goes through autoRefresh, which reaches onRefresh through the listener
        // set in initView; later starts reload page one directly without the refresh animation.
        if(!isLoad){
            binding.pubHouseListRefresh.autoRefresh();
        }else{
            ownerHouseRequest.pageReset();
            mMyPublishHouseListPresenter.request(ownerHouseRequest);
        }
    }

    @Override
    public void showLoading(String message) {
        WaitDialog.show(this, message);
    }

    @Override
    public void closeLoading() {
        WaitDialog.dismiss();
        // Both the header and the footer are finished because either gesture may have started the
        // request that just ended.
        binding.pubHouseListRefresh.finishRefresh();
        binding.pubHouseListRefresh.finishLoadMore();
    }

    @Override
    public void showToast(String message) {
        Toasts.showToast(this,message);
    }

    @Override
    public void showErrorResult(String code, String msg) {
        lastRequestFailed = true;
        // An error changes the status view only while nothing is listed; with rows already shown,
        // the status is dismissed and the rows stay.
        if(housePubListAdapter.getRealItemCount() < 1){
            // For code "1003" the retry button resets the page and requests again; any other code
            // falls back to the same no-data status used for an empty result.
            if(code.equals("1003")){
                binding.pubHouseListStatus.showStatusAndClick("哎呀，页面加载失败", R.mipmap.ic_network_error,"刷新试试吧", "刷新", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ownerHouseRequest.pageReset();
                        mMyPublishHouseListPresenter.request(ownerHouseRequest);
                    }
                });
            }else{
                binding.pubHouseListStatus.showStatusAndClick("你尚未发布过房屋", R.mipmap.ic_no_data,"现在发布提高房源曝光率，快速成交","", "");
            }
        }else{
            binding.pubHouseListStatus.dismiss();
        }
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // After a failure the page is not advanced again, so the page whose request failed is
        // asked for once more, and requestSuccess clears the flag. For example, if pages 1 and 2
        // load and the load-more for the next page fails, the following load-more repeats that
        // page instead of skipping it.
        if(!lastRequestFailed){
            ownerHouseRequest.pageAdd();
        }
        mMyPublishHouseListPresenter.request(ownerHouseRequest);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        ownerHouseRequest.pageReset();
        mMyPublishHouseListPresenter.request(ownerHouseRequest);
    }

    @Override
    public void onItemClick(View v, int position) {
        // Only houses in state "HANG" or "PENDING" open the owner detail page; clicks on houses in
        // any other state do nothing.
        if(housePubListAdapter.getItem(position).getHouseState().equals("HANG") || housePubListAdapter.getItem(position).getHouseState().equals("PENDING")){
            ARouter.getInstance().build("/main/MY_PUBLISH_HOUSE_DETAIL").withString("houseId",housePubListAdapter.getItem(position).getId()).withBoolean("isOwner",true).navigation();
        }
    }


    @Override
    public void requestSuccess(OwnerHouseListResponse response) {
        isLoad = true;
        lastRequestFailed = false;

        // A response for page 1 or lower replaces the adapter's rows, so a refresh drops pages
        // appended earlier; higher pages are appended.
        if(response.getPageIndex() <= 1){
            housePubListAdapter.updateData(response.getRows());
        }else {
            housePubListAdapter.insetData(response.getRows());
        }
        binding.pubHouseListRefresh.setNoMoreData(!response.isHasNext());

        if(housePubListAdapter.getRealItemCount() < 1){
            binding.pubHouseListStatus.showStatusAndClick("你尚未发布过房屋", R.mipmap.ic_no_data,"现在发布提高房源曝光率，快速成交","", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without the stored real-name flag (false by default), the click opens the
                    // real-name route and passes the publish route as toPage; with the flag set,
                    // the publish route opens directly. Both pass pubType 0.
                    if(!SPUtil.getBoolean("SP_KEY_IS_REAL_NAME",false)){
                        ARouter.getInstance().build("/app/APP_ALIBABA_REAL_NAME").withInt("pubType",0).withString("toPage","/house_pub/HOUSE_PUB_MAIN").navigation();
                    }else {
                        ARouter.getInstance().build("/house_pub/HOUSE_PUB_MAIN").withInt("pubType",0).navigation();
                    }

                }
            });
        }else {
            binding.pubHouseListStatus.dismiss();
        }

    }


}
