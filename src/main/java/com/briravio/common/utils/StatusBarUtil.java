/*
 * Status bar setups built on Eyes.setStatusBarFullTransparent: dark icons, a tinted bar over a top
 * image, or transparent status and navigation bars.
 */
package com.briravio.common.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

import com.briravio.common.utils.flyn.Eyes;

public class StatusBarUtil {

    /**
     * Dark status bar icons, for light screens.
     */
    public static void setLightMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // OR keeps the flags already set, such as the layout flags Eyes sets.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * A status bar over the top image, darkened by alpha (0 to 255); the view keeps its place.
     */
    public static void setTranslucentForImageView(Activity activity, int alpha, View needOffsetView) {
        Eyes.setStatusBarFullTransparent(activity);
        // Replaces the transparent colour Eyes just set: alpha 0 leaves the bar clear, 128 gives a
        // half-dark tint and 255 solid black.
        activity.getWindow().setStatusBarColor(Color.argb(alpha, 0, 0, 0));
    }

    public static void setTransparentForWindow(Activity activity) {
        Window window = activity.getWindow();
        Eyes.setStatusBarFullTransparent(activity);
        // The navigation bar is made transparent as well as the status bar.
        window.setNavigationBarColor(Color.TRANSPARENT);
    }
}
