/*
 * Keeps one line of text inside the view's width by lowering the font one pixel at a time from the
 * size it had at construction, never going below half of it. A text change or a width change runs
 * the fit again. Measuring happens on a separate Paint copied from the view's paint, so trial
 * sizes never show on screen.
 */
package com.wellerel.library.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Single-line TextView that shrinks its text, down to half the set size, until it fits its width.
 */
public class AutoScaleTextView extends AppCompatTextView {
    /**
     * Ceiling in pixels, taken once in init. Every fit starts from it, even after fit itself has
     * shrunk the text.
     */
    private float maxTextSize;
    private final Paint testPaint = new Paint();

    public AutoScaleTextView(Context context) {
        super(context);
        init();
    }

    public AutoScaleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoScaleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        maxTextSize = getTextSize();
        setMaxLines(1);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Before the first layout getWidth() is 0, so fit returns at once and onSizeChanged does
        // the first real fit. During the superclass constructor maxTextSize is still 0, which the
        // same guard catches.
        fit(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            fit(w);
        }
    }

    private void fit(int width) {
        int available = width - getPaddingLeft() - getPaddingRight();
        if (available <= 0 || maxTextSize == 0) {
            return;
        }
        String text = getText().toString();
        float size = maxTextSize;
        testPaint.set(getPaint());
        testPaint.setTextSize(size);
        // Example: from 40px, text that is too wide at every size stops at 20px, because the loop
        // ends once size is no longer above half.
        while (size > maxTextSize / 2 && testPaint.measureText(text) > available) {
            size -= 1;
            testPaint.setTextSize(size);
        }
        // Pixels, the unit getTextSize returned, so the result compares directly with maxTextSize.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
