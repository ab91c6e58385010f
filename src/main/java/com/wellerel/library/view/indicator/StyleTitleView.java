/*
 * Extends a colour-transition tab title so that, when selectBold is set, the selected tab switches
 * to the bold default typeface and each deselected tab returns to the normal one.
 */
package com.wellerel.library.view.indicator;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * Tab title whose colour blends with the scroll and which can turn bold while selected.
 */
public class StyleTitleView extends ColorTransitionPagerTitleView {
    private boolean selectBold;

    public StyleTitleView(Context context) {
        super(context);
    }

    public void setSelectBold(boolean selectBold) {
        this.selectBold = selectBold;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        if (selectBold) {
            setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        // Reset whatever selectBold is, so turning the flag off only stops later bolding.
        setTypeface(Typeface.DEFAULT);
    }
}
