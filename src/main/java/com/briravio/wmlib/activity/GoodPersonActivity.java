/*
 * Hosts a single NMHomeChildFragment that is fed a URL from the launching intent. actionStart
 * packs two strings as the extras "param1" and "param2". initView reads them back into title and
 * loadUrl, then places the fragment in the frame. No presenter is created.
 */
package com.briravio.wmlib.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.briravio.common.utils.ActivityUtils;
import com.briravio.wmlib.R;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.base.BasePresenter;
import com.briravio.wmlib.fragment.NMHomeChildFragment;

public class GoodPersonActivity extends BaseActivity {

    private String title;
    /**
     * str1 is stored as the title and str2 as the URL handed to the fragment; if an extra is
     * absent, initView reads null.
     */
    public static void actionStart(Context context, String str1, String str2) {
        Intent intent = new Intent(context, GoodPersonActivity.class);
        intent.putExtra("param1", str1);
        intent.putExtra("param2", str2);
        ActivityUtils.startActivity(context,intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_good_person;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
    private String loadUrl;


    @Override
    protected void initView() {
        super.initView();
        title = getIntent().getStringExtra("param1");
        loadUrl = getIntent().getStringExtra("param2");
        FragmentManager manager = getSupportFragmentManager();
        // Adds only when the frame holds no fragment, so a restored fragment is kept as it is.
        if (manager.findFragmentById(R.id.framelayout) == null) {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(R.id.framelayout, NMHomeChildFragment.newInstance(loadUrl, true));
            // The add runs synchronously, so the fragment exists when initView returns, and it
            // does not throw if the state was already saved.
            transaction.commitNowAllowingStateLoss();
        }
    }



}
