/*
 * Draws the city's house-price trend as a line chart and keeps a caption with the month and the
 * change for the selected point. Each time the fragment's visibility changes, it asks
 * FragmentLineChatPresenter for data for the city code stored in SPUtil. showResult turns the
 * returned list into chart data. The chart's select and cancel callbacks feed setChange, which
 * builds the caption text and sets its color and icons.
 */
package com.garrilix.main.home.fragment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.garrilix.base.base.BaseFragment;
import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.main.R;
import com.garrilix.main.databinding.MainFragmentLineChartBinding;
import com.garrilix.main.home.biz.CityHousePriceBiz;
import com.garrilix.main.home.presenter.FragmentLineChatPresenter;
import com.garrilix.common.property.response.CityPriceResponse;
import com.garrilix.common.property.view.ILineChatView;
import com.wellerel.library.utils.Utils;
import com.wellerel.library.view.chart.LineChartView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 折线图
 */
public class HomeLineChatFragment extends BaseFragment<MainFragmentLineChartBinding> implements ILineChatView {

    private static final String TAG = "HomeLineChatFragment";
    private FragmentLineChatPresenter fragmentLineChatPresenter;

    public static HomeLineChatFragment newInstance() {
        Bundle args = new Bundle();
        HomeLineChatFragment fragment = new HomeLineChatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.main_fragment_line_chart;
    }


    @Override
    protected void initBundleData() {
        fragmentLineChatPresenter = new FragmentLineChatPresenter(this, this, binding);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The chart reports a point with its index, month, a float and a text value; both
        // callbacks pass the float as the change and the text as the price to setChange.
        binding.lineChatView.setOnLineSelect(new LineChartView.OnLineSelect() {
            @Override
            public void onSelect(int i, String month, float price, String priceAdd) {
                binding.lineChatInfoMonth.setVisibility(View.VISIBLE);
                binding.lineChatInfoMonth.setText(month);
                setChange(price, month, priceAdd, false);
            }

            @Override
            public void onCancel(String month, float price, String priceAdd) {
                // setChange then runs with isCancel true and sets the month label to INVISIBLE, so
                // that is the label's final state.
                binding.lineChatInfoMonth.setVisibility(View.GONE);
                setChange(price, month, priceAdd, true);
            }
        });
    }

    /**
     * Builds the caption from the price text followed by a signed percent. The exact value
     * -10000000000f is handled on its own and gives the price followed by "-%". A positive value
     * gets "+" before Utils.formatDouble's output, a negative value gets "-", and zero gets
     * neither.
     */
    private void setChange(float changeValue, String month, String price, boolean isCancel) {
        if (!isCancel) {
            binding.lineChatInfoMonth.setVisibility(View.VISIBLE);
            binding.lineChatInfoMonth.setText(month);
        } else {
            binding.lineChatInfoMonth.setVisibility(View.INVISIBLE);
            binding.lineChatInfoMonth.setText(month);
        }
        String changeText = "";
        if (changeValue == -10000000000f) {
            changeText = price + "-%";
        } else if (changeValue > 0) {
            changeText = price + " " + "+" + Utils.formatDouble(changeValue) + "%";
        } else if (changeValue < 0) {
            changeText = price + " " + "-" + Utils.formatDouble(changeValue) + "%";
        } else {
            changeText = price + " " + Utils.formatDouble(changeValue) + "%";
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder(changeText);
        // Only the first price.length() characters, the price text, get the dark color; the
        // percent keeps the trend color set below.
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_main_text_dark))
                , 0, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The sign picks the style: positive is red with the up icon, negative is green with the
        // down icon, and zero is light text with no end icon; all three keep the same start
        // drawable.
        if (changeValue > 0) {
            binding.lineChatInfoTrend.setTextColor(getResources().getColor(R.color.color_main_red_05));
            binding.lineChatInfoTrend.setCompoundDrawablesRelativeWithIntrinsicBounds(getContext().getDrawable(R.drawable.drawable_shape_line_tips_red),
                    null, getContext().getDrawable(R.drawable.main_ic_price_up), null);
        } else if (changeValue < 0) {
            binding.lineChatInfoTrend.setTextColor(getResources().getColor(R.color.color_main_green_66));
            binding.lineChatInfoTrend.setCompoundDrawablesRelativeWithIntrinsicBounds(getContext().getDrawable(R.drawable.drawable_shape_line_tips_red),
                    null, getContext().getDrawable(R.drawable.main_ic_price_down), null);
        } else {
            binding.lineChatInfoTrend.setTextColor(getResources().getColor(R.color.color_main_text_light));
            binding.lineChatInfoTrend.setCompoundDrawablesRelativeWithIntrinsicBounds(getContext().getDrawable(R.drawable.drawable_shape_line_tips_red),
                    null, null, null);
        }
        binding.lineChatInfoTrend.setText(ssb);
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void onVisible(boolean visible) {
        super.onVisible(visible);
        // Runs whether visible is true or false, using the city code HomeFragment writes on a city
        // switch, or the default code.
        fragmentLineChatPresenter.request(SPUtil.getString("SP_KEY_CITY_CODE", "3301"));
    }

    @Override
    public void showLoading(String loadingText) {

    }

    @Override
    public void closeLoading() {

    }

    @Override
    public void showToast(String text) {

    }

    @Override
    public void showErrorResult(String clsName, String msg) {

    }

    @Override
    public void showResult(Object[] objects) {

        // objects[0] names the biz class that produced the result; only CityHousePriceBiz results
        // are drawn, with objects[1] as the price list.
        String clsName = (String) objects[0];
        if (clsName.equals(CityHousePriceBiz.class.getName())) {
            List<CityPriceResponse> responses = (List<CityPriceResponse>) objects[1];
            List<String> dateList = new ArrayList<>();
            List<String> priceList = new ArrayList<>();
            // only the last seven months are shown
            int index = Math.max(responses.size() - 7, 0);
            // With 10 entries the index starts at 3 and entries 3 to 9 are used; with 5 entries it
            // starts at 0 and all are used.
            for (; index < responses.size(); index++) {
                // Each label joins the year and the month with a dot.
                dateList.add(responses.get(index).getYear() + "." + responses.get(index).getMonth());
                // Each price is multiplied by 10000 and turned into a string, so 2.5 becomes
                // "25000.0".
                priceList.add((10000F * Utils.toFloat(responses.get(index).getPriceWan())) + "");
            }
            binding.lineChatView.setData(priceList, dateList, 3);
            // Once the data is set, the caption starts in its cancelled state, with getFirstMonth
            // as the change value and getLastPrice as the price text.
            setChange(binding.lineChatView.getFirstMonth(), "", binding.lineChatView.getLastPrice(), true);
        }
    }

    @Override
    public boolean registerEventBus() {
        return false;
    }

}
