/*
 * Shows a titled topic list by hosting a ChildNewsFragment built for a given load URL. actionStart
 * stores the URL under PARAM1 and the title under PARAM2. initView reads them back, puts the title
 * in the top bar and passes the URL to the fragment, together with an empty second argument.
 */
package com.briravio.xzApp.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.briravio.common.base.BaseActivity;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.widget.TopBar;
import com.briravio.xzApp.R;
import com.briravio.xzApp.fragment.ChildNewsFragment;

/**
 * 专题列表
 */
public class ZTListActivity extends BaseActivity {

    @BindView(R.id.top_bar)
    TopBar topBar;
    private String title;
    private String loadUrl;

    public static void actionStart(Context context, String title, String loadUrl) {
        Intent intent = new Intent(context, ZTListActivity.class);
        intent.putExtra("PARAM1", loadUrl);
        intent.putExtra("PARAM2", title);
        ActivityUtils.startActivity(context, intent);
    }

    @Override
    protected void initView() {
        super.initView();
        title = getIntent().getStringExtra("PARAM2");
        loadUrl = getIntent().getStringExtra("PARAM1");
        topBar.setTitle(title);


        // A fragment restored by the system, for example after rotation, already sits in the
        // container, so this check keeps a second copy from stacking on top of it.
        if (getSupportFragmentManager().findFragmentById(R.id.framelayout) == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.framelayout, ChildNewsFragment.getInstance(loadUrl,""));
            // The fragment is added only when the container holds none yet. Allowing state loss means the
            // commit does not throw if state was already saved.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ztlist;
    }
}
