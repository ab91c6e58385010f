/*
 * Generic RecyclerView adapter that shows header views, then the data list, then footer views, all
 * in one position space. Headers and footers sit in SparseArrays whose keys are their view types,
 * so onCreateViewHolder wraps them in ExpandViewHolder and passes every other type to the
 * subclass's onCreateHolder and onBindData. Adapter positions are shifted by the header count
 * before they reach the data list, both when binding and in the insert and remove notifications. A
 * shared BottomView can be toggled as a footer, and grid and staggered layouts give headers and
 * footers the full row.
 */
package com.wellerel.library.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.wellerel.library.databinding.ItemHolderBaseBottomBinding;
import com.wellerel.library.databinding.ItemHolderBaseNoDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * T is the element type of the data list. VH must be a BaseBindingHolder, because header and
 * footer holders are ExpandViewHolder instances cast to VH.
 */
public abstract class NBaseBindingAdapter<T, VH extends BaseBindingHolder> extends RecyclerView.Adapter<VH> {
    protected Context context;
    protected List<T> dataList;
    protected OnItemClickListener onItemClickListener;
    protected OnItemLongClickListener onItemLongClickListener;
    public DisplayMetrics displayMetrics;
    public int screenWidth;
    public int screenHeight;
    /**
     * Derived once in onCreate from the screen width and setImageWidthProportion. That call runs
     * during the base constructor, so a subclass override must not read the subclass's own fields,
     * which are not initialised yet.
     */
    public int imageWidth;
    public int imageHeight;
    /**
     * Created once per adapter. addBottomView and removeBottomView only put this instance into
     * footerArray or take it out, so its text survives being removed and added again.
     */
    public BottomView bottomView;
    /**
     * Header keys start at 1008777 and footer keys at 1008676, each new key one above the largest
     * key in use. onCreateViewHolder checks those keys before calling onCreateHolder, so any type from
     * getViewType equal to one of them gets a header or footer holder instead.
     */
    public static final int VIEW_TYPE_NO_DATA = 10086;
    public static final int VIEW_TYPE_ITEM = 10087;
    public static final int BASE_ITEM_TYPE_FOOTER = 1008676;//footer
    public static final int BASE_ITEM_TYPE_HEADER = 1008777;//header

    /**
     * Keys are view types and values are views. SparseArray keeps its keys sorted, so keyAt order
     * is display order and keyAt(size - 1) is the largest key.
     */
    public SparseArray<View> headerArray = new SparseArray<>();//头部数据
    public SparseArray<View> footerArray = new SparseArray<>();//尾部数据

    private static final String TAG = "NBaseBindingAdapter";

    public NBaseBindingAdapter(Context context) {
        onCreate(context, null);
    }

    public NBaseBindingAdapter(Context context, List<T> dataList) {
        onCreate(context, dataList);
    }

    /**
     * Screen sizes are read once. For example, a 1080-pixel-wide screen gives imageWidth =
     * (int)(1080 * 0.36) = 388 and imageHeight = 388 * 3 / 4 = 291.
     */
    private void onCreate(Context context, List<T> dataList) {
        this.context = context;
        this.dataList = dataList;
        displayMetrics = context.getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        imageWidth = (int) (displayMetrics.widthPixels * setImageWidthProportion());
        imageHeight = imageWidth * 3 / 4;
        bottomView = new BottomView(context);
    }

