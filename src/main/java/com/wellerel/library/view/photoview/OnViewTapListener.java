package com.wellerel.library.view.photoview;

import android.view.View;

/**
 * Reports taps relative to the whole View, not to the Drawable as OnPhotoTapListener does.
 */
public interface OnViewTapListener {

    /**
     * A callback to receive where the user taps
     *
     * @param x where the user tapped from the left of the View, as percentage of the View width.
     * @param y where the user tapped from the top of the View, as percentage of the View height.
     */
    void onViewTap(View view, float x, float y);
}
