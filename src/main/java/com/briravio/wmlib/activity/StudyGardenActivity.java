/*
 * Shows a pull-to-refresh list of items whose source address and title arrive as intent extras;
 * tapping an item opens its link in a web view screen. actionStart packs the title and URL,
 * initView reads them back, sets up the list and loading view and calls loadData, which hands the
 * URL to the presenter. The presenter answers through getTabSuccess or getTabFail, which end the
 * refresh, swap loading/content/empty/error states and update the shared dataList that the adapter
 * displays.
 */
package com.briravio.wmlib.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briravio.common.base.WebviewActivity;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.DensityUtil;
import com.briravio.common.widget.spaceItemDecoration.SpacesItemDecoration;
import com.briravio.wmlib.Iview.IGetTabView;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.adapter.StudyGardenAdapter;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.bean.XWBean;
import com.briravio.wmlib.presenter.GetTabPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class StudyGardenActivity extends BaseActivity<GetTabPresenter> implements IGetTabView {

    @BindView(R2.id.ll)
    LinearLayout llContent;

    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R2.id.recyclerview)
    RecyclerView recyclerView;

    private StudyGardenAdapter mAdapter;

    private List<XWBean> dataList = new ArrayList<>();
    private String loadUrl;

    /**
     * The extras keys "param0" (title) and "param1" (URL) must match what initView reads.
     */
    public static void actionStart(Context context, String title, String url) {
        Intent intent = new Intent(context, StudyGardenActivity.class);
        intent.putExtra("param0", title);
        intent.putExtra("param1", url);
        ActivityUtils.startActivity(context, intent);
    }

    @Override
    protected GetTabPresenter createPresenter() {
        return new GetTabPresenter(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.wm_activity_refresh_list;
    }

    @Override
    protected void initView() {
        super.initView();

        String title = getIntent().getStringExtra("param0");
        // Kept in a field because every reload, including retries and pull-to-refresh, passes the
        // same URL to the presenter.
        loadUrl = getIntent().getStringExtra("param1");

        setTitleTxt(title);
        bindLoadingView(R.id.ll);

        // Only pull-to-refresh is enabled; each successful response replaces the whole list, so
        // there is no paging to load more of.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollBounce(true);
        refreshLayout.setEnableOverScrollDrag(true);

        llContent.setBackgroundColor(getResources().getColor(R.color.wm_gray_bg));

        // The adapter is given the same dataList instance, so clearing and refilling that list and
        // then calling notifyDataSetChanged is how new data reaches the screen.
        mAdapter = new StudyGardenAdapter(this, dataList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Both spacing values are 10dp converted to pixels for the current screen density.
        recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(mContext, 10), DensityUtil.dip2px(mContext, 10)));
        recyclerView.setAdapter(mAdapter);

        setRefreshAndLoad(refreshLayout);

        // The loading state is shown before the first request so the list area is not blank while
        // waiting for the presenter callback.
        mLoading.showLoading();

        loadData();

    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void initEvent() {
        super.initEvent();

        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry resets the inherited refresh flag and page number to a first-page refresh
                // before requesting again, matching what a pull-to-refresh would do.
                isRefresh = true;
                currentPage = 1;
                mLoading.showLoading();
                loadData();
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes dataList directly, which works because the adapter was built on
                // that same list.
                XWBean bean = dataList.get(position);

                Intent intent = new Intent(mContext, WebviewActivity.class);
                intent.putExtra("title", bean.getTitle());
                intent.putExtra("url", bean.getLinkurl());
                ActivityUtils.startActivity(mContext, intent);
            }
        });

    }


    @Override
    protected void loadData() {
        super.loadData();
        // The presenter's result comes back asynchronously through getTabSuccess or getTabFail
        // below.
        mPresenter.getLmDetail(loadUrl);
    }

    @Override
    public void getTabSuccess(String result) {
        // Content is shown first and may be replaced by the empty view a few lines down when no
        // items arrive.
        mLoading.showContent();
        finishRefreshLoad(refreshLayout, isRefresh);
        // Clearing on every success means the screen always shows only the latest response, never
        // a merge with older items.
        dataList.clear();
        JSONObject myDataListObj = JSON.parseObject(result);
        // The item array is read from the response's "newxmlbList" field; a missing field or empty
        // array leaves dataList empty and leads to the empty view.
        List<XWBean> list = JSON.parseArray(myDataListObj.getString("newxmlbList"), XWBean.class);
        if (null != list && !list.isEmpty()) {
            dataList.addAll(list);
        }
        if (dataList.isEmpty()) {
            mLoading.showEmpty();
        }

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getTabFail() {
        finishRefreshLoad(refreshLayout, isRefresh);
        // The error view only replaces an empty list; if earlier items are loaded, a failed
        // refresh just stops the spinner and keeps them on screen.
        if (dataList.isEmpty()) {
            mLoading.showError();
        }
    }
}
