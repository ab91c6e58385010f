/*
 * Fills the header tool grid from MenuDataProvide entries: onCreateHolder inflates the shared
 * tools tile, and onBindData sets the entry's icon resource and title.
 */
package com.garrilix.main.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.garrilix.main.data.MenuDataProvide;
import com.garrilix.main.databinding.MainItemHolderToolsBinding;
import com.wellerel.library.base.BaseBindingHolder;
import com.wellerel.library.base.NBaseBindingAdapter;

/**
 * The home header's tool grid: one tile per menu entry, icon over title.
 */
public class ToolsAdapter extends NBaseBindingAdapter<MenuDataProvide.MenuDta, ToolsAdapter.ToolsHolder> {

    public ToolsAdapter(Context context) {
        super(context);
    }

    @Override
    public ToolsHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ToolsHolder(MainItemHolderToolsBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindData(ToolsHolder holder, MenuDataProvide.MenuDta data, int position) {
        // A null entry returns early, so a recycled tile keeps whatever icon and title it showed
        // before.
        if (data == null) {
            return;
        }
        // The icon is a drawable resource id, set directly with no loading step.
        holder.binding.toolsIcon.setImageResource(data.getIcon());
        holder.binding.toolsTitle.setText(data.getTitle());
    }

    public static class ToolsHolder extends BaseBindingHolder<MainItemHolderToolsBinding> {

        public ToolsHolder(ViewBinding binding) {
            super(binding);
        }
    }
}
