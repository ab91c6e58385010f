/*
 * Market and asset panel that shows a city price card to logged-out users and a pager of house
 * cards to logged-in users. Each time it becomes visible it checks the stored login flag and
 * toggles the two sections. For logged-in users it also asks AssetsParentPresenter for data, which
 * comes back through showResult. showResult rebuilds softReferences as one FragmentAssetsHouse per
 * house plus one trailing empty page. That list is shared with the page-change callback, which
 * counts only the house pages in its "n/total" label.
 */
package com.garrilix.common.property.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrilix.base.base.BaseFragment;
import com.garrilix.common.R;
import com.garrilix.common.adapter.Viewpager2FragmentAdapter;
import com.garrilix.common.databinding.CommonFragmentAssetsCityBinding;
import com.garrilix.common.property.biz.PersonalCenterBiz;
import com.garrilix.common.property.presenter.AssetsParentPresenter;
import com.garrilix.common.property.response.PersonCenterResponse;
import com.garrilix.common.property.view.IAssetsParentView;
import com.garrilix.dataprovider.sp.SPUtil;
import com.wellerel.library.utils.GsonClient;
import com.wellerel.library.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class FragmentAssetsLocalCity extends BaseFragment<CommonFragmentAssetsCityBinding> implements IAssetsParentView, View.OnClickListener {

    private static final String TAG = "FragmentAssetsLocalCity";

    private Viewpager2FragmentAdapter mainFragmentAdapter;
    /**
     * Pages of the house pager; after showResult the last entry is always the empty trailing page.
     */
    private List<Fragment> softReferences = new ArrayList<>();
    private AssetsParentPresenter assetsParentPresenter;

    public static FragmentAssetsLocalCity newInstance() {
        Bundle bundle = new Bundle();
        FragmentAssetsLocalCity newInstance = new FragmentAssetsLocalCity();
        newInstance.setArguments(bundle);
        return newInstance;
    }

    @Override
    protected int getContentView() {
        return R.layout.common_fragment_assets_city;
    }

    @Override
    protected void initData() {
        // Shows the stored located city name, or a fixed default city when none is stored.
        binding.assetsCityName.setText(SPUtil.getString("sp.key.locate.city", "杭州市"));
        updatePrice();
        binding.assetsHouseViewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The trailing empty page is left out of the count and hides the label, e.g. with
                // 3 houses there are 4 pages: position 0 shows "1/3" and position 3 hides it.
                if (position != (softReferences.size() - 1)) {
                    binding.assetsHousePosition.setText((position + 1) + "/" + (softReferences.size() - 1));
                    binding.assetsHousePosition.setVisibility(View.VISIBLE);
                } else {
                    binding.assetsHousePosition.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
    }

    @Override
    protected void initBundleData() {
        assetsParentPresenter = new AssetsParentPresenter(this, this);
        presentersList.add(assetsParentPresenter);
    }

    @Override
    protected void initView() {
        binding.assetsCityParent.setOnClickListener(this);
    }

    @Override
    public boolean registerEventBus() {
        return false;
    }

    @Override
    public void onLazyLoad() {

    }

    /**
     * Builds the city unit price from the stored maximum price (default "1.2") plus a
     * four-character unit suffix, and styles only that suffix.
     */
    private void updatePrice() {
        String pricePm = SPUtil.getString("SP_HOUSE_MAX_UNIT_PRICE_WAN", "1.2") + "万/平米";
        binding.assetsCityPrice.setTypeface(Utils.getNumberTF());
        SpannableStringBuilder ssb = new SpannableStringBuilder(pricePm);
        // length - 4 is where the suffix starts, e.g. "1.2万/平米" has length 7, so the span covers
        // 3..7. The unit is drawn at 14dp and normal weight, while the number keeps the view's
        // number typeface.
        ssb.setSpan(new AbsoluteSizeSpan(Utils.dp2px(getContext(), 14)), pricePm.length() - 4, pricePm.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new StyleSpan(Typeface.NORMAL), pricePm.length() - 4, pricePm.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.assetsCityPrice.setText(ssb);
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showLoading(String tips) {

    }

    @Override
    public void closeLoading() {

    }

    @Override
    public void onVisible(boolean visible) {
        super.onVisible(visible);
        Log.d(TAG, "onVisible: " + visible);
        if (SPUtil.getBoolean("SP_KEY_IS_LOGIN", false)) {
            binding.assetsCityParent.setVisibility(View.GONE);
            binding.assetsHouseParent.setVisibility(View.VISIBLE);
            // Results arrive later through showResult, which rebuilds the house pages.
            assetsParentPresenter.request();
        } else {
            binding.assetsCityParent.setVisibility(View.VISIBLE);
            binding.assetsHouseParent.setVisibility(View.GONE);
        }
        // The price is refreshed on every visibility change so that a newly stored value shows up.
        updatePrice();
    }

    @Override
    public void showResult(Object[] param) {
        // param[0] names the biz class that produced the result and param[1] holds its response;
        // results from other classes are ignored.
        String className = (String) param[0];
        if (className.equals(PersonalCenterBiz.class.getName())) {
            PersonCenterResponse response = (PersonCenterResponse) param[1];
            // Clearing first means repeated requests replace the pages instead of adding to them.
            softReferences.clear();
            if (response.getHouseList() != null && response.getHouseList().size() > 0) {
                for (PersonCenterResponse.HouseListBean houseListBean : response.getHouseList()) {
                    String houseData = GsonClient.toJson(houseListBean);
                    Bundle bundle = new Bundle();
                    bundle.putString(FragmentAssetsHouse.HOUSE_DATA, houseData);
                    FragmentAssetsHouse fragment1 = FragmentAssetsHouse.newInstance(bundle);
                    softReferences.add(fragment1);
                }
                // The trailing page gets an empty HOUSE_DATA, so it carries no house.
                Bundle bundle = new Bundle();
                bundle.putString(FragmentAssetsHouse.HOUSE_DATA, "");
                FragmentAssetsHouse fragment1 = FragmentAssetsHouse.newInstance(bundle);
                softReferences.add(fragment1);
                if (softReferences.size() > 1) {
                    binding.assetsHousePosition.setVisibility(View.VISIBLE);
                    // The label starts at the first house, and its total leaves out the trailing
                    // page.
                    binding.assetsHousePosition.setText("1" + "/" + (softReferences.size() - 1));
                } else {
                    binding.assetsHousePosition.setVisibility(View.GONE);
                }
            } else {
                // With no houses the pager holds just the empty page, so the label stays hidden.
                Bundle bundle = new Bundle();
                bundle.putString(FragmentAssetsHouse.HOUSE_DATA, "");
                FragmentAssetsHouse fragment1 = FragmentAssetsHouse.newInstance(bundle);
                softReferences.add(fragment1);
                binding.assetsHousePosition.setVisibility(View.GONE);
            }
            // A new adapter is built each time so the pager picks up the rebuilt list.
            mainFragmentAdapter = new Viewpager2FragmentAdapter(getActivity(), softReferences);
            binding.assetsHouseViewpager.setCurrentItem(0);
            // The limit equals the page count, which keeps every house page alive offscreen.
            binding.assetsHouseViewpager.setOffscreenPageLimit(softReferences.size());
            binding.assetsHouseViewpager.setAdapter(mainFragmentAdapter);
        }
    }

    @Override
    public void showErrorResult(String className, String errorCodeAndMsg) {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == binding.assetsCityParent.getId()) {
            // Tapping the city card, shown only to logged-out users, opens the login route.
            ARouter.getInstance().build("/app/app_login").navigation();
        }
    }
}
