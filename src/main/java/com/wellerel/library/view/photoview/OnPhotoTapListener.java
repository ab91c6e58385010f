package com.wellerel.library.view.photoview;

import android.widget.ImageView;

/**
 * Callback for a single tap on the displayed photo. Coordinates are relative to the Drawable, not
 * to the whole View.
 */
public interface OnPhotoTapListener {

    /**
     * Callback for when the photo is tapped with a single tap.
     *
     * @param view View the user tapped.
     * @param x    where the user tapped from the left of the Drawable, as percentage of the
     *             Drawable width.
     * @param y    where the user tapped from the top of the Drawable, as percentage of the
     *             Drawable height.
     */
    void onPhotoTap(ImageView view, float x, float y);
}
