/*
 * Lists time-detail entries ten per page in a pull-to-refresh RecyclerView, adding the logged-in
 * member's id to each request when there is one. Unlike a one-time load, the first request is made
 * from onResume, so every visit to the screen starts again from page 1. The presenter returns
 * results through getListSuccess and getListFail. These share dataList, which the adapter
 * displays, with the inherited paging fields. Because totalPage is always set one past the current
 * page, the end of the list is detected only by an empty page, which switches load-more off.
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
import com.briravio.wmlib.Iview.ITimeDetailListView;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.adapter.TimeDetailListAdapter;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.bean.TimeDetailBean;
import com.briravio.wmlib.presenter.TimeDetailPresenter;
import com.briravio.wmlib.util.PartyUserUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TimeDetailActivity extends BaseActivity<TimeDetailPresenter> implements ITimeDetailListView {

  @BindView(R2.id.recyclerview)
  RecyclerView recyclerView;
  @BindView(R2.id.refresh_layout)
  SmartRefreshLayout refreshLayout;
  @BindView(R2.id.ll)
  LinearLayout llContent;
  private TimeDetailListAdapter mAdapter;

  private List<TimeDetailBean> dataList = new ArrayList<>();

  /**
   * The title travels under "param1", the key initView reads, and the activity is started directly
   * on the given context.
   */
  public static void actionStart(Context context, String title){
    Intent intent = new Intent(context, TimeDetailActivity.class);
    intent.putExtra("param1",title);
    context.startActivity(intent);
  }

  @Override
  protected TimeDetailPresenter createPresenter() {
    return new TimeDetailPresenter(this);
  }

  @Override
  protected int getContentViewId() {
    return R.layout.wm_activity_refresh_list;
  }

  @Override
  protected void initView() {
    super.initView();

    String title = getIntent().getStringExtra("param1");
    setTitleTxt(title);
    bindLoadingView(R.id.ll);

    // The list container is given the gray background colour resource.
    llContent.setBackgroundColor(getResources().getColor(R.color.wm_gray_bg));
    mAdapter = new TimeDetailListAdapter(this,dataList);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter(mAdapter);

    setRefreshAndLoad(refreshLayout);
    // No request is sent here; onResume issues the first load after the loading view is shown.
    mLoading.showLoading();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // This runs on every return to the screen, so it reloads the list from the first page.
    isRefresh = true;
    currentPage = 1;
    // Load-more is turned back on because the success callback switches it off whenever a page
    // comes back empty.
    refreshLayout.setNoMoreData(false);
    loadData();
  }

  @Override
  protected void initEvent() {
    super.initEvent();
    mLoading.setRetryListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        isRefresh = true;
        currentPage = 1;
        mLoading.showLoading();
        // Retry uses the same reset as onResume, adding the loading view, so a retry after an
        // empty last page can page again.
        refreshLayout.setNoMoreData(false);
        loadData();
      }
    });
  }

  @Override
  protected void loadData() {
    super.loadData();
    Map<String,Object> params = new HashMap<>();
    // When no member is logged in, the request carries no memberId and sends only the paging
    // values.
    if (PartyUserUtil.isMemberLogin()) {
      params.put("memberId", PartyUserUtil.getMember().getMemberId());
    }
    params.put("page", currentPage + "");
    // The page size is fixed at 10 rows per request.
    params.put("rows", "10");
    mPresenter.getList(params);
  }

  @Override
  public void getListSuccess(String result) {
    finishRefreshLoad(refreshLayout, isRefresh);
    mLoading.showContent();
    JSONObject object = JSONObject.parseObject(result);
    // totalPage is always one ahead of currentPage, so a currentPage of 3 gives 4 and the count
    // never ends paging; an empty page does that instead.
    totalPage = currentPage + 1;
    if (isRefresh) {
      dataList.clear();
    }
    // Entries are read from the "data" array of the reply.
    List<TimeDetailBean> tmpList = JSONObject.parseArray(object.getString("data"), TimeDetailBean.class);
    if (tmpList != null && !tmpList.isEmpty()) {
      dataList.addAll(tmpList);
    } else {
      // A missing or empty page marks that there is no more data, which disables load-more until a
      // reset turns it back on.
      refreshLayout.setNoMoreData(true);
    }
    if (dataList != null && dataList.isEmpty()) {
      mLoading.showEmpty();
    }
    mAdapter.notifyDataSetChanged();
  }

  @Override
  public void getListFail() {
    // A failed load-more steps the page back by one, while a failed refresh keeps page 1.
    if (!isRefresh) currentPage--;
    finishRefreshLoad(refreshLayout, isRefresh);
    // The error view replaces the list only when a refresh fails and nothing is shown yet.
    if (dataList.isEmpty() && isRefresh) {
      mLoading.showError();
    }
  }
}
