package com.wellerel.library.view.photoview;

import android.view.MotionEvent;

/**
 * Interface definition for a callback to be invoked when the view is flung with a single finger.
 */
public interface OnSingleFlingListener{
    /**
     * Gets the start and end events of a single-finger fling, plus its velocity on each axis.
     */
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
