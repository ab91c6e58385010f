package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * Stand-in for the MagicIndicator library (not served by any registry here): gives a
 * CommonNavigator its titles and its indicator.
 */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    /**
     * May return null: then the selection shows only through the titles.
     */
    public abstract IPagerIndicator getIndicator(Context context);
}
