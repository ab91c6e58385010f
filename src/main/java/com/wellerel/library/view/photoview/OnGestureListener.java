/*
 * Declares callbacks for drag, fling and scale gestures; the second scale variant also carries a
 * pan offset.
 */
package com.wellerel.library.view.photoview;

interface OnGestureListener {
    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);

    void onScale(float scaleFactor, float focusX, float focusY, float dx, float dy);
}
