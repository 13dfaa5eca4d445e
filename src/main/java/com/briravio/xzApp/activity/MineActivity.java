package com.briravio.xzApp.activity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.briravio.common.base.BaseActivity;
import com.briravio.xzApp.R;
import com.briravio.xzApp.fragment.VIPFragment;

/**
 * 个人中心
 */
public class MineActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine;
    }

    @Override
    protected void initView() {
        super.initView();
        // A new fragment is added only when the container holds none, so a restored
        // fragment is reused instead of stacking another one in the container.
        FragmentManager manager = getSupportFragmentManager();
        if (manager.findFragmentById(R.id.framelayout) == null) {
            VIPFragment fragment=new VIPFragment();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(R.id.framelayout,fragment);
            // Allowing state loss avoids the exception thrown when committing after the activity state
            // has been saved; the add may be lost in that case.
            transaction.commitAllowingStateLoss();
        }
    }
}
