/*
 * Binds menu entries into cells of icon and title, recolouring the title for each item and
 * reporting taps by position through the base adapter's onItemClickListener.
 */
package com.garrilix.housecloud.model.personal.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.garrilix.housecloud.databinding.AppItemHolderMineMenuBinding;
import com.garrilix.housecloud.model.personal.bean.MineMenuBean;
import com.wellerel.library.base.BaseBindingAdapter;
import com.wellerel.library.base.BaseBindingHolder;

import java.util.List;

/**
 * Menu grid: one icon with its label per MineMenuBean.
 */
public class MineMenuAdapter extends BaseBindingAdapter<MineMenuBean, MineMenuAdapter.MineMenuHolder> {

    public MineMenuAdapter(Context context, List<MineMenuBean> dataList) {
        super(context, dataList);
    }

    @Override
    public void onBindData(MineMenuHolder holder, MineMenuBean menuBean, final int position) {
        holder.binding.appItemHolderMineMenuIcon.setImageResource(menuBean.getIcon());
        holder.binding.appItemHolderMineMenuTitle.setText(menuBean.getTitle());
        // A null title colour means the default. Restoring it matters because a reused holder may
        // still carry the colour of the item it showed before, for example a red entry scrolled
        // off and then rebound to a plain one.
        if (menuBean.getTitleColor() != null) {
            holder.binding.appItemHolderMineMenuTitle.setTextColor(menuBean.getTitleColor());
        } else {
            holder.binding.appItemHolderMineMenuTitle.setTextColor(holder.defaultTitleColor);
        }
        // A fresh listener on each bind captures the position of this bind; a listener set on the
        // adapter later is still seen, because the field is read at tap time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) onItemClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public MineMenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MineMenuHolder(AppItemHolderMineMenuBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    protected static class MineMenuHolder extends BaseBindingHolder<AppItemHolderMineMenuBinding> {

        /**
         * Read once when the holder is made, before any bind can change the title colour, so it
         * holds the layout's own colour.
         */
        private final ColorStateList defaultTitleColor;

        public MineMenuHolder(ViewBinding viewBinding) {
            super(viewBinding);
            defaultTitleColor = binding.appItemHolderMineMenuTitle.getTextColors();
        }
    }
}
