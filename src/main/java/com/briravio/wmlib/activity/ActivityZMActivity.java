/*
 * Shows a paged, pull-to-refresh list of ZMListBean items fetched through ActivityZMPresenter,
 * titled with the "param1" extra. Each resume and each retry tap resets to page 1 as a refresh and
 * calls loadData, which builds the request map; the presenter answers through getListSuccess or
 * getListFail. On success the nested "data" object is parsed, the paging counters are taken from
 * it, and "items" are appended to dataList, which is cleared first on a refresh. dataList is the
 * same list the adapter displays, so it is changed in place and then notifyDataSetChanged redraws
 * it.
 */
package com.briravio.wmlib.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.DensityUtil;
import com.briravio.common.widget.spaceItemDecoration.SpacesItemDecoration;
import com.briravio.wmlib.Iview.IZMListView;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.adapter.ZMListAdapter;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.bean.ZMListBean;
import com.briravio.wmlib.presenter.ActivityZMPresenter;
import com.briravio.wmlib.util.PartyUserUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Paged list screen: onResume reloads from page 1, and a success response resets currentPage
 * and totalPage from the server's reply.
 */
public class ActivityZMActivity extends BaseActivity<ActivityZMPresenter> implements IZMListView {

    @BindView(R2.id.ll)
    LinearLayout llContent;
    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.recyclerview)
    RecyclerView recyclerView;
    /**
     * adapter
     */
    private ZMListAdapter mAdapter;
    /**
     * Handed to ZMListAdapter in initView, so it must be mutated, never reassigned, or the adapter
     * would keep showing the old list.
     */
    private List<ZMListBean> dataList = new ArrayList<>();

    /**
     * The name passed here becomes the screen title through the "param1" extra read in initView.
     */
    public static void actionStart(Context context, String name) {
        Intent intent = new Intent(context, ActivityZMActivity.class);
        intent.putExtra("param1", name);
        ActivityUtils.startActivity(context, intent);
    }

    @Override
    protected ActivityZMPresenter createPresenter() {
        return new ActivityZMPresenter(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.wm_activity_refresh_list;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleTxt(getIntent().getStringExtra("param1"));
        // Must come before the mLoading.showLoading call at the end of this method.
        bindLoadingView(R.id.ll);
        llContent.setBackgroundColor(getResources().getColor(R.color.wm_gray_bg));
        mAdapter = new ZMListAdapter(this, dataList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 10dp is converted to pixels for the density of the device.
        recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(mContext, 10),
                DensityUtil.dip2px(mContext, 10)));
        recyclerView.setAdapter(mAdapter);
        setRefreshAndLoad(refreshLayout);
        // No request is made here; the first loadData comes from onResume.
        mLoading.showLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the detail screen reloads the list from page 1
        // as a refresh.
        isRefresh = true;
        currentPage = 1;
        loadData();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same reset as onResume, plus the loading view is shown again because the error
                // view is on screen.
                isRefresh = true;
                currentPage = 1;
                mLoading.showLoading();
                loadData();
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes dataList directly, which works because the adapter was built on
                // this same list.
                ZMDetailActivity.actionStart(mContext,dataList.get(position),0);
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // userId is added only when a member is logged in; page goes as a string and type as the
        // integer 0.
        Map<String, Object> map = new HashMap<>();
        if (PartyUserUtil.isMemberLogin()) {
            map.put("userId", PartyUserUtil.getMember().getMemberId());
        }
        map.put("page", "" + currentPage);
        map.put("type", 0);
        mPresenter.getList(map);
    }

    @Override
    public void getListSuccess(String data) {
        finishRefreshLoad(refreshLayout, isRefresh);
        mLoading.showContent();
        // The reply is an envelope whose "data" field is parsed a second time, e.g.
        // {"data":{"currentPage":2,"totalPage":5,"items":[...]}} yields currentPage 2 and
        // totalPage 5; getIntValue gives 0 for a missing key.
        JSONObject object2 = JSONObject.parseObject(data);
        JSONObject object = JSONObject.parseObject(object2.getString("data"));
        currentPage = object.getIntValue("currentPage");
        totalPage = object.getIntValue("totalPage");
        // The clear happens only on a refresh, so a load-more keeps the earlier pages and appends
        // to them.
        if (isRefresh) dataList.clear();
        List<ZMListBean> listBeans = JSONObject.parseArray(object.getString("items"), ZMListBean.class);
        if (listBeans == null || listBeans.isEmpty()) {
            //暂无数据
        } else {
            dataList.addAll(listBeans);
        }

        // The empty view appears only when the merged list is empty: a refresh with no items shows
        // it, while an empty load-more page leaves existing rows in place.
        if (dataList != null && dataList.isEmpty()) {
            //暂无数据
            mLoading.showEmpty();
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getListFail() {
        // A failed load-more decrements currentPage; a failed refresh leaves it at 1.
        if (!isRefresh) currentPage--;
        finishRefreshLoad(refreshLayout, isRefresh);
        // The error view is shown only for a failed refresh with nothing on screen; a failed
        // load-more keeps the current rows visible.
        if (dataList.isEmpty() && isRefresh) {
            mLoading.showError();
        }
    }
}
