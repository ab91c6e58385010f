package com.wellerel.library.view.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Bottom tab bar. The app's screens host none; MainActivity answers its tab selection through
 * {@link IBnbItemSelectListener}.
 */
public class BottomNavigationBar extends LinearLayout {

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface IBnbItemSelectListener {
        /**
         * @return true to show the tab with this id selected
         */
        boolean onBnbItemSelect(int id);
    }
}
