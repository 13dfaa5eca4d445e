/*
 * Shows a paged, pull-to-refresh list of order comments loaded through GetOrderFeedbackPresenter.
 * initView attaches an adapter to the shared newsList. initView, onResume, the retry button and
 * loadData all end in initData, which asks the presenter for currentPage. The presenter answers
 * through getOrderFeedbackSuccess, which parses the JSON, clears the list only when isRefresh is
 * set, appends the new rows and takes the page counters from the reply. currentPage, isRefresh and
 * totalPage are inherited from BaseFragment and shared with its refresh and load-more handling.
 */
package com.briravio.wmlib.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.briravio.wmlib.Iview.IGetOrderFeedbackView;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.adapter.OrderCommentAdapter;
import com.briravio.wmlib.base.BaseFragment;
import com.briravio.wmlib.bean.OrderCommentListBean;
import com.briravio.wmlib.presenter.GetOrderFeedbackPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class OrderFeedbackFragment extends BaseFragment<GetOrderFeedbackPresenter> implements IGetOrderFeedbackView {

    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.recyclerview)
    RecyclerView rvList;
    private OrderCommentAdapter mAdapter;
    /**
     * The adapter holds this same list instance, so rows are changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<OrderCommentListBean.ContentBean.RslistBean> newsList = new ArrayList<>();
    @Override
    protected GetOrderFeedbackPresenter createPresenter() {
        return new GetOrderFeedbackPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.wm_activity_refresh_list;
    }

    @Override
    protected void loadData() {
        mLoading.showLoading();
        initData();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        bindLoadingView(R.id.ll);
        rvList.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new OrderCommentAdapter(mActivity, newsList);
        rvList.setAdapter(mAdapter);
        setRefreshAndLoad(refreshLayout);
        initData();
        initEvent();
    }

    private void initEvent() {
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting to page 1 with isRefresh set makes the success callback clear the old
                // rows instead of appending to them.
                isRefresh = true;
                currentPage = 1;
                mLoading.showLoading();
                initData();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the fragment reloads from the first page, replacing whatever pages were
        // loaded before.
        isRefresh = true;
        currentPage = 1;
        initData();
    }

    @Override
    public void initData() {
        super.initData();
        mPresenter.getFeedbackList(currentPage);
    }

    @Override
    public void getOrderFeedbackSuccess(String data) {
        mLoading.showContent();
        finishRefreshLoad(refreshLayout, isRefresh);
        OrderCommentListBean commentListBean = JSON.parseObject(data, OrderCommentListBean.class);
        if (isRefresh) {
            newsList.clear();
        }
        // Both page counters are overwritten with the server's values, so later paging follows the
        // reply rather than the page that was requested.
        currentPage = commentListBean.getContent().getPageid();
        totalPage = commentListBean.getContent().getTotal();
        newsList.addAll(commentListBean.getContent().getRslist());
        // An empty list after appending means the load brought no rows at all, so the empty view
        // replaces the content view shown above.
        if (newsList != null && newsList.isEmpty()) {
            mLoading.showEmpty();
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getOrderFeedbackFail() {
    }
}
