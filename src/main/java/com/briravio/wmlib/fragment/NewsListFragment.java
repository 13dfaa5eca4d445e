/*
 * Lists the news items of one column with pull-to-refresh and load-more, ten per page, newest
 * update first. initView reads the column id and whether it is a child column, and getData turns
 * these into the presenter's query. getNewsListSuccess parses the data object, replaces or appends
 * newsList and refreshes the adapter. getNewsListFail adjusts the page counter and may show the
 * error view. isRefresh, currentPage and totalPage are inherited from BaseFragment and shared with
 * the retry handler.
 */
package com.briravio.wmlib.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briravio.wmlib.Iview.IBaseNewsListView;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.activity.PartyNewsDetailActivity;
import com.briravio.wmlib.adapter.HomeNewAdapter;
import com.briravio.wmlib.base.BaseFragment;
import com.briravio.wmlib.bean.BridgeBean;
import com.briravio.wmlib.bean.NewsBean;
import com.briravio.wmlib.bean.NewsListEntity;
import com.briravio.wmlib.presenter.BaseNewsListPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsListFragment extends BaseFragment<BaseNewsListPresenter> implements IBaseNewsListView {
    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.recyclerview)
    RecyclerView recyclerView;

    private HomeNewAdapter mAdapter;

    //传过来的栏目id
    private String lmID;

    private List<NewsListEntity> newsList = new ArrayList<>();

    /**
     * Selects the query key: true sends the column id as cId, false as pId.
     */
    private boolean isChildrenLM = false;

    @Override
    protected BaseNewsListPresenter createPresenter() {
        return new BaseNewsListPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public NewsListFragment() {
    }

    /**
     * The column id goes under "param0" and the child flag under "param1"; initView reads both
     * back with the same keys.
     */
    public static NewsListFragment newInstance(String params, boolean isChildren) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle args = new Bundle();
        args.putString("param0", params);
        args.putBoolean("param1", isChildren);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.wm_activity_refresh_list;
    }

    @Override
    protected void loadData() {
        initData();
    }


    @Override
    public void initView(View view) {
        super.initView(view);
        // Binds the loading view before showLoading and before initEvent attaches its retry
        // listener.
        bindLoadingView(R.id.ll);

        lmID = getArguments().getString("param0");
        isChildrenLM = getArguments().getBoolean("param1");
        mLoading.showLoading();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new HomeNewAdapter(getActivity(), newsList);
        recyclerView.setAdapter(mAdapter);

        initEvent();
        // There is no eager-load flag here, so the first request always comes through loadData.
        setRefreshAndLoad(refreshLayout);
    }

    @Override
    public void initData() {
        super.initData();
        getData();
    }

    private void initEvent() {
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reloads page 1 as a refresh, so a successful reply replaces the whole
                // list.
                mLoading.showLoading();
                isRefresh = true;
                currentPage = 1;
                getData();
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the news id reaches the detail screen, as a string inside a BridgeBean.
                NewsBean bean = newsList.get(position).getNewsBean();
                BridgeBean bridgeBean = new BridgeBean();
                bridgeBean.setId(bean.getId() + "");
                PartyNewsDetailActivity.actionStart(mActivity, bridgeBean);

            }
        });

    }


    private void getData() {
        Map<String, Object> params = new HashMap<>();
        if (isChildrenLM) {//二级栏目
            params.put("cId", lmID);
        } else {//一级栏目
            params.put("pId", lmID);
        }

        // Asks for ten items of currentPage sorted by update_time, newest first; desc is sent as
        // the string "true", not as a boolean.
        params.put("rows", 10);
        params.put("page", currentPage);
        params.put("sortBy", "update_time");
        params.put("desc", "true");

        mPresenter.getNewsList(params);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getNewsListSuccess(String json) {
        finishRefreshLoad(refreshLayout, isRefresh);
        mLoading.showContent();
        // A refresh replaces the list; a load-more appends to it.
        if (isRefresh) {
            newsList.clear();
        }

        //数据解析
        JSONObject dataObject = JSON.parseObject(json).getJSONObject("data");
        // The server's totalPage and currentPage replace the local values, so the next load-more
        // continues from the reply.
        totalPage = dataObject.getIntValue("totalPage");
        currentPage = dataObject.getIntValue("currentPage");

        List<NewsBean> newsLists = JSON.parseArray(dataObject.getString("items"), NewsBean.class);
        if (newsLists != null && !newsLists.isEmpty()) {
            for (NewsBean info : newsLists) {
                // Every item gets view type 1; no per-item layout choice is made here.
                newsList.add(new NewsListEntity(1, info));
            }
        }
        // Shows the empty view whenever the list is still empty after this reply, whether it was a
        // refresh or a load-more.
        if (newsList.isEmpty()) {
            mLoading.showEmpty();
        }
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void getNewsListFail() {
        // A failed load-more decrements currentPage. The error view appears only on a failed
        // refresh while the list is empty.
        if (!isRefresh) currentPage--;
        finishRefreshLoad(refreshLayout, isRefresh);
        if (newsList.isEmpty()) {
            if (isRefresh) {
                mLoading.showError();
            }
        }
    }

}
