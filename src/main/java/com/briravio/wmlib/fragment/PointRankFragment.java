/*
 * Shows a points ranking as a list with a header that holds the top three entries. initView sets
 * up the refresh layout and the adapter over newsList, then adds the header. The ranking is
 * fetched for currentPage through the presenter. The success callback parses the JSON, fills the
 * header slots from the first three entries, and hands every entry after that to the list. A
 * failed request rolls the page back and shows the error view only when the list is empty. The
 * retry action reloads from the first page.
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
import com.briravio.wmlib.Iview.IPointRankListView;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.adapter.PointRankAdapter;
import com.briravio.wmlib.base.BaseFragment;
import com.briravio.wmlib.bean.RankBean;
import com.briravio.wmlib.presenter.PointRankListPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class PointRankFragment extends BaseFragment<PointRankListPresenter> implements IPointRankListView {

    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.recyclerview)
    RecyclerView rvList;
    private GlideImageLoader imageLoader;
    private PointRankAdapter mAdapter;
    /**
     * Holds the adapter's rows, which are only the entries after the top three.
     */
    private List<RankBean> newsList = new ArrayList<>();
    /**
     * Header slots for ranks one to three; they are filled in addHead and updated on every
     * successful response.
     */
    private LinearLayout llRank1;
    private LinearLayout llRank2;
    private LinearLayout llRank3;
    private ImageView ivRankIcon1;
    private ImageView ivRankIcon2;
    private ImageView ivRankIcon3;
    private TextView tvRankUser1;
    private TextView tvRankUser2;
    private TextView tvRankUser3;
    private TextView tvRankF1;
    private TextView tvRankF2;
    private TextView tvRankF3;

    @Override
    protected PointRankListPresenter createPresenter() {
        return new PointRankListPresenter(this);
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
        // The loading view is bound before anything calls mLoading.
        bindLoadingView(R.id.ll);
        imageLoader = new GlideImageLoader();
        // Load-more is off, so only pull-to-refresh fetches the ranking again.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollBounce(true);
        refreshLayout.setEnableOverScrollDrag(true);
        rvList.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new PointRankAdapter(mActivity, newsList);
        rvList.setAdapter(mAdapter);
        // addHead attaches the header to mAdapter, so it must run after the adapter is created.
        addHead();
        setRefreshAndLoad(refreshLayout);
        mLoading.showLoading();

        initEvent();
    }

    private void addHead() {

        View headView=LayoutInflater.from(mActivity).inflate(R.layout.wm_head_rank_layout,null);
        llRank1=headView.findViewById(R.id.ll_rank1);
        llRank2=headView.findViewById(R.id.ll_rank2);
        llRank3=headView.findViewById(R.id.ll_rank3);
        ivRankIcon1=headView.findViewById(R.id.iv_rank1_icon);
        ivRankIcon2=headView.findViewById(R.id.iv_rank2_icon);
        ivRankIcon3=headView.findViewById(R.id.iv_rank3_icon);
        tvRankUser1=headView.findViewById(R.id.tv_rank1_name);
        tvRankUser2=headView.findViewById(R.id.tv_rank2_name);
        tvRankUser3=headView.findViewById(R.id.tv_rank3_name);
        tvRankF1=headView.findViewById(R.id.tv_rank1_f);
        tvRankF2=headView.findViewById(R.id.tv_rank2_f);
        tvRankF3=headView.findViewById(R.id.tv_rank3_f);
        mAdapter.addHeaderView(headView);
    }

    private void initEvent() {
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLoading.showLoading();
                // Reloads from the first page after showing the loading view again.
                refresh();
            }
        });


    }


    private void refresh() {
        // A refresh always restarts at page 1 before fetching.
        currentPage = 1;
        getData();
    }

    @Override
    public void initData() {
        super.initData();
        // Both loadData and initData fetch the ranking; which of them runs, and when, is decided
        // by the base class.
        getData();
    }

    private void getData() {

        mPresenter.getPointRankList(currentPage);
    }

    @Override
    public void getPointRankSuccess(String jsonData) {
        mLoading.showContent();
        // Content is shown and the refresh indicator stopped before parsing, so a parse failure
        // below can still switch to the error view.
        finishRefreshLoad(refreshLayout, isRefresh);
        try {


            // The list is cleared first, so each response replaces the rows instead of adding to
            // them.
            newsList.clear();

            JSONObject jsonObject = JSONObject.parseObject(jsonData);
            // Reads the "data" field of the response as an array of RankBean entries.
            List<RankBean> list = JSONObject.parseArray(jsonObject.getString("data"), RankBean.class);
            if (list == null || list.isEmpty()) {
                // With no entries the empty view is shown and the header keeps whatever it showed
                // before.
                mLoading.showEmpty();

            } else {
                llRank1.setVisibility(View.VISIBLE);
                tvRankUser1.setText(list.get(0).getMember().getAlias());
                // The string concatenation makes setText receive the score as text rather than as
                // a number.
                tvRankF1.setText(""+list.get(0).getSum_score());
                // An empty avatar shows the default head image; otherwise the default image is
                // also passed to the loader as a fallback.
                if (!StringUtils.isEmpty(list.get(0).getMember().getAvatar())) {
                    imageLoader.displayImage(list.get(0).getMember().getAvatar(), R.mipmap.wm_icon_default_head, ivRankIcon1);
                }else {
                    ivRankIcon1.setImageResource(R.mipmap.wm_icon_default_head);
                }
                // Unused slots are set INVISIBLE rather than GONE, so they keep their space and
                // the filled slots stay in place. For example, with 2 entries slots one and two
                // are filled and slot three is hidden.
                if (list.size()==1){
                    llRank2.setVisibility(View.INVISIBLE);
                    llRank3.setVisibility(View.INVISIBLE);
                }else if (list.size()==2){
                    llRank2.setVisibility(View.VISIBLE);
                    llRank3.setVisibility(View.INVISIBLE);
                    tvRankUser2.setText(list.get(1).getMember().getAlias());
                    tvRankF2.setText(""+list.get(1).getSum_score());

                    if (!StringUtils.isEmpty(list.get(1).getMember().getAvatar())) {
                        imageLoader.displayImage(list.get(1).getMember().getAvatar(), R.mipmap.wm_icon_default_head, ivRankIcon2);
                    }else {
                        ivRankIcon2.setImageResource(R.mipmap.wm_icon_default_head);
                    }
                }else {
                    llRank2.setVisibility(View.VISIBLE);
                    llRank3.setVisibility(View.VISIBLE);
                    tvRankUser2.setText(list.get(1).getMember().getAlias());
                    tvRankF2.setText(""+list.get(1).getSum_score());
                    tvRankUser3.setText(list.get(2).getMember().getAlias());
                    tvRankF3.setText(""+list.get(2).getSum_score());
                    if (!StringUtils.isEmpty(list.get(1).getMember().getAvatar())) {
                        imageLoader.displayImage(list.get(1).getMember().getAvatar(), R.mipmap.wm_icon_default_head, ivRankIcon2);
                    }else {
                        ivRankIcon2.setImageResource(R.mipmap.wm_icon_default_head);
                    }
                    if (!StringUtils.isEmpty(list.get(2).getMember().getAvatar())) {
                        imageLoader.displayImage(list.get(2).getMember().getAvatar(), R.mipmap.wm_icon_default_head, ivRankIcon3);
                    }else {
                        ivRankIcon3.setImageResource(R.mipmap.wm_icon_default_head);
                    }
                }


                // Entries from index 3 onward fill the list. For example, 5 entries put 3 in the
                // header and 2 rows in the list.
                if (list.size()>3){
                    List<RankBean> list1=list.subList(3,list.size());
                    newsList.addAll(list1);
                }
            }

            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            // Any failure while parsing or filling the header is logged, the list is redrawn with
            // whatever newsList holds, and the error view is shown.
            Log.i("exception","e: "+e.getMessage());
            mAdapter.notifyDataSetChanged();
            mLoading.showError();
        }
    }

    @Override
    public void getPointRankListFail() {
        // A failed request that was not a refresh steps currentPage back by one.
        if (!isRefresh) currentPage--;
        finishRefreshLoad(refreshLayout, isRefresh);
        // newsList holds only entries past the third, so when the previous result had three or
        // fewer entries this still shows the error view.
        if (newsList.isEmpty()) {
            mLoading.showError();
        }
    }
}
