/*
 * Builds the property detail screen as a RecyclerView whose view type is the row position. Row 0
 * is the community header, row 1 the price-trend chart, row 2 the valuation web view, row 3 the
 * insurance recommendations, and any later row is also an insurance row. onBindData ignores the
 * bound PersonalAssetsEntity. Each row reads the shared PropertyDetailsResponse set through
 * setPropertyDetailsResponse. The trend and insurance rows host fragments through the
 * FragmentManager passed to the constructor. The insurance fragment is created on bind, held in
 * pendingInsuranceFragment and added only when its row attaches. A MagicIndicator tab strip
 * changes that fragment's type.
 */
package com.garrilix.main.mine.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;

import com.garrilix.base.constant.Constants;
import com.garrilix.main.R;
import com.garrilix.main.databinding.MainItemHolderAssetsCommunityBinding;
import com.garrilix.main.databinding.MainItemHolderAssetsCommunityInsuranceBinding;
import com.garrilix.main.databinding.MainItemHolderAssetsCommunityScoreBinding;
import com.garrilix.main.databinding.MainItemHolderAssetsCommunitySummaryBinding;
import com.garrilix.main.databinding.MainItemHolderAssetsCommunityTrendBinding;
import com.garrilix.main.mine.fragment.CommunityLineChatFragment;
import com.garrilix.main.mine.fragment.InsuranceFragment;
import com.garrilix.main.mine.request.PersonalAssetsEntity;
import com.garrilix.main.mine.response.PropertyDetailsResponse;
import com.wellerel.library.base.BaseBindingHolder;
import com.wellerel.library.base.NBaseBindingAdapter;
import com.wellerel.library.utils.Utils;
import com.wellerel.library.utils.WebViewUtils;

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
 * 个人房产列表
 */
public class PersonalAssetsAdapter extends NBaseBindingAdapter<PersonalAssetsEntity, BaseBindingHolder> {

    /**
     * These values equal row positions because getViewType returns the position itself; changing
     * the row order means changing these constants too.
     */
    public static final int VIEW_TYPE_COMMUNITY = 0;
    public static final int VIEW_TYPE_TREND = 1;
    public static final int VIEW_TYPE_VALUATION = 2;
    public static final int VIEW_TYPE_INSURANCE = 3;

    /**
     * Set once by the constructors through onCreate and used by the trend and insurance rows to
     * place fragments, so it must not be null when those rows bind.
     */
    private FragmentManager fragmentManager;

    /**
     * Null until setPropertyDetailsResponse is called. In that case the community row binds
     * nothing, and the trend and valuation rows return early.
     */
    private PropertyDetailsResponse propertyDetailsResponse;

    /**
     * The insurance fragment of the last bind, put in its container once the row is attached.
     */
    private InsuranceFragment pendingInsuranceFragment;

    public static class SummaryHolder extends BaseBindingHolder<MainItemHolderAssetsCommunitySummaryBinding> {
        public SummaryHolder(@NonNull ViewBinding binding) {
            super(binding);
        }
    }

    public static class CommunityHolder extends BaseBindingHolder<MainItemHolderAssetsCommunityBinding> {
        public CommunityHolder(@NonNull ViewBinding binding) {
            super(binding);
        }
    }

    /**
     * 价格走势
     */
    public static class PriceTrendHolder extends BaseBindingHolder<MainItemHolderAssetsCommunityTrendBinding> {
        public PriceTrendHolder(@NonNull ViewBinding binding) {
            super(binding);
        }
    }

    /**
     * 保险推荐
     */
    public static class RecommendHolder extends BaseBindingHolder<MainItemHolderAssetsCommunityInsuranceBinding> {
        public RecommendHolder(@NonNull ViewBinding binding) {
            super(binding);
        }
    }

    /**
     * 住房评估
     */
    public static class ValuationHolder extends BaseBindingHolder<MainItemHolderAssetsCommunityScoreBinding> {
        public ValuationHolder(@NonNull ViewBinding binding) {
            super(binding);
        }
    }

    /**
     * Both constructors store the FragmentManager through onCreate; this one starts without a data
     * list.
     */
    public PersonalAssetsAdapter(Context context, FragmentManager fragmentManager) {
        super(context);
        onCreate(fragmentManager);
    }

    public PersonalAssetsAdapter(Context context, FragmentManager fragmentManager, List<PersonalAssetsEntity> dataList) {
        super(context, dataList);
        onCreate(fragmentManager);
    }

    public void setPropertyDetailsResponse(PropertyDetailsResponse propertyDetailsResponse) {
        this.propertyDetailsResponse = propertyDetailsResponse;
    }

