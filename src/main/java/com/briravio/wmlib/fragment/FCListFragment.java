/*
 * Shows a paged, pull-to-refresh news list whose request URL comes from the fragment arguments.
 * initView reads the URL, attaches the adapter over newsList and wires the events; loadData then
 * calls initData, which sends the page request through the presenter. The presenter answers in
 * getNewsListSuccess, which rebuilds or extends newsList and records the page counters, or in
 * getNewsListFail, which winds the page back. Each item is wrapped with a layout type chosen from
 * how many pictures it carries, and a tap opens a web detail page.
 */
package com.briravio.wmlib.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briravio.common.utils.StringUtils;
import com.briravio.wmlib.Iview.IFCNewsListView;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.activity.WmNewsWebDetailActivity;
import com.briravio.wmlib.adapter.NMNewAdapter;
import com.briravio.wmlib.base.BaseFragment;
import com.briravio.wmlib.bean.NMNewsEntity;
import com.briravio.wmlib.bean.XWBean;
import com.briravio.wmlib.presenter.FCNewsListPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新闻列表
 */
public class FCListFragment extends BaseFragment<FCNewsListPresenter> implements IFCNewsListView {

    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.recyclerview)
    RecyclerView recyclerView;
    private NMNewAdapter mAdapter;
    private List<NMNewsEntity> newsList = new ArrayList<>();


    /**
     * Request URL handed to the presenter; it is read from the arguments in initView, so the
     * fragment must be created through newInstance.
     */
    private String loadUrl;

    @Override
    protected FCNewsListPresenter createPresenter() {
        return new FCNewsListPresenter(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public static FCListFragment newInstance(String loadUrl) {
        FCListFragment fragment = new FCListFragment();
        Bundle args = new Bundle();
        args.putString("param0", loadUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.wm_activity_refresh_list;
    }

    @Override
    protected void loadData() {
        this.initData();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        bindLoadingView(R.id.ll);
        // getArguments() is non-null only when newInstance has set them.
        loadUrl = getArguments().getString("param0");

        // Progress shows until the first reply, when getNewsListSuccess switches to content or to
        // the empty view.
        mLoading.showLoading();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new NMNewAdapter(getActivity(), newsList);
        recyclerView.setAdapter(mAdapter);
        initEvent();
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
                // A retry always restarts at page 1 in refresh mode, so the reply replaces the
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
                // position indexes newsList directly, so the adapter must show newsList in the
                // same order.
                XWBean itemBean = newsList.get(position).getNewsBean();
                JSONObject jsonObject = new JSONObject();
                // The detail page is addressed by the item id; the url and title go to the
                // activity as one JSON string.
                String url = "http://wm.news.example/dist/#/detailsTwo?id=" + itemBean.getId();
                jsonObject.put("url", url);
                jsonObject.put("title", itemBean.getTitle());
                WmNewsWebDetailActivity.actionStart(mActivity, jsonObject.toJSONString());
            }
        });


    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        // Only the page number changes between requests; the other parameters are fixed.
        map.put("pageid", currentPage + "");
        map.put("id", "wukongshouye");
        map.put("cate", "huodong");
        map.put("ot", "1");
        mPresenter.getNewsList(loadUrl, map);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getNewsListSuccess(String result) {
        // Stops the refresh or load-more animation before parsing.
        finishRefreshLoad(refreshLayout, isRefresh);
        mLoading.showContent();
        if (isRefresh) {
            newsList.clear();
        }
        JSONObject jsonObjectContents = com.alibaba.fastjson.JSON.parseObject(result).getJSONObject("content");
        // The server's page number and total replace the local counters, so later paging continues
        // from what was returned.
        currentPage = jsonObjectContents.getIntValue("pageid");
        totalPage = jsonObjectContents.getIntValue("total");
        List<XWBean> rs_lists = com.alibaba.fastjson.JSON.parseArray(jsonObjectContents.getString("rs_lists"), XWBean.class);
        if (rs_lists != null && !rs_lists.isEmpty()) {
            for (XWBean itemBean : rs_lists) {
                String thumb = itemBean.getThumb();
                if (!StringUtils.isEmpty(thumb)) {
                    // A thumb may hold several comma-separated images: for "a.jpg,b.jpg" the thumb
                    // becomes "a.jpg" and pictures becomes a JSON array of both.
                    String[] img = thumb.split(",");
                    if (img.length != 0) {
                        itemBean.setThumb(img[0]);
                        itemBean.setPictures(JSON.toJSONString(Arrays.asList(img)));
                    }
                }

                // Layout type is 2 for two or more pictures, 1 for one picture or only a thumb,
                // and 0 for none; the example above gives 2, and a lone "a.jpg" gives 1.
                int t = 0;
                if (!StringUtils.isEmpty(itemBean.getPictures())) {
                    List<String> imgs = JSON.parseArray(itemBean.getPictures(), String.class);
                    t = imgs == null || imgs.size() < 2 ? 1 : 2;
                } else if (!StringUtils.isEmpty(itemBean.getThumb())) {
                    t = 1;
                }
                newsList.add(new NMNewsEntity(t, itemBean));
            }
        }
        // Checked after appending, so the empty view appears only when no rows exist at all.
        if (newsList.isEmpty()) {
            mLoading.showEmpty();
        }
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void getNewsListFail() {
        // After a failed load-more, currentPage drops back by one; the error view appears only for
        // a refresh that leaves the list empty.
        if (!isRefresh) currentPage--;
        finishRefreshLoad(refreshLayout, isRefresh);
        if (newsList.isEmpty() && isRefresh) {
            mLoading.showError();
        }
    }
}
