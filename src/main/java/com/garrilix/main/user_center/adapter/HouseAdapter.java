/*
 * Binds generic house list beans into rows whose layout holds a single house list view, handing
 * each bean to that view unchanged.
 */
package com.garrilix.main.user_center.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.garrilix.main.databinding.ItemHolderHouseBinding;
import com.wellerel.library.base.BaseBindingHolder;
import com.wellerel.library.base.NBaseBindingAdapter;
import com.wellerel.library.house.BaseHouseListBean;

public class HouseAdapter extends NBaseBindingAdapter<BaseHouseListBean, HouseAdapter.HouseHolder> {
    Context context;

    public HouseAdapter(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    public void onBindData(HouseHolder holder, BaseHouseListBean data, int position) {
        // All formatting is left to the house list view's setData; this adapter adds no per-row
        // state and no click handling.
        holder.binding.houseList.setData(data);
    }

    @Override
    public HouseHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the returned item view itself.
        return new HouseHolder(ItemHolderHouseBinding.inflate(LayoutInflater.from(context),parent,false));
    }

    public static class HouseHolder extends BaseBindingHolder<ItemHolderHouseBinding> {
        public HouseHolder(ViewBinding binding) {
            super(binding);
        }
    }

}
