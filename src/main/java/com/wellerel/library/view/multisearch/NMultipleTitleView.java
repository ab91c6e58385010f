/*
 * Stacks a white RecyclerView of title tabs above a MultipleSubTitle row inside a vertical
 * wrapper. Title entities go to a nested MultipleTitleAdapter that draws each tab as a centered
 * TextView, while the select request and the subtitle listener are forwarded straight to the
 * subtitle row. setData builds a new adapter and a grid whose column count equals the list size,
 * so every tab shares one row, and copies in whatever item listener is held at that moment.
 * updateView only swaps the list inside that adapter, so setOnItemClickListener and a non-empty
 * setData have to come before it.
 */
package com.wellerel.library.view.multisearch;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellerel.library.R;
import com.wellerel.library.impl.OnItemClickListener;
import com.wellerel.library.utils.Utils;
import com.wellerel.library.view.multisearch.entity.MultipleTitleEntity;
import com.wellerel.library.view.multisearch.provide.SelectRequest;

import java.util.List;

/**
 * 顶部第一行
 */
public class NMultipleTitleView extends LinearLayout {

    private final static String TAG = "NMultipleTitleView";

    private RecyclerView recyclerView;
    private MultipleSubTitle multipleSubTitle;
    private MultipleTitleAdapter multipleTitleAdapter;


    public NMultipleTitleView(Context context) {
        super(context);
        init(context);
    }

    public NMultipleTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The recycler is added before the subtitle, which puts the title tabs on top.
     */
    private void init(Context context) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayout.setOrientation(VERTICAL);

