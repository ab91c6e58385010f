package cn.addapp.pickers.util;

import android.util.Log;

/**
 * Stand-in for the rest of the cn.addapp.pickers library (AndroidPicker; not served by any registry
 * here; the first commit holds PickerBuilder, PricePicker, PickerDataProvide and OnTwoItemPickListener):
 * the pickers' log.
 */
public class LogUtils {

    private static final String TAG = "AndroidPicker";

    public static void verbose(String message) {
        Log.v(TAG, message);
    }
}
