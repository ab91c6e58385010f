/*
 * Shows community attributes as label/value pairs, one title text and one content text per item.
 * getViewType marks positions 0 to 7 as TYPE_ONE and the rest as TYPE_TWO. The span lookup,
 * installed once the adapter is attached to a GridLayoutManager, gives TYPE_ONE one column and
 * every other type two, so later items stretch across a two-column grid.
 */
package com.garrilix.housecloud.model.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrilix.housecloud.databinding.AppItemHolderCommunityInfoAdapterBinding;
import com.garrilix.housecloud.model.community.response.CommunityInfoData;
import com.wellerel.library.base.BaseBindingHolder;
import com.wellerel.library.base.NBaseBindingAdapter;

public class CommunityInfoAdapter extends NBaseBindingAdapter<CommunityInfoData, CommunityInfoAdapter.InfoHolder> {
    private final static int TYPE_ONE = 0x00;
    private final static int TYPE_TWO = 0x01;

    public CommunityInfoAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindData(InfoHolder holder, CommunityInfoData data, int position) {
        holder.binding.communityInfoTitle.setText(data.getCommunityKey());
        holder.binding.communityInfoContent.setText(data.getCommunityValue());
    }

    @Override
    public InfoHolder onCreateHolder(ViewGroup viewGroup, int i) {
        return new InfoHolder(AppItemHolderCommunityInfoAdapterBinding.inflate(LayoutInflater.from(context), viewGroup, false));
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only a grid layout gets the lookup; other layout managers place items without it.
        if(manager instanceof GridLayoutManager) {
            ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Returning 2 assumes a grid of two spans, as set by the detail page's
                    // attribute row.
                    if (getItemViewType(position) != TYPE_ONE) {                //TYPE_TWO占两列
                        return 2;
                    } else {
                        return 1;                                               //TYPE_ONE占一列
                    }
                }
            });
        }
    }

    @Override
    public int getViewType(int position) {
        // Eight items fill four rows of two; with eleven items, positions 8, 9 and 10 each take a
        // full row.
        if (position < 8) {
            return TYPE_ONE;
        } else {
            return TYPE_TWO;
        }
    }

    static class InfoHolder extends BaseBindingHolder<AppItemHolderCommunityInfoAdapterBinding> {

        public InfoHolder(ViewBinding binding) {
            super(binding);
        }
    }
}
