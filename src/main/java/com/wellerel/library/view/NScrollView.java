/*
 * A ScrollView that forwards each scroll offset change to one optional listener after the base
 * class has handled it.
 */
package com.wellerel.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import androidx.annotation.Nullable;

public class NScrollView extends ScrollView {
    private OnScrollChangedListener mListener;

    public NScrollView(Context context) {
        super(context);
    }

    public NScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces any previous listener; passing null stops the forwarding.
     */
    public void setScrollChangeListener(OnScrollChangedListener listener){
        this.mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (null!=mListener){
            mListener.onScrollChangedListener(l, t, oldl, oldt);
        }
    }

    /**
     * Receives the new horizontal and vertical scroll offsets (l, t), followed by the previous
     * ones (oldl, oldt).
     */
    public interface OnScrollChangedListener{
        void onScrollChangedListener(int l, int t, int oldl, int oldt);
    }

}
