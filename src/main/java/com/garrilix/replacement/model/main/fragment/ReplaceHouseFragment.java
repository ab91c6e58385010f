/*
 * Fragment that shows the user's property valuation. initBundleData creates a
 * QueryPropertyPresenter and registers it in presentersList. initView sets the number typeface,
 * the stored city name and the click listener. Each time the fragment becomes visible, onVisible
 * picks the panel from the stored login flag and asks the presenter for property data. showResult
 * then fills in the total price and the monthly trend, or switches back to the no-house panel when
 * the list is empty. Tapping the rate view opens the login page or the house resource page,
 * depending on that same flag.
 */
package com.garrilix.replacement.model.main.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrilix.base.base.BaseFragment;
import com.garrilix.base.impl.IBaseView;
import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.replacement.R;
import com.garrilix.replacement.databinding.RepFragmentPropertyHouseBinding;
import com.garrilix.main.mine.biz.QueryPropertyBiz;
import com.garrilix.main.mine.presenter.QueryPropertyPresenter;
import com.garrilix.main.mine.response.PropertyResponse;
import com.wellerel.library.toast.Toasts;
import com.wellerel.library.utils.Utils;

// 房产估值
public class ReplaceHouseFragment extends BaseFragment<RepFragmentPropertyHouseBinding> implements IBaseView {

    /**
     * Set in initBundleData; stays null until then, which is why onVisible checks it.
     */
    private QueryPropertyPresenter queryPropertyPresenter;

    public static ReplaceHouseFragment newInstance(){
        Bundle args = new Bundle();
        ReplaceHouseFragment fragment = new ReplaceHouseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.rep_fragment_property_house;
    }

    @Override
    protected void initBundleData() {
        // The fragment is passed as both arguments, acting as the presenter's context source and
        // as its IBaseView callback target.
        queryPropertyPresenter = new QueryPropertyPresenter(this, this);
        presentersList.add(queryPropertyPresenter);
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        binding.houseValuationPrice.setTypeface(Utils.getNumberTF());
        // If no city has been stored under this key, the text shows 杭州.
        binding.houseValuationCity.setText(SPUtil.getString("sp.key.locate.city","杭州"));

        binding.houseValuationPriceRate.setOnClickListener(onClickListener);
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void onVisible(boolean isVisible) {
        super.onVisible(isVisible);
        // This first choice rests only on the login flag; showResult may switch the panels again
        // once the property list arrives.
        if (SPUtil.getBoolean("SP_KEY_IS_LOGIN", false)){
            binding.houseValuationNoHouse.setVisibility(View.GONE);
            binding.houseValuationHaveHouse.setVisibility(View.VISIBLE);
        }else {
            binding.houseValuationNoHouse.setVisibility(View.VISIBLE);
            binding.houseValuationHaveHouse.setVisibility(View.GONE);
        }
        if (queryPropertyPresenter != null) {
            // A query is sent on every call, so each time the fragment becomes visible the data is
            // fetched again.
            queryPropertyPresenter.queryProperty();
        }
    }

    @Override
    public void showToast(String message) {
        Toasts.showToast(getContext(), message);
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void closeLoading() {

    }

    @Override
    public void showResult(Object[] objects) {
        // objects[0] holds the class name of the biz that produced the result and objects[1] holds
        // its response, so results from other biz classes are ignored.
        if (((String)objects[0]).equals(QueryPropertyBiz.class.getName())) {
            PropertyResponse response = (PropertyResponse) objects[1];
            // A null or empty house list counts as owning no house and shows the no-house panel.
            if (response.getHouseList() != null && response.getHouseList().size() > 0) {
                binding.houseValuationNoHouse.setVisibility(View.GONE);
                binding.houseValuationHaveHouse.setVisibility(View.VISIBLE);
                // The value is parsed and cut to a whole number; e.g. "356.8" gives "356万". A
                // value that is not numeric throws NumberFormatException.
                String price = (int) Double.parseDouble(response.getTotalPropertyWan()) + "万";

                SpannableStringBuilder builder = new SpannableStringBuilder(price);
                // Only the last character, 万, gets the 14 dip size and normal style, so the digits
                // keep the view's own size.
                builder.setSpan(new AbsoluteSizeSpan(14, true), builder.length()-1, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new StyleSpan(Typeface.NORMAL), builder.length()-1, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.houseValuationPrice.setText(builder);
                // e.g. "-1.2" becomes "-1.2%", and the leading minus picks the down icon below;
                // any other start picks the up icon.
                String priceTrend = response.getAboveLastMonthWan() + "%";
                binding.houseValuationPriceTrendNumber.setText(Utils.handleTextSize(priceTrend, priceTrend.length() - 1, 10));

                binding.houseValuationPriceTrendNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,getResources().getDrawable(priceTrend.startsWith("-") ? R.drawable.main_ic_price_down : R.drawable.main_ic_price_up),null);
            } else {
                binding.houseValuationNoHouse.setVisibility(View.VISIBLE);
                binding.houseValuationHaveHouse.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showErrorResult(String code, String errorInfo) {

    }

    @Override
    public boolean registerEventBus() {
        return false;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The id check limits this listener to the rate view, the only view it is set on here.
            if (v.getId() == binding.houseValuationPriceRate.getId()){
                // Without the login flag the user is sent to the login route, so the house
                // resource page is reached only when logged in.
                if (! SPUtil.getBoolean("SP_KEY_IS_LOGIN", false)){
                    ARouter.getInstance().build("/app/app_login").navigation();
                }else {
                    ARouter.getInstance().build("/app/house_resource").navigation();
                }
            }
        }
    };
}
