package com.wellerel.library.impl;

import android.view.View;

/**
 * Click on the item at a position of a list-like view.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
