/*
 * Shows the user's houses as a single-choice list: each row shows an address with a focus or
 * normal circle at its end, and a divider under every row except the last. A click marks the
 * tapped item selected in the shared dataList, clears any earlier selection and redraws the
 * changed rows. It then passes the click to onItemClickListener if one is set. Selection state
 * lives on the YZHouseListResponse items, so onBindData only reads it.
 */
package com.garrilix.housepub.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.garrilix.housepub.R;
import com.garrilix.housepub.databinding.PubItemHolderHouseListBinding;
import com.garrilix.housepub.response.YZHouseListResponse;
import com.wellerel.library.base.BaseBindingHolder;
import com.wellerel.library.base.NBaseBindingAdapter;

import java.util.List;

public class HousePubListAdapter extends NBaseBindingAdapter<YZHouseListResponse, HousePubListAdapter.HousePubListHolder> {


    public HousePubListAdapter(Context context) {
        super(context);
    }

    public HousePubListAdapter(Context context, List<YZHouseListResponse> dataList) {
        super(context, dataList);
    }

    @Override
    public void onBindData(HousePubListHolder holder, YZHouseListResponse data, int position) {
        holder.binding.houseListItem.setText(data.getAddress());
        // The end drawable is replaced on every bind in both branches, so a recycled row never
        // shows a stale marker.
        if(data.isSelect())
            holder.binding.houseListItem.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,ContextCompat.getDrawable(context,R.drawable.ic_circle_focus),null);
        else {
            holder.binding.houseListItem.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_circle_normal), null);
        }
        // INVISIBLE rather than GONE keeps every row the same height. For example, with 3 real
        // items only position 2 hides its divider.
        holder.binding.houseListDivider.setVisibility(position == getRealItemCount()-1 ? View.INVISIBLE : View.VISIBLE);
        // A new listener is set on each bind and captures this row's data and position. updateView
        // runs first, so the outer listener already sees the new selection in dataList.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateView(data,position);
                if(onItemClickListener != null)
                    onItemClickListener.onItemClick(v, position);
            }
        });
    }

    /**
     * Clicking a row that is already selected returns at once, with no redraws. Otherwise every
     * selected item is cleared and redrawn, and then the clicked one is set. Example: item 1 is
     * selected and item 4 is tapped; item 1 is cleared and redrawn, then item 4 is selected and
     * redrawn.
     */
    private void updateView(YZHouseListResponse data, int index){
        if(data.isSelect()) return;
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).isSelect()){
                dataList.get(i).setSelect(false);
                notifyItemChanged(i);
            }
        }
        data.setSelect(true);
        notifyItemChanged(index);
    }

    @Override
    public HousePubListHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new HousePubListHolder(PubItemHolderHouseListBinding.inflate(LayoutInflater.from(context),parent,false));
    }

    @Override
    public int getItemCount() {
        return 6;
    }

    static class HousePubListHolder extends BaseBindingHolder<PubItemHolderHouseListBinding> {

        public HousePubListHolder(ViewBinding binding) {
            super(binding);
        }
    }
}
