/*
 * Runs the home screen: one RecyclerView holds a header (tool grid, map web view, inner filter
 * bar) and a paged house list, with an outer filter bar that is shown or hidden as the header
 * scrolls away, a drawer user center and navigation to other pages. initBundleData creates the
 * bindings and presenters that initView and initData then use. Filter picks from either bar go
 * through onSelect, refreshHouse or loadMore into mainPresenter.requestRecommendHouse, and results
 * come back through showResult, which fills the adapter, resizes the footer and may scroll the
 * list. The EventBus handler loads filter dictionaries into dataProvider, and from there they
 * reach both bars and the presenter. The scroll, viewHeight, topHeight and scrollable fields carry
 * scroll state between the scroll listener, the click handlers and showResult.
 */
package com.garrilix.main.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.garrilix.base.base.BaseActivity;
import com.garrilix.base.event.EventMessage;
import com.garrilix.base.manager.ActivityStackManager;
import com.wellerel.library.utils.GsonClient;
import com.garrilix.common.insurance.IInsuranceImageView;
import com.garrilix.common.insurance.InsuranceImagePresenter;
import com.garrilix.common.insurance.InsuranceImageResponse;
import com.garrilix.common.update.CheckUpdateBiz;
import com.garrilix.common.update.CheckUpdatePresenter;
import com.garrilix.common.update.UpdateDialog;
import com.garrilix.common.update.UpdateResponse;
import com.garrilix.dataprovider.db.AppDatabase;
import com.garrilix.dataprovider.db.entity.EnumEntity;
import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.main.R;
import com.garrilix.main.data.MenuDataProvide;
import com.garrilix.main.databinding.MainActivityMainBinding;
import com.garrilix.main.databinding.MainFragmentMineHzBinding;
import com.garrilix.main.databinding.MainLayoutMainHeaderBinding;
import com.garrilix.main.home.adaper.HouseRecommendAdapter;
import com.garrilix.main.home.biz.HouseRecommendBiz;
import com.garrilix.main.home.response.HouseRecommendResponse;
import com.garrilix.main.main.adapter.ToolsAdapter;
import com.garrilix.main.main.biz.RealNameBiz;
import com.garrilix.main.main.presenter.MainPresenter;
import com.garrilix.main.main.presenter.SlideUserCenterPresenter;
import com.garrilix.main.main.presenter.TPhoneCallPresenter;
import com.garrilix.main.main.view.IMainVIew;
import com.garrilix.main.main.view.ISlideUserCenterVIew;
import com.garrilix.main.user_center.response.PersonInfoResponse;
import com.kongzue.dialog.v3.WaitDialog;
import com.wellerel.library.base.NBaseBindingAdapter;
import com.wellerel.library.glide.GlideApp;
import com.wellerel.library.house.BaseHouseListBean;
import com.wellerel.library.impl.OnItemClickListener;
import com.wellerel.library.toast.Toasts;
import com.wellerel.library.utils.LogUtils;
import com.wellerel.library.utils.PQUtils;
import com.wellerel.library.utils.Utils;
import com.wellerel.library.view.multisearch.MultipleSubTitle;
import com.wellerel.library.view.multisearch.api.IDataProvider;
import com.wellerel.library.view.multisearch.entity.SearchEntity;
import com.wellerel.library.view.multisearch.provide.DataProviderImpl;
import com.wellerel.library.view.multisearch.provide.SelectRequest;
import com.wellerel.library.view.navigation.BottomNavigationBar;
import com.wellerel.library.webview.WebViewBuilder;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class MainActivity extends BaseActivity<MainActivityMainBinding> implements BottomNavigationBar.IBnbItemSelectListener,
        ISlideUserCenterVIew, IInsuranceImageView, View.OnClickListener, IMainVIew, MultipleSubTitle.OnMultipleSelect {

    private static final String TAG = "MainActivity";

    /**
     * Height in pixels that the scrolled distance is compared against to show the outer filter
     * bar; the 158 is used only until the header has been measured in initView.
     */
    private int topHeight = 158;

    /**
     * Final footer of the house adapter; showResult and updateFooterDistance rewrite its text,
     * padding, icon and height after each page of results.
     */
    private TextView MainFooter;
    /**
     * Time in ms of the last back press that showed the exit toast; starts at 0, so the first
     * press always shows the toast.
     */
    private long clickTime;
    private TPhoneCallPresenter presenter;
    private CheckUpdatePresenter checkUpdatePresenter;
    /**
     * Starts true so the first onResume checks for an update; showResult sets it false unless the
     * server forces an update, and while it stays true every resume checks again.
     */
    private boolean needUpdate = true;
    public int position;
    private MainPresenter mainPresenter;
    /**
     * Filter dictionary holder, filled by the dictionary event, shared with mainPresenter and read
     * by onSelect for title lists and the "more" options.
     */
    private IDataProvider dataProvider;

    private InsuranceImagePresenter insurancePresenter;
    private SlideUserCenterPresenter userCenterPresenter;

    private MainLayoutMainHeaderBinding headerBinding;
    private MainFragmentMineHzBinding mainFragmentMineHzBinding;

    /**
     * Top of the first visible list child at the last scroll event; while the header is first it
     * is 0 at rest and negative once scrolled, e.g. -300 after 300 px.
     */
    private int scroll;
    /**
     * Measured header height, set once the header has been laid out and 0 before then; with scroll
     * it gives the distance needed to move the header out of view.
     */
    private int viewHeight;

    private HouseRecommendAdapter houseRecommendAdapter;

    private int imageWidth, imageHeight;
    /**
     * Whether the next house result may auto-scroll the list; refreshHouse and onSelect set it,
     * and showResult clears it after every house result.
     */
    private boolean scrollable = true;

    /**
     * Pixels taken from (or, for an empty result, added to) the header-out scroll distance.
     */
    private int scrollOffset = 66;

    @Override
    protected int getContentViewId() {
        return R.layout.main_activity_main;
    }

    @Override
    protected void initBundleData() {
        // Both bindings are inflated without a parent; the header root is attached to the list in
        // initData by addHeaderView.
        headerBinding = MainLayoutMainHeaderBinding.inflate(LayoutInflater.from(this));
        mainFragmentMineHzBinding = MainFragmentMineHzBinding.inflate(LayoutInflater.from(this));

        // Each presenter gets this activity as context and view callback and is then added to
        // presentersList from the base class.
        presenter = new TPhoneCallPresenter(this, this);
        checkUpdatePresenter = new CheckUpdatePresenter(this, this);
        dataProvider = new DataProviderImpl();
        mainPresenter = new MainPresenter((DataProviderImpl) dataProvider, this, this, this, binding, headerBinding);
        mainPresenter = new MainPresenter(dataProvider, this, this, this, binding, headerBinding);
        insurancePresenter = new InsuranceImagePresenter(this, this);
        // The user center presenter receives the drawer and its content layout, so drawer state is
        // shared between it and onClick.
        userCenterPresenter = new SlideUserCenterPresenter(this, binding.mainUserCenterLayout, binding.drawerLayout, this, this);
        presentersList.add(insurancePresenter);
        presentersList.add(presenter);
        presentersList.add(checkUpdatePresenter);
        presentersList.add(mainPresenter);
        presentersList.add(userCenterPresenter);
    }

    @Override
    protected void initView() {
        initTitleBar(binding.mainTitle);
        // The dialog cannot be cancelled by the user; closeLoading or showErrorResult dismiss it.
        showLoading("数据加载中.....");

        //屏幕尺寸及列表底部footer
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Screen size in pixels; imageHeight sets the footer height when the list has one to four
        // rows.
        imageWidth = dm.widthPixels;
        imageHeight = dm.heightPixels;
        MainFooter = new TextView(this);
        MainFooter.setText("没有更多数据了");
        // This padding matches the 24 dp that updateFooterDistance uses whenever the list has
        // rows.
        MainFooter.setCompoundDrawablePadding(24);
        MainFooter.setPadding(0, Utils.dp2px(this, 24), 0, 0);
        MainFooter.setGravity(Gravity.CENTER_HORIZONTAL);

        // Posting defers the read until after layout; a direct getHeight here would return 0.
        headerBinding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                viewHeight = headerBinding.getRoot().getHeight();
            }
        });


        binding.mainHousePub.setOnClickListener(this);


        //手动处理侧滑菜单,不能通过滑动
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        binding.mainTitleCity.setOnClickListener(this);
        binding.mainTitleSearch.setOnClickListener(this);
        headerBinding.mainHeaderServerImage.setOnClickListener(this);


        mainFragmentMineHzBinding.userInfoLayout.setOnClickListener(this);


        //上下来加载
        binding.mainContentRefreshLayout.setEnableLoadMore(true);
        binding.mainContentRefreshLayout.setEnableRefresh(true);
        // mainPresenter receives pull-to-refresh and load-more gestures; closeLoading ends both
        // states when a request completes.
        binding.mainContentRefreshLayout.setOnRefreshLoadMoreListener(mainPresenter);
        // Both filter bars share the same click and select listeners, so a pick on either one
        // takes the same path.
        binding.mainContentMultipleOuterTitle.setOnItemClickListener(onMultipleClick);
        headerBinding.mainHeaderInnerTitle.setOnItemClickListener(onMultipleClick);
        headerBinding.mainHeaderInnerTitle.setSubtitleSelectListener(this);
        binding.mainContentMultipleOuterTitle.setSubtitleSelectListener(this);


        //工具adapter
        ToolsAdapter adapter = new ToolsAdapter(this);
        // Four columns; onToolsClick handles positions 0 to 3 by index, so the order of
        // getHomeMenu decides which action each cell runs.
        adapter.updateData(MenuDataProvide.getHomeMenu());
        headerBinding.mainHeaderTools.setLayoutManager(new GridLayoutManager(this, 4));
        headerBinding.mainHeaderTools.setAdapter(adapter);
        adapter.setOnItemClickListener(onToolsClick);


        //添加房源的adapter
        houseRecommendAdapter = new HouseRecommendAdapter(this);
        // The layout params are set right after because updateFooterDistance casts them to
        // RecyclerView.LayoutParams and only changes their height.
        houseRecommendAdapter.addFinalFooterView(MainFooter);
        // 48 dp is the same footer height showResult uses for five or more rows.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dp2px(this, 48));
        MainFooter.setLayoutParams(params);
        binding.mainContentBottom.setAdapter(houseRecommendAdapter);
        houseRecommendAdapter.setOnItemClickListener(onHouseClick);

        // Replaces the 158 px default of topHeight with the real header height once layout is
        // done.
        headerBinding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                topHeight = headerBinding.getRoot().getHeight();
            }
        });

        // Every scroll event recalculates whether the outer filter bar is shown.
        binding.mainContentBottom.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // The extra 52 dp makes the outer bar appear before the header has fully left the
            // screen.
            int offset = Utils.dp2px(MainActivity.this, 52);

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                getScrollYDistance(recyclerView, offset);
            }
        });
        // The header map page URL is built from the stored token, or from an empty string when
        // none is stored; the net-connect event reloads it the same way.
        headerBinding.mainHeaderMapView.loadUrl(WebViewBuilder.getHomeURL(SPUtil.getString("SP_KEY_TOKEN", "")));
        headerBinding.mainHeaderMapView.setOnClickListener(this);
    }

    public int getScrollYDistance(RecyclerView recyclerView, int i) {
        // Needs a LinearLayoutManager (or subclass) and at least one visible child;
        // findViewByPosition gives null otherwise and getHeight would then throw.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // 获取第一个可见view的位置
        int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
        // 获取第一个可见view
        View firstVisiableChildView = layoutManager.findViewByPosition(firstItemPosition);
        // 获取第一个可见view的高度
        int itemHeight = firstVisiableChildView.getHeight();
        // 根据第一个可见view位置，计算出已经滚动的y距离
        int firstVisiableIndex = layoutManager.findFirstVisibleItemPosition();
        layoutManager.findLastVisibleItemPosition();
        // Only position 0 is tested below, and there the result is the pixels the header has moved
        // up, e.g. top -300 gives 0 × height + 300 = 300.
        int scrolledY = (firstItemPosition) * itemHeight - firstVisiableChildView.getTop();
        // Saved for the scroll-to-filter calls: with viewHeight 900, scroll -300 and scrollOffset
        // 66, smoothScrollBy moves 900 - 300 - 66 = 534 px.
        scroll = firstVisiableChildView.getTop();
        // The inner bar stays visible in every branch; the outer bar shows once scrolledY + i
        // reaches topHeight, e.g. topHeight 900 and i 156 show it from 744 px, or when the header
        // is no longer first.
        if (firstVisiableIndex == 0 && scrolledY + i >= topHeight) {
            headerBinding.mainHeaderInnerTitle.setVisibility(View.VISIBLE);
            binding.mainContentMultipleOuterTitle.setVisibility(View.VISIBLE);
        } else if (firstVisiableIndex == 0 && scrolledY + i < topHeight) {
            headerBinding.mainHeaderInnerTitle.setVisibility(View.VISIBLE);
            binding.mainContentMultipleOuterTitle.setVisibility(View.GONE);
        } else {
            headerBinding.mainHeaderInnerTitle.setVisibility(View.VISIBLE);
            binding.mainContentMultipleOuterTitle.setVisibility(View.VISIBLE);
        }
        return scrolledY;
    }

    /**
     * Click position is sent as the message code to mainPresenter.handler; when the outer bar is
     * hidden the list first scrolls the header out and the message waits 400 ms, giving the smooth
     * scroll time to run.
     */
    private OnItemClickListener onMultipleClick = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull View view, int position) {
            if (binding.mainContentMultipleOuterTitle.getVisibility() == View.VISIBLE) {
                mainPresenter.handler.sendEmptyMessage(position);
            } else {
                mainPresenter.handler.sendEmptyMessageDelayed(position, 400);
                binding.mainContentBottom.smoothScrollBy(0, viewHeight + scroll - scrollOffset);
            }
        }
    };

    /**
     * Tool grid actions picked by position; a login check guards positions 0 and 1, and a
     * not-logged-in user is sent to the login route.
     */
    private NBaseBindingAdapter.OnItemClickListener onToolsClick = new NBaseBindingAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            switch (position) {
                case 0:
                    if (PQUtils.isLogin()) {
                        // A user who is not marked real-name is sent to real-name verification
                        // with toPage set to the publish route; otherwise the publish page opens
                        // directly, the same as the publish button in onClick.
                        boolean isRealName = SPUtil.getBoolean("SP_KEY_IS_REAL_NAME", false);
                        if (!isRealName) {
                            ARouter.getInstance()
                                    .build("/app/APP_ALIBABA_REAL_NAME")
                                    .withInt("pubType", 0)
                                    .withString("toPage", "/house_pub/HOUSE_PUB_MAIN")
                                    .navigation();
                        } else {
                            ARouter.getInstance().build("/house_pub/HOUSE_PUB_MAIN").withInt("pubType", 0).navigation();
                        }
                    } else {
                        ARouter.getInstance()
                                .build("/app/app_login")
                                .navigation();
                    }
                    break;
                case 1:
                    if (PQUtils.isLogin()) {
                        ARouter.getInstance().build("/main/TRADE_SERVICE_PAGE").navigation();
                    } else {
                        ARouter.getInstance()
                                .build("/app/app_login")
                                .navigation();
                    }

                    break;
                case 2:
                    if (PQUtils.isLogin()) {
                        // A cached hot URL opens straight away; when it is empty, or the user is
                        // not logged in, the URL is requested from userCenterPresenter with true
                        // instead.
                        String hotUrl = SPUtil.getString("SP_KEY_VALUE_HOUSE_HOT_URL", "");
                        if (Utils.isNotNullOrZeroLength(hotUrl)) {
                            toHouseValue(hotUrl);
                        } else {
                            userCenterPresenter.requestHotUrl(true);
                        }
                    } else {
                        userCenterPresenter.requestHotUrl(true);
                    }
                    break;
                case 3:
                    // Position 3 opens without a login check.
                    ARouter.getInstance().build("/house_pub/HOUSE_PUB_INSURANCE").navigation();
                    break;
            }

        }
    };

    private NBaseBindingAdapter.OnItemClickListener onHouseClick = new NBaseBindingAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            // The adapter item is cast to BaseHouseListBean and only its id is forwarded, with
            // isOwner false, to the detail page.
            BaseHouseListBean bean = (BaseHouseListBean) houseRecommendAdapter.getItem(position);
            String houseId = bean.getId();
            ARouter.getInstance()
                    .build("/main/PAGE_HOUSE_DETAIL")
                    .withString("houseId", houseId)
                    .withBoolean("isOwner", false)
                    .navigation();
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void initData() {
        // User info and hot URL are requested at start (the hot URL with false, unlike the tool
        // click), and the header is added here so it becomes list position 0, which
        // getScrollYDistance relies on.
        mainPresenter.requestInfo();
        userCenterPresenter.requestHotUrl(false);
        houseRecommendAdapter.addHeaderView(headerBinding.getRoot());
        // Tied to this activity's lifecycle; any posted value, even null, starts a list refresh.
        LiveEventBus
                .get("LOGOUT_REFRESH", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean s) {
                        binding.mainContentRefreshLayout.autoRefresh();
                    }
                });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here, so the default finish never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //退出程序
    private void exit() {
        // Presses more than 2000 ms apart only show the toast and record the time; e.g. a press at
        // 10 000 ms then one at 11 500 ms (1500 apart) exits the app.
        if ((System.currentTimeMillis() - clickTime) > 2000) {
            Toasts.showToast(this, "再按一次后退键退出程序");
            clickTime = System.currentTimeMillis();
        } else {
            ActivityStackManager.exitApp(getApplicationContext());
        }
    }

    @Override
    public boolean registerEventBus() {
        // Returning true lets onEvent below receive EventBus events.
        return true;
    }

    /**
     * Sticky, so an event posted before registration is still delivered on registering; only the
     * logout case removes its sticky event after handling it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(EventMessage message) {
        switch (message.getTarget()) {
            case "MESSAGE_USER_LOGOUT":
                // Clears every stored preference, the token included. The event is removed once
                // handled, so a main screen opened after a new login does not clear that login.
                SPUtil.clear();
                EventBus.getDefault().removeStickyEvent(message);
                break;
            case "EVENT_CLOSE_APP":
                ActivityStackManager.exitApp(getApplicationContext());
                break;
            case "SysEventEVENT_NET_CONNECT":
                // The map view is reloaded only when the header binding exists, using the current
                // stored token.
                if (headerBinding != null && headerBinding.mainHeaderMapView != null) {
                    headerBinding.mainHeaderMapView.loadUrl(WebViewBuilder.getHomeURL(SPUtil.getString("SP_KEY_TOKEN", "")));
                }
                break;
            case "MESSAGE_DICTIONARY_DATA_SUCCESS":
                // The query runs on the io scheduler and the result is delivered on the main
                // thread, because onSuccess updates views.
                AppDatabase.getInstance().enumEntityDao().queryAll()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleObserver<List<EnumEntity>>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {

                            }

                            @Override
                            public void onSuccess(@NonNull List<EnumEntity> enumEntities) {
                                // Index 0 feeds the same title list to both bars and the
                                // presenter's search request; autoRefresh then starts a first load
                                // through the refresh listener set in initView.
                                dataProvider.init(enumEntities, 0);
                                headerBinding.mainHeaderInnerTitle.setData(dataProvider.getTitleList(0));
                                binding.mainContentMultipleOuterTitle.setData(dataProvider.getTitleList(0));
                                mainPresenter.setHouseSearchRequest(dataProvider.getSelectedRequest());
                                binding.mainContentRefreshLayout.autoRefresh();
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                // A failed query is only logged; the bars keep whatever data they
                                // had and no refresh starts.
                                LogUtils.d(TAG, "failure: " + e.getMessage());
                            }
                        });
                break;
        }
    }

    @Override
    public void showLoading(String msg) {
        WaitDialog.show(this, msg).setCancelable(false);
    }

    @Override
    public void closeLoading() {
        // Ends both refresh and load-more states as well as the dialog, so one call covers
        // whichever request was running.
        binding.mainContentRefreshLayout.finishLoadMore();
        binding.mainContentRefreshLayout.finishRefresh();
        WaitDialog.dismiss();
    }

    @Override
    public void showToast(String message) {
        Toasts.showToast(this, message);
    }

    @Override
    public void showResult(Object[] objects) {
        // objects[0] is the class name of the biz that produced the result and objects[1] its
        // payload; the name decides how the payload is cast.
        String apiName = (String) objects[0];
        if (apiName.equals(HouseRecommendBiz.class.getName())) {
            HouseRecommendResponse response = (HouseRecommendResponse) objects[1];
            // Page 1 replaces the list; later pages are appended.
            if (response.getPageIndex() == 1) {
                houseRecommendAdapter.updateData(response.getRows());
            } else {
                houseRecommendAdapter.insetData(response.getRows());
            }

            // While more pages exist the footer text is blank; otherwise it shows the end-of-list
            // text.
            if (response.isHasNext())
                MainFooter.setText("");
            else
                MainFooter.setText("没有更多数据了");

            // The footer height depends on the row count: none gives 628 dp with the no-data icon,
            // one gives 65.8% of screen height, two to four give 59.8%, e.g. 1316 or 1196 px on a
            // 2000 px screen, and five or more give 48 dp.
            if (houseRecommendAdapter.getRealItemCount() < 1) {
                updateFooterDistance(Utils.dp2px(this, 628), true, response.isHasNext());
                binding.mainContentRefreshLayout.setNoMoreData(false);
                // The empty case adds scrollOffset to the header distance, where the other
                // branches subtract it.
                if (scrollable)
                    binding.mainContentBottom.smoothScrollBy(0, viewHeight + scroll + scrollOffset);
            } else if (houseRecommendAdapter.getRealItemCount() > 0 && houseRecommendAdapter.getRealItemCount() < 5) { //一到四条时列表太短
                if (houseRecommendAdapter.getRealItemCount() == 1)
                    updateFooterDistance((int) (imageHeight * 0.658), false, response.isHasNext());
                else if (houseRecommendAdapter.getRealItemCount() > 1)
                    updateFooterDistance((int) (imageHeight * 0.598), false, response.isHasNext());

                binding.mainContentRefreshLayout.setNoMoreData(false);
                if (scrollable)
                    binding.mainContentBottom.smoothScrollBy(0, viewHeight + scroll - scrollOffset);
            } else {
                // With five or more rows the list auto-scrolls only for the first page, so
                // appending later pages does not move it.
                if (response.getPageIndex() <= 1) {
                    if (scrollable)
                        binding.mainContentBottom.smoothScrollBy(0, viewHeight + scroll - scrollOffset);
                }
                updateFooterDistance(Utils.dp2px(this, 48), false, response.isHasNext());
            }
            // Cleared after every house result, so only a later refreshHouse(true) or onSelect
            // enables auto-scroll again.
            scrollable = false;
        } else if (apiName.equals(RealNameBiz.class.getName())) {
            String data = (String) objects[1];
        } else if (apiName.equals(CheckUpdateBiz.class.getName())) {
            String responseJson = (String) objects[1];
            // A payload that parses to null leaves needUpdate unchanged, so the next resume checks
            // again.
            UpdateResponse response = GsonClient.fromJson(responseJson, UpdateResponse.class);
            if (response != null) {
                int cruVersionCode = Utils.getVersionCodeInt(this);
                int newVersionCode = Utils.toInt(response.getVersionCode());
                // When the installed version code is at least the server's, no dialog shows and
                // checks stop.
                if (cruVersionCode >= newVersionCode) {
                    needUpdate = false;
                } else {
                    // A forced update shows the dialog with the raw JSON and keeps needUpdate
                    // true; a newer optional version only stops further checks, with no dialog.
                    if (response.isForcedUpdate()) {  //强制更新
                        needUpdate = true;
                        Bundle bundle = new Bundle();
                        bundle.putString("updateInfo", responseJson);
                        UpdateDialog.newInstance(bundle).show(getSupportFragmentManager(), "update");
                    } else
                        needUpdate = false;
                }
            }
        }
    }

    @Override
    public void showErrorResult(String s, String s1) {
        // Only the wait dialog is dismissed; the refresh layout's refresh and load-more states are
        // not finished here.
        WaitDialog.dismiss();
    }


    @Override
    public boolean onBnbItemSelect(int id) {
        return false;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onClick(View v) {
        // Views are told apart by id; a logged-in tap on the city title reloads user info and the
        // drawer's insurance image, then opens the drawer.
        if (v.getId() == binding.mainTitleCity.getId()) {
            if (PQUtils.isLogin()) {
                mainPresenter.requestInfo();
                insurancePresenter.requestInsurance("MINE_NOT_LOGIN");
                binding.drawerLayout.openDrawer(Gravity.LEFT);
            } else
                ARouter.getInstance()
                        .build("/app/app_login")
                        .navigation();
        } else if (v.getId() == mainFragmentMineHzBinding.userInfoLayout.getId()) {
            // This branch reads the stored SP_KEY_IS_LOGIN flag, whereas the other branches call
            // PQUtils.isLogin.
            if (SPUtil.getBoolean("SP_KEY_IS_LOGIN", false)) {
                ARouter.getInstance().build("/app/person_info").navigation();
            } else {
                ARouter.getInstance()
                        .build("/app/app_login")
                        .navigation();
            }
        } else if (v.getId() == binding.mainTitleSearch.getId()) {
            ARouter.getInstance()
                    .build("/search/GlobalSearchActivity")
                    .navigation();
        } else if (v.getId() == headerBinding.mainHeaderMapView.getId()) {
            // The map tap opens the find-house page without a title bar, again with the stored
            // token in the URL.
            new WebViewBuilder.Builder(this)
                    .build().openH5NOTitleBar(WebViewBuilder.getFindHouse(SPUtil.getString("SP_KEY_TOKEN", "")));
        } else if (v.getId() == binding.mainHousePub.getId()) {
            // Same login and real-name routing as tool position 0.
            if (PQUtils.isLogin()) {
                boolean isRealName = SPUtil.getBoolean("SP_KEY_IS_REAL_NAME", false);
                if (!isRealName) {
                    ARouter.getInstance()
                            .build("/app/APP_ALIBABA_REAL_NAME")
                            .withInt("pubType", 0)
                            .withString("toPage", "/house_pub/HOUSE_PUB_MAIN")
                            .navigation();
                } else {
                    ARouter.getInstance().build("/house_pub/HOUSE_PUB_MAIN").withInt("pubType", 0).navigation();
                }
            } else {
                ARouter.getInstance()
                        .build("/app/app_login")
                        .navigation();
            }
        } else if (v.getId() == headerBinding.mainHeaderServerImage.getId()) {
            if (PQUtils.isLogin()) {
                ARouter.getInstance()
                        .build("/main/TRADE_SERVICE_PAGE")
                        .navigation();
            } else
                ARouter.getInstance()
                        .build("/app/app_login")
                        .navigation();
        }
    }


    @Override
    public void refreshHouse(SelectRequest selectRequest, boolean isOutListener) {
        // isOutListener decides whether the result may auto-scroll; the page is reset before the
        // request, and both bars get the same request so they stay in step.
        scrollable = isOutListener;
        selectRequest.pageReset();
        mainPresenter.requestRecommendHouse(selectRequest, false);
        binding.mainContentMultipleOuterTitle.setSelectRequest(selectRequest);
        headerBinding.mainHeaderInnerTitle.setSelectRequest(selectRequest);
    }

    @Override
    public void loadMore(SelectRequest selectRequest) {
        // Advances the page before requesting, so the result has a page index above 1 and is
        // appended.
        selectRequest.pageAdd();
        mainPresenter.requestRecommendHouse(selectRequest, false);
        binding.mainContentMultipleOuterTitle.setSelectRequest(selectRequest);
        headerBinding.mainHeaderInnerTitle.setSelectRequest(selectRequest);
    }

    @Override
    public void requestUserInfo(PersonInfoResponse response) {
        // Nickname and avatar come from stored values, not the response; the hot URL from the
        // response is stored for tool position 2.
        String userName = SPUtil.getString("sp.key.login.user.nick", "");
        SPUtil.putData("SP_KEY_VALUE_HOUSE_HOT_URL", response.getHotUrl());
        binding.mainUserCenterLayout.userInfoNickname.setText(userName);
        GlideApp.with(this).load(SPUtil.getString("sp.key.login.user.avatar", ""))
                .error(com.garrilix.main.R.mipmap.ic_default_avatar_agent)
                .placeholder(com.garrilix.main.R.mipmap.ic_default_avatar_agent)
                .into(binding.mainUserCenterLayout.userInfoAvatar);

        String messageCount = response.getUnViewCount();
        // Three or more characters show as "99+", e.g. "120" becomes "99+" while "45" stays;
        // response.getUnViewCount must not be null, or length() throws.
        if (messageCount.length() >= 3)
            messageCount = "99+";
        binding.mainUserCenterLayout.unReadMessageCount.setText(messageCount);
        // The badge hides for "0" or an empty string.
        binding.mainUserCenterLayout.unReadMessageCount.setVisibility(messageCount.equals("0") || messageCount.length() <= 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void toHouseValue(String url) {
        // Opens the URL in a titled web page; both callbacks are empty, so the result of the jump
        // is ignored.
        new WebViewBuilder.Builder(this)
                .setCallback(new WebViewBuilder.Callback() {
                    @Override
                    public void success() {

                    }

                    @Override
                    public void failed(String message) {

                    }
                })
                .build()
                .jumpToH5("估值预热", url);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume refreshes user info, and it also checks for an update while needUpdate is
        // true.
        if (mainPresenter != null)
            mainPresenter.requestInfo();
        if (needUpdate)
            checkUpdatePresenter.checkUpdate();
    }

    @Override
    public void refreshMessageCount() {

    }

    @Override
    public boolean useViewBinding() {
        return false;
    }

    private InsuranceImageResponse insuranceImageResponse;

    @Override
    public void getInsuranceImage(InsuranceImageResponse insuranceImageResponse) {
        // Stored for onInsuranceClick, so that click needs this callback to have run first or the
        // field is null.
        this.insuranceImageResponse = insuranceImageResponse;
        GlideApp.with(this).load(insuranceImageResponse.getImage())
                .error(com.garrilix.housepub.R.mipmap.ic_place_holder_normal)
                .placeholder(com.garrilix.housepub.R.mipmap.ic_place_holder_normal)
                .into(binding.mainUserCenterLayout.advertiseView);
    }

    @Override
    public void onSelect(SelectRequest selectRequest) {
        Log.d("MainActivity", "onSelect: " + GsonClient.toJson(selectRequest));
        // A hidden outer bar means the header is still on screen, so the list scrolls it out
        // before the new results arrive.
        if (binding.mainContentMultipleOuterTitle.getVisibility() != View.VISIBLE) {
            binding.mainContentBottom.smoothScrollBy(0, viewHeight + scroll - scrollOffset);
        }
        scrollable = true;
        selectRequest.pageReset();
        // Entry 1 of getMoreInfoList holds the "more" options; each one's selected flag is reset
        // from the request, which needs rentType, isOnly and houseYearsList to be non-null.
        List<SearchEntity> childList = dataProvider.getMoreInfoList().get(1).getChildList();
        for (SearchEntity searchEntity : childList) {
            if (searchEntity.getId().equals("NOT_RENT")) {
                searchEntity.setSelect(selectRequest.getRentType().equals("NOT_RENT"));
            }
            if (searchEntity.getId().equals("ONLY")) {
                searchEntity.setSelect(selectRequest.getIsOnly().equals("ONLY"));
            }
            if (searchEntity.getId().equals("FULL_FIVE")) {
                searchEntity.setSelect(selectRequest.getHouseYearsList().contains("FULL_FIVE"));
            }
            if (searchEntity.getId().equals("FULL_TWO")) {
                searchEntity.setSelect(selectRequest.getHouseYearsList().contains("FULL_TWO"));
            }
        }
        binding.mainContentMultipleOuterTitle.setSelectRequest(selectRequest);
        headerBinding.mainHeaderInnerTitle.setSelectRequest(selectRequest);
        mainPresenter.setHouseSearchRequest(selectRequest);
        // Passes true here, where refreshHouse and loadMore pass false.
        mainPresenter.requestRecommendHouse(selectRequest, true);
        dataProvider.getSelectedRequest();
        // Both bars redraw from provider title list 0 so their labels show the new selection.
        binding.mainContentMultipleOuterTitle.updateView(dataProvider.getTitleList(0));
        headerBinding.mainHeaderInnerTitle.updateView(dataProvider.getTitleList(0));
    }

    @Override
    public void onInsuranceClick() {
        insurancePresenter.addInsuranceBrowse(insuranceImageResponse.getProductIds());
        // The browse is recorded in every case; a page opens only when the link URL is not empty.
        if (!TextUtils.isEmpty(insuranceImageResponse.getLinkUrl())) {
            WebViewBuilder webViewBuilder = new WebViewBuilder.Builder(this).build();
            webViewBuilder.openH5(insuranceImageResponse.getLinkUrl());
        }
    }

    /**
     * 更新footer的高度和提示文字
     */
    private void updateFooterDistance(int height, boolean isNoData, boolean hasNext) {
        // The no-data layout has 88 dp top padding and the no-data icon above the text; otherwise
        // the padding is 24 dp and there is no icon.
        if (isNoData)
            MainFooter.setPadding(0, Utils.dp2px(this, 88), 0, 0);
        else
            MainFooter.setPadding(0, Utils.dp2px(this, 24), 0, 0);
        MainFooter.setCompoundDrawablesRelativeWithIntrinsicBounds(null, isNoData ? ContextCompat.getDrawable(this, R.mipmap.ic_no_data) : null, null, null);
        MainFooter.setGravity(Gravity.CENTER_HORIZONTAL);

        // The text has two parts: a heading s in 16 dp dark text and a message in 14 dp light
        // text; when rows exist s is empty, so the heading spans cover 0 to 0 and only the message
        // shows.
        String s = "";
        String msg = "";
        if (isNoData) {
            s = "暂无记录 \n";
            msg = "当前暂未找到匹配的房源～";
        } else
            msg = hasNext ? "" : "没有更多房源了~";
        SpannableStringBuilder builder = new SpannableStringBuilder(s + msg);
        builder.setSpan(new AbsoluteSizeSpan(16, true), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(14, true), s.length(), (s + msg).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_main_text_dark)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_main_text_light)), s.length(), (s + msg).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        MainFooter.setText(builder);
        // The cast relies on the RecyclerView.LayoutParams set in initView; only the height
        // changes between calls.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) MainFooter.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = height;
        MainFooter.setLayoutParams(layoutParams);
    }
}
