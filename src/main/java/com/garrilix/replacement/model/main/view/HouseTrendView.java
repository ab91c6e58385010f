/*
 * A compound view that shows two swipeable fragment pages under a tab strip with a sliding
 * underline, plus an image that only the second tab shows. Construction runs initView, which fills
 * the fragment list and the title list in the same order before initMagicIndicator attaches the
 * pager adapter and the tab navigator, so both lists must be complete first. A title tap sets the
 * image's visibility and then moves the pager. Each page selection, whether from a tap or a swipe,
 * is passed to a FragmentContainerHelper that animates the indicator. The hosting context must be
 * a FragmentActivity, because the pager adapter is built from it.
 */
package com.garrilix.replacement.model.main.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.garrilix.common.adapter.Viewpager2FragmentAdapter;
import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.replacement.R;
import com.garrilix.replacement.model.main.fragment.ReplaceHouseFragment;
import com.garrilix.replacement.model.main.fragment.ReplaceHouseLineChatFragment;
import com.wellerel.library.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class HouseTrendView extends ConstraintLayout {

    /**
     * Pages in tab order; index i must match index i of the title list, because a tap on title i
     * selects page i.
     */
    private List<Fragment> fragmentList;
    /**
     * Tab titles; its size is the navigator's count, so it must stay the same length as
     * fragmentList.
     */
    private List<String> list = new ArrayList<>();
    private MagicIndicator magicIndicator;
    private ImageView imageView;
    private View view;
    private ViewPager2 viewPager;
    /**
     * Kept so initMagicIndicator can cast it to FragmentActivity for the fragment adapter.
     */
    private Context context;

    public HouseTrendView(Context context) {
        this(context, null);
    }

    public HouseTrendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HouseTrendView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Passes 0 as defStyleRes, so only defStyleAttr and attrs style the layout.
        super(context, attrs, defStyleAttr, 0);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.rep_house_trend_view, this);
        viewPager = view.findViewById(R.id.home_property_viewpager2);
        magicIndicator = view.findViewById(R.id.home_property_indicator);

        imageView = view.findViewById(R.id.home_property_image);

        fragmentList = new ArrayList<>();
        fragmentList.add(ReplaceHouseLineChatFragment.newInstance());
        fragmentList.add(ReplaceHouseFragment.newInstance());
        // Uses the stored city name, or "杭州" when none is stored, so the first title becomes e.g.
        // "杭州场行情".
        list.add(SPUtil.getString("sp.key.locate.city", "杭州") + "场行情");
        list.add("我的房子");
        viewPager.setCurrentItem(0);
        // With two pages a limit of 2 keeps both fragments alive, so switching tabs does not
        // recreate either one.
        viewPager.setOffscreenPageLimit(fragmentList.size());

        initMagicIndicator(viewPager, magicIndicator, imageView);
    }

    /**
     * 创建MagicIndicator
     */
    private void initMagicIndicator(ViewPager2 viewPager2, MagicIndicator indicator, ImageView imageView) {
        // Throws ClassCastException if the view was inflated with a context that is not a
        // FragmentActivity.
        viewPager2.setAdapter(new Viewpager2FragmentAdapter((FragmentActivity) context, fragmentList));

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Blends between the normal and selected colors as the indicator moves between
                // titles.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.color_main_text_light));
                simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.color_main_text_dark));
                simplePagerTitleView.setText(list.get(index));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The first tab hides the image and every other tab shows it; only taps
                        // run this, swiping does not.
                        if (index == 0) {
                            imageView.setVisibility(View.GONE);
                        } else {
                            imageView.setVisibility(View.VISIBLE);
                        }
                        viewPager2.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a fixed 32dp line under the selected title instead of
                // matching the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(Utils.dp2px(context, 32));
                indicator.setRoundRadius(Utils.dp2px(context, 2));
                indicator.setColors(context.getResources().getColor(R.color.colorPrimary));
                return indicator;
            }
        });

        indicator.setNavigator(commonNavigator);
        // Marks title 0 as selected at start, in step with the pager's first page.
        commonNavigator.onSelected(0, list.size());
        //设置分隔线
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // Only the intrinsic width is overridden, so each divider adds a 16dp gap between adjacent
        // titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return Utils.dp2px(getContext(), 16);
            }
        });

        // The helper animates the indicator to a new index with a 300ms overshoot (tension 2.0)
        // each time handlePageSelected is called.
        FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(indicator);
        //设置指示器切换动画
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Scroll offsets are not passed on, so the indicator jumps with an animation once
                // a page is selected instead of tracking the finger.
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);

            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Keeps the indicator and title colors in step with swipes as well as taps.
                fragmentContainerHelper.handlePageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });


    }
}
