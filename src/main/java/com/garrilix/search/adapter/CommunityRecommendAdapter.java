/*
 * Shows a list of BaseHouseListBean items as recommended-house rows, one HouseListView per item.
 * onCreateHolder inflates the row layout and wraps it in a HouseRecommendHolder. onBindData hands
 * each bean to that row's recommendHouse view through setData, which does the rendering.
 */
package com.garrilix.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.garrilix.search.databinding.CommunityItemHolderHouseRecommendListBinding;
import com.wellerel.library.base.BaseBindingHolder;
import com.wellerel.library.base.NBaseBindingAdapter;
import com.wellerel.library.house.BaseHouseListBean;

import java.util.List;

/**
 * 小区详情 推荐房源层
 */
public class CommunityRecommendAdapter extends NBaseBindingAdapter<BaseHouseListBean, CommunityRecommendAdapter.HouseRecommendHolder> {
    /**
     * Passes only the context to the base adapter, with no initial list.
     */
    public CommunityRecommendAdapter(Context context) {
        super(context);
    }

    public CommunityRecommendAdapter(Context context, List<BaseHouseListBean> list) {
        super(context, list);
    }

    @Override
    public void onBindData(HouseRecommendHolder holder, BaseHouseListBean data, int position) {
        // recommendHouse is the row's root view (see
        // CommunityItemHolderHouseRecommendListBinding.bind), so this fills the whole row.
        holder.binding.recommendHouse.setData(data);
    }

    @Override
    public HouseRecommendHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new HouseRecommendHolder(CommunityItemHolderHouseRecommendListBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    /**
     * Holds the binding of one recommended-house row.
     */
    public static class HouseRecommendHolder extends BaseBindingHolder<CommunityItemHolderHouseRecommendListBinding> {

        public HouseRecommendHolder(ViewBinding b) {
            super(b);
        }
    }
}
