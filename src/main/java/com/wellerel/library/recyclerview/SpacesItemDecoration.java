package com.wellerel.library.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Space between items: either after each item of a list (right of a horizontal one, below a
 * vertical one), or around the cells of a grid with a given span count.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int orientation;
    private final int spanCount;
    private final boolean includeEdge;
    private final boolean grid;

    /**
     * @param orientation RecyclerView.HORIZONTAL (0) or RecyclerView.VERTICAL (1)
     */
    public SpacesItemDecoration(int space, int orientation) {
        this.space = space;
        this.orientation = orientation;
        this.spanCount = 1;
        this.includeEdge = false;
        this.grid = false;
    }

    /**
     * @param includeEdge also space the outer edges of the grid
     */
    public SpacesItemDecoration(int spanCount, int space, boolean includeEdge) {
        this.spanCount = spanCount;
        this.space = space;
        this.includeEdge = includeEdge;
        this.orientation = RecyclerView.VERTICAL;
        this.grid = true;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (!grid) {
            if (orientation == RecyclerView.HORIZONTAL) {
                outRect.right = space;
            } else {
                outRect.bottom = space;
            }
            return;
        }
        int column = position % spanCount;
        if (includeEdge) {
            outRect.left = space - column * space / spanCount;
            outRect.right = (column + 1) * space / spanCount;
            if (position < spanCount) {
                outRect.top = space;
            }
            outRect.bottom = space;
        } else {
            outRect.left = column * space / spanCount;
            outRect.right = space - (column + 1) * space / spanCount;
            if (position >= spanCount) {
                outRect.top = space;
            }
        }
    }
}
