/*
 * Shows the assets floor of the home page by placing a single assets fragment into the holder's
 * container view the first time the floor is bound. The constructor prepares that fragment once,
 * along with two page fragments and their two tab titles. initMagicIndicator wires those pages
 * into a ViewPager2 and links them to a tab strip. The tab clicks, the pager callback and a
 * FragmentContainerHelper keep the selected title, the indicator line and the current page in
 * step.
 */
package com.garrilix.main.home.adaper.provider;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrilix.common.adapter.Viewpager2FragmentAdapter;
import com.garrilix.common.property.fragment.FragmentAssetsMain;
import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.main.R;
import com.garrilix.main.home.fragment.HomeHouseFragment;
import com.garrilix.main.home.fragment.HomeLineChatFragment;
import com.garrilix.main.home.response.CMSResponse;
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

/**
 * 资产
 */
public class PropertyProvider extends BaseItemProvider<CMSResponse.CmsFloorModelListBean> {
    /**
     * Tab titles, index-aligned with fragmentList: index 0 labels the line chart fragment and
     * index 1 labels the house fragment.
     */
    private List<String> list = new ArrayList<>();
    private FragmentAssetsMain fragmentAssetsMain;

    private List<Fragment> fragmentList = new ArrayList<>();

    public PropertyProvider() {
        // Created once per provider instance, so convert can use this fragment's tag to tell
        // whether it has already been added.
        fragmentAssetsMain = FragmentAssetsMain.newInstance();

        fragmentList.add(HomeLineChatFragment.newInstance());
        fragmentList.add(HomeHouseFragment.newInstance());

        // The city is read from preferences only here, at construction, with 杭州市 as the default. A
        // later change of the stored city does not retitle the tab until a new provider is
        // created.
        list.add(SPUtil.getString("sp.key.locate.city", "杭州市") + "场行情");
        list.add("我的房子");
    }

    @Override
    public int getItemViewType() {
        // The view type this provider claims in the host multi-item adapter; it must differ from
        // the 1 and 3 used by the other providers.
        return 4;
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_item_holder_property;
    }

    @Override
    public void convert(BaseViewHolder helper, CMSResponse.CmsFloorModelListBean item) {
        FragmentContainerView container = helper.findView(R.id.home_property_container);

        // convert runs on every bind. Adding a fragment that is already added throws, so it is
        // added only the first time (the tag is set at add, before the commit runs). A null
        // container means the layout lacks the view, and nothing is added.
        if (fragmentAssetsMain.getTag() == null && container != null) {
            ((FragmentActivity) context).getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.home_property_container, fragmentAssetsMain, "fragment_common_assets")
                    .show(fragmentAssetsMain)
                    .commit();
        }
    }

    /**
     * 初始化指示器和viewPager2
     */
    private void initMagicIndicator(final ViewPager2 viewPager2,
                                    MagicIndicator magicIndicator,
                                    final ImageView imageView) {
        // The pager's pages are the two fragments built in the constructor. The adapter needs the
        // context to be a FragmentActivity, or this cast throws.
        viewPager2.setAdapter(new Viewpager2FragmentAdapter(((FragmentActivity) context), fragmentList));

        CommonNavigator commonNavigator = new CommonNavigator(getContext());

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // The title count follows list, so titles and pages line up only while list and
                // fragmentList have the same length. Today both hold two entries.
                return list.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // ColorTransitionPagerTitleView blends from the normal color to the selected color
                // as its tab gains selection.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.color_main_text_light));
                simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.color_main_text_dark));
                simplePagerTitleView.setText(list.get(index));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tab 0 hides the image and any other tab shows it. The visibility is set
                        // before the page switch, so it changes even if the pager is already on
                        // that index.
                        if (index == 0) {
                            imageView.setVisibility(View.GONE);
                        } else {
                            imageView.setVisibility(View.VISIBLE);
                        }
                        // Moving the pager fires onPageSelected below, which in turn moves the
                        // indicator. A title click therefore updates both the page and the
                        // indicator.
                        viewPager2.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a line of a fixed 32dp width under the selected title
                // whatever the title's text width, with 2dp rounded ends.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(Utils.dp2px(context, 32));
                indicator.setRoundRadius(Utils.dp2px(context, 2));
                indicator.setColors(Color.parseColor("#0093FD"));
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // Marks index 1, the second of the two titles, as selected in the navigator. The pager's
        // current item is not changed by this call.
        commonNavigator.onSelected(1, list.size());

        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // Nothing is drawn for the divider; its overridden intrinsic width alone puts 16dp of
        // space between adjacent titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return Utils.dp2px(getContext(), 16);
            }
        });

        // The helper animates the indicator to a newly selected index over 300 ms with an
        // overshoot of tension 2.0.
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(magicIndicator);

        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);

        //设置viewPager2滚动监听
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            // This override only calls super, so drag offsets are not passed to the indicator. The
            // indicator jumps when a page is selected rather than tracking the finger.
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Keeps the indicator in step when the user swipes the pager instead of tapping a
                // title.
                fragmentContainerHelper.handlePageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
    }

}
