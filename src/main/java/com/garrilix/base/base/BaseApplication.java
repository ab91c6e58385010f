/*
 * Sets up process-wide state at start: the static instance, activity tracking, module init and
 * menu data. It also schedules a one-off job for a service named by string and registers a
 * callback for network changes.
 */
package com.garrilix.base.base;

import android.app.Application;

import com.garrilix.base.manager.ActivityStackManager;
import com.garrilix.base.module.CommonModuleInit;
import com.garrilix.base.module.IModuleInit;

/**
 * The app's Application: runs each module's init ahead of and after its own start.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else, so getInstance is not null for the calls that follow.
        // Utils.CACHE_PATH, for one, reads it when its class loads.
        instance = this;
        ActivityStackManager.register(this);
        IModuleInit init = new CommonModuleInit();
        init.onInitAhead(this);
        init.onInitAfter(this);
        com.garrilix.main.data.MenuDataProvide.init();
        android.app.job.JobScheduler scheduler = (android.app.job.JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);
        // Job id 1 with an override deadline of 0 lets the job run without waiting on other
        // conditions. The service is given by its class-name string.
        scheduler.schedule(new android.app.job.JobInfo.Builder(1, new android.content.ComponentName(this, "com.garrilix.housecloud.service.MainService")).setOverrideDeadline(0).build());
        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        connectivity.registerNetworkCallback(new android.net.NetworkRequest.Builder().build(), new com.garrilix.housecloud.service.NetworkCallback());
    }
}
