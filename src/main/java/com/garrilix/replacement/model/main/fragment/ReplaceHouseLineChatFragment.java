/*
 * Fragment that draws a city house price line chart and a summary line for the chosen point.
 * initBundleData gives the presenter this fragment and the binding, and each onVisible asks it for
 * the stored city code. showResult takes at most the last seven months, builds "year.month" titles
 * with their prices, feeds the chart, and shows the summary for the chart's last price. Selecting
 * a point shows its month label and that point's change, and cancelling hides the label again.
 * setChange builds the price and percent text and picks the trend colour and icon from the sign of
 * the percent.
 */
package com.garrilix.replacement.model.main.fragment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.garrilix.base.base.BaseFragment;
import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.replacement.R;
import com.garrilix.replacement.databinding.RepLineChartFragmentBinding;
import com.garrilix.replacement.model.main.model.biz.CityHousePriceBiz;
import com.garrilix.replacement.model.main.model.presenter.FragmentLineChatPresenter;
import com.garrilix.common.property.response.CityPriceResponse;
import com.garrilix.common.property.view.ILineChatView;
import com.wellerel.library.utils.Utils;
import com.wellerel.library.view.chart.LineChartView;

import java.util.ArrayList;
import java.util.List;

/**
 * 房价折线图
 */
public class ReplaceHouseLineChatFragment extends BaseFragment<RepLineChartFragmentBinding>
            implements ILineChatView {
    private FragmentLineChatPresenter fragmentLineChatPresenter;

    public static ReplaceHouseLineChatFragment newInstance(){
        Bundle args = new Bundle();
        ReplaceHouseLineChatFragment fragment = new ReplaceHouseLineChatFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int getContentView() {
        return R.layout.rep_line_chart_fragment;
    }

    @Override
    protected void initBundleData() {
        // The presenter gets the binding as well as the view, so it can reach the layout's views
        // directly.
        fragmentLineChatPresenter=new FragmentLineChatPresenter(this,this,binding);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Both callbacks go through setChange, which sets the label's final visibility: onCancel
        // first sets it to GONE, then setChange with false leaves it INVISIBLE, so its space stays
        // reserved.
        binding.lineChatView.setOnLineSelect(new LineChartView.OnLineSelect() {
            @Override
            public void onSelect(int position, String des, float percent, String price) {
                binding.lineChatInfoMonth.setVisibility(View.VISIBLE);
                binding.lineChatInfoMonth.setText(des);
                setChange(percent,des,price,true);

            }

            @Override
            public void onCancel(String des, float percent, String price) {
                binding.lineChatInfoMonth.setVisibility(View.GONE);
                setChange(percent,des,price,false);
            }
        });
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void onVisible(boolean isVisible) {
        super.onVisible(isVisible);
        // If no city code is stored, "3301" is used; a request is sent each time the fragment
        // becomes visible.
        fragmentLineChatPresenter.request(SPUtil.getString("SP_KEY_CITY_CODE", "3301"));

    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void closeLoading() {

    }

    @Override
    public void showResult(Object[] objects) {
        if (((String)objects[0]).equals(CityHousePriceBiz.class.getName())) {
            // The list type cannot be checked at runtime; a mismatched element type fails only
            // when an item is read.
            List<CityPriceResponse> data = (List<CityPriceResponse>) objects[1];
            List<String> values = new ArrayList<>();
            List<String> titles = new ArrayList<>();
            // 只取最近 7 个月的数据
            int start = Math.max(data.size() - 7, 0);
            for (int i = start; i < data.size(); i++) {
                titles.add(data.get(i).getYear() + "." + data.get(i).getMonth());
                values.add(data.get(i).getPriceYuan());
            }
            binding.lineChatView.setData(values, titles, 3);
            // The first summary uses getFirstMonth as the percent and the last price, with an
            // empty month label kept out of sight.
            setChange(binding.lineChatView.getFirstMonth(), "", binding.lineChatView.getLastPrice(), false);
        }
    }

    @Override
    public void showErrorResult(String code, String errorInfo) {

    }

    @Override
    public boolean registerEventBus() {
        return false;
    }

    /**
     * Builds "price sign percent%" text, shows or hides the month label, and sets the trend colour
     * and icon; the price prefix is coloured separately from the rest.
     */
    private void setChange(float percent, String des, String price, boolean vis){

        if (vis){
            binding.lineChatInfoMonth.setVisibility(View.VISIBLE);
            binding.lineChatInfoMonth.setText(des);
        }else {
            binding.lineChatInfoMonth.setVisibility(View.INVISIBLE);
            binding.lineChatInfoMonth.setText(des);
        }

        String change = "";
        // Exact float equality: only a percent equal to -1e10 prints "-%" with no number after the
        // price.
        if (percent == (float) -1e10) {
            change = price + "-%";
        } else if (percent > 0) {
            // e.g. price "25000" with a positive percent gives "25000 +" followed by the percent
            // rounded by Utils.round to 2 places and "%".
            change = price + " +" + Utils.round(percent, 2) + "%";
        } else if (percent < 0) {
            change = price + " -" + Utils.round(percent, 2) + "%";
        } else {
            change = price + " " + Utils.round(percent, 2) + "%";
        }

        SpannableStringBuilder sb = new SpannableStringBuilder(change);
        // The span covers characters 0 to price.length(), which is exactly the price prefix in
        // every branch above.
        sb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_main_text_light)),0,price.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A positive percent gives red text with the up icon, a negative one green with the down
        // icon, and zero no end icon; -1e10 is negative, so it also shows green with the down
        // icon.
        if(percent>0){
            binding.lineChatInfoTrend.setTextColor(getResources().getColor(R.color.color_main_red_05));
            binding.lineChatInfoTrend.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.drawable_shape_line_tips_red), null,
                    ContextCompat.getDrawable(getContext(),R.drawable.main_ic_price_up), null);
        }else if(percent<0){
            binding.lineChatInfoTrend.setTextColor(getResources().getColor(R.color.color_main_green_66));
            binding.lineChatInfoTrend.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.drawable_shape_line_tips_red), null,
                    ContextCompat.getDrawable(getContext(),R.drawable.main_ic_price_down), null);
        }else{
            binding.lineChatInfoTrend.setTextColor(getResources().getColor(R.color.color_main_text_light));
            binding.lineChatInfoTrend.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.drawable_shape_line_tips_red), null,
                    null, null);
        }

        // The spanned text is set last so the span colour applies to the price, while the rest
        // uses the text colour chosen above.
        binding.lineChatInfoTrend.setText(sb);

    }
}
