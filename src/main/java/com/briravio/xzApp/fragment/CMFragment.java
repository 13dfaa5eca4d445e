/*
 * Web page fragment that hides the inherited top bar and loads the URL given to getInstance, which
 * stores it in the arguments under PARAM1 for getUrl to read back.
 */
package com.briravio.xzApp.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.briravio.common.base.BaseWebX5Fragment;

public class CMFragment extends BaseWebX5Fragment {
    public static CMFragment getInstance(String url) {
        CMFragment cmFragment = new CMFragment();
        Bundle bundle = new Bundle();
        bundle.putString("PARAM1", url);
        cmFragment.setArguments(bundle);
        return cmFragment;
    }


    @Override
    protected void initView(View view) {
        super.initView(view);
        topBar.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public String getUrl() {
        // A null or empty argument yields an empty string, so callers never receive null.
        String url = getArguments().getString("PARAM1");
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return url;
    }

}