    /**
     * Replaces the held list reference and redraws everything. A null list shows only headers and
     * footers.
     */
    public void initData(List<T> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list already held, so that list must accept addAll. The insert is notified
     * from the header count plus the old data size. If no list is held yet, the given list is adopted as is.
     */
    public void insetData(List<T> dataList) {
        if (this.dataList != null) {
            int start = this.dataList.size();
            this.dataList.addAll(dataList);
            notifyItemRangeInserted(getHeadersCount() + start, dataList.size());
        }else {
            this.dataList = dataList;
            notifyDataSetChanged();
        }
    }

    /**
     * Same effect as initData.
     */
    public void updateData(List<T> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (isHeaderView(position)) {//如果是头布局 直接返回不进行处理。
            return;
        }
        if (isFooterView(position)) {//同上如果是尾部，直接返回不进行处理
            return;
        }
        // pos is the data index. With 2 headers, adapter position 2 binds dataList.get(0).
        int pos = position - getHeadersCount();
        if (onItemClickListener != null) {
            // The listener reads the data index when clicked. It is replaced on every bind and never
            // cleared when the listener is null.
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(v, holder.getLayoutPosition() - getHeadersCount()));
        }
        // Binds null data when the list is null or empty, when pos is past its end, or when the
        // element itself is null, so onBindData must accept a null data argument.
        if (dataList != null && dataList.size() > 0 && pos != dataList.size() && pos < dataList.size() && dataList.get(pos) != null) {
            onBindData(holder, dataList.get(pos), pos);
        } else {
            onBindData(holder, null, pos);
        }
    }


    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer keys are checked before the subclass is asked. The unchecked cast
        // relies on VH accepting an ExpandViewHolder.
        if (headerArray.get(viewType) != null) {
            return (VH) new ExpandViewHolder(headerArray.get(viewType));
        } else if (footerArray.get(viewType) != null) {
            return (VH) new ExpandViewHolder(footerArray.get(viewType));
        }
        return onCreateHolder(parent, viewType);
    }


    public static class ExpandViewHolder extends BaseBindingHolder {

        public ExpandViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemCount() {
        // Headers, data rows and footers together. This is the same value as getAllCount.
        return getHeadersCount() + getFootersCount() + getRealItemCount();
    }


    /**
     * Takes a data index, not an adapter position, and needs a list to be held.
     */
    public T getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal adapter positions, so they shift whenever headers are added or rows are
        // inserted.
        return position;
    }

    /**
     * Example with 2 headers, 5 items and 1 footer: positions 0 and 1 return 1008777 and 1008778,
     * positions 2 to 6 return getViewType(0..4), and position 7 returns footerArray.keyAt(7 - 2 -
     * 5) = 1008676.
     */
    @Override
    public int getItemViewType(int position) {
        if (isHeaderView(position)) {
            return headerArray.keyAt(position);
        }
        if (isFooterView(position)) {
            return footerArray.keyAt(position - getHeadersCount() - getRealItemCount());
        }
        // Math.max keeps the index passed to getViewType from going below zero.
        return getViewType(Math.max(position - headerArray.size(), 0));
    }


    /**
     * By default each data row's type is its own data index, so rows do not share view types
     * unless a subclass overrides this.
     */
    public int getViewType(int position) {
        return position;
    }

    public abstract VH onCreateHolder(ViewGroup parent, int viewType);

    public abstract void onBindData(VH holder, T data, int position);


    public List<T> getData() {
        return dataList;
    }

    /**
     * Needs a list already held. It appends and redraws all rows instead of notifying a single
     * insert.
     */
    public void addData(T data) {
        dataList.add(data);
        notifyDataSetChanged();
    }

    /**
     * The position is a data index and the notification adds the header count. With 1 header,
     * inserting at data index 0 notifies adapter position 1.
     */
    public void addDataToPosition(T data, int position) {
        dataList.add(position, data);
        notifyItemInserted(getHeadersCount() + position);
    }

    /**
     * Removes by data index and notifies at that index plus the header count.
     */
    public void removePosition(int position) {
        dataList.remove(position);
        notifyItemRemoved(getHeadersCount() + position);
    }

    /**
     * Identical to addDataToPosition.
     */
    public void addPosition(T data, int position) {
        dataList.add(position, data);
        notifyItemInserted(getHeadersCount() + position);
    }

    /**
     * Creates an empty ArrayList when no list is held, so later addData calls have something to
     * append to.
     */
    public void clearData() {
        if (dataList == null) dataList = new ArrayList<>();
        dataList.clear();
        notifyDataSetChanged();
    }

    private boolean isHeaderView(int position) {
        return position < getHeadersCount();           //判断是否为头布局
    }

    /**
     * Everything at or after the end of the data rows counts as a footer, including positions
     * beyond getItemCount.
     */
    private boolean isFooterView(int position) {
        return position >= getHeadersCount() + getRealItemCount(); //判断是否为尾布局
    }

    /**
     * Does not notify the adapter, so callers must refresh it themselves. Adding the same view
     * twice gives it two keys and two rows.
     */
    public void addHeaderView(View view) {
        if (view == null) {
            throw new NullPointerException(getClass().getName() + "view 不可为空");
        }
        // the key doubles as the view type of this header
        headerArray.put(headerArray.size() == 0 ? BASE_ITEM_TYPE_HEADER : headerArray.keyAt(headerArray.size() - 1) + 1, view);
    }

    /**
     * The view is looked up with indexOfValue, and a view that is not present leaves the array
     * unchanged. No notification is sent.
     */
    public void removeHeaderView(View view) {
        if (view == null) {
            throw new NullPointerException(getClass().getName() + "view 不可为空");
        }
        int position = headerArray.indexOfValue(view);
        if (position >= 0) {
            headerArray.removeAt(position);
        }
        Log.d(TAG, "removeHeaderView: index " + position);
        Log.d(TAG, "removeHeaderView: index " + (headerArray.size()));
    }

    /**
     * The indexOfValue check keeps the shared bottomView from being added twice.
     */
    public void addBottomView() {
        if (footerArray.indexOfValue(bottomView) < 0)
            addFooterView(bottomView);
    }

    /**
     * The caption is updated even when the view is already showing as a footer.
     */
    public void addBottomView(String content) {
        if (bottomView != null) {
            bottomView.setText(content);
        }
        if (footerArray.indexOfValue(bottomView) < 0)
            addFooterView(bottomView);
    }

    public void removeBottomView() {
        if (footerArray.indexOfValue(bottomView) >= 0)
            removeFooterView(bottomView);
    }

    /**
     * Same key scheme as headers, starting at 1008676. There is no duplicate check, unlike
     * addFinalFooterView.
     */
    public void addFooterView(View view) {
        if (view == null) {
            throw new NullPointerException(getClass().getName() + "view 不可为空");
        }
        footerArray.put(footerArray.size() == 0 ? BASE_ITEM_TYPE_FOOTER : footerArray.keyAt(footerArray.size() - 1) + 1, view);
    }

    /**
     * Behaves like addFooterView, but a view that is already present is only logged and not added
     * again.
     */
    public void addFinalFooterView(View view) {
        Log.d(TAG, "addFinalFooterView: ");
        if (view == null) {
            throw new NullPointerException(getClass().getName() + "view 不可为空");
        }
        int position = footerArray.indexOfValue(view);
        if (position >= 0) {
            Log.d("TAG", "addFinalFooterView: view  has add ");
        } else {
            footerArray.put(footerArray.size() == 0 ? BASE_ITEM_TYPE_FOOTER : footerArray.keyAt(footerArray.size() - 1) + 1, view);
        }
    }

    /**
     * A view that is not present leaves footerArray unchanged. Nothing is notified.
     */
    public void removeFooterView(View view) {
        Log.d(TAG, "removeFooterView: ");
        if (view == null) {
            throw new NullPointerException(getClass().getName() + "view 不可为空");
        }
        int position = footerArray.indexOfValue(view);
        Log.d(TAG, "removeFooterView: " + position);
        if (position >= 0) {
            footerArray.removeAt(position);
        }
        Log.d(TAG, "removeFooterView: " + footerArray.size());
    }

    public int getRealItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public int getHeadersCount() {
        return headerArray.size();
    }

    public int getFootersCount() {
        return footerArray.size();
    }

    public int getAllCount() {
        return getHeadersCount() + getFootersCount() + getRealItemCount();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Only a GridLayoutManager gets a span lookup here. Any lookup it already had is replaced.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Headers and footers take the whole span count and data rows take one span
                    // each. With 3 columns, a header fills the entire row.
                    return isHeaderView(position) || isFooterView(position) ? ((GridLayoutManager) manager).getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull VH holder) {
        // The holder is classified by layout position. In a StaggeredGridLayoutManager, header and
        // footer items are set to full span.
        int position = holder.getLayoutPosition();
        if (isHeaderView(position) || isFooterView(position)) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams fullSpanLp = (StaggeredGridLayoutManager.LayoutParams) lp;
                fullSpanLp.setFullSpan(true);
            }
        }
        super.onViewAttachedToWindow(holder);
    }

    /**
     * The fraction of screen width used for imageWidth. It is called from the constructor path, so
     * see imageWidth.
     */
    public float setImageWidthProportion() {
        return 0.36f;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    /**
     * A holder typed for the bottom-item binding. onCreateViewHolder here never creates it, so a
     * subclass must build it in onCreateHolder.
     */
    public static class BaseBottomHolder extends BaseBindingHolder<ItemHolderBaseBottomBinding> {
        public BaseBottomHolder(@NonNull ViewBinding binding) {
            super(binding);
        }
    }

    public static class BaseNoDataHolder extends BaseBindingHolder<ItemHolderBaseNoDataBinding> {
        public BaseNoDataHolder(@NonNull ViewBinding binding) {
            super(binding);
        }

    }

    /**
     * A Glide target that fixes the ImageView's layout size when it is constructed. The ImageView
     * must already have layout params.
     */
    public static class SimpleTarget extends ImageViewTarget<Drawable> {

        public SimpleTarget(ImageView imageView, int imageWidth, int imageHeight) {
            super(imageView);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = imageWidth;
            layoutParams.height = imageHeight;
            imageView.setLayoutParams(layoutParams);
        }

        @Override
        public void onLoadStarted(@Nullable Drawable placeholder) {
            super.onLoadStarted(placeholder);
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            super.onLoadFailed(errorDrawable);
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
            super.onLoadCleared(placeholder);
        }

        @Override
        protected void setResource(@Nullable Drawable resource) {
            // Sets the drawable directly without further processing. A null resource clears the
            // image.
            view.setImageDrawable(resource);
        }
    }


    /**
     * The position passed here is a data index, with the header count already subtracted.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View v, int position);
    }
}
