/*
 * getUrl is read by super.initView while it builds the page, and the title is set after that, once
 * topBar has been found.
 */
package com.briravio.common.base;

/**
 * A plain web page: the extras "url" and "title" give the page and its title.
 */
public class WebviewActivity extends BaseWebActivity {

    @Override
    protected void initView() {
        super.initView();
        topBar.setTitle(getIntent().getStringExtra("title"));
    }

    @Override
    public String getUrl() {
        return getIntent().getStringExtra("url");
    }
}
