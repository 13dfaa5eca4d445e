// Stand-in for XUI (com.xuexiang.xui), which no registry here serves: the app-wide entry point.
// init keeps the Application; the stand-in ships no theme resources, so initTheme leaves the
// activity on the theme its manifest entry gives it.
package com.xuexiang.xui;

import android.app.Activity;
import android.app.Application;

public class XUI {
    private static Application sContext;

    public static void init(Application context) {
        sContext = context;
    }

    public static void initTheme(Activity activity) {
        // No XUI theme to apply: the manifest theme stays in place.
    }
}
