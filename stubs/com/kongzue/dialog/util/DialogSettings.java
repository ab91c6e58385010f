package com.kongzue.dialog.util;

/**
 * Stand-in for the kongzue DialogV3 library (not served by any registry here): its settings
 * holder, which the app only initialises.
 */
public class DialogSettings {

    private static boolean initialized;

    public static void init() {
        initialized = true;
    }
}
