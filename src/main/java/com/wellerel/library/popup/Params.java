package com.wellerel.library.popup;

import android.view.ViewGroup;

/**
 * Window settings shared by the popups' builders: size, focus and touch outside.
 */
public abstract class Params {
    public int width = ViewGroup.LayoutParams.MATCH_PARENT;
    public int height = ViewGroup.LayoutParams.MATCH_PARENT;
    public boolean focusable = true;
    public boolean outsideTouchable = true;
}