    private void onCreate(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void onBindData(@NonNull BaseBindingHolder holder, PersonalAssetsEntity data, int position) {
        // 小区
        if (holder instanceof CommunityHolder) {
            // The community row fills only when the response is present; a recycled holder
            // otherwise keeps its earlier content.
            CommunityHolder communityHolder = (CommunityHolder) holder;
            if (propertyDetailsResponse != null) {
                // Looks up the platform's status bar height dimension by name. getIdentifier
                // returns 0 when it is not found, which leaves the height at 0.
                int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
                int statusBarHeight = 0;
                if (resourceId > 0) {
                    statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
                }
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) communityHolder.binding.itemAssetsCommunityName.getLayoutParams();
                // E.g. a 72px status bar and 60dp at density 3 (180px) give a 252px top margin,
                // placing the name below the status bar plus 60dp.
                params.topMargin = statusBarHeight + Utils.dp2px(context, 60);
                communityHolder.binding.itemAssetsCommunityName.setLayoutParams(params);
                communityHolder.binding.itemAssetsCommunityName.setText(propertyDetailsResponse.getCommunityName());
                communityHolder.binding.itemAssetsCommunityAddress.setText(propertyDetailsResponse.getAddress());
                communityHolder.binding.itemAssetsHouseArea.setText(propertyDetailsResponse.getArea() + "m²");
                // An empty score list hides the price and score block; the valuation row below
                // collapses on the same condition.
                if (propertyDetailsResponse.getH5Scores().size() == 0) {
                    communityHolder.binding.communityPriceLayout.setVisibility(View.GONE);
                }else {
                    communityHolder.binding.communityPriceLayout.setVisibility(View.VISIBLE);
                    // The price goes through Utils.formatStringValue with "--" as its second
                    // argument before the unit is appended.
                    communityHolder.binding.itemAssetsCommunityPrice.setText(Utils.formatStringValue(propertyDetailsResponse.getPriceYuan(), "--") + "元/m²");
                    communityHolder.binding.itemAssetsCommunityScore.setText(propertyDetailsResponse.getFinalScore());
                }
            }
        }
        // 汇总
        else if (holder instanceof SummaryHolder) {

        }
        // 价格走势
        else if (holder instanceof PriceTrendHolder) {
            // Without a response no chart fragment is created.
            if (propertyDetailsResponse == null) return;
            Bundle bundle = new Bundle();
            // A new fragment is made on every bind, and replace swaps it into the container in
            // place of the previous one.
            CommunityLineChatFragment fragment = CommunityLineChatFragment.newInstance(bundle);
            // commit() only schedules the transaction, so it runs after this method returns.
            fragmentManager.beginTransaction()
                    .replace(R.id.item_assets_community_price_trend_container, fragment)
                    .commit();
            // The data is handed to the fragment instance right after commit, while the
            // transaction may still be pending.
            fragment.setData(propertyDetailsResponse);
        }
        // 属性评估
        else if (holder instanceof ValuationHolder) {
            ValuationHolder valuationHolder = (ValuationHolder) holder;
            if (propertyDetailsResponse == null) return;
            // The height is set to 0 as well as GONE so the row takes no space. The else branch
            // restores WRAP_CONTENT because recycled holders keep their last layout params.
            if(propertyDetailsResponse.getH5Scores().size() == 0){
                valuationHolder.itemView.setVisibility(View.GONE);
                ViewGroup.LayoutParams lp = valuationHolder.itemView.getLayoutParams();
                lp.height = 0;
                valuationHolder.itemView.setLayoutParams(lp);
            }else {
                valuationHolder.itemView.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams lp = valuationHolder.itemView.getLayoutParams();
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                valuationHolder.itemView.setLayoutParams(lp);
                // The encoded score string is appended to Constants.BASE_RADAR_MAP_URL and loaded
                // into the row's web view along with the holder's adapter position.
                String scores = propertyDetailsResponse.getH5ScoresEncodeStr();
                WebViewUtils.loadSingleContent(valuationHolder.binding.webHouseScore, Constants.BASE_RADAR_MAP_URL + scores, false, holder.getAdapterPosition());
            }
        }
        else if (holder instanceof RecommendHolder) {
            RecommendHolder recommendHolder = (RecommendHolder) holder;
            // The initial arguments carry an empty key and position 0, the same values the first
            // tab's click handler sets.
            Bundle bundle = new Bundle();
            bundle.putString("Insurance_key", "");
            int position1 = 0;
            bundle.putInt("position", position1);
            InsuranceFragment fragment = InsuranceFragment.newInstance(bundle);
            // Held until onViewAttachedToWindow adds it. A second bind before attach overwrites
            // it, so only the latest fragment is added.
            pendingInsuranceFragment = fragment;
            // The tab strip is wired to this same fragment instance, so tab clicks change the
            // fragment that will be, or already is, in the container.
            initIndicator(recommendHolder.binding.itemAssetsInsuranceIndicator, fragment);
        }

    }

