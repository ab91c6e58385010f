package net.lucode.hackware.magicindicator.abs;

/**
 * Stand-in for the MagicIndicator library (not served by any registry here): what a
 * MagicIndicator drives.
 */
public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /**
     * Called when the navigator is put into a MagicIndicator; builds its views.
     */
    void onAttachToMagicIndicator();
}
