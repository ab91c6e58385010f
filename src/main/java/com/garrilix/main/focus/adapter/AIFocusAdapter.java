/*
 * Binds a list of BaseHouseListBean items to rows of the recommend-list item layout, one house per
 * row, and lets further pages be appended.
 */
package com.garrilix.main.focus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.garrilix.main.databinding.MainItemHolderHouseRecommendListBinding;
import com.wellerel.library.base.BaseBindingAdapter;
import com.wellerel.library.base.BaseBindingHolder;
import com.wellerel.library.house.BaseHouseListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Houses that meet a saved watch condition, one house row each.
 */
public class AIFocusAdapter extends BaseBindingAdapter<BaseHouseListBean, AIFocusAdapter.HouseHolder> {

    public AIFocusAdapter(Context context) {
        super(context);
    }

    /**
     * Appends a further page.
     */
    public void insetData(List<BaseHouseListBean> houses) {
        // The list is created lazily so a first page can be appended before any data was set.
        // start is read before addAll so the notification covers only the new rows: with 20 rows
        // held and 10 new, positions 20 to 29 are notified.
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        int start = dataList.size();
        // A null page adds nothing and notifies nothing.
        if (houses != null) {
            dataList.addAll(houses);
            notifyItemRangeInserted(start, houses.size());
        }
    }

    @Override
    public void onBindData(HouseHolder holder, BaseHouseListBean data, int position) {
        // The whole bean goes to the row's recommendHouse view, which fills the row itself.
        holder.binding.recommendHouse.setData(data);
    }

    @Override
    public HouseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HouseHolder(MainItemHolderHouseRecommendListBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    public static class HouseHolder extends BaseBindingHolder<MainItemHolderHouseRecommendListBinding> {

        public HouseHolder(ViewBinding binding) {
            super(binding);
        }
    }
}
