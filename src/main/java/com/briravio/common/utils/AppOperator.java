/*
 * Runs work either on a shared background pool or on the main thread through one lazily created
 * main-looper Handler. The delayed, token and removal methods all share that same Handler. Because
 * of this, remove and removeWithToken can cancel anything posted earlier through this class, but
 * not work handed to the executor.
 */
package com.briravio.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppOperator {
    private static Handler mHandler;
    /**
     * Created on first getExecutor call and kept for the process lifetime.
     */
    private static ExecutorService executor;
    private final static int CORE_POOLSIZE = 2;
    private final static int MAXIMUM_POOLSIZE = 6;
    private final static int WORKQUEUE_SIZE = 10;

    public static Executor getExecutor() {
        if (executor == null) {
            synchronized (AppOperator.class) {
                if (executor == null) {
                    // The pool is fixed at MAXIMUM_POOLSIZE, so at most 6 tasks run at once and
                    // the rest wait in the pool's unbounded queue.
                    executor = Executors.newFixedThreadPool(MAXIMUM_POOLSIZE);
                }
            }
        }
        return executor;
    }

    public static void runOnMainThread( Runnable runnable) {
        // Every main-thread method makes the Handler on demand, so any of them may be called
        // first.
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        mHandler.post(runnable);
    }

    public static void runOnMainThreadDelayed( Runnable runnable, long delay) {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        mHandler.postDelayed(runnable, delay);
    }

    /**
     * token用来区分任务，方便移除
     *
     * @param runnable
     * @param token
     * @param delayTime
     */
    public static void runOnMainThreadDelayedWithToken( Runnable runnable, Object token, long delayTime) {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        // postAtTime tags the runnable with token, so removeWithToken(token) can cancel it before
        // uptime reaches now plus delayTime.
        mHandler.postAtTime(runnable, token, SystemClock.uptimeMillis() + delayTime);
    }

    public static void runOnThread( Runnable runnable) {
        getExecutor().execute(runnable);
    }

    public static void removeWithToken( Object token) {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        // This drops every pending callback and message posted with this token. Passing null
        // clears everything queued on the Handler.
        mHandler.removeCallbacksAndMessages(token);
    }

    public static void remove( Runnable runnable) {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        // This cancels only pending posts of this exact Runnable instance; a run already in
        // progress is not stopped.
        mHandler.removeCallbacks(runnable);
    }
}
