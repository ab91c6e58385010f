/*
 * Binds a list of menu entries into icon-and-title cells, each cell inflated from
 * ItemHolderMenuBinding.
 */
package com.garrilix.housecloud.model.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.garrilix.housecloud.databinding.ItemHolderMenuBinding;
import com.garrilix.main.data.MenuDataProvide;
import com.wellerel.library.base.BaseBindingAdapter;
import com.wellerel.library.base.BaseBindingHolder;

/**
 * 菜单: a grid of icon-and-title entries.
 */
public class MenuAdapter<T> extends BaseBindingAdapter<T, MenuAdapter.MenuHolder> {

    public MenuAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindData(MenuHolder holder, T data, int position) {
        // Items of any other type are skipped, so a reused cell keeps the icon and title of the
        // item it showed before.
        if (data instanceof MenuDataProvide.MenuDta) {
            MenuDataProvide.MenuDta menu = (MenuDataProvide.MenuDta) data;
            holder.binding.itemMenuIcon.setImageResource(menu.getIcon());
            holder.binding.itemMenuTitle.setText(menu.getTitle());
        }
    }

    @Override
    public MenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent for its layout params but not attached to it; attaching is left
        // to the list.
        return new MenuHolder(ItemHolderMenuBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    public static class MenuHolder extends BaseBindingHolder<ItemHolderMenuBinding> {

        public MenuHolder(ViewBinding binding) {
            super(binding);
        }
    }
}
