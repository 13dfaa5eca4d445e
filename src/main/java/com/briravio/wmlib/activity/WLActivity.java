package com.briravio.wmlib.activity;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.wmlib.bean.CovertRecordBean;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.base.BasePresenter;

/**
 * 物流 (logistics) of an exchange record, given in "param0".
 * Placeholder (area G writes this screen): only what its callers use, so the module compiles.
 */
public class WLActivity extends BaseActivity {
    public static void actionStar(Context context, CovertRecordBean.ContentBean.RslistBean bean) {
        Intent intent = new Intent(context, WLActivity.class);
        intent.putExtra("param0", JSON.toJSONString(bean));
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
