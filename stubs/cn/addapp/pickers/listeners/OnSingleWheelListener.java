package cn.addapp.pickers.listeners;

/**
 * Stand-in for the rest of the cn.addapp.pickers library (AndroidPicker; not served by any registry
 * here; the first commit holds PickerBuilder, PricePicker, PickerDataProvide and OnTwoItemPickListener):
 * the item a single picker's wheel has stopped on, before submit.
 */
public interface OnSingleWheelListener {

    void onWheeled(int index, String item);
}
