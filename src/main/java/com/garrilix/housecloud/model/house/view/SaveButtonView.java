/*
 * Builds a full-width save button in code: a vertical LinearLayout padded by 16dp on every side,
 * holding one centred TextView whose tap is forwarded to a single OnSaveClick listener.
 */
package com.garrilix.housecloud.model.house.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garrilix.housecloud.R;

/**
 * 表单底部的保存按钮
 */
public class SaveButtonView extends LinearLayout {

    private TextView button;
    private OnSaveClick onSaveClick;

    public SaveButtonView(Context context) {
        super(context);
        init(context);
    }

    public SaveButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        // 16dp converted to pixels for the current screen; at density 2.0 that gives 32px around
        // the layout and 16px above and below the text.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        button = new TextView(context);
        button.setText("保存");
        button.setTextSize(16);
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, padding / 2, 0, padding / 2);
        button.setTextColor(ContextCompat.getColor(context, R.color.white));
        button.setBackgroundResource(R.drawable.app_drawable_blue_button);
        // Taps before a listener is set do nothing, and setting a new listener replaces the
        // previous one.
        button.setOnClickListener(v -> {
            if (onSaveClick != null) {
                onSaveClick.onSave();
            }
        });
        addView(button, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 按钮文字
     */
    public void setClickButton(String text) {
        // Replaces the default 保存 label.
        button.setText(text);
    }

    public void setOnSaveClick(OnSaveClick onSaveClick) {
        this.onSaveClick = onSaveClick;
    }

    public interface OnSaveClick {
        void onSave();
    }
}
