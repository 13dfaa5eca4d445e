/*
 * Lists the current member's records page by page in a pull-to-refresh list, using paging state
 * (currentPage, totalPage, isRefresh) and a loading view held by BaseActivity. initView binds the
 * adapter to recordList, shows the loading state and fetches the first page. After that, loadData,
 * retry and the presenter callbacks move the page counter and refill the shared list.
 */
package com.briravio.wmlib.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.wmlib.Iview.ICovertRecordView;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.adapter.CovertRecordAdapter;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.bean.CovertRecordBean;
import com.briravio.wmlib.presenter.CovertRecordPresenter;
import com.briravio.wmlib.util.PartyUserUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CovertRecordActivity extends BaseActivity<CovertRecordPresenter> implements ICovertRecordView {

    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.recyclerview)
    RecyclerView rvRecord;

    private CovertRecordAdapter mAdapter;
    private List<CovertRecordBean.ContentBean.RslistBean> recordList = new ArrayList<>();

    public static void actionStar(Context context) {
        Intent intent = new Intent(context, CovertRecordActivity.class);
        ActivityUtils.startActivity(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected CovertRecordPresenter createPresenter() {
        return new CovertRecordPresenter(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.wm_activity_refresh_list;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleTxt("兑换记录");
        bindLoadingView(R.id.ll);
        rvRecord.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CovertRecordAdapter(mContext, recordList);
        rvRecord.setAdapter(mAdapter);
        setRefreshAndLoad(refreshLayout);
        mLoading.showLoading();
        getRecordList();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry restarts from page 1 as a refresh, so a successful reply clears whatever
                // the list held.
                isRefresh = true;
                currentPage = 1;
                mLoading.showLoading();
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        getRecordList();
    }

    private void getRecordList() {
        Map<String, String> params = new HashMap<>();
        params.put("c", "orderapp");
        params.put("f", "usercp_orderRecord");
        params.put("pageid", currentPage + "");
        // user_id is left out of the request when no member is stored.
        if (PartyUserUtil.getMember() != null) {
            params.put("user_id", PartyUserUtil.getMember().getMemberId());
        }
        mPresenter.getCovertList(params);
    }

    @Override
    public void getCovertListSuccess(String data) {
        mLoading.showContent();
        finishRefreshLoad(refreshLayout, isRefresh);
        CovertRecordBean bean = JSON.parseObject(data, CovertRecordBean.class);
        // Paging values come from the reply: totalPage from total and currentPage from the
        // returned pageid, so the server's page number overrides the one that was requested.
        totalPage = bean.getContent().getTotal();
        currentPage = Integer.parseInt(bean.getContent().getPageid());
        // A refresh replaces the list; a load-more appends the new rows after the existing ones.
        if (isRefresh) {
            recordList.clear();
        }
        if (bean.getContent().getRslist() != null) {
            recordList.addAll(bean.getContent().getRslist());
        }
        // When no rows are held at all, the empty state replaces the content view shown at the
        // start of this method.
        if (recordList.isEmpty()) {
            mLoading.showEmpty();
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getCovertListFail() {
        // A failed load-more steps the page counter back by one; for example, a failed request for
        // page 3 leaves currentPage at 2. The error view appears only when no rows are held, so
        // earlier rows stay visible.
        if (!isRefresh) currentPage--;
        finishRefreshLoad(refreshLayout, isRefresh);
        if (recordList.isEmpty()) {
            mLoading.showError();
        }
    }

    @Override
    public void toLogin() {
        // Stops the refresh or load indicator before opening the login screen so it does not keep
        // spinning.
        finishRefreshLoad(refreshLayout, isRefresh);
        startActivity(new Intent(mContext, PartyLoginActivity.class));
    }
}