    /**
     * A row is bound before it is in the window (prefetched, or laid out and pushed off again
     * before a scheduled transaction runs), so the container is only found once it is attached.
     * replace with a tag swaps out any insurance fragment already in the container on rebind.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull BaseBindingHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Only insurance rows with a fragment waiting trigger a transaction; other rows and repeat
        // attaches pass through.
        if (holder instanceof RecommendHolder && pendingInsuranceFragment != null) {
            // commitNow runs the replace at once, while the container is in the window, rather
            // than scheduling it for later.
            fragmentManager.beginTransaction().replace(R.id.item_assets_insurance_fragment, pendingInsuranceFragment, "fragment_insurance").commitNow();
            // Cleared so a later attach without a new bind leaves the current fragment in place.
            pendingInsuranceFragment = null;
        }
    }

    @NonNull
    @Override
    public BaseBindingHolder onCreateHolder(@NonNull ViewGroup parent, int viewType) {
        // Each view type equals a position. Positions 4 and above fall through to the final else
        // and also get an insurance row.
        if (viewType == VIEW_TYPE_COMMUNITY)
            return new CommunityHolder(MainItemHolderAssetsCommunityBinding.inflate(LayoutInflater.from(context), parent, false));
        else if (viewType == VIEW_TYPE_TREND)
            return new PriceTrendHolder(MainItemHolderAssetsCommunityTrendBinding.inflate(LayoutInflater.from(context), parent, false));
        else if (viewType == VIEW_TYPE_VALUATION)
            return new ValuationHolder(MainItemHolderAssetsCommunityScoreBinding.inflate(LayoutInflater.from(context), parent, false));
        else if (viewType == VIEW_TYPE_INSURANCE)
            return new RecommendHolder(MainItemHolderAssetsCommunityInsuranceBinding.inflate(LayoutInflater.from(context), parent, false));
            // 默认与Insurance保持一致
        else
            return new RecommendHolder(MainItemHolderAssetsCommunityInsuranceBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public int getViewType(int position) {
        // The position itself is the view type, so each position gets its own type and holder
        // layout.
        return position;
    }


    /**
     * Builds a four-tab strip. A tab click sets the fragment's type and position to that tab's
     * values, then moves the indicator through the FragmentContainerHelper. No ViewPager is
     * involved, so selection is driven only by these clicks.
     */
    private void initIndicator(MagicIndicator indicator, InsuranceFragment insuranceFragment) {
        final List<String> indicatorList = new ArrayList<>();
        indicatorList.add("推荐");
        indicatorList.add("财产险");
        indicatorList.add("租赁险");
        indicatorList.add("意外险");
        FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(indicator);
        // The indicator slides to a new tab over 300ms with an overshoot of tension 2.0.
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // With adjust mode off, titles keep their own widths instead of sharing the strip's width
        // equally.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setEnablePivotScroll(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return indicatorList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                SimplePagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.color_main_text_dark));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.colorPrimary));
                colorTransitionPagerTitleView.setText(indicatorList.get(index));
                colorTransitionPagerTitleView.setTextSize(14);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tab index maps to type and position: 0 → "" and 0, 1 → "PROPERTY" and 1,
                        // 2 → "LEASE" and 2, 3 → "ACCIDENT" and 3.
                        switch (index) {
                            case 0:
                                insuranceFragment.setType("");
                                int position = 0;
                                insuranceFragment.setPosition(position);
                                break;
                            case 1:
                                insuranceFragment.setType("PROPERTY");
                                insuranceFragment.setPosition(1);
                                break;
                            case 2:
                                insuranceFragment.setType("LEASE");
                                insuranceFragment.setPosition(2);
                                break;
                            case 3:
                                insuranceFragment.setPosition(3);
                                insuranceFragment.setType("ACCIDENT");
                                break;
                            default:
                                break;
                        }
                        // The indicator moves after the fragment has been updated, for every index
                        // including those outside the switch.
                        fragmentContainerHelper.handlePageSelected(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 32dp width set below rather than
                // the width of the title.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineWidth(Utils.dp2px(context, 32));
                linePagerIndicator.setColors(ContextCompat.getColor(context, R.color.colorPrimary));
                return linePagerIndicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Marks the first tab as selected at start, matching the position 0 the fragment was
        // created with.
        commonNavigator.onSelected(0, indicatorList.size());
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // A divider is placed only between titles. The ColorDrawable has no color set and so draws
        // nothing, but it reports a 32dp width, which becomes the gap between tabs.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return Utils.dp2px(context, 32);
            }
        });
    }


    private void showHideFragment(int position) {

    }

    public void setAddress(String address) {

    }
}
