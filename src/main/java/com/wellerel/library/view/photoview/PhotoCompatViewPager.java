package com.wellerel.library.view.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager for PhotoView pages: a pinch that ends with one finger makes ViewPager's own touch
 * handling throw "pointerIndex out of range"; such events are dropped here instead.
 */
public class PhotoCompatViewPager extends ViewPager {

    public PhotoCompatViewPager(Context context) {
        super(context);
    }

    public PhotoCompatViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
