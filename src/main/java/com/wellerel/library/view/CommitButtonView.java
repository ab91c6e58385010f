/*
 * Builds a fixed two-label action row in code: a cancel label and a next-step label sit side by
 * side inside a padded, white horizontal LinearLayout. That row is added as the only child of this
 * vertical LinearLayout. Both constructors end in initView, so the row exists as soon as the view
 * is constructed, whether it is created in code or inflated from XML. No click handling is
 * attached here.
 */
package com.wellerel.library.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.wellerel.library.R;
import com.wellerel.library.utils.Utils;

public class CommitButtonView  extends LinearLayout {
    public CommitButtonView(Context context) {
        super(context);
        initView();
    }

    public CommitButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The styled attributes are obtained and recycled without reading any value, so attributes
        // from the CommitButtonView styleable do not change the row.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommitButtonView);
        typedArray.recycle();
        initView();
    }


    private void initView() {
        TextView cancelText = new TextView(getContext());
        cancelText.setText("取消");
        cancelText.setTextSize(16);
        cancelText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        cancelText.setGravity(Gravity.CENTER);
        // Text size 16 is in the default unit of setTextSize, scaled pixels, and both labels get
        // wrap-content size with the same weight of 0.5.
        cancelText.setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT,0.5f));

        TextView saveText = new TextView(getContext());
        saveText.setText("下一步");
        saveText.setTextSize(16);
        saveText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        saveText.setGravity(Gravity.CENTER);
        saveText.setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT,0.5f));

        LinearLayout parentView = new LinearLayout(getContext());
        // Puts 16 dp of padding on every side, each value converted to pixels through Utils.dp2px.
        parentView.setPadding(Utils.dp2px(getContext(),16)
                ,Utils.dp2px(getContext(),16)
                ,Utils.dp2px(getContext(),16)
                ,Utils.dp2px(getContext(),16));
        parentView.setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT));

        parentView.addView(cancelText);
        parentView.addView(saveText);

        parentView.setOrientation(LinearLayout.HORIZONTAL);
        parentView.setBackgroundResource(R.color.white);
        setOrientation(LinearLayout.VERTICAL);
        addView(parentView);
    }
}
