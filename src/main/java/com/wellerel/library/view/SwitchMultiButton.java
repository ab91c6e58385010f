/*
 * Builds a horizontal row of equal-width text tabs from the android:entries text array and keeps
 * one tab selected. Each selection recolours every tab: the chosen one is white on the primary
 * colour and the rest are primary on white. Tabs are created only by the attribute constructor;
 * the one-argument constructor leaves the row empty.
 */
package com.wellerel.library.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.wellerel.library.R;

/**
 * Segmented switch: one tab per entry of android:entries, the tapped tab selected.
 */
public class SwitchMultiButton extends LinearLayout {
    /**
     * Index of the chosen tab; only select writes it.
     */
    private int selectedTab;

    public SwitchMultiButton(Context context) {
        super(context);
    }

    public SwitchMultiButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwitchMultiButton);
        CharSequence[] tabs = a.getTextArray(R.styleable.SwitchMultiButton_android_entries);
        a.recycle();
        setOrientation(HORIZONTAL);
        if (tabs != null) {
            for (int i = 0; i < tabs.length; i++) {
                final int index = i;
                TextView tab = new TextView(context);
                tab.setText(tabs[i]);
                tab.setGravity(Gravity.CENTER);
                tab.setOnClickListener(v -> select(index));
                // Width 0 with weight 1 splits the row evenly, so three tabs in 300px get 100px
                // each.
                addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
            // Starts on the first tab so the colours are set before any tap.
            select(0);
        }
    }

    private void select(int index) {
        selectedTab = index;
        for (int i = 0; i < getChildCount(); i++) {
            // Every tab is restyled in one pass, which also clears the previous selection.
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == selectedTab;
            tab.setSelected(selected);
            tab.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.white : R.color.colorPrimary));
            tab.setBackgroundResource(selected ? R.color.colorPrimary : R.color.white);
        }
    }
}
