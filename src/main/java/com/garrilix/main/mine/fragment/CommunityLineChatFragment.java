/*
 * Draws a price line chart from a PropertyDetailsResponse. The data can arrive through setData
 * before or after the view exists. showChart runs from initData, and again from each setData once
 * the binding exists. It keeps at most the last seven price points and writes the chart's last
 * price as a per-m² label.
 */
package com.garrilix.main.mine.fragment;

import android.os.Bundle;

import com.garrilix.base.base.BaseFragment;
import com.garrilix.main.R;
import com.garrilix.main.databinding.MainFragmentLineChartBinding;
import com.garrilix.main.mine.response.PropertyDetailsResponse;
import com.wellerel.library.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 价格走势 of my house's community: the last seven monthly prices of the assets detail.
 */
public class CommunityLineChatFragment extends BaseFragment<MainFragmentLineChartBinding> {

    private PropertyDetailsResponse propertyDetailsResponse;

    public static CommunityLineChatFragment newInstance(Bundle bundle) {
        CommunityLineChatFragment fragment = new CommunityLineChatFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.main_fragment_line_chart;
    }

    @Override
    protected void initBundleData() {
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        showChart();
    }

    @Override
    public void onLazyLoad() {
    }

    /**
     * May come before the view exists; the chart is drawn once it does.
     */
    public void setData(PropertyDetailsResponse propertyDetailsResponse) {
        this.propertyDetailsResponse = propertyDetailsResponse;
        if (binding != null) {
            showChart();
        }
    }

    private void showChart() {
        // With no detail or no price points, the chart is left undrawn.
        if (propertyDetailsResponse == null || propertyDetailsResponse.getHousePricePointVo() == null) {
            return;
        }
        List<PropertyDetailsResponse.HousePricePointVoBean> points = propertyDetailsResponse.getHousePricePointVo();
        List<String> prices = new ArrayList<>();
        List<String> months = new ArrayList<>();
        // The loop starts at size minus seven, never below 0: with 10 points it uses indices 3 to
        // 9, and with 4 points it uses all of 0 to 3.
        for (int i = Math.max(points.size() - 7, 0); i < points.size(); i++) {
            // Each label is the year, a dot and the month as returned, with no padding.
            months.add(points.get(i).getYear() + "." + points.get(i).getMonth());
            // priceWan is counted in units of ten thousand: "1.5" becomes the float 15000.0, which
            // is added as the string "15000.0".
            prices.add("" + Utils.toFloat(points.get(i).getPriceWan()) * 10000f);
        }
        binding.lineChatView.setData(prices, months, 3);
        binding.lineChatInfoTrend.setText(binding.lineChatView.getLastPrice() + "元/m²");
    }
}
