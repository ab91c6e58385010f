package com.wellerel.library.view.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Bottom tab bar: each child is a tab. A tapped tab is asked of the listener by its id and shown
 * selected when the listener accepts it.
 */
public class BottomNavigationBar extends LinearLayout {
    private IBnbItemSelectListener itemSelectListener;

    public BottomNavigationBar(Context context) {
        super(context);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItemSelectListener(IBnbItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnClickListener(v -> {
            if (itemSelectListener != null && itemSelectListener.onBnbItemSelect(v.getId())) {
                for (int i = 0; i < getChildCount(); i++) {
                    getChildAt(i).setSelected(getChildAt(i) == v);
                }
            }
        });
    }

    public interface IBnbItemSelectListener {
        /**
         * @return true to show the tab with this id selected
         */
        boolean onBnbItemSelect(int id);
    }
}
