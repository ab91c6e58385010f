/*
 * Edit text whose left and right compound drawables act as separate buttons. On each finger lift,
 * if a listener is set, the touch x is tested first against the left drawable's zone, then the
 * right one's, and otherwise counts as a general click. The event then still goes to the EditText,
 * so the cursor and editing keep working.
 */
package com.wellerel.library.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Search box whose left and right drawables are buttons. With an OnEditClickListener set, a tap
 * on the left drawable calls onLeft, on the right drawable onRight, anywhere else onClick.
 */
public class FullEditTextView extends AppCompatEditText {
    private OnEditClickListener onEditClickListener;

    public FullEditTextView(Context context) {
        super(context);
    }

    public FullEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnEditClickListener(OnEditClickListener onEditClickListener) {
        this.onEditClickListener = onEditClickListener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP is tested, so a press that starts on a drawable and lifts elsewhere
        // counts where the finger lifted.
        if (onEditClickListener != null && event.getAction() == MotionEvent.ACTION_UP) {
            Drawable[] drawables = getCompoundDrawables();
            float x = event.getX();
            // The left zone runs from the edge to the left padding plus the icon width; for
            // example, 12px padding and a 24px icon make any x up to 36 a left tap. Left is tested
            // first, so if the zones overlap, left wins.
            if (drawables[0] != null && x <= getPaddingLeft() + drawables[0].getBounds().width()) {
                onEditClickListener.onLeft(this);
            } else if (drawables[2] != null && x >= getWidth() - getPaddingRight() - drawables[2].getBounds().width()) {
                onEditClickListener.onRight(this);
            } else {
                onEditClickListener.onClick(this);
            }
        }
        return super.onTouchEvent(event);
    }

    public interface OnEditClickListener {
        void onClick(android.view.View view);

        void onLeft(android.view.View view);

        void onRight(android.view.View view);
    }
}
