/*
 * Lists recommended houses with two row layouts, a today layout and a list layout, chosen by view
 * type in onCreateHolder. getViewType returns each row's position as its type; onBindData then
 * binds only list rows, passing the whole house bean and a fixed image width ratio to the
 * recommend-house view.
 */
package com.garrilix.main.home.adaper;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.garrilix.main.databinding.MainItemHolderHouseRecommendListBinding;
import com.garrilix.main.databinding.MainItemHolderHouseRecommendTodayBinding;
import com.wellerel.library.base.BaseBindingHolder;
import com.wellerel.library.base.NBaseBindingAdapter;
import com.wellerel.library.house.BaseHouseListBean;

import java.util.List;

public class HouseRecommendAdapter extends NBaseBindingAdapter<BaseHouseListBean, BaseBindingHolder> {
    /**
     * -1 selects the today layout in onCreateHolder; every other type, MODEL_LIST included, gets
     * the list layout.
     */
    public static final int MODEL_RESERVATION = -1;
    public static final int MODEL_LIST = 1;
    private static final String TAG = "HouseRecommendAdapter";

    public HouseRecommendAdapter(Context context) {
        super(context);
    }

    public HouseRecommendAdapter(Context context, List<BaseHouseListBean> list) {
        super(context, list);
    }

    @Override
    public void onBindData(BaseBindingHolder holder, BaseHouseListBean data, int position) {
        // The holder's class, not the position, decides binding; today rows keep their inflated
        // content.
        if (holder instanceof HouseRecommendTodayHolder) {

        } else if (holder instanceof HouseRecommendListHolder) {
            ((HouseRecommendListHolder) holder).binding.recommendHouse.setData(data, 0.29866666f);
        }
    }

    public static class HouseRecommendTodayHolder extends BaseBindingHolder<MainItemHolderHouseRecommendTodayBinding> {

        public HouseRecommendTodayHolder(ViewBinding binding) {
            super(binding);
        }
    }

    public static class HouseRecommendListHolder extends BaseBindingHolder<MainItemHolderHouseRecommendListBinding> {

        public HouseRecommendListHolder(ViewBinding binding) {
            super(binding);
        }
    }

    @Override
    public BaseBindingHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Logs whether parent is null, e.g. "onCreateHolder: false" for a normal call.
        Log.d(TAG, "onCreateHolder: " + (parent == null));
        if (viewType == MODEL_RESERVATION)
            return new HouseRecommendTodayHolder(MainItemHolderHouseRecommendTodayBinding.inflate(LayoutInflater.from(context), parent, false));
        else
            return new HouseRecommendListHolder(MainItemHolderHouseRecommendListBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public int getViewType(int position) {
        // Row index doubles as view type, so the fourth row reports 3, and only a type of -1 would
        // select the today holder.
        return position;
    }

    @Override
    public float setImageWidthProportion() {
        // Same ratio onBindData passes to setData; keep the two equal when changing either.
        return 0.29866666f;
    }
}
