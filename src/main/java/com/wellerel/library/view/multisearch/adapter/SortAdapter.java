/*
 * Renders sort options as single-line TextViews created in code and bound through onBindData. A
 * tap marks only the tapped entry selected across dataList, redraws every row and then gives
 * onItemClickListener the position. By the time the listener runs, the entities already reflect
 * the new choice.
 */
package com.wellerel.library.view.multisearch.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.wellerel.library.R;
import com.wellerel.library.base.BaseBindingAdapter;
import com.wellerel.library.base.BaseBindingHolder;
import com.wellerel.library.utils.Utils;
import com.wellerel.library.view.multisearch.entity.SearchEntity;

/**
 * The sort panel: one row per sort option, the chosen one in colorPrimary with a check mark. A tap
 * chooses that row and then reports it.
 */
public class SortAdapter extends BaseBindingAdapter<SearchEntity, SortAdapter.SortHolder> {

    public SortAdapter(Context context) {
        super(context);
    }

    @Override
    public SortHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        view.setPadding(Utils.dp2px(context, 16), Utils.dp2px(context, 12), Utils.dp2px(context, 16), Utils.dp2px(context, 12));
        view.setTextSize(14);
        view.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        return new SortHolder(view);
    }

    @Override
    public void onBindData(SortHolder holder, SearchEntity data, int position) {
        TextView textView = (TextView) holder.itemView;
        textView.setText(data.getName());
        if (data.isSelect()) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            // Selected rows get a check mark on the end side.
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_sort_select), null);
        } else {
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_main_text_dark));
            // Clearing is needed because a reused row may still carry the check mark from a
            // selected entry.
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        }
        // The listener captures the bind-time position; notifyDataSetChanged below rebinds all
        // rows, so every row gets a fresh position after each tap.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Single choice: tapping row 2 of 4 leaves select true only at index 2.
                for (int i = 0; i < dataList.size(); i++) {
                    dataList.get(i).setSelect(i == position);
                }
                // Refreshed before the listener is told, so the listener sees the updated
                // selection.
                notifyDataSetChanged();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    public static class SortHolder extends BaseBindingHolder {
        public SortHolder(View itemView) {
            super(itemView);
        }
    }
}
