/*
 * Binds each BaseHouseListBean to a HouseListView row inflated from FindItemRecommendHouseBinding.
 * The caller sets one community name with setHousesName, and each row is then titled with that
 * name plus the house's layout text when both are non-empty.
 */
package com.garrilix.findhouse.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.garrilix.findhouse.databinding.FindItemRecommendHouseBinding;
import com.wellerel.library.base.BaseBindingAdapter;
import com.wellerel.library.base.BaseBindingHolder;
import com.wellerel.library.house.BaseHouseListBean;

/**
 * The houses on sale of one recommended community. Each row is titled with the community name and
 * the house's layout.
 */
public class FindRecommendAdapter extends BaseBindingAdapter<BaseHouseListBean, FindRecommendAdapter.RecommendHolder> {

    /**
     * Shared by all rows and read only at bind time; changing it does not rebind rows already on
     * screen.
     */
    private String housesName;

    public FindRecommendAdapter(Context context) {
        super(context);
    }

    public void setHousesName(String housesName) {
        this.housesName = housesName;
    }

    @Override
    public void onBindData(RecommendHolder holder, BaseHouseListBean data, int position) {
        holder.binding.recommendHouse.setData(data);
        // setHouseName runs after setData, so the combined title is what shows, e.g. name
        // "Lakeview" and layout "2室1厅" give "Lakeview 2室1厅". If either part is empty, the row is
        // left as setData bound it.
        if (!TextUtils.isEmpty(housesName) && !TextUtils.isEmpty(data.getHouseHoldType())) {
            holder.binding.recommendHouse.setHouseName(housesName + " " + data.getHouseHoldType());
        }
    }

    @Override
    public RecommendHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the item view itself. The parent is
        // still passed so the row gets its layout params from the list.
        return new RecommendHolder(FindItemRecommendHouseBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    public static class RecommendHolder extends BaseBindingHolder<FindItemRecommendHouseBinding> {
        public RecommendHolder(ViewBinding binding) {
            super(binding);
        }
    }
}
