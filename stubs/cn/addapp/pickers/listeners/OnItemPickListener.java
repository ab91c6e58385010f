package cn.addapp.pickers.listeners;

/**
 * Stand-in for the rest of the cn.addapp.pickers library (AndroidPicker; not served by any registry
 * here; the first commit holds PickerBuilder, PricePicker, PickerDataProvide and OnTwoItemPickListener):
 * the item picked in a single wheel or single picker.
 */
public interface OnItemPickListener<T> {

    void onItemPicked(int index, T item);
}
