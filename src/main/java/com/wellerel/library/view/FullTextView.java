/*
 * Sets up a text view as a one-line, non-editable box whose clipped text ends in an ellipsis and
 * which takes taps anywhere in it.
 */
package com.wellerel.library.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The read-only search box: one line, cut with an ellipsis, the whole box clickable.
 */
public class FullTextView extends AppCompatTextView {

    public FullTextView(Context context) {
        super(context);
        init();
    }

    public FullTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FullTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
        // Makes the view take touches even before a click listener is attached.
        setClickable(true);
    }
}
