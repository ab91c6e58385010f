package com.garrilix.main.impl;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll callbacks of a horizontal list, as RecyclerView.OnScrollListener gives them.
 */
public interface ScrollViewListener {

    void onScrollStateChanged(RecyclerView recyclerView, int newState);

    void onScrolled(RecyclerView recyclerView, int dx, int dy);
}
