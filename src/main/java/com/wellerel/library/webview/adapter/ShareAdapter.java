/*
 * Shows share target names as rows of centred text built in code, one per string in the list
 * handed to the constructor. onCreateViewHolder styles a bare TextView once, and onBindData only
 * sets its text.
 */
package com.wellerel.library.webview.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.wellerel.library.R;
import com.wellerel.library.base.BaseBindingAdapter;
import com.wellerel.library.base.BaseBindingHolder;
import com.wellerel.library.utils.Utils;

import java.util.List;

/**
 * The share targets of the share sheet, in the order the sheet handles them.
 */
public class ShareAdapter extends BaseBindingAdapter<String, ShareAdapter.ShareHolder> {
    /**
     * The adapter never reads this array itself; it shows whatever dataList holds, so a caller
     * that reacts by row position relies on passing these labels in this order.
     */
    public static final String[] titles = {"微信", "朋友圈", "短信", "复制链接"};

    public ShareAdapter(Context context, List<String> dataList) {
        super(context, dataList);
    }

    @Override
    public ShareHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row view is the TextView itself, and onBindData casts holder.itemView back to
        // TextView, so any wrapper here would break the cast.
        TextView view = new TextView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setGravity(Gravity.CENTER);
        // Vertical padding of 16dp is converted to pixels for the screen density.
        view.setPadding(0, Utils.dp2px(context, 16), 0, Utils.dp2px(context, 16));
        view.setTextSize(13);
        view.setTextColor(ContextCompat.getColor(context, R.color.color_main_text_dark));
        return new ShareHolder(view);
    }

    @Override
    public void onBindData(ShareHolder holder, String data, int position) {
        ((TextView) holder.itemView).setText(data);
    }

    public static class ShareHolder extends BaseBindingHolder {
        public ShareHolder(View itemView) {
            super(itemView);
        }
    }
}
