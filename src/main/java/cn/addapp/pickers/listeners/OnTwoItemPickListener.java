package cn.addapp.pickers.listeners;

/**
 * Callback for a picker that returns two items at once, or reports that a check failed.
 */
public interface OnTwoItemPickListener<T> {

    /**
     * @param left  left picked item
     * @param right right picked item
     */
    void onItemPicked(T left, T right);
    /**
     * PricePicker passes 1 when the first index is above the second, and 2 when either index is
     * zero.
     */
    void onError(int rule);
}
