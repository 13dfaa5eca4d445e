// Stand-in for MyOkHttp's LogUtils (com.tsy.sdk.myokhttp.util), which no registry here serves:
// static logging helpers over android.util.Log.
package com.tsy.sdk.myokhttp.util;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "MyOkHttp";

    private LogUtils() {
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
