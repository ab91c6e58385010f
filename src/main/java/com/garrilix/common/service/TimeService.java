/*
 * Background IntentService that takes a file path: startUploadImg stores it under the PATH extra
 * and starts the service, and onHandleIntent reads it back on the service's worker thread.
 */
package com.garrilix.common.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

public class TimeService extends IntentService {

    private static final String ACTION_START_TIMER = "com.garrilix.common.service.action.ACTION_START_TIMER";
    private boolean inCountDown = false;
    public static final String PATH = "PATH";
    public TimeService(String name) {
        super(name);
    }

    public TimeService() {
        super("TimeService");
    }

    public static void startUploadImg(Context context, String path) {
        Intent intent = new Intent(context, TimeService.class);
        intent.putExtra(PATH,path);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // The system may pass null here after restarting the service, so it returns before reading
        // extras.
        if (intent == null) {
            return;
        }
        String urlPath=intent.getStringExtra(PATH);
    }
}
