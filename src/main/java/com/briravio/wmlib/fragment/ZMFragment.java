/*
 * Shows a paged, pull-to-refresh list of ZMListBean items for one integer type. Requests go
 * through ActivityZMPresenter, which calls back getListSuccess or getListFail. The page state
 * (currentPage, totalPage, isRefresh) is inherited from BaseFragment, and each response rewrites
 * it. A refresh replaces the list, while a load-more appends to it. A "zm_bm_flag" event on
 * LiveDataBus carrying this fragment's type starts a refresh, and tapping a row opens
 * ZMDetailActivity with that row and the type.
 */
package com.briravio.wmlib.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briravio.common.utils.DensityUtil;
import com.briravio.common.utils.LiveDataBus;
import com.briravio.common.widget.spaceItemDecoration.SpacesItemDecoration;
import com.briravio.wmlib.Iview.IZMListView;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.activity.ZMDetailActivity;
import com.briravio.wmlib.adapter.ZMListAdapter;
import com.briravio.wmlib.base.BaseFragment;
import com.briravio.wmlib.bean.ZMListBean;
import com.briravio.wmlib.presenter.ActivityZMPresenter;
import com.briravio.wmlib.util.PartyUserUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZMFragment extends BaseFragment<ActivityZMPresenter> implements IZMListView {
    @BindView(R2.id.recyclerview)
    RecyclerView rvList;
    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.ll)
    LinearLayout ll;

    private ZMListAdapter mAdapter;
    /**
     * The adapter is built over this same list object, so it must only be changed in place (clear,
     * addAll) and followed by notifyDataSetChanged; reassigning it would leave the adapter showing
     * the old list.
     */
    private List<ZMListBean> dataList = new ArrayList<>();

    /**
     * Filled in initView from the "param0" argument; it is sent to the server as "type" and
     * compared with values arriving on the bus.
     */
    private int type = 0;

    /**
     * initView reads the type from the arguments Bundle set here, so instances should come from
     * this method rather than the bare constructor, which sets no arguments.
     */
    public static ZMFragment getInstance(int type) {
        ZMFragment fragment = new ZMFragment();
        Bundle b = new Bundle();
        b.putInt("param0", type);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected ActivityZMPresenter createPresenter() {
        return new ActivityZMPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.wm_refresh_list;
    }

    @Override
    protected void loadData() {
        mLoading.showLoading();
        initData();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Read before the adapter and the click listener are set up, since both the detail launch
        // and initData use it.
        type = getArguments().getInt("param0", 0);
        bindLoadingView(R.id.ll);
        ll.setBackgroundColor(getResources().getColor(R.color.wm_gray_bg));
        rvList.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new ZMListAdapter(getActivity(), dataList);
        rvList.setAdapter(mAdapter);
        rvList.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(getActivity(),
                10), DensityUtil.dip2px(getActivity(), 10)));
        setRefreshAndLoad(refreshLayout);
        mLoading.showLoading();
        initEvent();
        // The observer is tied to this fragment's lifecycle, so it stops receiving after the
        // fragment is destroyed; only values equal to type act (see toRefresh).
        LiveDataBus.get().with("zm_bm_flag", Integer.class)
                .observe(this, toRefresh);
    }

    private void initEvent() {
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry restarts from page 1 as a refresh, so a successful reply clears whatever
                // was shown before.
                isRefresh = true;
                currentPage = 1;
                mLoading.showLoading();
                initData();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes dataList directly, which works because the adapter displays
                // that same list.
                ZMDetailActivity.actionStart(getActivity(), dataList.get(position), type);
            }
        });
    }


    @Override
    public void initData() {
        super.initData();
        Map<String, Object> map = new HashMap<>();
        // userId is added only for a logged-in member; page goes as a string and type as an int,
        // e.g. {userId, page:"1", type:0}.
        if (PartyUserUtil.isMemberLogin())
            map.put("userId", PartyUserUtil.getMember().getMemberId());
        map.put("page", currentPage + "");
        map.put("type", type);
        mPresenter.getList(map);
    }

    @Override
    public void getListSuccess(String strVal) {
        finishRefreshLoad(refreshLayout, isRefresh);
        mLoading.showContent();
        JSONObject jsonObject = JSONObject.parseObject(JSONObject.parseObject(strVal).getString("data"));
        // The server's page numbers overwrite the local ones, e.g. a reply with currentPage 2 and
        // totalPage 5 leaves further pages available to load.
        currentPage = jsonObject.getIntValue("currentPage");
        totalPage = jsonObject.getIntValue("totalPage");
        // On a refresh, old rows are dropped before the new page is added; on a load-more, the new
        // rows are appended after the existing ones.
        if (isRefresh) {
            dataList.clear();
        }
        List<ZMListBean> beans = JSONObject.parseArray(jsonObject.getString("items"), ZMListBean.class);
        if (beans != null && !beans.isEmpty()) {
            dataList.addAll(beans);
        }
        // The empty view appears only when nothing is shown after merging, e.g. a refresh that
        // returns zero items; an empty load-more keeps the existing rows.
        if (dataList != null && dataList.isEmpty()) {
            mLoading.showEmpty();
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getListFail() {
        // On a failed load-more, currentPage is stepped back by one; a failed refresh leaves it
        // unchanged.
        if (!isRefresh) currentPage--;
        finishRefreshLoad(refreshLayout, isRefresh);
        // The error view replaces the list only when a refresh fails with nothing on screen;
        // otherwise the rows already loaded stay visible.
        if (dataList.isEmpty() && isRefresh) {
            mLoading.showError();
        }
    }

    protected Observer<Integer> toRefresh = new Observer<Integer>() {
        @Override
        public void onChanged(@Nullable Integer value) {
            // Each list fragment gets the same broadcast, so comparing with its own type makes
            // only the matching tab reload as a refresh.
            if (type == value) {
                isRefresh = true;
                initData();
            }
        }
    };
}
