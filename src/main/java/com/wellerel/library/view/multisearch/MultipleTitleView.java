/*
 * Rebuilds a horizontal row of TextViews, one per MultipleTitleEntity, on each setData or
 * setDataThree call, removing the previous titles first. A title's colour, weight and arrow icon
 * all follow one flag: active when its entity has a choice or is marked selected. In setDataThree,
 * entries after the third keep only their icon and content description and take their natural
 * width instead of a weighted share.
 */
package com.wellerel.library.view.multisearch;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.wellerel.library.R;
import com.wellerel.library.utils.Utils;
import com.wellerel.library.view.multisearch.entity.MultipleTitleEntity;

import java.util.List;

/**
 * One-row filter title bar: a title per entry, sharing the width; a title whose panel holds a
 * choice, or that is highlighted, is drawn in colorPrimary. setDataThree is the four-title form
 * whose last title (the sort) shows only its icon.
 */
public class MultipleTitleView extends LinearLayout {

    public MultipleTitleView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public MultipleTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setData(List<MultipleTitleEntity> list) {
        removeAllViews();
        for (MultipleTitleEntity entity : list) {
            // Width 0 with weight 1 gives each title an equal share, e.g. four titles on a 360px
            // row get 90px each.
            addView(createTitle(entity, true), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setDataThree(List<MultipleTitleEntity> list) {
        removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            if (i < 3) {
                addView(createTitle(list.get(i), true), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            } else {
                // Wrap-content width here, so the first three titles split what this icon-only
                // title leaves.
                addView(createTitle(list.get(i), false), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
        }
    }

    private TextView createTitle(MultipleTitleEntity entity, boolean showText) {
        TextView textView = new TextView(getContext());
        // Either flag makes the title active.
        boolean active = entity.isHaveData() || entity.isSelect();
        if (showText) {
            textView.setText(entity.getValue());
        }
        // Set even when the text is hidden, so icon-only titles still carry their label for
        // accessibility services.
        textView.setContentDescription(entity.getValue());
        textView.setTextSize(14);
        textView.setMaxLines(1);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(Utils.dp2px(getContext(), 8), Utils.dp2px(getContext(), 12), Utils.dp2px(getContext(), 8), Utils.dp2px(getContext(), 12));
        textView.setTextColor(ContextCompat.getColor(getContext(), active ? R.color.colorPrimary : R.color.color_main_text_dark));
        textView.setTypeface(active ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        // Active titles show ic_pull_down and the rest ic_pull_up, placed on the end side.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                ContextCompat.getDrawable(getContext(), active ? R.drawable.ic_pull_down : R.drawable.ic_pull_up), null);
        return textView;
    }
}
