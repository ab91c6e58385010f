package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * Stand-in for the MagicIndicator library (not served by any registry here): the mark under the
 * selected title of a CommonNavigator.
 */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /**
     * Where each title lies, in the coordinates of the indicator view; given after each layout.
     */
    void onPositionDataProvide(List<PositionData> dataList);
}
