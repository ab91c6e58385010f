/*
 * Gesture callbacks: implementers must handle item swaps, while delete and done default to doing
 * nothing.
 */
package com.wellerel.library.view.evaluation;

public interface IDragSwipe {

    void onItemSwapped(int fromPosition, int toPosition);

    default void onItemDeleted(int position) {

    }

    default void onItemDone(int position) {

    }
}
