package com.garrilix.main.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.wellerel.library.utils.Utils;

/**
 * Spacing between the floors of the CMS home list: a gap under every floor but the last.
 */
public class HomeDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public HomeDecoration(Context context) {
        space = Utils.dp2px(context, 8);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        outRect.set(0, 0, 0, position >= 0 && position < count - 1 ? space : 0);
    }
}
