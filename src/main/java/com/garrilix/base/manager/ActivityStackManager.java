/*
 * Keeps a static list of live activities through application lifecycle callbacks: each activity is
 * added when created and removed when destroyed. exitApp finishes all of them. register must run
 * before the first activity is created, as BaseApplication does, or earlier activities are missed.
 */
package com.garrilix.base.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity栈管理: tracks the started activities so that the app can close them all.
 */
public class ActivityStackManager {

    /**
     * A plain ArrayList holding strong references until onActivityDestroyed. The lifecycle
     * callbacks that change it arrive on the main thread.
     */
    private static final List<Activity> ACTIVITIES = new ArrayList<>();

    public static void register(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ACTIVITIES.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ACTIVITIES.remove(activity);
            }
        });
    }

    /**
     * Finishes every open activity.
     */
    public static void exitApp(Context context) {
        // Loops over a copy, so the list may change while activities finish without breaking the
        // iteration. The clear below empties it at once rather than waiting for each
        // onActivityDestroyed.
        for (Activity activity : new ArrayList<>(ACTIVITIES)) {
            activity.finish();
        }
        ACTIVITIES.clear();
    }
}
