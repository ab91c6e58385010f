/*
 * Registers a global-layout listener on the window's decor view that compares the visible display
 * height after each layout with a stored baseline. The first layout only records the baseline.
 * After that, a drop of more than 200 px reports the keyboard shown and a rise of more than 200 px
 * reports it hidden, and each report moves the baseline. The listener is never removed.
 */
package com.wellerel.library.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes, from the height of the window's visible part.
 */
public class KeyBoardListenerUtil {

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        View rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private int visibleHeight;

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);
                int height = rect.height();
                if (visibleHeight == 0) {
                    visibleHeight = height;
                    return;
                }
                if (visibleHeight == height) {
                    return;
                }
                // A change of more than 200 px is the keyboard, smaller ones are bars.
                if (visibleHeight - height > 200) {
                    // With baseline 2000 and height 1200 this reports 800; smaller moves leave the
                    // baseline untouched, so they add up until one crosses 200.
                    listener.keyBoardShow(visibleHeight - height);
                    visibleHeight = height;
                } else if (height - visibleHeight > 200) {
                    listener.keyBoardHide(height - visibleHeight);
                    visibleHeight = height;
                }
            }
        });
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
