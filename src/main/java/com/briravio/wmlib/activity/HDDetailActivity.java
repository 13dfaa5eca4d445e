package com.briravio.wmlib.activity;

import android.content.Context;
import android.content.Intent;

import com.briravio.common.utils.ActivityUtils;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.base.BasePresenter;

/**
 * 活动详情 (activity detail) of the activity with the id in "param0".
 * Placeholder (area H writes this screen): only what its callers use, so the module compiles.
 */
public class HDDetailActivity extends BaseActivity {
    public static void actionStart(Context context, String id) {
        Intent intent = new Intent(context, HDDetailActivity.class);
        intent.putExtra("param0", id);
        ActivityUtils.startActivity(context, intent);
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
