/*
 * Stores itself in a static field at onCreate, so getInstance returns null only before the
 * application is created, and registers OnLineStatics for every activity's lifecycle.
 */
package com.briravio.common.base;

import android.app.Application;

import com.briravio.common.utils.staticUtil.OnLineStatics;

/**
 * Application base shared by the app and its modules: keeps the instance for code without a
 * Context, and starts the usage statistics.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(OnLineStatics.getInstance());
    }
}
