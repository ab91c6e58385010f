package com.wellerel.library.base;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Adapter over a plain data list without headers or footers. Subclasses build their holders in
 * onCreateViewHolder and fill them in onBindData; positions are list indices.
 */
public abstract class BaseBindingAdapter<T, VH extends BaseBindingHolder> extends RecyclerView.Adapter<VH> {
    protected Context context;
    protected List<T> dataList;
    protected OnItemClickListener onItemClickListener;
    public int screenWidth;
    public int imageWidth;
    public int imageHeight;

    public BaseBindingAdapter(Context context) {
        this(context, null);
    }

    public BaseBindingAdapter(Context context, List<T> dataList) {
        this.context = context;
        this.dataList = dataList;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        imageWidth = (int) (screenWidth * setImageWidthProportion());
        imageHeight = imageWidth * 3 / 4;
    }

    public void initData(List<T> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void updateData(List<T> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return dataList;
    }

    public T getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The row click is set before onBindData, so a subclass may replace it there.
     */
    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(v, position));
        }
        onBindData(holder, dataList.get(position), position);
    }

    public abstract void onBindData(VH holder, T data, int position);

    /**
     * Image width as a fraction of the screen width, read once in the constructor.
     */
    public float setImageWidthProportion() {
        return 0.36f;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
