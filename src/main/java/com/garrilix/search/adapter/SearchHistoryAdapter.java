/*
 * Binds each SearchHistoryEntity's community name into a row that is a single TextView. insetData
 * and clearData change the list the base adapter holds and notify the RecyclerView to match.
 */
package com.garrilix.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.garrilix.dataprovider.db.entity.SearchHistoryEntity;
import com.garrilix.search.databinding.SearchItemHistoryBinding;
import com.wellerel.library.base.BaseBindingAdapter;
import com.wellerel.library.base.BaseBindingHolder;

import java.util.List;

/**
 * 搜索历史: one label per searched community name.
 */
public class SearchHistoryAdapter extends BaseBindingAdapter<SearchHistoryEntity, SearchHistoryAdapter.HistoryHolder> {

    public SearchHistoryAdapter(Context context, List<SearchHistoryEntity> dataList) {
        super(context, dataList);
    }

    /**
     * Appends to the list already held.
     */
    public void insetData(List<SearchHistoryEntity> list) {
        // The count is read before appending, so the inserted range starts after the current rows.
        // With 3 rows shown and 2 added, positions 3 and 4 are announced.
        int start = getItemCount();
        dataList.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void clearData() {
        dataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public HistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent for its layout params but not attached, because
        // the RecyclerView attaches it itself.
        return new HistoryHolder(SearchItemHistoryBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindData(HistoryHolder holder, SearchHistoryEntity data, int position) {
        holder.binding.tvHistoryName.setText(data.getCommunityName());
    }

    public static class HistoryHolder extends BaseBindingHolder<SearchItemHistoryBinding> {
        public HistoryHolder(ViewBinding binding) {
            super(binding);
        }
    }
}
