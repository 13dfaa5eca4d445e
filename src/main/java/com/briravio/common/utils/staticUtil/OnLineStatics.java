/*
 * Works only once registered as the Application's activity lifecycle callbacks, and uses just the
 * start and stop events. The started count is the shared state. Its rise from 0 marks the app
 * coming to the foreground and records the time; its fall back to 0 sends the elapsed seconds. The
 * listener, if set, gets both reports.
 */
package com.briravio.common.utils.staticUtil;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

/**
 * Counts the app's started activities: when the first starts the app is alive, and when the last
 * stops the time in the foreground is reported.
 */
public class OnLineStatics implements Application.ActivityLifecycleCallbacks {
    private static final OnLineStatics INSTANCE = new OnLineStatics();
    private OnLineImpl listener;
    private int started;
    private long foregroundSince;

    public static OnLineStatics getInstance() {
        return INSTANCE;
    }

    public void setOnLineListener(OnLineImpl listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment tests the old count, so only the step from 0 to 1 counts. When moving
        // between activities, the new one starts before the old one stops, so the count stays
        // above 0 and nothing is reported.
        if (started++ == 0) {
            foregroundSince = SystemClock.elapsedRealtime();
            if (listener != null) {
                listener.onReportAlive();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The started > 0 guard keeps a stop without a matching start from driving the count
        // negative. The decrement comes before the listener test, so the count stays right even
        // when no listener is set.
        if (started > 0 && --started == 0 && listener != null) {
            // elapsedRealtime is not affected by changes to the wall clock. Integer division
            // truncates, so 59,999 ms is reported as "59".
            long seconds = (SystemClock.elapsedRealtime() - foregroundSince) / 1000;
            listener.onReportDuration(String.valueOf(seconds));
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
