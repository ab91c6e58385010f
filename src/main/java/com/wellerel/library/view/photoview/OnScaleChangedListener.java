package com.wellerel.library.view.photoview;

/**
 * A callback to be invoked when the ImageView's scale has changed.
 *
 */
public interface OnScaleChangedListener {

    /**
     * Callback for when zoom has changed
     */
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
