/*
 * Binds HouseFocusResponse.RowsBean items, one saved watch condition per row, to the
 * search-condition item layout, and lets further pages be appended after the current rows.
 */
package com.garrilix.main.focus.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.garrilix.main.databinding.MainItemHolderSearchConditionBinding;
import com.garrilix.main.focus.response.HouseFocusResponse;
import com.wellerel.library.base.BaseBindingAdapter;
import com.wellerel.library.base.BaseBindingHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Saved watch conditions: the name, the conditions and how many houses meet them now.
 */
public class SearchConditionAdapter extends BaseBindingAdapter<HouseFocusResponse.RowsBean, SearchConditionAdapter.ConditionHolder> {

    public SearchConditionAdapter(Context context) {
        super(context);
    }

    /**
     * Appends a further page.
     */
    public void insetData(List<HouseFocusResponse.RowsBean> rows) {
        // dataList is created on first use, and the insert range starts at the old size. With 5
        // rows and a page of 3, positions 5 to 7 are notified; a null page changes nothing.
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        int start = dataList.size();
        if (rows != null) {
            dataList.addAll(rows);
            notifyItemRangeInserted(start, rows.size());
        }
    }

    @Override
    public void onBindData(ConditionHolder holder, HouseFocusResponse.RowsBean data, int position) {
        // An empty or null stareName falls back to the fixed 盯房条件 label.
        holder.binding.searchConditionName.setText(TextUtils.isEmpty(data.getStareName()) ? "盯房条件" : data.getStareName());
        holder.binding.searchConditionDesc.setText(data.getConditionDesc());
        // The count is shown with 套 appended: houseCount 3 shows 3套, and 0 shows 0套.
        holder.binding.searchConditionCount.setText(data.getHouseCount() + "套");
    }

    @Override
    public ConditionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against parent without attaching, since the RecyclerView attaches
        // the row itself.
        return new ConditionHolder(MainItemHolderSearchConditionBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    public static class ConditionHolder extends BaseBindingHolder<MainItemHolderSearchConditionBinding> {

        public ConditionHolder(ViewBinding binding) {
            super(binding);
        }
    }
}
