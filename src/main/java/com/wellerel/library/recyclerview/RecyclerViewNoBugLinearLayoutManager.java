package com.wellerel.library.recyclerview;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager that survives the "Inconsistency detected" crash RecyclerView throws when
 * the data changes under a running layout; that layout pass is skipped and the next one shows the
 * new data.
 */
public class RecyclerViewNoBugLinearLayoutManager extends LinearLayoutManager {
    private static final String TAG = "NoBugLinearLayoutManager";

    public RecyclerViewNoBugLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e(TAG, "onLayoutChildren: " + e.getMessage());
        }
    }

    /**
     * Predictive animations need the old positions to be consistent, which is what breaks.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
