/*
 * Builds a list screen on BaseActivity: initView sets up the RecyclerView and wraps the refresh
 * layout in a LoadingLayout whose retry reloads page 1, and initClick wires pull-to-refresh and
 * load-more, then asks for the first page. Subclasses fill requestData, keep totalPage up to date
 * and call onRefreshAndLoadComplete; isRefresh tells whether a request is for page 1 or the next
 * page.
 */
package com.briravio.common.base;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briravio.common.R;
import com.briravio.common.widget.TopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * A screen with a paged list under a top bar; the same paging as ListFragment.
 */
public abstract class ListActivity extends BaseActivity {
    protected TopBar mTopBar;
    protected SmartRefreshLayout mRefreshLayout;
    protected RecyclerView mRvData;
    protected int page = 1;
    protected int totalPage = 1;
    protected boolean isRefresh = true;

    @Override
    protected int getLayoutId() {
        return R.layout.cm_activity_list;
    }

    @Override
    protected void initView() {
        mTopBar = findViewById(R.id.top_bar);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRvData = findViewById(R.id.rv_data);
        mRvData.setLayoutManager(new LinearLayoutManager(mContext));
        // wrap must run before setRetryListener, which uses the mLoading it sets.
        wrap(R.id.refresh_layout);
        mLoading.setRetryListener(v -> {
            mLoading.showLoading();
            refresh();
        });
    }

    @Override
    protected void initClick() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: on page 3 of totalPage 3 load-more stops with no more data; on page 2
                // of 3 it moves to page 3 and requests it.
                if (page >= totalPage) {
                    mRefreshLayout.finishLoadMore();
                    mRefreshLayout.setNoMoreData(true);
                } else {
                    isRefresh = false;
                    page++;
                    requestData();
                }
            }
        });
        // The first request runs here, after both listeners are set.
        requestData();
    }

    protected void refresh() {
        isRefresh = true;
        page = 1;
        mRefreshLayout.setNoMoreData(false);
        requestData();
    }

    protected void requestData() {
    }

    protected void onRefreshAndLoadComplete() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }
}
