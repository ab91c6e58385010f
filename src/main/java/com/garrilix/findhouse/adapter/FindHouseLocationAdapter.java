/*
 * Shows the name of each DistrictChildBean as a location label row, and keeps no selection or
 * click state of its own. onCreateViewHolder inflates the label layout and onBindData fills in the
 * text.
 */
package com.garrilix.findhouse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.garrilix.findhouse.databinding.FindItemFindRoomLocationLabelBinding;
import com.garrilix.findhouse.model.response.DistrictChildBean;
import com.wellerel.library.base.BaseBindingAdapter;
import com.wellerel.library.base.BaseBindingHolder;

import java.util.List;

public class FindHouseLocationAdapter extends BaseBindingAdapter<DistrictChildBean, FindHouseLocationAdapter.FindLocationHolder> {

    public FindHouseLocationAdapter(Context context) {
        super(context);
    }

    public FindHouseLocationAdapter(Context context, List<DistrictChildBean> dataList) {
        super(context, dataList);
    }

    /**
     * Only the name is bound and the row carries no other per-item state, so a recycled row needs
     * no reset.
     */
    @Override
    public void onBindData(FindLocationHolder holder, DistrictChildBean data, int position) {
        ((FindItemFindRoomLocationLabelBinding)holder.binding).tvRoomLocation.setText(data.getName());
    }

    @Override
    public FindLocationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FindLocationHolder holder
                = new FindLocationHolder(FindItemFindRoomLocationLabelBinding.inflate(LayoutInflater.from(context), parent, false));
        return holder;
    }

    public static class FindLocationHolder extends BaseBindingHolder<FindItemFindRoomLocationLabelBinding> {
        public FindLocationHolder(ViewBinding binding) {
            super(binding);
        }
    }
}
