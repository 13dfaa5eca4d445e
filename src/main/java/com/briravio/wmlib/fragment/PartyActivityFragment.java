/*
 * Shows a paged list of activity news. initData asks GetActivityPresenter for currentPage, and the
 * presenter answers through getActivityNewsSuccess or getActivityNewsFail. newsActivitys is the
 * list given to the adapter, so it is cleared or extended in place and then followed by
 * notifyDataSetChanged. Unlike the other list fragment, initView here sends no request; the first
 * load comes through loadData or a retry.
 */
package com.briravio.wmlib.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.briravio.wmlib.Iview.IGetActivityView;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.adapter.NewsActivityItemAdapter;
import com.briravio.wmlib.base.BaseFragment;
import com.briravio.wmlib.bean.NewsActivityBean;
import com.briravio.wmlib.presenter.GetActivityPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 党建活动页面
 */
public class PartyActivityFragment extends BaseFragment<GetActivityPresenter> implements IGetActivityView{
    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.recycle_listview_activity)
    RecyclerView rvActivitys;

    private NewsActivityItemAdapter mAdapter;
    /**
     * Cleared only on refresh, so load-more results are appended after the rows already shown.
     */
    private List<NewsActivityBean.NewslistBean.RsListsBean> newsActivitys = new ArrayList<>();

    @Override
    protected GetActivityPresenter createPresenter() {
        return new GetActivityPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.wm_fragment_party_activity;
    }

    @Override
    protected void loadData() {
        mLoading.showLoading();
        initData();//网络数据
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        bindLoadingView(R.id.activity_status_view);
        rvActivitys.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new NewsActivityItemAdapter(getActivity(), newsActivitys);
        rvActivitys.setAdapter(mAdapter);
        setRefreshAndLoad(refreshLayout);
        initEvent();
    }

    private void initEvent() {
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoading.showLoading();
                // Retry always reloads from page 1 in refresh mode.
                refresh();
            }
        });
    }

    private void refresh() {
        // Refresh mode tells the success handler to clear the old rows before adding new ones.
        isRefresh = true;
        currentPage = 1;
        initData();
    }

    @Override
    public void initData() {
        super.initData();
        mPresenter.getActivityNews(currentPage);//获取活动信息
    }

    @Override
    public void getActivityNewsSuccess(NewsActivityBean newsEntity) {
        finishRefreshLoad(refreshLayout, isRefresh);
        mLoading.showContent();
        if (isRefresh) {
            newsActivitys.clear();
        }
        // Both counters are replaced by the server's values rather than kept locally.
        currentPage = newsEntity.getNewslist().getPageid();//当前页数
        totalPage = newsEntity.getNewslist().getTotal();//总页数
        newsActivitys.addAll(newsEntity.getNewslist().getRs_lists());
        // The empty view appears only when no rows remain after merging this answer.
        if (newsActivitys != null && newsActivitys.isEmpty()) {
            mLoading.showEmpty();
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getActivityNewsFail() {
        // A failed load-more lowers currentPage by one, for example from 3 to 2.
        if (!isRefresh) currentPage--;
        finishRefreshLoad(refreshLayout, isRefresh);
        // The error view appears only when a refresh fails with nothing on screen; a failed
        // load-more never shows it.
        if (newsActivitys.isEmpty() && isRefresh) {
            mLoading.showError();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
