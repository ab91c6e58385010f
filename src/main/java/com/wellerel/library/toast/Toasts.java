/*
 * Keeps the last toast in a static field and cancels it before each new one, so texts replace each
 * other rather than queue; a null context or an empty text shows nothing.
 */
package com.wellerel.library.toast;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 提示: one toast at a time, the newest text replaces the one showing.
 */
public class Toasts {
    private static Toast toast;

    public static void showToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    public static void showToastShort(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    private static void show(Context context, String msg, int duration) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        // The application context keeps the static field from holding on to an Activity.
        toast = Toast.makeText(context.getApplicationContext(), msg, duration);
        toast.show();
    }
}
