/*
 * Starts the app: after the base setup it opens the "xz_app" preferences that SpUtils serves and
 * initialises XUI, and it hands out a VideoProxy whose getProxyUrl returns each address unchanged.
 */
package com.briravio.xzApp.base;

import android.content.Context;

import com.briravio.common.base.BaseApplication;
import com.briravio.common.utils.SpUtils;
import com.xuexiang.xui.XUI;

/**
 * The app: opens the shared preferences that SpUtils serves, and sets up the UI library.
 */
public class MyApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs after the base class's onCreate and before XUI.init.
        SpUtils.getInstance(this, "xz_app");
        XUI.init(this);
    }

    /**
     * The proxy that news videos play through. No video cache library is served here, so it hands
     * each address on as it is.
     */
    public static VideoProxy getProxy(Context context) {
        // A new proxy is made on each call, and the context is not used.
        return new VideoProxy();
    }

    public static class VideoProxy {
        public String getProxyUrl(String url) {
            return url;
        }
    }
}
