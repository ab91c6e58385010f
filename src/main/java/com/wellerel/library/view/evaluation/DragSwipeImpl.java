/*
 * Lets the user drag photos of an EvaluationAdapter into a new order in all four directions, and
 * never swipe them. Dragging is allowed only when edit was true at construction, and never for the
 * item at position 0. Accepted moves go to the adapter's itemMove, which reorders its list.
 */
package com.wellerel.library.view.evaluation;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class DragSwipeImpl extends ItemTouchHelper.Callback {
    private EvaluationAdapter mAdapter;
    private boolean edit;

    public DragSwipeImpl(EvaluationAdapter adapter, boolean edit) {
        mAdapter = adapter;
        this.edit = edit;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        EvaluationAdapter adapter = (EvaluationAdapter) recyclerView.getAdapter();
        // edit is fixed at construction, so switching editing on or off requires a new callback.
        if (!edit) return 0;
        // Position 0 gets no flags, so it can never be picked up.
        if (viewHolder.getLayoutPosition() == 0)
            return 0;
        // Swipe flags are zero, so onSwiped is never invoked.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int fromPosition, toPosition;
        fromPosition = viewHolder.getAdapterPosition();
        toPosition = target.getAdapterPosition();
        // Only the dragged holder is checked here; the target index goes straight to itemMove,
        // which ignores any index at or past the list size, such as the trailing add tile.
        if (viewHolder.getLayoutPosition() == 0) {
            return false;
        }
        mAdapter.itemMove(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

        if (dX != 0 && dY != 0 || isCurrentlyActive) {
            EvaluationAdapter adapter = (EvaluationAdapter) recyclerView.getAdapter();
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder instanceof EvaluationAdapter.GalleryImageHolder) {
            EvaluationAdapter.GalleryImageHolder holder = (EvaluationAdapter.GalleryImageHolder) viewHolder;
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof EvaluationAdapter.GalleryImageHolder) {
            EvaluationAdapter.GalleryImageHolder holder = (EvaluationAdapter.GalleryImageHolder) viewHolder;
        }
    }

}
