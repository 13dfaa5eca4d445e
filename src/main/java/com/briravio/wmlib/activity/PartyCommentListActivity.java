package com.briravio.wmlib.activity;

import android.content.Context;
import android.content.Intent;

import com.briravio.common.utils.ActivityUtils;
import com.briravio.wmlib.bean.BridgeBean;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.base.BasePresenter;

/**
 * All comments of a news item, given in "param0".
 * Placeholder (area rest writes this screen): only what its callers use, so the module compiles.
 */
public class PartyCommentListActivity extends BaseActivity {
    public static void actionStart(Context context, BridgeBean bean) {
        Intent intent = new Intent(context, PartyCommentListActivity.class);
        intent.putExtra("param0", bean);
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
