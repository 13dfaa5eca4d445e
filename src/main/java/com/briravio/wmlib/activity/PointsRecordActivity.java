/*
 * Shows the member's points and a paged list of point records. initView fills the points from the
 * stored member, sets up the list and starts two requests: loadData for a page of records and
 * getUserinfo for fresh points. PointRecordPresenter answers through the success and fail
 * callbacks, which merge pages into recordList and switch mLoading between loading, content, empty
 * and error. The inherited isRefresh, currentPage and totalPage decide whether a reply replaces
 * the list or extends it.
 */
package com.briravio.wmlib.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.wmlib.Iview.IPointRecordView;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.adapter.PointsRecordItemAdapter;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.bean.MemberInfo;
import com.briravio.wmlib.bean.PointsRecordBean;
import com.briravio.wmlib.presenter.PointRecordPresenter;
import com.briravio.wmlib.util.PartyUserUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 积分记录: the logged-in member's points and, page by page, what they were gained or spent on.
 */
public class PointsRecordActivity extends BaseActivity<PointRecordPresenter> implements IPointRecordView {

    @BindView(R2.id.iv_bg)
    ImageView ivBg;
    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.recyclerview)
    RecyclerView rvRecord;
    @BindView(R2.id.iv_title_left)
    ImageView ivLeft;
    @BindView(R2.id.tv_all_points)
    TextView tvMyPoints;

    private PointsRecordItemAdapter mAdapter;
    /**
     * The adapter holds this same list instance, so the callbacks change it in place and then
     * notify the adapter.
     */
    private List<PointsRecordBean> recordList = new ArrayList<>();

    public static void actionStar(Context context) {
        ActivityUtils.startActivity(context, new Intent(context, PointsRecordActivity.class));
    }

    @Override
    protected PointRecordPresenter createPresenter() {
        return new PointRecordPresenter(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.wm_activity_points_record;
    }

    @Override
    protected void initView() {
        super.initView();
        // The screen draws its own title over the points banner.
        setToolBarVisible(false);
        MemberInfo member = PartyUserUtil.getMember();
        if (member != null) {
            // The stored points show at once, and getMemberInfoSuccess replaces them when fresh
            // data arrives.
            tvMyPoints.setText(member.getCredit() + "");
        }
        rvRecord.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new PointsRecordItemAdapter(mContext, recordList);
        rvRecord.setAdapter(mAdapter);
        bindLoadingView(R.id.refresh_layout);
        setRefreshAndLoad(refreshLayout);
        mLoading.showLoading();
        loadData();
        mPresenter.getUserinfo();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry starts over as a refresh of page 1, so a successful reply clears whatever
                // was listed.
                isRefresh = true;
                currentPage = 1;
                mLoading.showLoading();
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // With no login no request is sent; toLogin stops the refresh spinner and opens the login
        // screen.
        if (!PartyUserUtil.isMemberLogin()) {
            toLogin();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // Pages hold 10 rows, and page is the inherited currentPage.
        map.put("page", currentPage);
        map.put("rows", 10);
        mPresenter.getPointRecord(PartyUserUtil.getMember().getMemberId(), map);
    }

    @Override
    public void getPointRecordSuccess(String json) {
        mLoading.showContent();
        finishRefreshLoad(refreshLayout, isRefresh);
        // The reply's data object gives totalPage, currentPage and items, and currentPage is taken
        // from the reply.
        JSONObject data = JSON.parseObject(json).getJSONObject("data");
        totalPage = data.getIntValue("totalPage");
        currentPage = data.getIntValue("currentPage");
        List<PointsRecordBean> items = JSON.parseArray(data.getString("items"), PointsRecordBean.class);
        // A refresh replaces the list and a load-more appends to it, so page 2 of 10 rows after
        // page 1 leaves 20 entries.
        if (isRefresh) {
            recordList.clear();
        }
        if (items != null) {
            recordList.addAll(items);
        }
        // The empty state shows only when nothing is listed at all, for example after a refresh
        // that returns no items.
        if (recordList.isEmpty()) {
            mLoading.showEmpty();
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getPointRecordFail() {
        // After a failed load-more, currentPage drops by one to take back the page that failed; a
        // refresh leaves it as it is.
        if (!isRefresh) currentPage--;
        finishRefreshLoad(refreshLayout, isRefresh);
        // Rows already listed stay visible on failure, and the error view appears only for an
        // empty list.
        if (recordList.isEmpty()) {
            mLoading.showError();
        }
    }

    @Override
    public void getMemberInfoSuccess(String s) {
        // The member's points come beside the member, as the Mine tab reads them.
        JSONObject data = JSON.parseObject(s).getJSONObject("data");
        // getIntValue gives 0 when credit is absent.
        tvMyPoints.setText(data.getIntValue("credit") + "");
    }

    /**
     * On failure the stored points set in initView stay in place.
     */
    @Override
    public void getMemberInfoFail() {
    }

    @Override
    public void toLogin() {
        finishRefreshLoad(refreshLayout, isRefresh);
        // This screen stays open under the login screen, unlike PartyUpdatePwdActivity, which
        // finishes.
        startActivity(new Intent(mContext, PartyLoginActivity.class));
    }
}
