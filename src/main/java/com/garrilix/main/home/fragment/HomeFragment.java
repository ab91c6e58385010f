/*
 * Hosts the home screen feed, a vertical list of CMS floors filled by HomePresenter, with
 * pull-to-refresh, a search box that opens global search and a city banner. Results come back from
 * the presenter through showResult, which receives the name of the biz class that produced them
 * and their payload. On the first lazy load, a cached CMS JSON string is shown straight away,
 * before a fresh request arrives. The chosen city name and code live in SPUtil under keys that
 * HomeHouseFragment and HomeLineChatFragment also read. Switching city rewrites those keys and
 * posts a LiveEventBus event so other observers can reload.
 */
package com.garrilix.main.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.garrilix.base.base.BaseFragment;
import com.garrilix.base.impl.IBaseView;
import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.main.R;
import com.garrilix.main.databinding.MainFragmentHomeBinding;
import com.garrilix.main.home.adaper.HomeNewAdapter;
import com.garrilix.main.home.biz.CMSBiz;
import com.garrilix.main.home.biz.FindHouseConditionBiz;
import com.garrilix.main.home.presenter.HomePresenter;
import com.garrilix.main.home.request.CommunityRecommendRequest;
import com.garrilix.main.home.response.CMSResponse;
import com.garrilix.main.home.view.IHomeView;
import com.garrilix.main.widget.HomeDecoration;
import com.kongzue.dialog.v3.WaitDialog;
import com.wellerel.library.toast.Toasts;
import com.wellerel.library.utils.GsonClient;
import com.wellerel.library.view.FullEditTextView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class HomeFragment extends BaseFragment<MainFragmentHomeBinding> implements
        IHomeView, OnRefreshLoadMoreListener, IBaseView {

    private static final String TAG = "HomeFragment";
    private HomePresenter homePresenter;
    /**
     * The request object is built once per fragment; initData fills in the stored city code and a
     * fixed type, so later sends reuse those values.
     */
    private CommunityRecommendRequest communityRecommendRequest = new CommunityRecommendRequest();
    /**
     * onLocateSwitch copies these values into SPUtil; both start empty.
     */
    private String locateCity = "", locateCode = "";
    private HomeNewAdapter homeNewAdapter;


    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.main_fragment_home;
    }

    /**
     * 切换城市得时候 弹框是否需要重现
     */
    private boolean showLocateChange = true;


    @Override
    protected void initBundleData() {
        // The presenter gets this fragment as both view callbacks, plus the binding; adding it to
        // presentersList hands it to the base class.
        homePresenter = new HomePresenter(this, this, getContext(), binding);
        presentersList.add(homePresenter);
    }


    @Override
    protected void initView() {
        Log.d(TAG, "initView: ");
        homeNewAdapter = new HomeNewAdapter(getActivity());
        binding.homeList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.homeList.addItemDecoration(new HomeDecoration(getContext()));
        binding.homeList.setAdapter(homeNewAdapter);
        // Load-more is switched off, so only a pull-down refresh reaches this listener, through
        // onRefresh.
        binding.homeRefresh.setEnableLoadMore(false);
        binding.homeRefresh.setOnRefreshLoadMoreListener(this);
        setOnEditTextClickListener();
    }

    /**
     * 全局搜索
     */
    private void setOnEditTextClickListener() {
        binding.homeSearch.setOnEditClickListener(new FullEditTextView.OnEditClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/search/GlobalSearchActivity").navigation();
            }

            @Override
            public void onLeft(View view) {

            }

            @Override
            public void onRight(View view) {

            }
        });
    }

    @Override
    protected void initData() {
        // The label falls back to a default city when none is stored; onLocateSwitch and
        // HomeHouseFragment use the same key and default.
        binding.homeLocate.setText(SPUtil.getString("sp.key.locate.city", "杭州"));
        communityRecommendRequest.setCityAreaCode(SPUtil.getString("SP_KEY_CITY_CODE", "3301"));
        communityRecommendRequest.setType("TRANSPORTATION");
        registerLiveEvent();
    }

    @Override
    public void onLazyLoad() {
        // The stored CMS page is parsed first so the list has content before the network answers;
        // when the cache is missing or has no floor list, nothing is shown here and the agent
        // request is skipped.
        String cmsResponseStr = SPUtil.getString("sp.home.page", "");
        CMSResponse cmsResponse = GsonClient.fromJson(cmsResponseStr, CMSResponse.class);
        if (cmsResponse != null && cmsResponse.getCmsFloorModelList() != null) {
            homeNewAdapter.setList(cmsResponse.getCmsFloorModelList());
            homePresenter.requestAgent();
        }
        // A fresh HOME request always follows; autoRefresh then starts the refresh header, whose
        // onRefresh sends the same request again.
        homePresenter.requestCMS("HOME");
        binding.homeRefresh.autoRefresh();
    }


    @Override
    public void onVisible(boolean visible) {
        super.onVisible(visible);
    }

    @Override
    public void showLoading(String loadingText) {
        // The cast assumes the host activity is an AppCompatActivity.
        WaitDialog.show((AppCompatActivity) getActivity(), loadingText);
    }

    @Override
    public void closeLoading() {
        WaitDialog.dismiss();
        // This also ends the pull-to-refresh animation, so a request that finishes in closeLoading
        // stops the header started by autoRefresh or by a pull.
        binding.homeRefresh.finishRefresh();
    }

    @Override
    public void showToast(String text) {
        Toasts.showToast(getContext(), text);
    }

    @Override
    public void showErrorResult(String clsName, String msg) {

    }

    @Override
    public void showResult(Object[] objects) {
        // objects[0] holds the name of the biz class that produced the result and objects[1] its
        // payload; only CMSBiz results change the list, which is replaced with the new floors.
        String clsName = (String) objects[0];
        if (clsName.equals(CMSBiz.class.getName())) {
            CMSResponse response = (CMSResponse) objects[1];
            homeNewAdapter.setList(response.getCmsFloorModelList());
        }
        if (clsName.equals(FindHouseConditionBiz.class.getName())) {

        }

    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarColorTransformEnable(true)
                .statusBarDarkFont(true).keyboardEnable(false).init(); //状态栏字体是深色，不写默认为亮色
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLocateClick() {
    }

    @Override
    public void onLocateSwitch() {
        // Clearing the flag records that the city-switch prompt has been answered.
        showLocateChange = false;
        SPUtil.putData("sp.key.locate.city", locateCity);
        SPUtil.putData("SP_KEY_CITY_CODE", locateCode);
        binding.homeLocateChangeParent.setVisibility(View.GONE);
        // The label is read back from storage, so it shows exactly what the other fragments will
        // read for the city.
        binding.homeLocate.setText(SPUtil.getString("sp.key.locate.city", "杭州"));
        // Posts true on this channel so any observer of the city change can reload;
        // registerLiveEvent registers nothing in this class.
        LiveEventBus.get("refresh.data.after.city.change").post(true);
    }

    @Override
    public void onLocateSwitchDismiss() {
        Log.d(TAG, "onLocateSwitchDismiss: ");
        showLocateChange = false;
        binding.homeLocateChangeParent.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The null check covers a refresh that arrives before initBundleData has created the
        // presenter.
        if (homePresenter != null)
            homePresenter.requestCMS("HOME");
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    private void registerLiveEvent() {
    }
}
