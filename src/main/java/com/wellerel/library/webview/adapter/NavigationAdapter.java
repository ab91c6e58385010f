/*
 * Lists NavigationUtils.Navigation entries as rows of centred text, one per entry, showing each
 * entry's getValue(). The rows are built in code, with no layout file: onCreateViewHolder styles a
 * bare TextView once, and onBindData only swaps its text.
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
import com.wellerel.library.webview.NavigationUtils;

import java.util.List;

/**
 * The map apps offered for navigation, one row each.
 */
public class NavigationAdapter extends BaseBindingAdapter<NavigationUtils.Navigation, NavigationAdapter.NavigationHolder> {

    public NavigationAdapter(Context context, List<NavigationUtils.Navigation> dataList) {
        super(context, dataList);
    }

    @Override
    public NavigationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row view is the TextView itself, and onBindData casts holder.itemView back to
        // TextView, so wrapping it in another view here would break that cast.
        TextView view = new TextView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setGravity(Gravity.CENTER);
        // Vertical padding of 14dp is converted to pixels for the screen density, so the rows keep
        // the same height on every screen.
        view.setPadding(0, Utils.dp2px(context, 14), 0, Utils.dp2px(context, 14));
        view.setTextSize(15);
        view.setTextColor(ContextCompat.getColor(context, R.color.color_main_text_dark));
        return new NavigationHolder(view);
    }

    /**
     * Only the text changes on rebind; size, colour and padding set at creation carry over to
     * reused rows.
     */
    @Override
    public void onBindData(NavigationHolder holder, NavigationUtils.Navigation data, int position) {
        ((TextView) holder.itemView).setText(data.getValue());
    }

    public static class NavigationHolder extends BaseBindingHolder {
        public NavigationHolder(View itemView) {
            super(itemView);
        }
    }
}
