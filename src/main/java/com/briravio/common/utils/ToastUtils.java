/*
 * Shows short toasts on the application context from BaseApplication, skipping null or empty text.
 * The int overload resolves a string resource and reuses the text path.
 */
package com.briravio.common.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.briravio.common.base.BaseApplication;

public class ToastUtils {

    /**
     * Holds only the most recently created toast.
     */
    protected static Toast toast = null;

    public static void showToast(String message) {
        if (TextUtils.isEmpty(message)) return;
        toast = Toast.makeText(BaseApplication.getInstance(), message, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showToast(int message) {
        showToast(BaseApplication.getInstance().getResources().getString(message));
    }
}
