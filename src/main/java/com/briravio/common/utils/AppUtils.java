/*
 * Static access to app-level facts: the BaseApplication instance as a context, a device id, and
 * the installed version code.
 */
package com.briravio.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.briravio.common.base.BaseApplication;

import java.util.UUID;

public class AppUtils {

    public static Context getAppContext() {
        return BaseApplication.getInstance();
    }

    /**
     * The device's Android id, or an id made once and kept when the device gives none.
     */
    public static String getUniqueId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (StringUtils.isEmpty(id)) {
            id = SpUtils.getString("unique_id");
            if (StringUtils.isEmpty(id)) {
                // The new random UUID is saved with SpUtils, so later calls read it back instead
                // of making another.
                id = UUID.randomUUID().toString();
                SpUtils.put("unique_id", id);
            }
        }
        return id;
    }

    /**
     * The installed version code, or 0 when the package can't be read.
     */
    public static int getAppVersionNo(Context context) {
        try {
            // This is the int versionCode, not the version name string.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
