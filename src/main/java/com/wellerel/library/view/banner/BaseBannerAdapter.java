/*
 * Base adapter for banner pages. It holds a data list, reports a tap on a page with that page's
 * list position through an optional listener, and leaves creating and filling the views to
 * subclasses. Replacing the data calls notifyDataSetChanged, and a Banner using this adapter
 * rebuilds its pager when that happens.
 */
package com.wellerel.library.view.banner;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of a Banner's pages over a data list. A tap on a page is reported with the page's
 * position in the list; subclasses fill the page in onBindView.
 */
public abstract class BaseBannerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context context;
    protected List<T> dataList = new ArrayList<>();
    protected OnItemClickListener onItemClickListener;

    public BaseBannerAdapter(Context context) {
        this.context = context;
    }

    public BaseBannerAdapter(Context context, List<T> dataList) {
        this.context = context;
        setData(dataList);
    }

    public void setData(List<T> dataList) {
        // A null list becomes an empty one, so getItemCount and get never see null. A non-null
        // list is kept as the same object, so later changes to it show up at the next bind.
        this.dataList = dataList == null ? new ArrayList<>() : dataList;
        notifyDataSetChanged();
    }

    public List<T> getDataList() {
        return dataList;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // The click listener is set on every bind and captures that bind's position; inside a
        // looping Banner, this position is already a list position.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The listener is read when the tap happens, so a listener set after binding still
                // receives taps.
                onItemClickListener.onItemClick(v, position);
            }
        });
        onBindView(holder, dataList.get(position), position);
    }

    public abstract void onBindView(VH holder, T data, int position);

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
