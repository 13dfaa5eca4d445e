/*
 * Hosts a web page in an X5 web fragment, adds a JavaScript bridge object named javaInterface and
 * changes behavior by a tag passed in the arguments. getUrl reads the title, URL and tag from the
 * bundle keys param1 to param3, and initView reads the title and tag as getUrl left them to set
 * the top bar, hook page-finish events or watch for punch refreshes. Login changes and the first
 * finished page both send the member id to the page through the JS function logInOrOutTwo.
 */
package com.briravio.wmlib.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.briravio.common.base.BaseWebX5Fragment;
import com.briravio.common.callback.WebLoadCallback;
import com.briravio.common.utils.LiveDataBus;
import com.briravio.wmlib.bean.MemberInfo;
import com.briravio.wmlib.util.PartyUserUtil;
import com.briravio.wmlib.util.WmAndroidInterface;

public class WmWebBaseFragment extends BaseWebX5Fragment {
    /**
     * title and fragmentTag are set only in getUrl; before that fragmentTag is the empty string,
     * which matches no case in initView.
     */
    private String title,loadUrl,fragmentTag="";
    private WmAndroidInterface androidInterface;
    /**
     * Lets only the first finished page push the member id; after that the login observer resends
     * it on changes.
     */
    private boolean isFirst = true;

    /**
     * The bundle should carry the keys that getUrl reads.
     */
    public static WmWebBaseFragment getInstance(Bundle bundle) {
        WmWebBaseFragment sampleFragment = new WmWebBaseFragment();
        sampleFragment.setArguments(bundle);
        return sampleFragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        androidInterface = new WmAndroidInterface(mAgentWebX5, getActivity());
        topBar.setLeftVisibility(View.INVISIBLE).setTitle(title);
        mAgentWebX5.getJsInterfaceHolder().addJavaObject("javaInterface", androidInterface);
        LiveDataBus.get().with("login_flag", Boolean.class).observe(this, isLoginOrLogout);
        switch (fragmentTag) {
            case "wm_home_fragment":
            case "wm_order_fragment":
                topBar.setVisibility(View.GONE);
                setWebLoadCallback(new WebLoadCallback() {
                    @Override
                    public void pageStart(String url) {
                    }

                    @Override
                    public void pageFinish(String url) {
                        if (url.endsWith("massorder")) {
                            // A page whose URL ends in massorder gets the member username, or an
                            // empty string when no member is stored.
                            mAgentWebX5.getJsEntraceAccess().quickCallJs("getTeleNumber", PartyUserUtil.getMember() != null ? PartyUserUtil.getMember().getUsername() : "");
                        }
                        if (isFirst) {
                            isFirst = false;
                            toH5MemberId();
                        }
                    }
                });
                break;
            case "wm_punch_fragment":
                LiveDataBus.get().with("refresh_punch", Boolean.class).observe(this, toRefreshPunch);
                // 继续执行，同样隐藏标题栏
            case "wm_hd_fragment":
                topBar.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The null check covers hints that arrive before the web view is built; hiding the
        // fragment calls the page's stopPlay.
        if (mAgentWebX5 != null && !isVisibleToUser) {
            mAgentWebX5.getJsEntraceAccess().quickCallJs("stopPlay");
        }
    }

    @Override
    public String getUrl() {
        title = getArguments().getString("param1");
        loadUrl = getArguments().getString("param2");
        // The empty-string default keeps the switch in initView from getting null when param3 is
        // absent.
        fragmentTag = getArguments().getString("param3", "");
        return loadUrl;
    }


    protected Observer<Boolean> toRefreshPunch = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean s) {
            // Only a true value reloads the page; false is ignored.
            if (s) {
                mAgentWebX5.getLoader().reload();
            }
        }
    };

    @Override
    protected void loginSuccess() {
        super.loginSuccess();
    }

    @Override
    protected void logout() {
        super.logout();
    }

    protected Observer<Boolean> isLoginOrLogout = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean s) {
            // Any change, login or logout, resends the current member id, which is empty when none
            // is stored.
            toH5MemberId();
        }
    };

    private void toH5MemberId() {
        MemberInfo memberInfo = PartyUserUtil.getMember();
        mAgentWebX5.getJsEntraceAccess().quickCallJs("logInOrOutTwo", memberInfo != null ? memberInfo.getMemberId() : "");
    }
}
