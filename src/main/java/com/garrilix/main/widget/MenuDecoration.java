package com.garrilix.main.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.wellerel.library.utils.Utils;

/**
 * Row spacing for a menu grid of spanCount columns: every row but the first gets a gap above it.
 */
public class MenuDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int rowSpace;

    public MenuDecoration(Context context, int spanCount) {
        this.spanCount = spanCount;
        this.rowSpace = Utils.dp2px(context, 12);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, position >= spanCount ? rowSpace : 0, 0, 0);
    }
}
