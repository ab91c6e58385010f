/*
 * Renders area and distance options as text rows whose look depends on the select flag and the
 * level. onCreateHolder creates a bare TextView, and onBindData sets its text, colours, and for
 * levels 2 and 5 its alignment. A click notifies onItemClickListener and then runs updateView.
 * updateView leaves the clicked entity as the only selected row in the list. "不限" gets no special
 * handling here.
 */
package com.wellerel.library.view.multisearch.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellerel.library.R;
import com.wellerel.library.base.BaseBindingHolder;
import com.wellerel.library.base.NBaseBindingAdapter;
import com.wellerel.library.utils.Utils;
import com.wellerel.library.view.multisearch.entity.SearchEntity;

import java.util.List;

public class AreaDistanceAdapter extends NBaseBindingAdapter<SearchEntity, AreaDistanceAdapter.AreaHolder> {
    private static final String TAG = "AreaAdapter";
    private int level;
    private int gravity;

    public AreaDistanceAdapter(Context context) {
        super(context);
    }

    public AreaDistanceAdapter(Context context, List<SearchEntity> data) {
        super(context, data);
    }

    public AreaDistanceAdapter(Context context, List<SearchEntity> data, int level) {
        super(context, data);
        this.level = level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public void onBindData(AreaHolder holder, SearchEntity data, int position) {
        holder.getTextView().setText(data.getName());
        // Selected rows use primary-colour text, with one background colour literal for level 5
        // and another for the remaining levels.
        if (data.isSelect()) {
            holder.getTextView().setTextColor(context.getResources().getColor(R.color.colorPrimary));
            if (data.getLevel() == 5) {
                holder.getTextView().setBackgroundColor(Color.parseColor("#F2F9FF"));
            } else {
                holder.getTextView().setBackgroundColor(Color.parseColor("#F9F9F9"));
            }
        } else {
            // Clearing the background lets the parent's background show through unselected rows.
            holder.getTextView().setBackground(null);
            holder.getTextView().setTextColor(context.getResources().getColor(R.color.color_main_text_dark));
        }
        // Gravity and padding are set at bind time because the level is unknown in onCreateHolder.
        // Level 5 adds a 32 dp left indent and centres nothing; rows of any other level keep
        // whatever gravity and padding the view already has.
        if (data.getLevel() == 2) {
            holder.getTextView().setGravity(Gravity.CENTER);
        } else if (data.getLevel() == 5) {
            holder.getTextView().setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            holder.getTextView().setPadding(Utils.dp2px(context,32),Utils.dp2px(context,10),0,Utils.dp2px(context,10));
        }
        holder.getTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called before updateView changes any flags.
                if (onItemClickListener != null){
                    onItemClickListener.onItemClick(v,position);
                }
                updateView(position,data);
            }
        });
    }

    @Override
    public AreaHolder onCreateHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setBackgroundResource(R.color.transparent);
        // Rows start with no horizontal padding and 10 dp top and bottom; level-5 rows change this
        // when bound.
        view.setPadding(0,Utils.dp2px(context,10),0,Utils.dp2px(context,10));
        view.setTextSize(14);
        view.setTextColor(context.getResources().getColor(R.color.color_main_text_dark));
        return new AreaHolder(view);
    }

    /**
     * At every level, all selected rows are cleared and the clicked entity is selected. Clicking
     * the already-selected row therefore keeps it selected.
     */
    private void updateView(int position, SearchEntity entity) {
        if (entity.getLevel() == 5){
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).isSelect()) {
                    dataList.get(i).setSelect(false);
                    notifyItemChanged(i);
                }
            }
            entity.setSelect(true);
        }else {
            for (int i = 0; i < dataList.size(); i++){
                if (dataList.get(i).isSelect()){
                    dataList.get(i).setSelect(false);
                    notifyItemChanged(i);
                    // Outside level 5, the whole child list of a previously selected row is
                    // cleared, "不限" entries included. This means picking another parent drops the
                    // old sub-selection.
                    for (SearchEntity childs : dataList.get(i).getChildList()){
                        childs.setSelect(false);
                    }
                }
            }
            entity.setSelect(true);
        }
        notifyItemChanged(position);
    }

    public static class AreaHolder extends BaseBindingHolder{
        private TextView textView;
        public AreaHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView;
        }

        public TextView getTextView() {
            return textView;
        }
    }
}
