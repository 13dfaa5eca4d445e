/*
 * Hosts a search web page in BaseWebActivity's X5 web agent, with its URL passed under "PARAM1"
 * and the top bar hidden. It adds an AndroidInterface as the page's "javaInterface" bridge. A
 * static reference to the live instance lets closeActiviy finish it from elsewhere; onDestroy
 * clears that reference.
 */
package com.briravio.xzApp.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;

import com.briravio.common.base.BaseWebActivity;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.xzApp.util.AndroidInterface;
import com.umeng.socialize.UMShareAPI;

public class NewsSearchActivity extends BaseWebActivity {

    private String loadUrl = "";
    /**
     * Set in initView and cleared in onDestroy; if two instances exist, the newer one replaces the
     * older here.
     */
    private static NewsSearchActivity mInstance = null;

    public static void actionStart(Context context, String url) {
        Intent intent = new Intent(context, NewsSearchActivity.class);
        intent.putExtra("PARAM1", url);
        ActivityUtils.startActivity(context, intent);
    }

    public static void closeActiviy() {
        if (mInstance != null) {
            mInstance.finish();
        }
    }

    @Override
    protected void initView() {

        // Assigned before super.initView(), so any getUrl() call made during it returns this URL
        // rather than the empty default.
        loadUrl = getIntent().getStringExtra("PARAM1");

        super.initView();
        mInstance = this;
        topBar.setVisibility(View.GONE);
        mAgentWebX5.getJsInterfaceHolder().addJavaObject("javaInterface", new AndroidInterface(mAgentWebX5, this));

    }

    @Override
    public String getUrl() {
        return loadUrl;
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to the Umeng SDK so shares started from the page report back.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        UMShareAPI.get(this).release();
        super.onDestroy();
        mInstance = null;
    }
}
