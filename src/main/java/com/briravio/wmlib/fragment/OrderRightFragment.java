/*
 * Shows a paged list of OrderRightListBean rows and lets the host switch between two list queries
 * through setShowAll. initData sends the request for currentPage, either the full list or the
 * user's own list depending on isShowAll, and the presenter answers through
 * getOrderFeedbackSuccess or getOrderFeedbackFail. The success handler parses the JSON, then
 * either replaces or extends newsList according to the inherited isRefresh flag. newsList is the
 * same list object the adapter was built with, so every change is made in place and followed by
 * notifyDataSetChanged.
 */
package com.briravio.wmlib.fragment;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.briravio.wmlib.Iview.IOrderRightView;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.adapter.OrderRightAdapter;
import com.briravio.wmlib.base.BaseFragment;
import com.briravio.wmlib.bean.OrderRightListBean;
import com.briravio.wmlib.presenter.OrderRightPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class OrderRightFragment extends BaseFragment<OrderRightPresenter> implements IOrderRightView {
    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.recyclerview)
    RecyclerView rvList;

    /**
     * Built in initView over newsList itself, so it only shows changes to that list after
     * notifyDataSetChanged.
     */
    private OrderRightAdapter mAdapter;

    /**
     * Cleared only when isRefresh is set, so a load-more response appends its rows after the ones
     * already shown.
     */
    private List<OrderRightListBean> newsList = new ArrayList<>();
    private Boolean isShowAll = true;//true：显示全部派单服务   false：显示我的派单服务

    @Override
    protected OrderRightPresenter createPresenter() {
        return new OrderRightPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.wm_refresh_list;
    }

    @Override
    protected void loadData() {
        mLoading.showLoading();
        initData();//加载网络数据
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        bindLoadingView(R.id.ll);
        rvList.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter keeps this exact list instance; replacing newsList with a new list would
        // disconnect it from the adapter.
        mAdapter = new OrderRightAdapter(mActivity, newsList);
        rvList.setAdapter(mAdapter);
        setRefreshAndLoad(refreshLayout);
        mLoading.showLoading();
        initData();//加载网络数据
        initEvent();
    }

    private void initEvent() {
        // Retry restarts from page 1 in refresh mode, so a successful answer clears the old rows
        // before adding new ones.
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isRefresh = true;
                currentPage = 1;
                mLoading.showLoading();
                initData();
            }
        });
    }

    public void setShowAll(Boolean isShowAll) {
        // When the mode changes, the next answer must replace the other mode's rows, so the
        // fragment switches to refresh mode from page 1. An unchanged mode reloads with the
        // current page and refresh state.
        if (this.isShowAll != isShowAll) {
            isRefresh = true;
            currentPage = 1;
            this.isShowAll = isShowAll;
        }
        loadData();
    }

    @Override
    public void initData() {
        super.initData();
        // true asks the presenter for the full list, false for the user's own list, both for the
        // same currentPage.
        if (isShowAll) {
            mPresenter.getFeedbackList(currentPage);
        } else {
            mPresenter.getMyFeedbackList(currentPage);
        }
    }

    @Override
    public void getOrderFeedbackSuccess(String json) {
        mLoading.showContent();
        finishRefreshLoad(refreshLayout, isRefresh);
        try {
            // With isRefresh false, a page 2 answer is added after the page 1 rows rather than
            // replacing them.
            if (isRefresh) {
                newsList.clear();
            }
            // Expected shape is {"data":{"totalPage":n,"items":[...]}}, with items parsed as
            // OrderRightListBean rows.
            JSONObject object = JSONObject.parseObject(json);
            JSONObject obj = object.getJSONObject("data");
            // A missing totalPage or data object throws here and is caught below, which shows the
            // rows kept, or the error view.
            totalPage = obj.getInteger("totalPage");
            String items = obj.getString("items");
            List<OrderRightListBean> list = JSONObject.parseArray(items, OrderRightListBean.class);
            newsList.addAll(list);
            // The empty view appears only when the list holds no rows at all after this answer has
            // been merged in.
            if (newsList != null && newsList.isEmpty()) {
                mLoading.showEmpty();
            }
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            Log.i("Exception", "e>>> " + e.getMessage());
            // The list may already have been cleared in refresh mode before parsing failed, so the
            // adapter is refreshed in either case.
            mAdapter.notifyDataSetChanged();
            if (newsList.isEmpty()) {
                mLoading.showError();
            }
        }
    }

    @Override
    public void getOrderFeedbackFail() {
        // A failed load-more takes currentPage down by one, for example from 3 to 2. A refresh
        // leaves page 1 as it is.
        if (!isRefresh) currentPage--;
        finishRefreshLoad(refreshLayout, isRefresh);
        // Rows already on screen stay visible, and the error view appears only when there is
        // nothing to show.
        if (newsList.isEmpty()) {
            mLoading.showError();
        }
    }

}
