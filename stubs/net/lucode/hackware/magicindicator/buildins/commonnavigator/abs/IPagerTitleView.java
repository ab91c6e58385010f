package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * Stand-in for the MagicIndicator library (not served by any registry here): a title of a
 * CommonNavigator.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /**
     * The title is being left: leavePercent goes from 0 (still selected) to 1 (left).
     */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /**
     * The title is being entered: enterPercent goes from 0 (not selected) to 1 (selected).
     */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
