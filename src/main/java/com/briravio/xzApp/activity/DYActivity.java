/*
 * Shows one DouYinFragment in fl_content, with a close button that finishes the screen; all video
 * players are released when the screen is destroyed.
 */
package com.briravio.xzApp.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.briravio.common.base.BaseActivity;
import com.briravio.xzApp.R;
import com.briravio.xzApp.fragment.DouYinFragment;

/**
 * Description : 刷宫格抖音
 */
public class DYActivity extends BaseActivity {


    @BindView(R.id.iv_close)
    ImageView ivClose;
    private DouYinFragment douYinFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dy;
    }

    @Override
    protected void initView() {
        super.initView();
        // Looks for an existing fragment first, so a recreated activity reuses the one the
        // FragmentManager restored instead of stacking a second one.
        douYinFragment = (DouYinFragment) getSupportFragmentManager().findFragmentById(R.id.fl_content);
        if (douYinFragment == null) {
            douYinFragment = new DouYinFragment();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.fl_content, douYinFragment);
            fragmentTransaction.show(douYinFragment);
            // Lets the add go through even if state was already saved, at the cost of it being
            // lost on restore.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void initClick() {
        super.initClick();
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and frees every player the Jzvd library holds, so playback does not outlive the
        // screen.
        Jzvd.releaseAllVideos();
    }
}
