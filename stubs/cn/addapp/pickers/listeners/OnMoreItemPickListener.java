package cn.addapp.pickers.listeners;

/**
 * Stand-in for the rest of the cn.addapp.pickers library (AndroidPicker; not served by any registry
 * here; the first commit holds PickerBuilder, PricePicker, PickerDataProvide and OnTwoItemPickListener):
 * the items picked in a ThreePicker (null for a column it does not show), or the rule the picked
 * items broke.
 */
public interface OnMoreItemPickListener<T> {

    /**
     * @param positions the picked index of each of the three columns
     */
    void onItemPicked(int[] positions, T first, T second, T third);

    /**
     * 1: the first index is above the second; 2: the first or second index is 0.
     */
    void onError(int rule);
}
