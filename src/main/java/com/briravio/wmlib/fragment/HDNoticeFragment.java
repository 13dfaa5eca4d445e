/*
 * Shows a paged list of activities that loads only for a logged-in member. Login state is checked
 * when the page becomes visible, in loadData, on retry, and in the login and logout hooks. A
 * logged-out user gets a login prompt as the empty view; a logged-in one gets the normal empty
 * view and a refresh from page 1. Requests go through the presenter, which answers in
 * getHDListSuccess or getHDListFail, and both update newsList, the page counters and the loading
 * view. Tapping a row opens its detail screen by id.
 */
package com.briravio.wmlib.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.DensityUtil;
import com.briravio.common.widget.spaceItemDecoration.SpacesItemDecoration;
import com.briravio.wmlib.Iview.IHDListView;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.activity.HDDetailActivity;
import com.briravio.wmlib.activity.PartyLoginActivity;
import com.briravio.wmlib.adapter.HDListAdapter;
import com.briravio.wmlib.base.BaseFragment;
import com.briravio.wmlib.bean.ActivityBeans;
import com.briravio.wmlib.presenter.HDListPresenter;
import com.briravio.wmlib.util.PartyUserUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class HDNoticeFragment extends BaseFragment<HDListPresenter> implements IHDListView {


    @BindView(R2.id.ll)
    LinearLayout ll;
    @BindView(R2.id.recyclerview)
    RecyclerView rvList;
    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private List<ActivityBeans> newsList = new ArrayList<>();
    private HDListAdapter mAdapter;

    @Override
    protected HDListPresenter createPresenter() {
        return new HDListPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.wm_refresh_list;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility can be reported before the view is built, so setStatus guards against that
        // case.
        if (isVisibleToUser) {
            setStatus();
        }
    }

    private void setStatus() {
        // mLoading is null until initView binds the loading view, so an early visibility hint does
        // nothing.
        if (mLoading != null) {
            if (PartyUserUtil.isMemberLogin()) {
                // The empty layout is swapped by login state, so one empty view serves either as a
                // login prompt or as a plain no-data screen.
                mLoading.setEmpty(R.layout.cm_empty_view);
                refresh();
            } else {
                mLoading.setEmpty(R.layout.wm_to_login_layout);
                mLoading.showEmpty();
            }
        }
    }

    @Override
    protected void loadData() {
        // Logged-out users send no request here and see the login prompt instead.
        if (!PartyUserUtil.isMemberLogin()) {
            mLoading.setEmpty(R.layout.wm_to_login_layout);
            mLoading.showEmpty();
            return;
        }
        mLoading.showLoading();
        initData();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        bindLoadingView(R.id.ll);
        ll.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.wm_gray_bg));
        rvList.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new HDListAdapter(mActivity, newsList);
        rvList.setAdapter(mAdapter);
        // Both spacing arguments are 10 dp converted to pixels.
        rvList.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(mActivity, 10), DensityUtil.dip2px(mActivity, 10)));
        setRefreshAndLoad(refreshLayout);
        initEvent();
    }


    private void initEvent() {
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry button acts as a login button when no member is logged in.
                if (!PartyUserUtil.isMemberLogin()) {
                    ActivityUtils.startActivity(mActivity, PartyLoginActivity.class);
                } else {
                    mLoading.showLoading();
                    refresh();
                }
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HDDetailActivity.actionStart(mActivity, newsList.get(position).getId() + "");
            }
        });

    }


    /**
     * Resets to page 1 in refresh mode, so the reply replaces the list instead of appending to it.
     */
    private void refresh() {
        isRefresh = true;
        currentPage = 1;
        initData();
    }


    @Override
    public void initData() {
        super.initData();
        // currentPage is the only request parameter.
        mPresenter.getHDList(currentPage);
    }

    @Override
    public void getHDListSuccess(String result) {
        // Content is shown first; the branches below may replace it with the empty or the error
        // view.
        mLoading.showContent();
        finishRefreshLoad(refreshLayout, isRefresh);
        // A parse error shows the rows kept, or the error view when none are left.
        try {
            if (isRefresh) {
                newsList.clear();
            }
            JSONObject json = JSONObject.parseObject(result).getJSONObject("data");
            if (json != null) {
                // getInteger returns a boxed value, so a missing totalPage throws on unboxing and
                // lands in the catch block.
                totalPage = json.getInteger("totalPage");
                List<ActivityBeans> list = JSONObject.parseArray(json.getString("items"), ActivityBeans.class);
                if (list != null && !list.isEmpty()) {
                    newsList.addAll(list);
                }

                // Empty only when neither earlier rows nor this page have items.
                if (newsList != null && newsList.isEmpty()) {
                    mLoading.showEmpty();
                }

                mAdapter.notifyDataSetChanged();
            } else {
                // A reply without a data object shows the empty view even if rows from earlier
                // pages were kept.
                mLoading.showEmpty();
            }
        } catch (Exception e) {
            mAdapter.notifyDataSetChanged();
            if (newsList.isEmpty()) {
                mLoading.showError();
            }
        }
    }

    @Override
    public void getHDListFail() {
        // After a failed load-more, currentPage drops back by one; here the error view appears
        // whenever the list is empty, whether refreshing or not.
        if (!isRefresh) currentPage--;
        finishRefreshLoad(refreshLayout, isRefresh);
        if (newsList.isEmpty()) {
            mLoading.showError();
        }
    }

    @Override
    protected void loginSuccess() {
        super.loginSuccess();
        // After login the normal empty layout returns and the list reloads from page 1.
        mLoading.setEmpty(R.layout.cm_empty_view);
        refresh();
    }

    @Override
    protected void logoutSuccess() {
        super.logoutSuccess();
        // After logout the login prompt replaces the list.
        mLoading.setEmpty(R.layout.wm_to_login_layout);
        mLoading.showEmpty();
    }
}
