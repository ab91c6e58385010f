package com.wellerel.library.view.photoview;

import android.widget.ImageView;

/**
 * A callback to be invoked when the ImageView is tapped with a single
 * tap outside the displayed photo.
 *
 */
public interface OnOutsidePhotoTapListener {

    /**
     * A callback for when the user taps on the ImageView outside the displayed photo.
     *
     * @param imageView - View the user tapped.
     */
    void onOutsidePhotoTap(ImageView imageView);
}
