/*
 * Line chart of a city's house prices, with a text line for the selected month, value and percent
 * change. Each time it becomes visible it asks FragmentLineChatPresenter for data by the stored
 * city code, and showResult feeds the latest months into the chart. Touching the chart reports the
 * selected point through OnLineSelect, and cancelling reports summary values. Both paths go
 * through setChange, which picks the label text, colour and arrow from the sign of the percent.
 */
package com.garrilix.common.property.fragment;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.garrilix.base.base.BaseFragment;
import com.garrilix.common.R;
import com.garrilix.common.databinding.CommonFragmentLineChartBinding;
import com.garrilix.common.property.biz.CityHousePriceBiz;
import com.garrilix.common.property.presenter.FragmentLineChatPresenter;
import com.garrilix.common.property.response.CityPriceResponse;
import com.garrilix.common.property.view.ILineChatView;
import com.garrilix.dataprovider.sp.SPUtil;
import com.wellerel.library.utils.Utils;
import com.wellerel.library.view.chart.LineChartView;

import java.util.ArrayList;
import java.util.List;

public class LineChatFragment extends BaseFragment<CommonFragmentLineChartBinding> implements ILineChatView {

    private static final String TAG = "HomeLineChatFragment";
    /**
     * Created in initBundleData and used on every visibility change, so it must exist before
     * onVisible runs.
     */
    private FragmentLineChatPresenter fragmentLineChatPresenter;

    public static LineChatFragment newInstance() {
        Bundle bundle = new Bundle();
        LineChatFragment newInstance = new LineChatFragment();
        newInstance.setArguments(bundle);
        return newInstance;
    }

    @Override
    protected int getContentView() {
        return R.layout.common_fragment_line_chart;
    }

    @Override
    protected void initData() {
        // Selecting a point shows the month label; cancelling hides it but keeps its text.
        binding.lineChatView.setOnLineSelect(new LineChartView.OnLineSelect() {
            @Override
            public void onSelect(int position, String showTime, float changeXPercent, String val) {
                binding.lineChatInfoMonth.setVisibility(View.VISIBLE);
                binding.lineChatInfoMonth.setText(showTime);
                setChange(changeXPercent, showTime, val, false);
            }

            @Override
            public void onCancel(String type, float percent, String val) {
                binding.lineChatInfoMonth.setVisibility(View.GONE);
                setChange(percent, type, val, true);
            }
        });
    }

    /**
     * Writes "value sign percent%" into the trend line, with the value kept dark and the rest in
     * the trend colour. For example, val "2.5" with a positive percent gives "2.5 +" followed by
     * the formatted percent and "%".
     */
    private void setChange(float percent, String type, String val, boolean isCancel) {
        if(!isCancel){
            binding.lineChatInfoMonth.setVisibility(View.VISIBLE);
            binding.lineChatInfoMonth.setText(type);
        }else {
            // INVISIBLE rather than GONE keeps the label's space, so the trend line does not
            // shift.
            binding.lineChatInfoMonth.setVisibility(View.INVISIBLE);
            binding.lineChatInfoMonth.setText(type);
        }
        String showMsg;
        // -1E10 marks a missing change value
        if (percent == -10000000000f) {
            showMsg =
                    val + "-%";
        } else if (percent > 0) {
            showMsg =
                    val + " +" + Utils.formatDouble(percent) + "%";
        } else if (percent < 0) {
            showMsg =
                    val + " -" + Utils.formatDouble(percent) + "%";
        } else {
            showMsg =
                    val + " " + Utils.formatDouble(percent) + "%";
        }

        SpannableStringBuilder men = new SpannableStringBuilder(showMsg);
        // Only the first val.length() characters get the dark colour; the sign and percent take
        // the text colour set below.
        men.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_main_text_dark)), 0, val.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A rise is red with an up arrow, a fall is green with a down arrow, and zero uses the
        // light text colour with no arrow. The leading background drawable is the same in all
        // three cases.
        if (percent > 0) {
            binding.lineChatInfoTrend.setTextColor(getResources().getColor(R.color.color_main_red_05));
            binding.lineChatInfoTrend.setCompoundDrawablesRelativeWithIntrinsicBounds(getContext().getDrawable(R.drawable.drawable_shape_line_tips_red), null, getContext().getDrawable(R.drawable.main_ic_price_up), null);
        } else if (percent < 0) {
            binding.lineChatInfoTrend.setTextColor(getResources().getColor(R.color.color_main_green_66));
            binding.lineChatInfoTrend.setCompoundDrawablesRelativeWithIntrinsicBounds(getContext().getDrawable(R.drawable.drawable_shape_line_tips_red), null, getContext().getDrawable(R.drawable.main_ic_price_down), null);
        } else {
            binding.lineChatInfoTrend.setTextColor(getResources().getColor(R.color.color_main_text_light));
            binding.lineChatInfoTrend.setCompoundDrawablesRelativeWithIntrinsicBounds(getContext().getDrawable(R.drawable.drawable_shape_line_tips_red), null, null, null);
        }
        binding.lineChatInfoTrend.setText(men);
    }

    @Override
    protected void initBundleData() {
        // The presenter receives the binding as well as this view.
        fragmentLineChatPresenter = new FragmentLineChatPresenter(this, this, binding);
    }

    @Override
    protected void initView() {

    }

    @Override
    public boolean registerEventBus() {
        return false;
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void closeLoading() {

    }

    @Override
    public void showLoading(String tips) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void onVisible(boolean visible) {
        super.onVisible(visible);
        // The request is repeated on every visibility change, using the stored city code or a
        // fixed default code.
        fragmentLineChatPresenter.request(SPUtil.getString("SP_KEY_CITY_CODE", "3301"));
    }

    @Override
    public void showResult(Object[] param) {
        String className = (String) param[0];
        if (className.equals(CityHousePriceBiz.class.getName())) {
            List<CityPriceResponse> cityPriceResponses = (List<CityPriceResponse>) param[1];
            // Keeps at most the last 7 entries, e.g. 12 entries start at index 5 and show indices
            // 5 to 11, while 4 entries start at 0.
            int showSize = Math.max(cityPriceResponses.size() - 7, 0);
            List<String> prices = new ArrayList<>();
            List<String> months = new ArrayList<>();
            for (int i = showSize; i < cityPriceResponses.size(); i++) {
                // Each x-axis label is "year.month".
                months.add(cityPriceResponses.get(i).getYear() + "." + cityPriceResponses.get(i).getMonth());
                // Each price is multiplied by 10000 and passed to the chart as a string.
                prices.add("" + Utils.toFloat(cityPriceResponses.get(i).getPriceWan()) * 10000f);
            }
            // After setData, values are read back from the chart to fill the first trend line in
            // its cancelled state.
            binding.lineChatView.setData(prices, months, 3);
            setChange(binding.lineChatView.getFirstMonth(), "", binding.lineChatView.getLastPrice(), true);
        }
    }

    @Override
    public void showErrorResult(String className, String errorCodeAndMsg) {

    }
}
