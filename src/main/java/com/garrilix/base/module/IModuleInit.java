package com.garrilix.base.module;

import android.app.Application;

import com.garrilix.base.base.BaseApplication;

/**
 * A module's start-up work, run by the Application.
 */
public interface IModuleInit {

    boolean onInitAhead(Application application);

    boolean onInitAfter(BaseApplication application);
}
