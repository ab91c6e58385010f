package com.wellerel.library.view.photoview;

/**
 * Receives each drag step of the photo as x and y deltas.
 */
public interface OnViewDragListener {

    /**
     * Callback for when the photo is dragged.
     *
     * @param dx The change of the coordinates in the x-direction
     * @param dy The change of the coordinates in the y-direction
     */
    void onDrag(float dx, float dy);
}
