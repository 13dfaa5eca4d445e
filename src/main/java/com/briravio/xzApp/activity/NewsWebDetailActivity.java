/*
 * Opens a web page described by a JSON string passed under "PARAM1", with the keys url, title,
 * noRefresh, needToShare, coverImg and isCanZoom. initView parses these before super.initView,
 * then sets up the top bar, back navigation, an optional share button, zoom and the
 * AndroidInterface bridge. Two LiveDataBus channels act on the open page. "reload_flag" reloads it
 * when sent "whole", and is subscribed only when noRefresh is empty. "change_title" replaces the
 * title while the activity is in the foreground. onResume and onStop keep isForeground current.
 */
package com.briravio.xzApp.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briravio.common.base.BaseWebActivity;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.LiveDataBus;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.widget.TopBar;
import com.briravio.xzApp.util.AndroidInterface;
import com.umeng.socialize.UMShareAPI;

public class NewsWebDetailActivity extends BaseWebActivity {

    private String loadUrl = "";
    private String title = "";
    /**
     * True from onResume to onStop, so only a visible instance takes titles from "change_title".
     */
    private boolean isForeground = false;
    private String jsonString;
    /**
     * Any non-empty value stops the "reload_flag" subscription, not only the word "true".
     */
    private String refreshFlag;//true为不刷新
    private String needToShare;
    private String coverImg = "";
    private boolean isCanZoom = false;

    private AndroidInterface androidInterface;

    public static void actionStart(Context context, String jsonString) {
        Intent intent = new Intent(context, NewsWebDetailActivity.class);
        intent.putExtra("PARAM1", jsonString);
        ActivityUtils.startActivity(context, intent);
    }

    @Override
    protected void initView() {

        jsonString = getIntent().getStringExtra("PARAM1");
        JSONObject object = JSON.parseObject(jsonString);
        loadUrl = object.getString("url");
        title = object.getString("title");
        refreshFlag = object.getString("noRefresh");
        needToShare = object.getString("needToShare");
        coverImg = object.getString("coverImg");
        // getBooleanValue yields false when the key is absent, so zoom stays off by default.
        isCanZoom = object.getBooleanValue("isCanZoom");

        // Runs after the fields are filled, so getUrl() already returns the parsed URL.
        super.initView();

        androidInterface = new AndroidInterface(mAgentWebX5, this);
        topBar.setTitle(title).hideSpace().setVisibility(View.VISIBLE);
        topBar.setLeftClickListener(new TopBar.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                //点击了返回一级
                if (!mAgentWebX5.back()) {
                    finish();
                }
            }
        });


        //刷新
        if (StringUtils.isEmpty(refreshFlag)) {
            // Bound to this activity's lifecycle, so the observer is removed when the activity is
            // destroyed.
            LiveDataBus.get().with("reload_flag", String.class).observe(this, toReload);
        }

        if (!StringUtils.isEmpty(needToShare)) {
            topBar.addRightText("分享", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The title is sent both as the share title and as its description.
                    androidInterface.toShare(loadUrl, title, coverImg, title);
                }
            });
        }

        //是否允许缩放
        if (isCanZoom) {
            mAgentWebX5.getWebSettings().getWebSettings().setSupportZoom(true);
            mAgentWebX5.getWebSettings().getWebSettings().setBuiltInZoomControls(true);
        }

        // Subscribed in every case; changeTitle itself drops updates while in the background.
        LiveDataBus.get().with("change_title", String.class).observe(this, changeTitle);

        mAgentWebX5.getJsInterfaceHolder().addJavaObject("javaInterface", androidInterface);

    }

    @Override
    protected void initClick() {
        super.initClick();

        // Lets the page close this activity through the bridge's htmlClickBack callback.
        androidInterface.setClickCallback(new AndroidInterface.ClickCallback() {
            @Override
            public void htmlClickBack() {
                //h5点击返回
                finish();
            }
        });
    }

    /**
     * Only the value "whole" reloads; any other value is ignored.
     */
    protected Observer<String> toReload = new Observer<String>() {
        @Override
        public void onChanged(@Nullable String running) {
            //重新加载
            if ("whole".equals(running)) {
                if (mAgentWebX5 != null) {
                    mAgentWebX5.getLoader().reload();
                }
            }
        }
    };

    protected Observer<String> changeTitle = new Observer<String>() {
        @Override
        public void onChanged(@Nullable String running) {
            // Empty titles are ignored so the bar never goes blank.
            if (!StringUtils.isEmpty(running)) {
                if (isForeground) {
                    topBar.setTitle(running);
                }
            }
        }
    };

    @Override
    public String getUrl() {
        return loadUrl;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isForeground = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        UMShareAPI.get(this).release();
        super.onDestroy();
    }

}
