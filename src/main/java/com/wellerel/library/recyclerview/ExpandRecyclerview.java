package com.wellerel.library.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that lets its parent scroll: as a child of a scrolling page it takes the height of
 * all its rows and hands scrolling to the page.
 */
public class ExpandRecyclerview extends RecyclerView {

    public ExpandRecyclerview(@NonNull Context context) {
        super(context);
        setNestedScrollingEnabled(false);
    }

    public ExpandRecyclerview(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }

    public ExpandRecyclerview(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setNestedScrollingEnabled(false);
    }
}
