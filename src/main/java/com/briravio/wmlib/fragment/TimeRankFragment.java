/*
 * Shows the volunteer service-time ranking. The first three entries go into a header, and the rest
 * go into a list under it. initView sets up the refresh layout with load-more off, creates the
 * adapter over newsList, adds the inflated header and shows the loading view. initData, loadData
 * and the retry button all reach getData, which asks TimeRankPresenter for the list. The presenter
 * reports back through getTimeRankSuccess with the raw JSON text, or through getTimeRankListFail.
 * The success callback fills the header slots according to how many entries arrived and puts
 * entries 4 to 100 into newsList.
 */
package com.briravio.wmlib.fragment;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.common.utils.StringUtils;
import com.briravio.wmlib.Iview.ITimeRankListView;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.adapter.TimeRankAdapter;
import com.briravio.wmlib.base.BaseFragment;
import com.briravio.wmlib.bean.TimeRankBean;
import com.briravio.wmlib.presenter.TimeRankPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class TimeRankFragment extends BaseFragment<TimeRankPresenter> implements ITimeRankListView {
    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.recyclerview)
    RecyclerView rvList;

    /**
     * 列表数据
     */
    private TimeRankAdapter mAdapter;
    /**
     * Holds only the ranks below the header's top three. The adapter shows this same list, so it
     * must be changed before notifyDataSetChanged is called.
     */
    private List<TimeRankBean> newsList = new ArrayList<TimeRankBean>();


    /**
     * Header views for ranks one to three, looked up once in addHead and rewritten on every
     * successful load.
     */
    private LinearLayout llRank1,llRank2,llRank3;
    private ImageView ivRankIcon1,ivRankIcon2,ivRankIcon3;
    private TextView tvRankUser1,tvRankUser2,tvRankUser3;
    private TextView tvRankF1,tvRankF2,tvRankF3;
    private TextView tvD1,tvD2,tvD3;
    /**
     * Loads avatar URLs into the header icons, with a default head image as the placeholder.
     */
    private GlideImageLoader imageLoader;

    @Override
    protected TimeRankPresenter createPresenter() {
        return new TimeRankPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.wm_refresh_list;
    }

    @Override
    protected void loadData() {
        getData();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        bindLoadingView(R.id.ll);
        imageLoader = new GlideImageLoader();
        // The whole ranking arrives in one response, so only pull-to-refresh is offered.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollBounce(true);
        refreshLayout.setEnableOverScrollDrag(true);
        rvList.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new TimeRankAdapter(mActivity, newsList);
        rvList.setAdapter(mAdapter);
        // Must follow the adapter's creation, because addHead attaches the header to mAdapter.
        addHead();
        setRefreshAndLoad(refreshLayout);
        mLoading.showLoading();
        initEvent();
    }

    private void initEvent(){
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLoading.showLoading();
                refresh();
            }
        });
    }


    /**
     * 添加头部
     */
    private void addHead() {
        // Inflated with a null parent because the adapter, not a container, takes ownership as a
        // header view.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.wm_head_rank_layout,null);
       llRank1 = view.findViewById(R.id.ll_rank1);
       llRank2 = view.findViewById(R.id.ll_rank2);
       llRank3 = view.findViewById(R.id.ll_rank3);
       ivRankIcon1 = view.findViewById(R.id.iv_rank1_icon);
       ivRankIcon2 = view.findViewById(R.id.iv_rank2_icon);
       ivRankIcon3 = view.findViewById(R.id.iv_rank3_icon);
       tvRankUser1 = view.findViewById(R.id.tv_rank1_name);
       tvRankUser2 = view.findViewById(R.id.tv_rank2_name);
       tvRankUser3 = view.findViewById(R.id.tv_rank3_name);
       tvRankF1 = view.findViewById(R.id.tv_rank1_f);
       tvRankF2 = view.findViewById(R.id.tv_rank2_f);
       tvRankF3 = view.findViewById(R.id.tv_rank3_f);
       tvD1 = view.findViewById(R.id.tv_d1);
        // Each header slot gets the same fixed unit label once. Only names, values and icons
        // change per load.
        tvD1.setText("时长");
       tvD2 = view.findViewById(R.id.tv_d2);
        tvD2.setText("时长");
       tvD3 = view.findViewById(R.id.tv_d3);
        tvD3.setText("时长");
        mAdapter.addHeaderView(view);
    }

    private void refresh() {
        // Resets the inherited page counter. getTimeRankList takes no page argument, so each call
        // fetches the whole list.
        currentPage = 1;
        getData();
    }

    @Override
    public void initData() {
        super.initData();
        getData();
    }

    private void getData(){
        mPresenter.getTimeRankList();
    }

    /**
     * 获取数据回调
     */
    @Override
    public void getTimeRankSuccess(String responseBean) {
        // Content is shown before parsing. The empty or error branches below replace it when
        // needed.
        mLoading.showContent();
        finishRefreshLoad(refreshLayout, isRefresh);
        try {
            // Cleared first so a refresh replaces the rows instead of appending to the earlier
            // ones.
            newsList.clear();
            JSONObject result = JSONObject.parseObject(responseBean);
            List<TimeRankBean> data = JSONObject.parseArray(result.getString("data"), TimeRankBean.class);
            // A missing "data" field also ends here, because parseArray on null text gives null.
            if (data == null || data.isEmpty()) {
                mLoading.showEmpty();
            } else {
                llRank1.setVisibility(View.VISIBLE);
                // Rank one is filled whenever at least one entry exists. getUser() on an entry
                // without a user throws into the catch.
                tvRankUser1.setText(data.get(0).getUser().getAlias());
                tvRankF1.setText(StringUtils.getTimeString(data.get(0).getNum()));

                // An empty avatar shows the default head directly instead of requesting an image.
                if(!StringUtils.isEmpty(data.get(0).getUser().getAvatar())) {
                    imageLoader.displayImage(data.get(0).getUser().getAvatar(), R.mipmap.wm_icon_default_head,ivRankIcon1);
                }else {
                    ivRankIcon1.setImageResource(R.mipmap.wm_icon_default_head);
                }


                // INVISIBLE keeps the empty slots' space, so rank one keeps its place. For
                // example, 1 entry hides slots 2 and 3, 2 entries hide slot 3, and 3 or more
                // entries show all three.
                if(data.size() == 1){
                    llRank2.setVisibility(View.INVISIBLE);
                    llRank3.setVisibility(View.INVISIBLE);
                }else if(data.size() == 2){
                    llRank2.setVisibility(View.VISIBLE);
                    llRank3.setVisibility(View.INVISIBLE);
                    tvRankUser2.setText(data.get(1).getUser().getAlias());
                    tvRankF2.setText(StringUtils.getTimeString(data.get(1).getNum()));

                    if(!StringUtils.isEmpty(data.get(1).getUser().getAvatar())) {
                        imageLoader.displayImage(data.get(1).getUser().getAvatar(), R.mipmap.wm_icon_default_head,ivRankIcon2);
                    }else{
                        ivRankIcon2.setImageResource(R.mipmap.wm_icon_default_head);
                    }
                }else{
                    llRank2.setVisibility(View.VISIBLE);
                    llRank3.setVisibility(View.VISIBLE);
                    tvRankUser2.setText(data.get(1).getUser().getAlias());
                    tvRankF2.setText(StringUtils.getTimeString(data.get(1).getNum()));
                    tvRankUser3.setText(data.get(2).getUser().getAlias());
                    tvRankF3.setText(StringUtils.getTimeString(data.get(2).getNum()));


                    if(!StringUtils.isEmpty(data.get(1).getUser().getAvatar())) {
                        imageLoader.displayImage(data.get(1).getUser().getAvatar(), R.mipmap.wm_icon_default_head,ivRankIcon2);
                    }else{
                        ivRankIcon2.setImageResource(R.mipmap.wm_icon_default_head);
                    }
                    if(!StringUtils.isEmpty(data.get(2).getUser().getAvatar())) {
                        imageLoader.displayImage(data.get(2).getUser().getAvatar(), R.mipmap.wm_icon_default_head,ivRankIcon3);
                    }else{
                        ivRankIcon3.setImageResource(R.mipmap.wm_icon_default_head);
                    }
                }

                if (data.size() > 3) {
                    // Skips the three header entries and caps the list at index 100. For example,
                    // 150 entries give subList(3,100), which is 97 rows, and 5 entries give
                    // subList(3,5), which is 2 rows.
                    List<TimeRankBean> subList = data.subList(3, data.size() < 100 ? data.size() : 100);
                    newsList.addAll(subList);
                }
            }
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            Log.i("exception","e: "+e.getMessage());
            mAdapter.notifyDataSetChanged();
            mLoading.showError();
        }
    }

    @Override
    public void getTimeRankListFail() {
        finishRefreshLoad(refreshLayout, isRefresh);
        // The error view appears only when no rows are shown. Otherwise the earlier rows stay
        // visible after a failed refresh.
        if (newsList.isEmpty()) {
            mLoading.showError();
        }
    }


}
