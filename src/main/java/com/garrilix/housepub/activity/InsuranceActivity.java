/*
 * Builds an insurance product screen from a four-tab category strip, a banner carousel and a
 * product list inside a pull-to-refresh container. Presenters are created in initBundleData, views
 * are wired in initView, and initData asks for banner data and the product list. Both answers
 * return through showResult, which tells them apart by the biz class name in the first slot. The
 * type field is shared by tab clicks, pull-to-refresh and error retries, so every product reload
 * uses the category last picked. Tapping a banner or a product opens its URL in a web page, and a
 * product tap also reports the product id.
 */
package com.garrilix.housepub.activity;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.garrilix.base.base.BaseActivity;
import com.garrilix.base.impl.IBaseView;
import com.garrilix.housepub.R;
import com.garrilix.main.main.adapter.BannerAdapter;
import com.garrilix.housepub.adapter.HousePubInsuranceAdapter;
import com.garrilix.housepub.biz.HousePubInsuranceBiz;
import com.garrilix.housepub.biz.InsuranceBannerBiz;
import com.garrilix.housepub.databinding.InsuranceDetailActivityNewBinding;
import com.garrilix.housepub.presenter.InsuranceActionUploadPresenter;
import com.garrilix.housepub.presenter.InsuranceBannerPresenter;
import com.garrilix.housepub.presenter.InsurancePresenter;
import com.garrilix.housepub.response.FinancialBannerResponse;
import com.garrilix.housepub.response.InsuranceResponse;
import com.wellerel.library.base.NBaseBindingAdapter;
import com.wellerel.library.recyclerview.SpacesItemDecoration;
import com.wellerel.library.utils.Utils;
import com.wellerel.library.view.banner.IndicatorView;
import com.wellerel.library.view.error.BaseConstraintLayout;
import com.wellerel.library.view.status.StatusView;
import com.wellerel.library.webview.WebViewBuilder;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 保险
 */
public class InsuranceActivity extends BaseActivity<InsuranceDetailActivityNewBinding> implements IBaseView, OnRefreshLoadMoreListener, BaseConstraintLayout.OnErrorViewCallBack {
    private static final String TAG = "InsuranceActivity";
    private StatusView statusView;
    /**
     * Replaced by a new adapter each time bindBanner runs.
     */
    private BannerAdapter bannerAdapter;
    private HousePubInsuranceAdapter insuranceAdapter;
    private InsuranceBannerPresenter bannerPresenter;//banner产品列表
    private InsurancePresenter presenter;//产品列表
    private InsuranceActionUploadPresenter insuranceActionUploadPresenter;// 保险操作上传
    /**
     * Category filter passed to getInsuranceList; the empty string is used for the recommended tab
     * and is the starting value, so the first load is unfiltered.
     */
    private String type = "";
    /**
     * Holds the "position" intent extra, or -1 when the extra is absent.
     */
    private int position;
    /**
     * Order must match the index mapping in setInsuranceType, because the title at index i sets
     * the filter for case i; getCount also uses this length.
     */
    public static final String[] tabTitles = new String[]{"推荐", "财产险", "租赁险", "意外险"};

    @Override
    protected int getContentViewId() {
        return R.layout.insurance_detail_activity_new;
    }

    @Override
    public boolean useViewBinding() {
        return false;
    }

    @Override
    protected void initBundleData() {
        bannerPresenter = new InsuranceBannerPresenter(this, this);
        presenter = new InsurancePresenter(this, this);
        insuranceActionUploadPresenter = new InsuranceActionUploadPresenter(this, this);
        position = getIntent().getIntExtra("position", -1);
    }

    @Override
    protected void initView() {

        initTitleBar(binding.pubInsuranceTitleBar);
        statusView = new StatusView(this);
        statusView.showStatus("暂无数据", R.mipmap.ic_no_data);
        binding.insuranceRefresh.setOnRefreshLoadMoreListener(this);
        // Load-more is turned off because the list arrives as one page; onLoadMore only closes the
        // footer.
        binding.insuranceRefresh.setEnableLoadMore(false);
        initTab();
        bindRv();
    }

