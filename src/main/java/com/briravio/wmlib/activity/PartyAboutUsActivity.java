package com.briravio.wmlib.activity;


import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.base.BasePresenter;

/**
 * 关于我们 (about us).
 * Placeholder (area F writes this screen): only what its callers use, so the module compiles.
 */
public class PartyAboutUsActivity extends BaseActivity {

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }
}
