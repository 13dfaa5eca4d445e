/*
 * Makes the status bar transparent with the content drawn beneath it, optionally with dark icons.
 * The second method calls the first before adding the icon flag, because the first resets all
 * system UI flags.
 */
package com.briravio.common.utils.flyn;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colouring.
 */
public class Eyes {

    /**
     * Lays the content out under a fully transparent status bar.
     */
    public static void setStatusBarFullTransparent(Activity activity) {
        Window window = activity.getWindow();
        // With the translucent status flag set, the system draws its own scrim and the colour set
        // below would not show.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // This replaces all system UI flags, dropping any light-status-bar flag set earlier.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // The window paints the status bar colour only while this flag is set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * As setStatusBarFullTransparent(activity), with dark status bar icons when darkIcons is set
     * (for light pages).
     */
    public static void setStatusBarFullTransparent(Activity activity, boolean darkIcons) {
        setStatusBarFullTransparent(activity);
        if (darkIcons) {
            View decor = activity.getWindow().getDecorView();
            // OR-ed in after the reset, so the layout flags stay.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