    /**
     * 初始化tab
     */
    private void initTab() {
        initMagicIndicator();
    }

    /**
     * 设置保险类型
     *
     * @param position 0-推荐，1-财产险，2-租赁险，3-意外险
     */
    private void setInsuranceType(int position) {
        // Maps a tab index to a filter value; for example, index 2 sets "LEASE". An index outside
        // 0 to 3 leaves type unchanged but still triggers a refresh.
        if (position == 0) {
            type = "";
        } else if (position == 1) {
            type = "PROPERTY";
        } else if (position == 2) {
            type = "LEASE";
        } else if (position == 3) {
            type = "ACCIDENT";
        }
        // autoRefresh makes the refresh layout call onRefresh, which requests the list for the new
        // type; closeLoading later ends the animation.
        binding.insuranceRefresh.autoRefresh();
    }

    private void bindBanner(List<FinancialBannerResponse> list) {
        // Sizes the banner to the full screen width at roughly 16:9. The integer division runs
        // first, so a 1080 px width gives 1080 / 16 = 67, times 9 = 603 px rather than 607.
        Point screen = Utils.getScreen(this);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.insuranceBanner.getLayoutParams();
        layoutParams.width = screen.x;
        layoutParams.height = screen.x / 16 * 9;
        binding.insuranceBanner.setLayoutParams(layoutParams);
        IndicatorView indicatorView = binding.indicatorInsurance;
        indicatorView.setIndicatorStyle(0);
        indicatorView.setIndicatorSelectorColor(getResources().getColor(R.color.color_main_red_05));
        indicatorView.setIndicatorColor(getResources().getColor(R.color.white));
        List<String> imageStrings = new ArrayList<>();
        // Images are collected in the same order as list, so a click position indexes both lists.
        for (FinancialBannerResponse response : list) {
            imageStrings.add(response.getImg());
        }
        bannerAdapter = new BannerAdapter(this, imageStrings);
        binding.insuranceBanner.setAdapter(bannerAdapter);
        binding.insuranceBanner.loop(true);
        binding.insuranceBanner.startTurning();
        // This lambda's position shadows the field. A banner with a null or empty URL does nothing
        // when clicked, because TextUtils.isEmpty is true for both.
        bannerAdapter.setOnItemClickListener((view, position) -> {
            if (!TextUtils.isEmpty(list.get(position).getUrl())) {
                new WebViewBuilder.Builder(this)
                        .setCallback(new WebViewBuilder.Callback() {
                            @Override
                            public void success() {

                            }

                            @Override
                            public void failed(String url) {
                            }
                        }).build()
                        .openH5(list.get(position).getUrl());
            }
        });
        // The indicator dots are attached only when there is more than one banner to rotate
        // through.
        if (list.size() > 1) {
            binding.insuranceBanner.setIndicator(indicatorView, false);
        }

    }

