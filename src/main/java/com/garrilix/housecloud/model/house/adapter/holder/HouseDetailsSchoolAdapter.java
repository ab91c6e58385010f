/*
 * Binds each HouseDataEntity to a row of the same layout HouseDetailsDataAdapter uses, putting the
 * title into the first text and the value into the second, with no cap on the row count.
 */
package com.garrilix.housecloud.model.house.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.garrilix.housecloud.databinding.AppItemHolderHouseDataBinding;
import com.garrilix.housecloud.model.house.entity.HouseDataEntity;
import com.wellerel.library.base.BaseBindingHolder;
import com.wellerel.library.base.NBaseBindingAdapter;

/**
 * The schools a house belongs to: school type, then its name.
 */
public class HouseDetailsSchoolAdapter extends NBaseBindingAdapter<HouseDataEntity, HouseDetailsSchoolAdapter.SchoolHolder> {

    public HouseDetailsSchoolAdapter(Context context) {
        super(context);
    }

    @Override
    public SchoolHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, because RecyclerView attaches rows
        // itself.
        return new SchoolHolder(AppItemHolderHouseDataBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindData(SchoolHolder holder, HouseDataEntity data, int position) {
        // A null entry leaves the row's texts unchanged.
        if (data == null) {
            return;
        }
        holder.binding.houseDataTitle.setText(data.getTitle());
        holder.binding.houseDataValue.setText(data.getValue());
    }

    /**
     * Gives onBindData access to the row's binding.
     */
    public static class SchoolHolder extends BaseBindingHolder<AppItemHolderHouseDataBinding> {
        public SchoolHolder(ViewBinding binding) {
            super(binding);
        }
    }
}
