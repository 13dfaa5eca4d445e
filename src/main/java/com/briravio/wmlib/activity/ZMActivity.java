package com.briravio.wmlib.activity;

import android.content.Context;
import android.content.Intent;

import com.briravio.common.utils.ActivityUtils;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.base.BasePresenter;

/**
 * 志愿招募 (volunteer recruitment).
 * Placeholder (area H writes this screen): only what its callers use, so the module compiles.
 */
public class ZMActivity extends BaseActivity {
    public static void actionStart(Context context) {
        ActivityUtils.startActivity(context, new Intent(context, ZMActivity.class));
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }
}
