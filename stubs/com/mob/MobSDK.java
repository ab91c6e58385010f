package com.mob;

import android.content.Context;

/**
 * Stand-in for the Mob SDK (com.mob, ShareSDK's base; not served by any registry here): gives the
 * application context, which the real SDK picks up by itself when the app starts.
 */
public class MobSDK {

    private static Context context;

    public static Context getContext() {
        if (context == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                if (app instanceof Context) {
                    context = ((Context) app).getApplicationContext();
                }
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return context;
    }
}
