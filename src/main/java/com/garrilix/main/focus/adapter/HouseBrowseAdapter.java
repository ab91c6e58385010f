/*
 * Binds each browse-history item to the shared house-favorites item layout and decides on each tap
 * whether the tap is passed on. onCreateHolder inflates the item binding into a FavoritesHolder.
 * onBindData gives the item's house resource to the houseList view and attaches a click handler.
 * That handler forwards to the listener stored by setOnItemClickListener only when the house state
 * is empty or equals "已上架"; any other state shows a toast instead.
 */
package com.garrilix.main.focus.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.garrilix.main.databinding.MainItemHolderHouseFavortiesBinding;
import com.garrilix.main.focus.response.HouseBrowseResponseItem;
import com.wellerel.library.base.BaseBindingHolder;
import com.wellerel.library.base.NBaseBindingAdapter;
import com.wellerel.library.toast.Toasts;

import java.util.List;

public class HouseBrowseAdapter extends NBaseBindingAdapter<HouseBrowseResponseItem, HouseBrowseAdapter.FavoritesHolder> {

    private static final String TAG = "HouseFavoritesAdapter";

    public HouseBrowseAdapter(Context context) {
        super(context);
    }

    public HouseBrowseAdapter(Context context, List<HouseBrowseResponseItem> data) {
        super(context, data);
    }

    @Override
    public float setImageWidthProportion() {
        return super.setImageWidthProportion();
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Stores the listener in the inherited field, which the click handler reads at tap time,
        // so a listener set or replaced after binding still takes effect.
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindData(FavoritesHolder viewHolder, HouseBrowseResponseItem data, int itemPosition) {
        // A new handler is attached on every bind, so a recycled holder always reports its latest
        // item; itemPosition is the position captured at bind time.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty is true for both null and "", so a missing state counts as
                // clickable, the same as the listed state.
                if (TextUtils.isEmpty(data.getHouseResource().getHouseState())) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, itemPosition);
                    }
                } else {
                    // Exact match only: for example, "已上架" forwards the tap, while "已上架 " with a
                    // trailing space or any other text falls through to the toast.
                    if (data.getHouseResource().getHouseState().equals("已上架")) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(v, itemPosition);
                        }
                    } else {
                        Toasts.showToast(context, "该房屋已下架或删除");
                    }
                }

            }
        });
        viewHolder.binding.houseList.setData(data.getHouseResource());
    }

    @Override
    public FavoritesHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflated against parent so its layout params apply, but not attached (false), which
        // leaves attaching the view to the list.
        return new FavoritesHolder(MainItemHolderHouseFavortiesBinding.inflate(LayoutInflater.from(context), parent, false));
    }


    public static class FavoritesHolder extends BaseBindingHolder<MainItemHolderHouseFavortiesBinding> {

        public FavoritesHolder(ViewBinding binding) {
            super(binding);
        }
    }
}
