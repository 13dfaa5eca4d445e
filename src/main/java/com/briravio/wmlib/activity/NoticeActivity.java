/*
 * Lists notice items in a RecyclerView that supports pull-to-refresh and load-more. loadData sends
 * a fixed list id together with currentPage to ListPresenter. getListSuccess replaces the list on
 * a refresh, appends to it otherwise, and takes the page number and total back from the response.
 * The paging state currentPage, isRefresh and totalPage is inherited from BaseActivity. It is
 * shared between these callbacks and the refresh layout set up by setRefreshAndLoad.
 */
package com.briravio.wmlib.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.briravio.wmlib.Iview.IListView;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.adapter.NewsBaseItemAdapter;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.bean.NewsListBean;
import com.briravio.wmlib.presenter.ListPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述: 通知公告
 */
public class NoticeActivity extends BaseActivity<ListPresenter> implements IListView {

    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.recyclerview)
    RecyclerView rvNoticeList;
    private NewsBaseItemAdapter mAdapter;
    /**
     * The activity owns this list and hands the same instance to the adapter, so changing it needs
     * only notifyDataSetChanged.
     */
    private List<NewsListBean> noticeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected ListPresenter createPresenter() {
        return new ListPresenter(this);
    }


    @Override
    protected int getContentViewId() {
        return R.layout.wm_activity_refresh_list;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleTxt(getIntent().getStringExtra("param0"));
        bindLoadingView(R.id.ll);
        rvNoticeList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new NewsBaseItemAdapter(this, noticeList);
        rvNoticeList.setAdapter(mAdapter);
        setRefreshAndLoad(refreshLayout);
        mLoading.showLoading();
        loadData();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoading.showLoading();
                // Resets to page 1 in refresh mode, so the reloaded page replaces the list instead
                // of being appended.
                currentPage = 1;
                isRefresh = true;
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, String> infoMap = new HashMap<>();
        infoMap.put("id", "tongzhigonggao");
        // The page number is sent as a decimal string, for example "2" for the second page.
        infoMap.put("pageid", currentPage + "");
        mPresenter.getList(infoMap);
    }

    @Override
    public void getListSuccess(String listStr) {
        finishRefreshLoad(refreshLayout, isRefresh);
        mLoading.showContent();
        try {
            if (isRefresh) {
                // Clearing happens inside the try; if parsing fails after this, the catch below
                // notifies the adapter and shows the error view when the list is empty.
                noticeList.clear();
            }
            JSONObject object = JSONObject.parseObject(listStr).getJSONObject("newslist");
            // The server's page number and total overwrite the local values, so later paging
            // follows the response.
            currentPage = object.getInteger("pageid");
            totalPage = object.getInteger("total");
            List<NewsListBean> data = JSONObject.parseArray(object.getString("rs_lists"), NewsListBean.class);
            noticeList.addAll(data);
            // The empty view appears only when the combined list is still empty after this page,
            // for example a refresh that returns no rows.
            if (noticeList != null && noticeList.isEmpty()) {
                mLoading.showEmpty();
            }
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            mAdapter.notifyDataSetChanged();
            if (noticeList.isEmpty()) {
                mLoading.showError();
            }

        }
    }

    @Override
    public void getListFail() {
        // Only a failed load-more steps currentPage back by one; a failed refresh leaves it
        // unchanged.
        if (!isRefresh) currentPage--;
        finishRefreshLoad(refreshLayout, isRefresh);
        // The error view replaces the list only when a refresh fails with nothing shown. A failed
        // load-more keeps the items already loaded.
        if (noticeList.isEmpty() && isRefresh) {
            mLoading.showError();
        }
    }


}
