/*
 * Shows the new-house list, binding each HouseNewListResponse.RowsBean to an
 * ItemHolderHouseNewBinding row. onCreateHolder inflates a row against the list's parent without
 * attaching it. onBindData fills in the name, address, sale state, a price text and an image
 * loaded with Glide.
 */
package com.garrilix.housecloud.model.hosuenew.adaper;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garrilix.housecloud.R;
import com.garrilix.housecloud.databinding.ItemHolderHouseNewBinding;
import com.garrilix.housecloud.model.hosuenew.reponse.HouseNewListResponse;
import com.wellerel.library.base.BaseBindingHolder;
import com.wellerel.library.base.NBaseBindingAdapter;
import com.wellerel.library.glide.GlideApp;

/**
 * 新房列表: one row per project with its picture, name, address, average price and sale state.
 */
public class HouseNewAdapter extends NBaseBindingAdapter<HouseNewListResponse.RowsBean, HouseNewAdapter.HouseNewHolder> {

    public HouseNewAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindData(HouseNewHolder holder, HouseNewListResponse.RowsBean data, int position) {
        // A null item returns early, so the row keeps whatever its views last showed.
        if (data == null) {
            return;
        }
        holder.binding.itemHouseNewName.setText(data.getName());
        holder.binding.itemHouseNewAddress.setText(data.getAddress());
        holder.binding.itemHouseNewState.setText(data.getSaleState());
        // An empty or null averagePrice shows 售价待定; otherwise, for example, "12000" becomes
        // 均价12000元/m².
        holder.binding.itemHouseNewPrice.setText(TextUtils.isEmpty(data.getAveragePrice())
                ? "售价待定" : "均价" + data.getAveragePrice() + "元/m²");
        // The same placeholder is shown while loading and when loading fails; AUTOMATIC lets Glide
        // choose what to keep in its disk cache for each URL.
        GlideApp.with(context)
                .load(data.getImageUrl())
                .placeholder(R.mipmap.ic_place_holder_normal)
                .error(R.mipmap.ic_place_holder_normal)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(holder.binding.itemHouseNewImage);
    }

    @Override
    public HouseNewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The parent gives the row its layout params; false leaves attaching to the caller of
        // onCreateHolder.
        return new HouseNewHolder(ItemHolderHouseNewBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    /**
     * Carries the row binding, so onBindData reaches views through holder.binding without any
     * lookups.
     */
    public static class HouseNewHolder extends BaseBindingHolder<ItemHolderHouseNewBinding> {

        public HouseNewHolder(ViewBinding binding) {
            super(binding);
        }
    }
}
