/*
 * Hosts a single NMHomeChildFragment under a title bar. actionStart packs a title and a URL into
 * the intent. initView reads them back, sets the title and adds a fragment for that URL to the
 * frame. The extra keys "param1" and "param2" must match in both methods.
 */
package com.briravio.wmlib.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentTransaction;

import com.briravio.common.utils.ActivityUtils;
import com.briravio.wmlib.R;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.base.BasePresenter;
import com.briravio.wmlib.fragment.NMHomeChildFragment;

public class WmBaseListActivity extends BaseActivity{
    private String title;
    private String loadUrl;

    public static void actionStart(Context context, String title, String loadUrl){
        Intent intent = new Intent(context, WmBaseListActivity.class);
        intent.putExtra("param1",title);
        intent.putExtra("param2",loadUrl);
        ActivityUtils.startActivity(context,intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.wm_activity_wm_base_list;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        super.initView();

        // getStringExtra returns null when the key is absent, so a start that bypasses actionStart
        // leaves both values null, and they are passed on unchanged.
        title = getIntent().getStringExtra("param1");
        loadUrl = getIntent().getStringExtra("param2");

        setTitleTxt(title);

        // Adds only when the frame holds no fragment, so a restored fragment is kept as it is.
        if (getSupportFragmentManager().findFragmentById(R.id.framelayout) == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.framelayout, NMHomeChildFragment.newInstance(loadUrl, true));
            // This commits synchronously, so the fragment is attached before initView returns, and
            // it does not throw if state has already been saved.
            fragmentTransaction.commitNowAllowingStateLoss();
        }

    }


}
