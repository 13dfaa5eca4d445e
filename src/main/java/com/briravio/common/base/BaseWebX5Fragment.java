/*
 * Sets up a fragment version of the web screen: onCreateView inflates the shared web layout,
 * builds an AgentWebX5 whose WebViewClient forwards page start and finish to an optional
 * WebLoadCallback, and registers with EventBus. An activity can route back presses through
 * onFragmentKeyDown. Login events arrive on the main thread and pick loginSuccess or logout by
 * their code, and onDestroyView unregisters and destroys the web view.
 */
package com.briravio.common.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.briravio.common.R;
import com.briravio.common.callback.FragmentKeyDown;
import com.briravio.common.callback.WebLoadCallback;
import com.briravio.common.utils.LoginMsgEvent;
import com.briravio.common.widget.TopBar;
import com.just.agentwebX5.AgentWebX5;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A tab showing the web page at getUrl under a top bar. Back goes back in the page first; login
 * and logout (LoginMsgEvent) reach loginSuccess and logout.
 */
public abstract class BaseWebX5Fragment extends Fragment implements FragmentKeyDown {
    protected Context mContext;
    protected TopBar topBar;
    protected AgentWebX5 mAgentWebX5;
    /**
     * Optional; set through setWebLoadCallback and read on each page event, so it can be set after
     * loading has begun.
     */
    private WebLoadCallback webLoadCallback;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cm_activity_web, container, false);
        initView(view);
        // Registered on each view creation and unregistered in onDestroyView, so the two stay
        // paired if the view is recreated.
        EventBus.getDefault().register(this);
        return view;
    }

    protected void initView(View view) {
        topBar = view.findViewById(R.id.top_bar);
        FrameLayout webParent = view.findViewById(R.id.fl_web);
        mAgentWebX5 = new AgentWebX5(getActivity(), webParent, new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
                // Checked for null on each event, so pages load normally when no callback is set.
                if (webLoadCallback != null) {
                    webLoadCallback.pageStart(url);
                }
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                if (webLoadCallback != null) {
                    webLoadCallback.pageFinish(url);
                }
            }
        }, null).go(getUrl());
    }

    public abstract String getUrl();

    protected void setWebLoadCallback(WebLoadCallback callback) {
        webLoadCallback = callback;
    }

    @Override
    public boolean onFragmentKeyDown(int keyCode, KeyEvent event) {
        // False when the key is not back, the web view is not built yet, or there is no page to go
        // back to, leaving the key to the activity.
        return keyCode == KeyEvent.KEYCODE_BACK && mAgentWebX5 != null && mAgentWebX5.back();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginMsgEvent(LoginMsgEvent event) {
        // Code 0 means logged in; every other code is treated as a logout.
        if (event.getCode() == 0) {
            loginSuccess();
        } else {
            logout();
        }
    }

    protected void loginSuccess() {
    }

    protected void logout() {
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the web view is destroyed, so no event reaches a destroyed page.
        EventBus.getDefault().unregister(this);
        mAgentWebX5.destroy();
        super.onDestroyView();
    }
}
