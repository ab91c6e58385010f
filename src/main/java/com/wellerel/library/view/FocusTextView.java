/*
 * Makes a single-line text view run its text as an endless marquee without needing real focus.
 */
package com.wellerel.library.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Single-line marquee that keeps running without focus (a scrolling news line).
 */
public class FocusTextView extends AppCompatTextView {

    public FocusTextView(Context context) {
        super(context);
        init();
    }

    public FocusTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FocusTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee forever.
        setMarqueeRepeatLimit(-1);
    }

    /**
     * The marquee only runs while the view reports focus, so answering true keeps it moving even
     * when another view holds focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
