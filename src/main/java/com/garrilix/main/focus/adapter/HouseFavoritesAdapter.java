/*
 * Binds each collection (favorites) item to the house-favorites item layout and filters taps by
 * the house's state. onCreateHolder wraps the inflated binding in a FavoritesHolder. onBindData
 * passes the house resource to the houseList view and installs a click handler. The handler calls
 * the listener from setOnItemClickListener when the state is null, empty or "已上架", and otherwise
 * shows a toast.
 */
package com.garrilix.main.focus.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.garrilix.main.databinding.MainItemHolderHouseFavortiesBinding;
import com.garrilix.main.focus.response.HouseCollectionResponseItem;
import com.wellerel.library.base.BaseBindingHolder;
import com.wellerel.library.base.NBaseBindingAdapter;
import com.wellerel.library.toast.Toasts;

import java.util.List;

public class HouseFavoritesAdapter extends NBaseBindingAdapter<HouseCollectionResponseItem, HouseFavoritesAdapter.FavoritesHolder> {

    private static final String TAG = "HouseFavoritesAdapter";

    public HouseFavoritesAdapter(Context context) {
        super(context);
    }

    public HouseFavoritesAdapter(Context context, List<HouseCollectionResponseItem> data) {
        super(context, data);
    }

    @Override
    public float setImageWidthProportion() {
        return super.setImageWidthProportion();
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Saved in the inherited field that the click handler checks at tap time; while it is
        // null, taps on clickable items do nothing.
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindData(FavoritesHolder viewHolder, HouseCollectionResponseItem data, int itemPosition) {
        // Reinstalled on each bind so that a reused holder never keeps the handler of a previous
        // item; the position is fixed when the item is bound.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, a null state, "" and "已上架" all reach onItemClick, while any other
                // non-empty state only shows the toast.
                if (TextUtils.isEmpty(data.getHouseResource().getHouseState())) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, itemPosition);
                    }
                } else {
                    if (data.getHouseResource().getHouseState().equals("已上架")) {
                        // The null check keeps a tap before any listener is set from throwing.
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(v, itemPosition);
                        }
                    } else {
                        Toasts.showToast(context, "该房屋已下架或删除");
                    }
                }

            }
        });
        // All rendering of the row is left to houseList, which receives the whole house resource.
        viewHolder.binding.houseList.setData(data.getHouseResource());
    }

    @Override
    public FavoritesHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Passing false with parent gives correct layout params without attaching the view twice.
        return new FavoritesHolder(MainItemHolderHouseFavortiesBinding.inflate(LayoutInflater.from(context), parent, false));
    }


    public static class FavoritesHolder extends BaseBindingHolder<MainItemHolderHouseFavortiesBinding> {

        public FavoritesHolder(ViewBinding binding) {
            super(binding);
        }
    }
}
