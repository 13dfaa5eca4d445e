/*
 * Lists the members carried in a UGC list bean, on a list screen with refresh and load-more both
 * switched off. actionStart puts the bean into the intent under "PARAM1", and initView reads it
 * back from there.
 */
package com.briravio.xzApp.activity;

import android.content.Context;
import android.content.Intent;

import com.briravio.common.base.ListActivity;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.xzApp.adapter.ZanListAdapter;
import com.briravio.xzApp.bean.UGCListBean;

public class ZanListActivity extends ListActivity {
    private UGCListBean ugcListBean;
    private ZanListAdapter mAdapter;

    public static void actionStart(Context context, UGCListBean listBean) {
        Intent intent = new Intent(context, ZanListActivity.class);
        intent.putExtra("PARAM1", listBean);
        ActivityUtils.startActivity(context, intent);
    }

    @Override
    public void initView() {
        super.initView();
        mTopBar.setTitle("一起点赞过的人");
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setScrollbarFadingEnabled(true);
        // The activity must be started with a UGCListBean under "PARAM1". Without it this is null
        // and getMemberList on the next line throws.
        ugcListBean = (UGCListBean) getIntent().getSerializableExtra("PARAM1");
        // The adapter gets the bean's member list as is; nothing is loaded from the network here.
        mAdapter = new ZanListAdapter(mContext, ugcListBean.getMemberList());
        mRvData.setAdapter(mAdapter);
    }
}
