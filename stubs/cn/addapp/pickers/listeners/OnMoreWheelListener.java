package cn.addapp.pickers.listeners;

/**
 * Stand-in for the rest of the cn.addapp.pickers library (AndroidPicker; not served by any registry
 * here; the first commit holds PickerBuilder, PricePicker, PickerDataProvide and OnTwoItemPickListener):
 * a listener PricePicker keeps for its wheels; nothing calls it.
 */
public interface OnMoreWheelListener {
}
