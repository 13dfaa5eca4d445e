package com.briravio.xzApp.base;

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
        SpUtils.getInstance(this, "xz_app");
        XUI.init(this);
    }
}
