/*
 * Builds a web screen: initView finds the top bar and loads getUrl into an AgentWebX5 placed in
 * the fl_web container, and back presses walk the page's history before reaching the activity.
 */
package com.briravio.common.base;

import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.briravio.common.R;
import com.briravio.common.widget.TopBar;
import com.just.agentwebX5.AgentWebX5;

/**
 * A screen showing the web page at getUrl under a top bar; back goes back in the page first.
 */
public abstract class BaseWebActivity extends BaseActivity {
    protected TopBar topBar;
    protected AgentWebX5 mAgentWebX5;

    @Override
    protected int getLayoutId() {
        return R.layout.cm_activity_web;
    }

    @Override
    protected void initView() {
        topBar = findViewById(R.id.top_bar);
        FrameLayout container = findViewById(R.id.fl_web);
        mAgentWebX5 = new AgentWebX5(this, container, null, null).go(getUrl());
    }

    public abstract String getUrl();

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // back() returning true means the page went back, so the key is consumed; otherwise the
        // activity handles back as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && mAgentWebX5.back()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        mAgentWebX5.destroy();
        super.onDestroy();
    }
}
