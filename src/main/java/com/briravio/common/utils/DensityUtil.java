/*
 * Reads the context's display metrics to turn dp into pixels and to give the screen width.
 */
package com.briravio.common.utils;

import android.content.Context;

/**
 * Converts dp to pixels and gives the screen width.
 */
public class DensityUtil {

    /**
     * dp to pixels, rounded: 10 dp at density 3 is 30 px.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest: 1.5 dp at density 2.75 is 4.125, plus 0.5
        // is 4.625, cast to 4.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The screen's width in pixels.
     */
    public static int screenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
