package com.briravio.wmlib.activity;


import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.base.BasePresenter;

/**
 * 修改密码 (change password).
 * Placeholder (area F writes this screen): only what its callers use, so the module compiles.
 */
public class PartyUpdatePwdActivity extends BaseActivity {

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }
}
