/*
 * Shows my houses as cards. onBindData writes each house's community name, area, current price and
 * sale badge. The getItem override makes lookups outside the list return null instead of throwing.
 */
package com.garrilix.main.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.garrilix.main.databinding.MainItemHolderMinePropertyBinding;
import com.garrilix.main.mine.response.PropertyResponse;
import com.wellerel.library.base.BaseBindingAdapter;
import com.wellerel.library.base.BaseBindingHolder;
import com.wellerel.library.utils.Utils;

/**
 * My houses on the mine page, one card per house.
 */
public class MainPropertyAdapter extends BaseBindingAdapter<PropertyResponse.HouseListBean, MainPropertyAdapter.PropertyHolder> {

    public MainPropertyAdapter(Context context) {
        super(context);
    }

    /**
     * null for a position outside the list (e.g. no house shown yet).
     */
    @Override
    public PropertyResponse.HouseListBean getItem(int position) {
        // Covers a list that is not yet set (null), negative positions, and positions at or past
        // the size; for example, with two houses, position 2 yields null.
        if (dataList == null || position < 0 || position >= dataList.size()) {
            return null;
        }
        return dataList.get(position);
    }

    @Override
    public PropertyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PropertyHolder(MainItemHolderMinePropertyBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindData(PropertyHolder holder, PropertyResponse.HouseListBean data, int position) {
        holder.binding.minePropertyName.setText(data.getCommunityName());
        // formatStringValue gets "--" as its fallback text, and the unit is appended after it in
        // every case, so an area of "89" becomes "89m²".
        holder.binding.minePropertyArea.setText(Utils.formatStringValue(data.getArea(), "--") + "m²");
        holder.binding.minePropertyPrice.setText(Utils.formatStringValue(data.getCurrentPriceWan(), "--") + "万");
        // The on-sale badge takes no space when saleFlag is false.
        holder.binding.minePropertySale.setVisibility(data.isSaleFlag() ? View.VISIBLE : View.GONE);
    }

    public static class PropertyHolder extends BaseBindingHolder<MainItemHolderMinePropertyBinding> {

        public PropertyHolder(ViewBinding binding) {
            super(binding);
        }
    }
}
