package com.garrilix.main.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.wellerel.library.utils.Utils;

/**
 * The same margins, given in dp as left, right, top and bottom, around every item of a list.
 */
public class RecyclerviewDecoration extends RecyclerView.ItemDecoration {

    private final int left, right, top, bottom;

    public RecyclerviewDecoration(Context context, int left, int right, int top, int bottom) {
        this.left = Utils.dp2px(context, left);
        this.right = Utils.dp2px(context, right);
        this.top = Utils.dp2px(context, top);
        this.bottom = Utils.dp2px(context, bottom);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(left, top, right, bottom);
    }
}
