/*
 * Shows a paged, pull-to-refresh list of items fetched from a URL that the caller supplies, and
 * opens a web detail screen when an item is tapped. initView reads the launch extras, wires the
 * adapter to teamList, shows the loading state and requests the current page through the
 * presenter. The presenter answers through getListSuccess or getListFail. Both callbacks share the
 * inherited paging state currentPage, totalPage and isRefresh with the retry and refresh handlers.
 */
package com.briravio.wmlib.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.StringUtils;
import com.briravio.wmlib.Iview.ITeamListView;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.adapter.TeamBuildingItemAdapter;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.bean.XWBean;
import com.briravio.wmlib.presenter.TeamBuilddingPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeamBuildingActivity extends BaseActivity<TeamBuilddingPresenter>
  implements ITeamListView {

  @BindView(R2.id.recyclerview)
  RecyclerView rvTeam;
  @BindView(R2.id.refresh_layout)
  SmartRefreshLayout refreshLayout;

  private TeamBuildingItemAdapter mAdapter;
  private List<XWBean> teamList = new ArrayList<>();
  private String loadUrl = "";

  /**
   * The title goes under "param0" and the load URL under "param1"; initView reads these same keys
   * back, so both sides must change together.
   */
  public static void actionStar(Context context, String title, String loadUrl) {
    Intent intent = new Intent(context, TeamBuildingActivity.class);
    intent.putExtra("param0", title);
    intent.putExtra("param1", loadUrl);
    ActivityUtils.startActivity(context, intent);
  }

  @Override
  protected TeamBuilddingPresenter createPresenter() {
    return new TeamBuilddingPresenter(this);
  }

  @Override
  protected int getContentViewId() {
    return R.layout.wm_activity_refresh_list;
  }

  @Override
  protected void initView() {
    super.initView();
    String title = getIntent().getStringExtra("param0");
    loadUrl = getIntent().getStringExtra("param1");
    setTitleTxt(title);
    bindLoadingView(R.id.ll);
    rvTeam.setLayoutManager(new LinearLayoutManager(this));
    // The adapter is built over teamList itself, and later code mutates that same list and then
    // calls notifyDataSetChanged, so teamList must never be swapped for a new instance.
    mAdapter = new TeamBuildingItemAdapter(this,teamList);
    rvTeam.setAdapter(mAdapter);

    setRefreshAndLoad(refreshLayout);
    mLoading.showLoading();
    loadData();
  }

  @Override
  protected void initEvent() {
    super.initEvent();
    mLoading.setRetryListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mLoading.showLoading();
        // A retry restarts at page 1 in refresh mode, so the success callback clears any stale
        // items before adding the new page.
        currentPage = 1;
        isRefresh = true;
        loadData();
      }
    });
    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The click position indexes teamList directly, which matches the adapter because both use
        // the same list.
        XWBean bean = teamList.get(position);
        JSONObject object = new JSONObject();
        // The item's own linkerapp link wins when it is non-empty; otherwise a detail URL is built
        // from the id, so id 42 gives a URL ending in "?id=42". The URL and the title are then
        // passed to the detail screen as one JSON string.
        object.put("url",!StringUtils.isEmpty(bean.getLinkerapp())?bean.getLinkerapp():"http://portal.civic-news.example/dist/#/detailsTwo?id=" + bean.getId());
        object.put("title",bean.getTitle());
        WmNewsWebDetailActivity.actionStart(TeamBuildingActivity.this,object.toJSONString());
      }
    });
  }

  @Override
  protected void loadData() {
    // The page number is sent as a string, so a currentPage of 2 goes out as "pageid" = "2".
    Map<String,String> params = new HashMap<>();
    params.put("pageid",currentPage + "");
    mPresenter.getList(loadUrl,params);
  }

  @Override
  public void getListSuccess(String result) {
    finishRefreshLoad(refreshLayout, isRefresh);
    mLoading.showContent();
    // A refresh replaces the list with the new page, while a load-more keeps the existing items
    // and appends to them.
    if (isRefresh) {
      teamList.clear();
    }
    JSONObject object = JSON.parseObject(result);
    JSONObject contObj = object.getJSONObject("content");
    // Both paging values come from the server's "content" object, and getIntValue yields 0 for a
    // missing key, so a reply without "pageid" resets currentPage to 0.
    totalPage = contObj.getIntValue("total");
    currentPage = contObj.getIntValue("pageid");
    List<XWBean> tmpList = JSON.parseArray(contObj.getString("rslist"),XWBean.class);
    if (tmpList != null && !tmpList.isEmpty()) {
      teamList.addAll(tmpList);
    }
    // The empty view appears only when the merged list has nothing, so an empty later page leaves
    // the items already shown.
    if (teamList.isEmpty()) {
      mLoading.showEmpty();
    }
    mAdapter.notifyDataSetChanged();
  }

  @Override
  public void getListFail() {
    // A failed load-more steps currentPage back by one, while a failed refresh leaves it
    // unchanged.
    if (!isRefresh) currentPage--;
    finishRefreshLoad(refreshLayout, isRefresh);
    // The error view is used only for a failed refresh with nothing on screen; a failed load-more
    // keeps the current items visible.
    if (teamList.isEmpty() && isRefresh) {
      mLoading.showError();
    }
  }
}
