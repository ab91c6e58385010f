package com.garrilix.base.helper;

import android.app.Application;

import com.kongzue.dialog.util.DialogSettings;

/**
 * Sets up the dialog library once for the app.
 */
public class DialogConfig {

    public static void initDialog(Application application) {
        DialogSettings.init();
    }
}
