/*
 * Shows HouseDataEntity title and value pairs, one per row, and limits the rows by overriding
 * getRealItemCount. Collapsed, the count is capped at COLLAPSED_COUNT; full, it is the base
 * adapter's count.
 */
package com.garrilix.housecloud.model.house.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.garrilix.housecloud.databinding.AppItemHolderHouseDataBinding;
import com.garrilix.housecloud.model.house.entity.HouseDataEntity;
import com.wellerel.library.base.BaseBindingHolder;
import com.wellerel.library.base.NBaseBindingAdapter;

import java.util.List;

/**
 * Label and value lines of the community overview. Collapsed, only the first COLLAPSED_COUNT
 * lines show; setShowFull(true) shows them all.
 */
public class HouseDetailsDataAdapter extends NBaseBindingAdapter<HouseDataEntity, HouseDetailsDataAdapter.DataHolder> {

    private static final int COLLAPSED_COUNT = 4;
    /**
     * Read each time the count is asked for, so the list keeps its old rows until it asks again.
     */
    private boolean showFull;

    public HouseDetailsDataAdapter(Context context, List<HouseDataEntity> dataList, boolean showFull) {
        super(context, dataList);
        this.showFull = showFull;
    }

    /**
     * The caller refreshes the list afterwards.
     */
    public void setShowFull(boolean showFull) {
        this.showFull = showFull;
    }

    @Override
    public int getRealItemCount() {
        int count = super.getRealItemCount();
        // Collapsed, 10 lines give 4 rows and 3 lines give 3; full, 10 lines give 10.
        return showFull ? count : Math.min(count, COLLAPSED_COUNT);
    }

    @Override
    public DataHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        return new DataHolder(AppItemHolderHouseDataBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindData(DataHolder holder, HouseDataEntity data, int position) {
        // A null entry returns early and leaves the row's texts as they were.
        if (data == null) {
            return;
        }
        holder.binding.houseDataTitle.setText(data.getTitle());
        holder.binding.houseDataValue.setText(data.getValue());
    }

    public static class DataHolder extends BaseBindingHolder<AppItemHolderHouseDataBinding> {
        public DataHolder(ViewBinding binding) {
            super(binding);
        }
    }
}
