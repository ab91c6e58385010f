/*
 * Shows tags in a horizontal RecyclerView, each a small padded TextView with a grey rounded
 * background built in code. setData swaps the adapter's list and refreshes every row; a null list
 * shows nothing. Items are spaced 4dp apart by SpaceItemDecoration, and nested scrolling is turned
 * off.
 */
package com.wellerel.library.view.label;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellerel.library.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of small tags (满五唯一, 近地铁 ...), one per LabelEntity.
 */
public class LabelView extends RecyclerView {
    private final LabelAdapter adapter = new LabelAdapter();

    public LabelView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public LabelView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        // 4dp converted to pixels and truncated, e.g. density 2.75 gives 11px.
        addItemDecoration(new SpaceItemDecoration((int) (4 * context.getResources().getDisplayMetrics().density), HORIZONTAL));
        setNestedScrollingEnabled(false);
        setAdapter(adapter);
    }

    public void setData(List<LabelEntity> list) {
        // The caller's list is held as is, so later changes to it show only after another setData.
        adapter.list = list == null ? new ArrayList<>() : list;
        adapter.notifyDataSetChanged();
    }

    private static class LabelAdapter extends Adapter<ViewHolder> {
        private List<LabelEntity> list = new ArrayList<>();

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            // Same 4dp as the spacing, with half of it top and bottom, e.g. 11px sides and 5px top
            // and bottom at density 2.75.
            int padding = (int) (4 * context.getResources().getDisplayMetrics().density);
            TextView textView = new TextView(context);
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(padding, padding / 2, padding, padding / 2);
            textView.setBackgroundResource(R.drawable.drawable_background_gray_radius_4);
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_main_text_sub_color));
            // ViewHolder is abstract, hence the empty anonymous subclass.
            return new ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(list.get(position).getName());
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }
}
