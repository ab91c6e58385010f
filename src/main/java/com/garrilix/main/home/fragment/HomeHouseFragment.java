/*
 * Shows the user's property valuation card: a recent unit-price line built from stored values, and
 * either a has-house or a no-house panel, chosen from the property query result.
 * PersonalHousePresenter runs the query and also handles clicks on both panels; it reports back
 * through showLoading, closeLoading and showResult. The query runs in initData and again each time
 * onVisible fires. The city label reads the same SPUtil key that HomeFragment writes when the city
 * is switched.
 */
package com.garrilix.main.home.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.garrilix.base.base.BaseFragment;
import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.main.R;
import com.garrilix.main.databinding.MainFragmentPropertyHouseBinding;
import com.garrilix.main.home.presenter.PersonalHousePresenter;
import com.garrilix.main.home.view.IPersonalHouseView;
import com.garrilix.main.mine.biz.QueryPropertyBiz;
import com.garrilix.main.mine.response.PropertyResponse;
import com.wellerel.library.toast.Toasts;
import com.wellerel.library.utils.Utils;

/**
 * @Description 房产fragment
 */
public class HomeHouseFragment extends BaseFragment<MainFragmentPropertyHouseBinding> implements IPersonalHouseView {

    private static final String TAG = "HomeHouseFragment";
    private PersonalHousePresenter personalHousePresenter;
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            view.getId();
            binding.houseValuationPriceRate.getId();
        }
    };

    public static HomeHouseFragment newInstance() {
        Bundle args = new Bundle();
        HomeHouseFragment fragment = new HomeHouseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.main_fragment_property_house;
    }

    @Override
    protected void initBundleData() {
        // The presenter takes the binding and the activity so it can work on this layout; adding
        // it to presentersList hands it to the base class.
        personalHousePresenter = new PersonalHousePresenter(this, this, binding, getActivity());
        presentersList.add(personalHousePresenter);
    }

    @Override
    protected void initView() {
        binding.houseValuationPrice.setTypeface(Utils.getNumberTF());
        // Reads the same city key and default that HomeFragment uses.
        binding.houseValuationCity.setText(SPUtil.getString("sp.key.locate.city", "杭州"));
        // Both panels send their clicks to the presenter, which must already exist from
        // initBundleData when this runs.
        binding.houseValuationHaveHouse.setOnClickListener(personalHousePresenter);
        binding.houseValuationNoHouse.setOnClickListener(personalHousePresenter);
    }

    @Override
    protected void initData() {
        if (personalHousePresenter != null)
            personalHousePresenter.queryProperty();
    }


    @Override
    public void onLazyLoad() {
        Log.d(TAG, "onLazyLoad: ");
    }

    @Override
    public void onVisible(boolean visible) {
        super.onVisible(visible);
        boolean isLogin = SPUtil.getBoolean("SP_KEY_IS_LOGIN", false);
        // The prefix is five characters, so the spans below start at index 5, and the trailing
        // unit text is four characters. With the default "1.22" the text is 13 characters long:
        // red covers indices 5 to 13, the number and the unit, while the 20dp size and bold cover
        // 5 to 9, the number alone.
        String text = "近期估价：" + SPUtil.getString("SP_HOUSE_MAX_UNIT_PRICE_WAN", "1.22") + "万/平米";
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_main_red_05)), 5, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new AbsoluteSizeSpan(Utils.dp2px(getContext(), 20)), 5, ssb.length() - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new StyleSpan(Typeface.BOLD), 5, ssb.length() - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.houseValuationPriceCurrent.setText(ssb);
        // Querying on every visibility change keeps the panels in step with the current property
        // data.
        if (personalHousePresenter != null)
            personalHousePresenter.queryProperty();
    }

    @Override
    public void showLoading(String loadingText) {
        // Progress is shown in the status view inside the layout rather than in a dialog.
        binding.houseValuationStatus.showProgress(loadingText);
    }

    @Override
    public void closeLoading() {
        binding.houseValuationStatus.dismissProgress();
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
        String clsName = (String) objects[0];

        if (clsName.equals(QueryPropertyBiz.class.getName())) {
            PropertyResponse propertyResponse = (PropertyResponse) objects[1];
            // A null or empty house list shows the no-house panel instead.
            if (propertyResponse.getHouseList() != null && propertyResponse.getHouseList().size() > 0) {
                binding.houseValuationNoHouse.setVisibility(View.GONE);
                binding.houseValuationHaveHouse.setVisibility(View.VISIBLE);

                // The total is cut to a whole number and the unit character is appended, so
                // "356.8" gives "356" plus the unit; a non-numeric value makes parseDouble throw.
                String price = (int) Double.parseDouble(propertyResponse.getTotalPropertyWan()) + "万";
                SpannableStringBuilder ssb = new SpannableStringBuilder(price);
                // Only the last character, the unit, is shrunk to 14dp and set to normal style.
                ssb.setSpan(new AbsoluteSizeSpan(14, true), ssb.length() - 1, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new StyleSpan(Typeface.NORMAL), ssb.length() - 1, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.houseValuationPrice.setText(ssb);
                String trend = propertyResponse.getAboveLastMonthWan() + "%";
                // The helper is given the index of the "%" sign and 10.
                binding.houseValuationPriceTrendNumber.setText(Utils.handleTextSize(trend, trend.length() - 1, 10));
                // A trend text starting with "-" gets the down icon at its end; anything else,
                // zero included, gets the up icon.
                binding.houseValuationPriceTrendNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null
                        , getResources().getDrawable(trend.startsWith("-") ? R.drawable.main_ic_price_down : R.drawable.main_ic_price_up), null);

            } else {
                binding.houseValuationNoHouse.setVisibility(View.VISIBLE);
                binding.houseValuationHaveHouse.setVisibility(View.GONE);
            }
        }


    }

    @Override
    public boolean registerEventBus() {
        return false;
    }

    private void getValuationText() {
    }


}
