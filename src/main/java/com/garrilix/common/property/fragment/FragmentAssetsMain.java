/*
 * Top-level assets screen with two tabs over a ViewPager2: the local city and asset panel, and the
 * city price line chart. initData fills the two tab titles and then builds the pager and the
 * MagicIndicator tab bar. The tab bar takes its title count from titleList, which must match
 * fragmentList. Swiping is turned off, so pages change only when a tab is tapped, and the pager's
 * page-selected callback then moves the indicator through FragmentContainerHelper. On each
 * visibility change an image is shown only while the stored login flag is false.
 */
package com.garrilix.common.property.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.garrilix.base.base.BaseFragment;
import com.garrilix.common.R;
import com.garrilix.common.adapter.Viewpager2FragmentAdapter;
import com.garrilix.common.databinding.CommonFragmentAssetstBinding;
import com.garrilix.dataprovider.sp.SPUtil;
import com.wellerel.library.utils.Utils;
import com.wellerel.library.view.indicator.GradientLinePagerIndicator;
import com.wellerel.library.view.indicator.StyleTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class FragmentAssetsMain extends BaseFragment<CommonFragmentAssetstBinding> {

    private static final String TAG = "FragmentCommonAssets";
    /**
     * Tab titles, in the same order as the pages added in initMagicIndicator.
     */
    private List<String> titleList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private Viewpager2FragmentAdapter mainSlidePagerAdapter;

    public static FragmentAssetsMain newInstance() {
        Bundle bundle = new Bundle();
        FragmentAssetsMain newInstance = new FragmentAssetsMain();
        newInstance.setArguments(bundle);
        return newInstance;
    }

    @Override
    protected int getContentView() {
        return R.layout.common_fragment_assetst;
    }

    @Override
    protected void initBundleData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Titles must be added before initMagicIndicator, because the navigator adapter reads its
        // count from this list.
        titleList.add("我的资产");
        titleList.add("扬州市场行情");
        initMagicIndicator(binding.assetsIndicator, binding.assetsContainer);
    }

    @Override
    public boolean registerEventBus() {
        return false;
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void onVisible(boolean visible) {
        super.onVisible(visible);
        // The image is hidden for logged-in users and shown to everyone else.
        if (SPUtil.getBoolean("SP_KEY_IS_LOGIN", false)) {
            binding.assetsImage.setVisibility(View.GONE);
        } else {
            binding.assetsImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the pager with the two pages and wires a tab bar whose clicks switch pages and whose
     * indicator follows page selection.
     */
    private void initMagicIndicator(MagicIndicator indicator, ViewPager2 viewPager2) {
        fragmentList.add(FragmentAssetsLocalCity.newInstance());
        fragmentList.add(LineChatFragment.newInstance());
        viewPager2.setCurrentItem(0);
        // Keeping both pages alive offscreen means switching tabs does not recreate them.
        viewPager2.setOffscreenPageLimit(fragmentList.size());
        // With user swipes off, tab clicks are the only way to change pages.
        viewPager2.setUserInputEnabled(false);
        mainSlidePagerAdapter = new Viewpager2FragmentAdapter(this, fragmentList);
        viewPager2.setAdapter(mainSlidePagerAdapter);

        CommonNavigator commonNaviator = new CommonNavigator(getContext());
        commonNaviator.setLeftPadding(Utils.dp2px(getContext(), 4));
        commonNaviator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                StyleTitleView commonPagerTitleView = new StyleTitleView(context);
                commonPagerTitleView.setSelectBold(true);
                commonPagerTitleView.setNormalColor(context.getResources().getColor(R.color.color_main_text_light));
                commonPagerTitleView.setSelectedColor(context.getResources().getColor(R.color.color_main_text_dark));
                commonPagerTitleView.setText(titleList.get(index));
                commonPagerTitleView.setTextSize(16f);
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // false jumps straight to the page without a scroll animation.
                        viewPager2.setCurrentItem(index, false);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The indicator line is 32dp wide with 2dp rounded ends, with a gradient from the
                // primary colour to a translucent colour.
                GradientLinePagerIndicator indicator = new GradientLinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineWidth(Utils.dp2px(context, 32));
                indicator.setRoundRadius(Utils.dp2px(context, 2f));
                indicator.setColors(context.getResources().getColor(R.color.colorPrimary), Color.parseColor("#330093FD"));
                return indicator;
            }
        });
        indicator.setNavigator(commonNaviator);
        // Marks the first tab as selected at the start, matching setCurrentItem(0) above.
        commonNaviator.onSelected(0, titleList.size());
        LinearLayout titleContainer = commonNaviator.getTitleContainer(); // must after setNavigator
        // A divider between titles gives a fixed 16dp gap; the ColorDrawable only supplies that
        // width and has no colour set.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return Utils.dp2px(getContext(), 16);
            }
        });
        // The helper animates the indicator to the selected tab with an overshoot over 300 ms.
        FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(indicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Passes each pager selection to the helper, so the indicator stays on the page
                // shown.
                fragmentContainerHelper.handlePageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
    }
}
