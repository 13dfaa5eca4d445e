/*
 * Shows a paged news list for one category, chosen by the tab string passed to newInstance.
 * initView reads that string, attaches the adapter and calls initData directly. getData sends the
 * category with the inherited currentPage to ListPresenter. getListSuccess clears dataList on a
 * refresh and appends otherwise. It then adopts the page and total numbers from the reply.
 * getListFail lowers currentPage only for a failed load-more.
 */
package com.briravio.wmlib.fragment;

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
import com.briravio.wmlib.base.BaseFragment;
import com.briravio.wmlib.bean.NewsListBean;
import com.briravio.wmlib.presenter.ListPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VSFragment extends BaseFragment<ListPresenter> implements IListView {
    private static final String TAB_PARAM = "tab_param";

    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.recyclerview)
    RecyclerView rvList;

    /**
     * 列表数据
     */
    private NewsBaseItemAdapter vsAdapter;
    private List<NewsListBean> dataList = new ArrayList<NewsListBean>();


    /**
     * Sent as the "cate" request field. It is set in initView before the first request.
     */
    private String currentTab = "";

    /**
     * Use this factory: initView reads TAB_PARAM from the arguments, and getArguments() is null
     * for an instance built without them.
     */
    public static VSFragment newInstance(String string) {
        VSFragment fragment = new VSFragment();

        Bundle bundle = new Bundle();
        bundle.putString(TAB_PARAM, string);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected ListPresenter createPresenter() {
        return new ListPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.wm_activity_refresh_list;
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        bindLoadingView(R.id.ll);

        // Must be set before initData below, because getData puts it into the request.
        currentTab = getArguments().getString(TAB_PARAM);

        rvList.setLayoutManager(new LinearLayoutManager(mActivity));
        vsAdapter = new NewsBaseItemAdapter(mActivity, dataList);
        rvList.setAdapter(vsAdapter);

        setRefreshAndLoad(refreshLayout);
        mLoading.showLoading();
        initData();
        initEvent();
    }

    private void initEvent(){
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry always starts over from page one as a refresh, so a success clears the old
                // rows.
                isRefresh = true;
                currentPage =  1;
                mLoading.showLoading();
                initData();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        getData();
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("id", "wukongshouye");
        map.put("cate", currentTab);
        // The page number is sent as a string. For example, page 2 becomes "2".
        map.put("pageid", currentPage + "");

        mPresenter.getListNM(map);
    }

    @Override
    public void getListSuccess(String responseBean) {
        dissMissDialog();
        finishRefreshLoad(refreshLayout, isRefresh);

        mLoading.showContent();

        try {
            // Only a refresh drops old rows. A load-more appends the next page to them.
            if (isRefresh) {
                dataList.clear();
            }

            JSONObject result = JSONObject.parseObject(responseBean);

            JSONObject newsListObject = result.getJSONObject("newslist");

             // The page fields are taken from the server's reply. If they are missing, unboxing
             // the null throws, and the catch shows the rows kept, or the error view.
             currentPage = newsListObject.getInteger("pageid");
             totalPage = newsListObject.getInteger("total");

            List<NewsListBean> data = JSONObject.parseArray(newsListObject.getString("rs_lists"), NewsListBean.class);
            // A missing "rs_lists" gives null, and addAll(null) throws into the catch.
            dataList.addAll(data);

            // Empty here means the list had no earlier rows and the server returned none.
            if (dataList == null || dataList.isEmpty()) {
                mLoading.showEmpty();
            }

            vsAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            // On a parse failure the rows already loaded stay, and the error view appears only if
            // there are none.
            vsAdapter.notifyDataSetChanged();
            if (dataList.isEmpty()) {
                mLoading.showError();
            }
        }
    }

    @Override
    public void getListFail() {
        // Only a failed load-more lowers the page number by one. A failed refresh leaves it as it
        // is.
        if (!isRefresh) currentPage--;
        finishRefreshLoad(refreshLayout, isRefresh);
        dissMissDialog();
        if (dataList.isEmpty()) {
            mLoading.showError();
        }
    }
}
