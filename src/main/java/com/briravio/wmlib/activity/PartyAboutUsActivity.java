/*
 * A static screen whose only work is writing the version line; it has no presenter and makes no
 * requests.
 */
package com.briravio.wmlib.activity;

import android.content.pm.PackageManager;
import android.widget.TextView;

import com.briravio.wmlib.R;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.base.BasePresenter;

/**
 * 关于我们: the volunteer module's logo, name, version and what it offers. Nothing is asked of the
 * server.
 */
public class PartyAboutUsActivity extends BaseActivity {

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.wm_activity_about_us;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleTxt("关于我们");
        TextView tvVersion = findViewById(R.id.tv_about_version);
        try {
            // versionName comes from this app's own package info; if that lookup throws
            // NameNotFoundException, the line is left blank.
            tvVersion.setText("版本 " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            tvVersion.setText("");
        }
    }
}
