package cn.addapp.pickers.util;

import android.content.Context;

/**
 * Stand-in for the rest of the cn.addapp.pickers library (AndroidPicker; not served by any registry
 * here; the first commit holds PickerBuilder, PricePicker, PickerDataProvide and OnTwoItemPickListener):
 * size conversion.
 */
public class StringUtils {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
