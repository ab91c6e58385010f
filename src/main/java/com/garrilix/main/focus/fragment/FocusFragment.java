/*
 * Shows three tabs in a ViewPager2 under a MagicIndicator title bar. initView builds the page list
 * in a fixed order (search condition, favorites, browse), sets the pager adapter, keeps every page
 * alive and then calls initMagicIndicator. That method builds the title navigator, whose taps move
 * the pager. It also registers a page callback that feeds selections to a FragmentContainerHelper,
 * which animates the indicator. Titles and pages are matched purely by index, so both lists must
 * keep the same order and length.
 */
package com.garrilix.main.focus.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.garrilix.base.base.BaseFragment;
import com.garrilix.common.adapter.Viewpager2FragmentAdapter;
import com.garrilix.main.R;
import com.garrilix.main.databinding.MainFragmentFocusBinding;
import com.wellerel.library.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * <p>
 * 收藏
 */
public class FocusFragment extends BaseFragment<MainFragmentFocusBinding> {

    private static final String TAG = "FragmentFocus";

    /**
     * Page i here must line up with title i in initMagicIndicator; initView appends to this list
     * and never clears it.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };

    public FocusFragment() {
    }

    /**
     * 获取FocusFragment实例
     */
    public static FocusFragment newInstance() {
        // The bundle is empty, and initBundleData reads nothing from it.
        Bundle bundle = new Bundle();
        FocusFragment fragment = new FocusFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.main_fragment_focus;
    }

    @Override
    protected void initView() {
        initTitleBar(binding.fragmentFocusTitle);
        /*初始化ViewPager数据*/
        fragmentList.add(FragmentSearchCondition.newInstance(null));
        // Order matters: index 0 is the search-condition page, 1 favorites, 2 browse, matching the
        // three titles.
        fragmentList.add(FragmentHouseFavorites.newInstance(null));
        fragmentList.add(FragmentHouseBrowse.newInstance(null));
        binding.fragmentFocusViewpager.setAdapter(new Viewpager2FragmentAdapter(this, fragmentList));
        binding.fragmentFocusViewpager.setCurrentItem(0);
        // The limit equals the page count (3), so every page stays created once built instead of
        // being recreated on swipe.
        binding.fragmentFocusViewpager.setOffscreenPageLimit(fragmentList.size());
        binding.fragmentFocusBrowse.setOnClickListener(onClickListener);
        binding.fragmentFocusSearchFavorites.setOnClickListener(onClickListener);
        binding.fragmentFocusSearchCondition.setOnClickListener(onClickListener);
        // Runs after the adapter is set, because it ends by moving the pager to page 1, which
        // needs the adapter in place.
        initMagicIndicator();
    }

    @Override
    protected void initBundleData() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onLazyLoad() {

    }

    private void initMagicIndicator() {

        // One title per page in fragmentList order; getCount comes from this list, so a missing
        // title would hide a page from the bar.
        final List<String> titleList = new ArrayList<>();
        titleList.add("AI盯房");
        titleList.add("好房收藏");
        titleList.add("近期浏览");

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // In adjust mode the titles share the bar's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // ColorTransitionPagerTitleView blends between the normal and selected colours as
                // the selection changes.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_main_text_dark));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.colorPrimary));
                simplePagerTitleView.setText(titleList.get(index));
                simplePagerTitleView.setTextSize(14.0f);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final and captured per title, so tapping title 2 always moves
                        // to page 2.
                        binding.fragmentFocusViewpager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no indicator shape, so only the title colours show the
                // selected tab.
                return null;
            }
        });
        binding.fragmentFocusIndicator.setNavigator(commonNavigator);
        // Marks title 1 as selected straight away, which matches the pager being moved to page 1
        // at the end of this method.
        commonNavigator.onSelected(1, titleList.size());
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        // Dividers go only between titles, so three titles get two gaps; the default ColorDrawable
        // is transparent, so each gap is blank space 15 dp wide, taken from getIntrinsicWidth.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return Utils.dp2px(getContext(), 15);
            }

        });

        // handlePageSelected moves the indicator to the new position over 300 ms with an overshoot
        // tension of 2.0.
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(binding.fragmentFocusIndicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);
        // Only onPageSelected passes anything on; scroll offsets are not forwarded, so the bar
        // changes when a page settles rather than following a drag.
        binding.fragmentFocusViewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                fragmentContainerHelper.handlePageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });

        // Called after the callback is registered, so the selection of page 1 can reach the
        // helper; the pager opens on favorites, not the item 0 set in initView.
        binding.fragmentFocusViewpager.setCurrentItem(1);
    }

    /**
     * 切换textView颜色
     */
    private void changeTextColor(int position){
        if(position == 0){
            binding.fragmentFocusSearchCondition.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.colorPrimary, getContext().getTheme()));
            binding.fragmentFocusSearchFavorites.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.color_text_color_gary_5c, getContext().getTheme()));
            binding.fragmentFocusBrowse.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.color_text_color_gary_5c, getContext().getTheme()));
        }else if(position == 1){
            binding.fragmentFocusSearchCondition.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.color_text_color_gary_5c, getContext().getTheme()));
            binding.fragmentFocusSearchFavorites.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.colorPrimary, getContext().getTheme()));
            binding.fragmentFocusBrowse.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.color_text_color_gary_5c, getContext().getTheme()));
        }else if(position == 2){
            binding.fragmentFocusSearchCondition.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.color_text_color_gary_5c, getContext().getTheme()));
            binding.fragmentFocusSearchFavorites.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.color_text_color_gary_5c, getContext().getTheme()));
            binding.fragmentFocusBrowse.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.colorPrimary, getContext().getTheme()));
        }
    }

    @Override
    public boolean registerEventBus() {
        return false;
    }


}
