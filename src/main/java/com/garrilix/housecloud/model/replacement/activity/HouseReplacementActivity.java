/*
 * Lets the user set up a house swap. Own properties to sell are ticked in a checkable list, and
 * houses to buy are ticked in two tabbed fragments (favorites and browsing history). Submit stores
 * both selections in the shared CalculateBuilder and then opens ReplacementSchemeActivity. The
 * list is filled when showResult receives a QueryPropertyBiz result, and its height comes from a
 * row height the adapter reports through the handler. Title clicks switch pager pages, and page
 * selection moves the indicator. The title bar's submit action opens HouseResourceAddActivity.
 */
package com.garrilix.housecloud.model.replacement.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.garrilix.base.base.BaseActivity;
import com.garrilix.base.impl.IBaseView;
import com.garrilix.common.adapter.Viewpager2FragmentAdapter;
import com.garrilix.housecloud.R;
import com.garrilix.housecloud.databinding.ActivityHouseReplacementBinding;
import com.garrilix.housecloud.model.focus.response.HouseCollectionItemResponse;
import com.garrilix.housecloud.model.replacement.adapter.HouseReplacementAdapter;
import com.garrilix.housecloud.model.replacement.biz.QueryPropertyBiz;
import com.garrilix.housecloud.model.replacement.calculate.CalculateBuilder;
import com.garrilix.housecloud.model.replacement.fragment.HouseReplaceFragment;
import com.garrilix.housecloud.model.replacement.presenter.ReplacementPresenter;
import com.garrilix.main.mine.response.PropertyResponse;
import com.kongzue.dialog.v3.WaitDialog;
import com.wellerel.library.house.BaseHouseListBean;
import com.wellerel.library.toast.Toasts;
import com.wellerel.library.utils.Utils;
import com.wellerel.library.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class HouseReplacementActivity extends BaseActivity<ActivityHouseReplacementBinding> implements IBaseView {
    private static final String TAG = "HouseReplacementActivit";
    /**
     * Pages in tab order: index 0 is favorites and 1 is browsing. The submit handler relies on
     * this order and on both being HouseReplaceFragment.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private Viewpager2FragmentAdapter mainSlidePagerAdapter;
    private HouseReplacementAdapter<PropertyResponse.HouseListBean> houseReplacementAdapter;
    private ReplacementPresenter replacementPresenter;


    /**
     * Submit calls this right after starting the scheme screen, so the swap screen does not stay
     * behind it.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_house_replacement;
    }

    @Override
    protected void initBundleData() {
        // This activity is both the presenter's view and its lifecycle provider; the presenter is
        // kept in the base class's presentersList.
        replacementPresenter = new ReplacementPresenter(this, this);
        presentersList.add(replacementPresenter);
    }

    @Override
    protected void initView() {
        initTitleBar(binding.activityHouseReplacementTitle);
        houseReplacementAdapter = new HouseReplacementAdapter<PropertyResponse.HouseListBean>(this);
        // Shows a check box on each row; submit later reads isChecked from every item.
        houseReplacementAdapter.setShowCheck(true);
        // Gives the adapter this activity's handler, which reacts only to messages with what 6 and
        // an Integer row height in obj.
        houseReplacementAdapter.getHolderHeight(handler);
        binding.activityHouseReplacementSell.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.activityHouseReplacementSell.setAdapter(houseReplacementAdapter);
        binding.activityHouseReplacementSell.setNestedScrollingEnabled(true);

        // Runs before the submit listener is set, so fragments 0 and 1 exist by the time that
        // listener casts them.
        initMagicIndicator();

        binding.activityHouseReplacementSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ticked own properties form the sell list, stored as their BaseHouseListBean
                // supertype.
                List<BaseHouseListBean> datas = new ArrayList<>();
                for (PropertyResponse.HouseListBean model : houseReplacementAdapter.getData()) {
                    if (model.isChecked()) {
                        datas.add(model);
                    }
                }
                HouseReplaceFragment fragment1 = (HouseReplaceFragment) fragments.get(0);
                HouseReplaceFragment fragment2 = (HouseReplaceFragment) fragments.get(1);
                // The buy list merges ticked houses from both tabs, favorites first; a house
                // ticked in both tabs appears twice.
                List<HouseCollectionItemResponse> houseList = new ArrayList<>();
                for (HouseCollectionItemResponse item : fragment1.getSelectList()) {
                    if (item.isChecked()) {
                        houseList.add(item);
                    }
                }
                for (HouseCollectionItemResponse item : fragment2.getSelectList()) {
                    if (item.isChecked()) {
                        houseList.add(item);
                    }
                }
                // The sell list is checked first, so with nothing ticked anywhere only the sell
                // prompt is shown.
                if (datas.size() < 1) {
                    showToast("请选择想要出售的房源");
                    return;
                }
                if (houseList.size() < 1) {
                    showToast("请选择需要置换的房源");
                    return;
                }
                // Reset comes before both lists are stored, so the two lists set next are what the
                // scheme screen reads from the shared request.
                CalculateBuilder.getInstance().reset();
                CalculateBuilder.getInstance().getCalculateRequest().setSellList(datas);
                CalculateBuilder.getInstance().getCalculateRequest().setBuyList(houseList);
                Intent intent = new Intent(HouseReplacementActivity.this, ReplacementSchemeActivity.class);
                startActivity(intent);
                onBackPressed();
            }
        });
        // Only onSubmit acts; the two image callbacks do nothing.
        binding.activityHouseReplacementTitle.setOnSubmitClick(new TitleBar.OnSubmitClick() {
            @Override
            public void onSubmit() {
                Intent intent = new Intent(HouseReplacementActivity.this, HouseResourceAddActivity.class);
                startActivity(intent);
            }

            @Override
            public void onRightImageClick() {
            }

            @Override
            public void onRightSubImageClick() {

            }
        });
    }

    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 6) {
                // msg.obj carries the item holder height; the list is sized to 2.5 items
                RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) binding.activityHouseReplacementSell.getLayoutParams();
                // Example: a 180 px row gives 450 px, which shows two full rows plus half of a
                // third; the product is truncated to int. The cast requires the list's parent to
                // be a RelativeLayout.
                param.height = (int) ((int) msg.obj * 2.5);
                binding.activityHouseReplacementSell.setLayoutParams(param);
                binding.activityHouseReplacementSell.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });

            }
            return false;
        }
    });

    @Override
    protected void initData() {
    }

    @Override
    public void showLoading(String message) {
        WaitDialog.show(this, message);
    }

    @Override
    public void closeLoading() {
        WaitDialog.dismiss();
    }

    @Override
    public void showToast(String message) {
        Toasts.showToast(getApplicationContext(), message);
    }

    @Override
    public void showErrorResult(String key, String msg) {

    }

    @Override
    public void showResult(Object[] data) {
        // data[0] names the biz class that produced the result, and only QueryPropertyBiz results
        // are handled; others are ignored. data[1] is then the PropertyResponse whose house list
        // goes to the adapter.
        if (((String) data[0]).equals(QueryPropertyBiz.class.getName())) {
            PropertyResponse response = (PropertyResponse) data[1];
            houseReplacementAdapter.updateData(response.getHouseList());
        }
    }

    @Override
    public boolean useViewBinding() {
        return true;
    }

    @Override
    public boolean registerEventBus() {
        return false;
    }


    /**
     * Builds both tabs, the fragment with BUNDLE_KEY 2 first and then the one with 1, matching the
     * title order below.
     */
    private void initMagicIndicator() {
        Bundle bundle1 = new Bundle();
        bundle1.putInt("BUNDLE_KEY", 2);
        fragments.add(HouseReplaceFragment.newInstance(bundle1));
        Bundle bundle2 = new Bundle();
        bundle2.putInt("BUNDLE_KEY", 1);
        fragments.add(HouseReplaceFragment.newInstance(bundle2));

        mainSlidePagerAdapter = new Viewpager2FragmentAdapter(this, fragments);
        binding.activityHouseReplacementViewpager.setAdapter(mainSlidePagerAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        final List<String> titles = new ArrayList<>();
        titles.add("我的收藏");
        titles.add("我的浏览");
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_main_text_dark));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.colorPrimary));
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        binding.activityHouseReplacementViewpager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 18 dp width rather than at the title's
                // width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineWidth(Utils.dp2px(context, 18));
                linePagerIndicator.setColors(getResources().getColor(R.color.colorPrimary));
                return linePagerIndicator;
            }
        });
        binding.activityHouseReplacementIndicator.setNavigator(commonNavigator);
        // Marks tab 0 selected at start, so the strip matches the pager's first page.
        commonNavigator.onSelected(0, titles.size());
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A default ColorDrawable has color 0 and draws nothing, so it acts as a 15 dp transparent
        // gap between titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return Utils.dp2px(HouseReplacementActivity.this, 15);
            }
        });
        // The helper animates the indicator with an overshoot over 300 ms, and it learns of page
        // changes only through handlePageSelected below.
        FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(binding.activityHouseReplacementIndicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);
        // Only onPageSelected is forwarded, so the indicator jumps once a page is selected instead
        // of following a drag; the other two overrides just call super.
        binding.activityHouseReplacementViewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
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
    }

}