        // Created here, so the subtitle forwarding methods work right after construction, before
        // any setData.
        multipleSubTitle = new MultipleSubTitle(getContext());

        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        recyclerView.setBackgroundResource(R.color.white);
        linearLayout.addView(recyclerView);
        linearLayout.addView(multipleSubTitle);
        this.setOrientation(VERTICAL);
        this.addView(linearLayout);
    }


    public void setSelectRequest(SelectRequest selectRequest) {
        multipleSubTitle.setSelectRequest(selectRequest);
    }

    public void setSubtitleSelectListener(MultipleSubTitle.OnMultipleSelect multipleSelect) {
        multipleSubTitle.setMultipleSelect(multipleSelect);
    }


    /**
     * A null or empty list returns early, keeping any earlier adapter and layout unchanged.
     */
    public void setData(List<MultipleTitleEntity> list) {
        if (list == null || list.size() < 1) {
            return;
        }
        multipleTitleAdapter = new MultipleTitleAdapter(getContext(), list);
        // One column per entity: three entities give three columns, each tab taking a third of the
        // width.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), list.size()));
        recyclerView.setAdapter(multipleTitleAdapter);
        // The listener is copied at this point; calling setOnItemClickListener later does not
        // reach this adapter until setData runs again.
        multipleTitleAdapter.setOnItemClickListener(onItemClickListener);
    }


    public static final int CLICK_EVENT = 0;
    private int lastClick = 0;

    private Handler handler = new Handler(Looper.getMainLooper(),
            new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    int what = msg.what;
                    return false;
                }
            });

    private OnItemClickListener onItemClickListener;

    /**
     * Only stored; it takes effect on the next setData.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        onItemClickListener = itemClickListener;
    }

    /**
     * Needs an adapter from an earlier setData. The column count is not changed here, so with
     * three columns a four-entity list wraps its fourth tab onto a second row.
     */
    public void updateView(List<MultipleTitleEntity> list) {
        multipleTitleAdapter.setList(list);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears any pending messages and callbacks on the main-looper handler when the view
        // leaves the window.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Binds title entities to tab cells; a null list is shown as zero items.
     */
    public static class MultipleTitleAdapter extends RecyclerView.Adapter<MultipleTitleHolder> {
        private static final String TAG = "MultipleTitleAdapter";
        private Context context;
        private List<MultipleTitleEntity> list;

        private Handler handler;
        private OnItemClickListener onItemClickListener;

        public MultipleTitleAdapter(Context context, List<MultipleTitleEntity> list) {
            this.context = context;
            this.list = list;
        }

        public void setOnItemClickListener(OnItemClickListener itemClickListener) {
            this.onItemClickListener = itemClickListener;
        }

        /**
         * Replaces the list reference and rebinds every row, which also refreshes the positions
         * captured by the click listeners.
         */
        public void setList(List<MultipleTitleEntity> list) {
            this.list = list;
            notifyDataSetChanged();
        }


        public void setHandler(Handler handler) {
            this.handler = handler;
        }

        @NonNull
        @Override
        public MultipleTitleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView textView = new TextView(context);
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_main_text_dark));
            textView.setTextSize(14);
            textView.setMaxLines(1);
            textView.setMaxEms(8);
            textView.setPadding(0, Utils.dp2px(context, 12), 0, Utils.dp2px(context, 12));
            textView.setGravity(Gravity.CENTER);
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            linearLayout.setGravity(Gravity.CENTER);
            // The TextView must stay the first child, since MultipleTitleHolder reads child 0 as
            // its text view.
            linearLayout.addView(textView);
            return new MultipleTitleHolder(linearLayout);
        }


        @Override
        public void onBindViewHolder(@NonNull MultipleTitleHolder holder, int position) {
            MultipleTitleEntity Entity = list.get(position);
            holder.getSelectView().setText(formatValue(Entity.getValue()));
            select(holder.selectView,Entity.isSelect(),Entity.isHaveData());
            // The click listener sits on the wrap-content TextView, not the full-width cell, so
            // taps beside the text do not fire; the bound position is passed to the item listener.
            holder.selectView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            if (list == null) return 0;
            return list.size();
        }


        /**
         * 根据选择状态显示效果
         */
        private void select(TextView selectView, boolean isSelect,boolean isHasData) {
            // haveData wins over select: such a tab is bold colorPrimary with the pull-down icon
            // whatever its select flag. Otherwise a selected tab is bold colorPrimary with the
            // push-in icon, and an unselected one is plain dark text with the pull-up icon, always
            // as the end drawable.
            if (isHasData){
                selectView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                selectView.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,ContextCompat.getDrawable(context,R.drawable.ic_pull_down),null);
                selectView.setTypeface(Typeface.DEFAULT_BOLD);
            }else {
                if (isSelect){
                    selectView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                    selectView.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,ContextCompat.getDrawable(context,R.drawable.ic_push_in),null);
                    selectView.setTypeface(Typeface.DEFAULT_BOLD);
                }else {
                    selectView.setTextColor(ContextCompat.getColor(context, R.color.color_main_text_dark));
                    selectView.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,ContextCompat.getDrawable(context,R.drawable.ic_pull_up),null);
                    selectView.setTypeface(Typeface.DEFAULT);
                }
            }
        }

        /**
         * Keeps up to four characters and marks the cut with two dots: a six-character value
         * ABCDEF shows as ABCD.., while ABCD and the empty string pass unchanged. The value must
         * be non-null since equals is called on it.
         */
        private String formatValue(String value) {
            if (value.equals("")) {
                return value;
            } else {
                if (value.length() > 4) {
                    return value.substring(0, 4) + "..";
                } else {
                    return value;
                }
            }

        }
    }

    /**
     * Expects the LinearLayout built in onCreateViewHolder and keeps its first child as the tab's
     * text view.
     */
    public static class MultipleTitleHolder extends RecyclerView.ViewHolder {
        private TextView selectView;

        public MultipleTitleHolder(@NonNull View itemView) {
            super(itemView);
            LinearLayout linearLayout = (LinearLayout) itemView;
            selectView = (TextView) linearLayout.getChildAt(0);
        }

        public TextView getSelectView() {
            return selectView;
        }

    }
}
