/*
 * Hosts one web page in an X5 web view whose title, URL and variant tag come from the fragment
 * arguments, and keeps that page told which member is signed in. getUrl reads the arguments and
 * returns the URL. initView then registers the JavaScript bridge, pushes the cached member id to
 * the page and adjusts the top bar by tag. Login, logout and becoming hidden each call into the
 * page's JavaScript, and the "jz_fragment" variant also reloads the page when a bus event asks it
 * to.
 */
package com.briravio.xzApp.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSONObject;
import com.briravio.common.base.BaseWebX5Fragment;
import com.briravio.common.utils.LiveDataBus;
import com.briravio.common.utils.SpUtils;
import com.briravio.xzApp.R;
import com.briravio.xzApp.activity.NewsWebDetailActivity;
import com.briravio.xzApp.bean.VIPInfo;
import com.briravio.xzApp.util.AndroidInterface;

public class WebBaseFragment extends BaseWebX5Fragment {

    /**
     * title and loadUrl are filled from the PARAM1 and PARAM2 arguments in getUrl, and initView
     * puts title on the top bar.
     */
    private String title;
    private String loadUrl;
    /**
     * Starts as an empty string so the switch in initView never receives null. getUrl also falls
     * back to "" when PARAM3 is absent, which matches no case and leaves the top bar as set above.
     */
    private String fragmentTag = "";
    private AndroidInterface androidInterface;
    private VIPInfo vipInfo;

    /**
     * The bundle should carry PARAM1 (title) and PARAM2 (URL), and may carry PARAM3 (tag); getUrl
     * reads all three.
     */
    public static WebBaseFragment getInstance(Bundle bundle) {
        WebBaseFragment mWebBaseFragment = new WebBaseFragment();
        mWebBaseFragment.setArguments(bundle);
        return mWebBaseFragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        androidInterface = new AndroidInterface(mAgentWebX5, getActivity());
        topBar.setLeftVisibility(View.INVISIBLE).hideSpace().setTitle(title);
        // Page scripts reach the bridge under the name "javaInterface", so that name has to match
        // what the loaded page calls.
        mAgentWebX5.getJsInterfaceHolder().addJavaObject("javaInterface", androidInterface);
        vipInfo = SpUtils.getBean("user_info", VIPInfo.class);
        mAgentWebX5.getJsEntraceAccess().quickCallJs("logInOrOut", vipInfo != null ? vipInfo.getMemberId() : "");


        toH5MemberId();

        // For example, the tags "bm_fragment", "rm_fragment" and "qz_fragment" hide the whole top
        // bar, while "dj_fragment" shows it with its left control and a custom background.
        switch (fragmentTag) {
            case "jz_fragment":
                //申请入驻
                topBar.addRightText("申请入驻", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JSONObject obj = new JSONObject();
                        obj.put("url", "http://app.portal.example/dist/#/settledIn");
                        obj.put("title", "申请入驻");
                        NewsWebDetailActivity.actionStart(mContext, obj.toJSONString());
                    }
                });


                // Only this variant listens for reload requests, and the observer is bound to this
                // fragment as its lifecycle owner.
                LiveDataBus.get().with("reload_flag", String.class)
                        .observe(this, toReload);
                break;
            case "bm_fragment":
                topBar.setVisibility(View.GONE);
                break;
            case "rm_fragment":
                topBar.setVisibility(View.GONE);
                break;
            case "qz_fragment":
                topBar.setVisibility(View.GONE);
                break;

            case "dj_fragment":
                topBar.setLeftVisibility(View.VISIBLE).setBgDrawable(R.drawable.bg_dj_title).setVisibility(View.VISIBLE);
                break;
        }


    }

    protected Observer<String> toReload = new Observer<String>() {
        @Override
        public void onChanged(@Nullable String s) {
            // Every other value, including null, is ignored; only "all" or "whole" reload the
            // current page.
            if ("all".equals(s) || "whole".equals(s)) {
                if (mAgentWebX5 != null) {
                    mAgentWebX5.getLoader().reload();
                }
            }
        }
    };


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the web view exists, hence the null check. When the fragment
        // is hidden, the page is asked to stop playback.
        if (mAgentWebX5 != null && !isVisibleToUser) {
            mAgentWebX5.getJsEntraceAccess().quickCallJs("stopPlay");
        }
    }

    @Override
    public String getUrl() {
        title = getArguments().getString("PARAM1");
        loadUrl = getArguments().getString("PARAM2");
        fragmentTag = getArguments().getString("PARAM3", "");
        return loadUrl;
    }

    /**
     * Sends the member id again after the base login handling, so the page's state follows the
     * account.
     */
    @Override
    protected void loginSuccess() {
        super.loginSuccess();
        toH5MemberId();
    }

    /**
     * After logout the cached bean is read again, and if it is gone the page receives an empty
     * string.
     */
    @Override
    protected void logout() {
        super.logout();
        toH5MemberId();
    }


    /**
     * Reads the cached "user_info" bean on every call instead of the field, so it reflects the
     * latest login state. A missing bean sends "" to the page's logInOrOut function.
     */
    private void toH5MemberId() {
        VIPInfo vipInfo = SpUtils.getBean("user_info", VIPInfo.class);
        mAgentWebX5.getJsEntraceAccess().quickCallJs("logInOrOut", vipInfo != null ? vipInfo.getMemberId() : "");
    }
}
