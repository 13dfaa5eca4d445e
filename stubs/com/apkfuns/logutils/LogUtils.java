// Stand-in for LogUtils (com.apkfuns.logutils), which no registry here serves: static logging
// helpers that write objects, messages and throwables to android.util.Log.
package com.apkfuns.logutils;

import android.util.Log;

import java.util.IllegalFormatException;

public class LogUtils {

    private static final String TAG = "LogUtils";

    private LogUtils() {
    }

    public static void d(Object msg) {
        Log.d(TAG, text(msg));
    }

    public static void e(Object msg) {
        Log.e(TAG, text(msg));
    }

    /** Formats msg with args when it has format specifiers; a Throwable argument is logged with its trace. */
    public static void e(String msg, Object... args) {
        StringBuilder out = new StringBuilder(String.valueOf(msg));
        Throwable tr = null;
        if (args != null && args.length > 0) {
            boolean formatted = false;
            if (msg != null && msg.indexOf('%') >= 0) {
                try {
                    out = new StringBuilder(String.format(msg, args));
                    formatted = true;
                } catch (IllegalFormatException ignored) {
                    // keep the plain message
                }
            }
            for (Object arg : args) {
                if (arg instanceof Throwable) {
                    tr = (Throwable) arg;
                } else if (!formatted) {
                    out.append(' ').append(arg);
                }
            }
        }
        Log.e(TAG, out.toString(), tr);
    }

    private static String text(Object msg) {
        if (msg instanceof Throwable) {
            return Log.getStackTraceString((Throwable) msg);
        }
        return String.valueOf(msg);
    }
}
