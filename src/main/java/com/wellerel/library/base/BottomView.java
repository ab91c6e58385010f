/*
 * A vertical LinearLayout holding one centered TextView with a fixed default caption, used as a
 * list-end marker. It sizes itself to full width and content height, and setText swaps the
 * caption.
 */
package com.wellerel.library.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellerel.library.R;
import com.wellerel.library.utils.Utils;

public class BottomView extends LinearLayout {
    private TextView textView;

    public BottomView(Context context) {
        super(context);
        initView(context);
    }

    public BottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Builds the single child: 14sp text in the color_main_text_light resource color, with
     * Utils.dp2px(24) above and Utils.dp2px(12) below. Layout params are set on the view itself,
     * so it fills the width even before a parent assigns params.
     */
    private void initView(Context context) {
        textView = new TextView(context);
        textView.setTextSize(14);
        textView.setTextColor(getResources().getColor(R.color.color_main_text_light));
        textView.setText("  ---- 我是底线 ----  ");
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, Utils.dp2px(context,24), 0, Utils.dp2px(context,12));
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(VERTICAL);
        addView(textView);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Replaces the caption. The TextView always exists here, because every constructor calls
     * initView.
     */
    public void setText(String text) {
        textView.setText(text);
    }
}
