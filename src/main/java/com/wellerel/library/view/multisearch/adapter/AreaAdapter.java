/*
 * Shows area options as single-line text rows and keeps each option's selection in its
 * SearchEntity select flag. onCreateHolder builds every row in code, and onBindData styles it by
 * the entity's level: 1 for top rows, 2 for middle rows and 5 for business-area rows. On a click
 * the row first reports to onItemClickListener and then calls updateView, which rewrites the
 * select flags and refreshes the rows it changed. Level 5 lets several entries be picked, with the
 * "不限" entry excluding the others. The other levels allow a single pick and clear the previous
 * pick's sub-selections.
 */
package com.wellerel.library.view.multisearch.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.wellerel.library.R;
import com.wellerel.library.base.BaseBindingHolder;
import com.wellerel.library.base.NBaseBindingAdapter;
import com.wellerel.library.utils.Utils;
import com.wellerel.library.view.multisearch.entity.SearchEntity;

import java.util.List;

public class AreaAdapter extends NBaseBindingAdapter<SearchEntity, AreaAdapter.AreaHolder> {
    private static final String TAG = "AreaAdapter";
    private int level;
    /**
     * Name of the catch-all entry. At level 5 it cannot be selected together with other entries.
     * In a level-2 row's child list it neither highlights the parent nor gets cleared when that
     * parent is cleared.
     */
    private static final String LIMIT = "不限";
    private int gravity;

    public AreaAdapter(Context context) {
        super(context);
    }

    public AreaAdapter(Context context, List<SearchEntity> data) {
        super(context, data);
    }

    public AreaAdapter(Context context, List<SearchEntity> data, int level) {
        super(context, data);
        this.level = level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public void onBindData(AreaHolder holder, SearchEntity data, int position) {
        holder.getTextView().setText(data.getName());
        if (data.getLevel() == 1) {//顶级
            showSelectCity(data.isSelect(), holder.getTextView());
        } else if (data.getLevel() == 2) {//中级
            // A middle row is highlighted when it is selected itself or when any child other than
            // "不限" is selected. Example: children [不限 (selected), X] give a plain row, while
            // children [不限, X (selected)] give a highlighted row.
            if (data.isSelect()) {
                showSelectCity(data.isSelect(), holder.getTextView());
            } else {
                showSelectCity(false, holder.getTextView());
                if (data.getChildList() != null) {
                    for (SearchEntity child : data.getChildList()) {
                        if (child.isSelect() && !child.getName().equals(LIMIT)) {
                            showSelectCity(true, holder.getTextView());
                            break;
                        }
                    }
                }
            }
        } else if (data.getLevel() == 5) { //商圈级别
            // Business rows mark selection with a trailing check drawable instead of a background
            // change.
            showSelectBusiness(data.isSelect(), holder.getTextView());
        }
        holder.getTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before updateView, so it sees the select flags as they were
                // before this click.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
                updateView(position, data);
            }
        });
    }

    /**
     * Selected rows turn white with primary-colour text. Unselected rows return to the f9
     * background that onCreateHolder starts them with.
     */
    private void showSelectCity(boolean select, TextView tv) {
        if (select) {
            tv.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            tv.setBackgroundResource(R.color.white);
        } else {
            tv.setBackgroundResource(R.color.color_main_white_f9);
            tv.setTextColor(context.getResources().getColor(R.color.color_main_text_dark));
        }
    }

    private void showSelectBusiness(boolean select, TextView tv) {
        if (select) {
            tv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_sort_select, context.getTheme()), null);
            tv.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        } else {
            tv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            tv.setTextColor(context.getResources().getColor(R.color.color_main_text_dark));
        }
        // Business rows keep a white background whether or not they are selected.
        tv.setBackgroundResource(R.color.white);
    }

    @Override
    public AreaHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The whole item is one TextView, and AreaHolder casts the item view back to it.
        TextView view = new TextView(context);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        view.setBackgroundResource(R.color.color_main_white_f9);
        // Padding is 16 dp left and right, 10 dp top and 12 dp bottom.
        view.setPadding(Utils.dp2px(context, 16), Utils.dp2px(context, 10), Utils.dp2px(context, 16), Utils.dp2px(context, 12));
        view.setMaxLines(1);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setTextSize(14);
        view.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        view.setTextColor(context.getResources().getColor(R.color.color_main_text_dark));
        return new AreaHolder(view);
    }

    private void updateView(int position, SearchEntity child) {
        int level = child.getLevel();
        // Business level: several entries can be picked, and "不限" stands for an empty choice.
        if (level == 5) {
            // Choosing "不限" deselects every other row. Clicking it again leaves it selected rather
            // than toggling it off.
            if (child.getName().equals(LIMIT)) {
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).isSelect()) {
                        dataList.get(i).setSelect(false);
                        notifyItemChanged(i);
                    }
                }
                child.setSelect(true);
            } else {
                // Example: with [不限, A, B] and A selected, a click on A turns A off and clears 不限.
                // The check below then finds nothing selected, so 不限 is selected again.
                child.setSelect(!child.isSelect());
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).getName().equals(LIMIT)) {
                        dataList.get(i).setSelect(false);
                        notifyItemChanged(i);
                    }
                }
                boolean isHave = false;
                for (SearchEntity entity : dataList) {
                    if (entity.isSelect()) {
                        isHave = true;
                        break;
                    }
                }
                if (!isHave) {
                    for (int i = 0; i < dataList.size(); i++) {
                        if (dataList.get(i).getName().equals(LIMIT)) {
                            dataList.get(i).setSelect(true);
                            notifyItemChanged(i);
                        }
                    }
                }
            }
        } else {
            // Single pick: each selected row is cleared along with its non-"不限" children, so a
            // previously chosen sub-area does not carry over. Clicking the row that is already
            // selected clears its own children this way before it is reselected.
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).isSelect()) {
                    dataList.get(i).setSelect(false);
                    notifyItemChanged(i);
                    if (dataList.get(i).getChildList() != null) {
                        for (SearchEntity childs : dataList.get(i).getChildList()) {
                            if (!childs.getName().equals(LIMIT)) {
                                childs.setSelect(false);
                            }
                        }
                    }
                }
            }
            child.setSelect(true);
        }
        // position is the index captured when the row was bound, and it refreshes the clicked row
        // after its flag has changed.
        notifyItemChanged(position);
    }

    /**
     * Holder for the TextView built in onCreateHolder; the cast requires the item view to be a
     * TextView.
     */
    public static class AreaHolder extends BaseBindingHolder {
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