    private void bindRv() {
        insuranceAdapter = new HousePubInsuranceAdapter(this);
        binding.insuranceList.setLayoutManager(new LinearLayoutManager(this));
        binding.insuranceList.setAdapter(insuranceAdapter);
        // Adds 16 dp spacing between product rows.
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(Utils.dp2px(this, 16), 1);
        binding.insuranceList.addItemDecoration(spacesItemDecoration);
        insuranceAdapter.setOnItemClickListener(new NBaseBindingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The page is opened and the click is reported only when the product has a URL;
                // products without one are not reported.
                if (!TextUtils.isEmpty(insuranceAdapter.getData().get(position).getProductUrl())) {
                    new WebViewBuilder.Builder(InsuranceActivity.this).build().openH5(insuranceAdapter.getData().get(position).getProductUrl());

                    //详情页
                    insuranceActionUploadPresenter.request(insuranceAdapter.getData().get(position).getid());
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The banner query runs on every initData call. The product list starts with the initial
        // type, which is the recommended tab.
        bannerPresenter.queryData();
        if (presenter != null) {
            presenter.getInsuranceList(type);
        }
    }

    @Override
    public void showLoading(String desc) {

    }

    @Override
    public void closeLoading() {
        // Ends the refresh animation whether it was started by a pull or by autoRefresh after a
        // tab click.
        binding.insuranceRefresh.finishRefresh();
    }

    @Override
    public void showToast(String toast) {

    }

    @Override
    public void showResult(Object[] objs) {
        // objs[0] is the key naming the biz class that produced the result, and objs[1] is its
        // payload; keys that match neither branch are ignored.
        String key = (String) objs[0];
        if (key.equals(InsuranceBannerBiz.class.getName())) {
            List<FinancialBannerResponse> list = (List<FinancialBannerResponse>) (objs[1]);
            // An empty banner list leaves the banner unbound.
            if (!list.isEmpty()) {
                bindBanner(list);
            }
        } else if (key.equals((new HousePubInsuranceBiz()).getClass().getName())) {
            InsuranceResponse response = (InsuranceResponse) objs[1];
            // Replaces the adapter data with the new page. The empty-data status is shown when no
            // items remain, otherwise it is dismissed.
            insuranceAdapter.updateData(response.getProductList());
            if (insuranceAdapter.getRealItemCount() < 1) {
                binding.insuranceStatus.showStatus("暂无数据", R.mipmap.ic_no_data);
            } else {
                binding.insuranceStatus.dismiss();
            }
        }
    }

    @Override
    public void showErrorResult(String key, String errorMsg) {
        // Only error key "1003" is handled. It shows a network-error status whose button reloads
        // the product list with the current type; every other key leaves the screen unchanged.
        if (key.equals("1003")) {
            binding.insuranceStatus.showStatusAndClick("哎呀，页面加载失败", R.mipmap.ic_network_error, "刷新试试吧", "刷新", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    presenter.getInsuranceList(type);
                }
            });
        }
    }

    @Override
    public boolean registerEventBus() {
        return false;
    }

    private void initMagicIndicator() {
        // The helper animates the tab indicator when a title is clicked, with a 300 ms overshoot
        // interpolation, because no pager drives the strip.
        FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(this.binding.insuranceTab);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(InsuranceActivity.this, R.color.color_main_text_dark));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(InsuranceActivity.this, R.color.colorPrimary));
                colorTransitionPagerTitleView.setText(tabTitles[index]);
                colorTransitionPagerTitleView.setTextSize(16);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The indicator is moved first, then the filter is changed, which starts a
                        // refresh; a click on the current tab still reloads.
                        fragmentContainerHelper.handlePageSelected(index);
                        setInsuranceType(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(2);
                // The indicator line is fixed at 44 dp wide with 2 dp rounded ends, in the primary
                // color.
                linePagerIndicator.setLineWidth(Utils.dp2px(context, 44));
                linePagerIndicator.setRoundRadius(Utils.dp2px(context, 2));
                linePagerIndicator.setColors(ContextCompat.getColor(InsuranceActivity.this, R.color.colorPrimary));
                return linePagerIndicator;
            }
        });
        this.binding.insuranceTab.setNavigator(commonNavigator);
        // Marks title index 0 as selected on the navigator; the type field is not changed here.
        commonNavigator.onSelected(0, tabTitles.length);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // The value 2 is LinearLayout.SHOW_DIVIDER_MIDDLE. The ColorDrawable has no color set and
        // reports a 16 dp width, so it acts as a transparent gap between titles.
        titleContainer.setShowDividers(2);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return Utils.dp2px(InsuranceActivity.this, 16);
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Closes the load-more footer after 500 ms; it is only reached if load-more is turned back
        // on.
        refreshLayout.finishLoadMore(500);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Called for a manual pull and for autoRefresh. It reloads only the product list, not the
        // banner.
        presenter.getInsuranceList(type);
    }

    @Override
    public void errorViewRefresh() {
        // Callback from the error view; it reloads the product list with the current type.
        presenter.getInsuranceList(type);
    }
}
