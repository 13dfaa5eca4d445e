package com.briravio.common.utils.staticUtil;

/**
 * Receives the app's usage reports from OnLineStatics.
 */
public abstract class OnLineImpl {
    /**
     * @param time seconds the app was in the foreground
     */
    public abstract void onReportDuration(String time);

    /**
     * The app came to the foreground.
     */
    public abstract void onReportAlive();
}
