package com.briravio.wmlib.activity;

import android.content.Context;
import android.content.Intent;

import com.briravio.common.utils.ActivityUtils;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.base.BasePresenter;

/**
 * 积分记录 (points history) of the logged-in member.
 * Placeholder (area G writes this screen): only what its callers use, so the module compiles.
 */
public class PointsRecordActivity extends BaseActivity {
    public static void actionStar(Context context) {
        ActivityUtils.startActivity(context, new Intent(context, PointsRecordActivity.class));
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
