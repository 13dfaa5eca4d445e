package com.briravio.wmlib.activity;

import android.content.Context;
import android.content.Intent;

import com.briravio.common.utils.ActivityUtils;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.base.BasePresenter;

/**
 * 点单反馈详情 (service-order feedback) of the order with the id in "param0".
 * Placeholder (area I writes this screen): only what its callers use, so the module compiles.
 */
public class FeedbackDetailActivity extends BaseActivity {
    public static void actionStart(Context context, int orderId) {
        Intent intent = new Intent(context, FeedbackDetailActivity.class);
        intent.putExtra("param0", orderId);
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
