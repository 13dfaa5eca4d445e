/*
 * Shows a two-column grid of a column's videos, paged through ListActivity. requestData sends the
 * current page to the URL passed in, reads pageid, total and the rs_lists array from content, and
 * either replaces or extends videoList depending on isRefresh. Every change is followed by
 * notifyDataSetChanged, and a tap reads the item at that position to start VideoPlayingActivity.
 */
package com.briravio.xzApp.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briravio.common.base.ListActivity;
import com.briravio.common.net.BaseCallBack;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.xzApp.adapter.TvColumnAdapter;
import com.briravio.xzApp.bean.LmVideoBean;
import com.briravio.xzApp.util.NewMediaApi;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 电视栏目: the videos of one TV column, paged from the column's datalinker URL; a tap plays one.
 */
public class TVColumnActivity extends ListActivity {
    private String url;
    private List<LmVideoBean> videoList = new ArrayList<>();
    private TvColumnAdapter mAdapter;

    /**
     * Both extras are strings; PARAM1 must be the paging endpoint, because requestData sends every
     * request to it.
     */
    public static void actionStar(Context context, String url, String title) {
        Intent intent = new Intent(context, TVColumnActivity.class);
        intent.putExtra("PARAM1", url);
        intent.putExtra("PARAM2", title);
        ActivityUtils.startActivity(context, intent);
    }

    @Override
    protected void initView() {
        super.initView();
        url = getIntent().getStringExtra("PARAM1");
        mTopBar.setTitle(getIntent().getStringExtra("PARAM2"));
        mRvData.setLayoutManager(new GridLayoutManager(mContext, 2));
        mAdapter = new TvColumnAdapter(mContext, videoList);
        mRvData.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LmVideoBean bean = videoList.get(position);
                VideoPlayingActivity.actionStart(mContext, bean.getTitle(), bean.getVideo(), bean.getThumb());
            }
        });
        mLoading.showLoading();
    }

    @Override
    protected void requestData() {
        Map<String, Object> map = new HashMap<>();
        // page comes from ListActivity, and the pageid in the answer overwrites it below, so the
        // next request follows the server's numbering.
        map.put("pageid", page);
        RetrofitApi.getService(NewMediaApi.class).baseQuest(url, map).enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject response) {
                mLoading.showContent();
                onRefreshAndLoadComplete();
                JSONObject content = response.getJSONObject("content");
                page = content.getIntValue("pageid");
                // total goes into totalPage for the inherited paging logic; this code does not fix
                // whether it counts pages or items.
                totalPage = content.getIntValue("total");
                // On refresh, the old items are dropped only after a successful answer, so a
                // failed refresh keeps the current list on screen.
                if (isRefresh) {
                    videoList.clear();
                }
                List<LmVideoBean> list = JSON.parseArray(content.getString("rs_lists"), LmVideoBean.class);
                // A null parse result adds nothing and leaves the current items in place.
                if (list != null) {
                    videoList.addAll(list);
                }
                // Content was shown first, so an empty list after this page switches the view to
                // the empty state instead.
                if (videoList.isEmpty()) {
                    mLoading.showEmpty();
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(String message) {
                super.onFail(message);
                onRefreshAndLoadComplete();
                // The error state replaces the screen only when nothing is loaded; with items
                // present, a failed page just ends the refresh or load-more.
                if (videoList.isEmpty()) {
                    mLoading.showError();
                }
            }
        });
    }
}
