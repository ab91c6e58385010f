/*
 * Shows each String entry as one row. The holder inflates the item layout through its view
 * binding, and binding a row only writes the entry's text into updateItemContent.
 */
package com.garrilix.common.update;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.garrilix.common.databinding.CommonItemHolderUpdateBinding;
import com.wellerel.library.base.BaseBindingHolder;
import com.wellerel.library.base.NBaseBindingAdapter;

/**
 * The update notes in UpdateDialog, one line per entry.
 */
public class UpdateAdapter extends NBaseBindingAdapter<String, UpdateAdapter.UpdateHolder> {

    public UpdateAdapter(Context context) {
        super(context);
    }

    @Override
    public UpdateHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the list attaches the row itself; parent is passed only so
        // the layout's params are resolved against it.
        return new UpdateHolder(CommonItemHolderUpdateBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindData(UpdateHolder holder, String data, int position) {
        holder.binding.updateItemContent.setText(data);
    }

    public static class UpdateHolder extends BaseBindingHolder<CommonItemHolderUpdateBinding> {

        public UpdateHolder(ViewBinding binding) {
            super(binding);
        }
    }
}
