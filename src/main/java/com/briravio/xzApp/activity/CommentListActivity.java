/*
 * Shows one news item's header above a paged, pull-to-refresh list of its comments. The news item
 * arrives as a serializable extra; initView fills the header and loads page 1. Pull to refresh,
 * load more and the retry button all lead to getCommentList. currentPage, totlaPage and isRefresh
 * are shared state: the listeners set them before each request, and the response callback
 * overwrites the page values and either replaces or extends commentList, the list the adapter
 * displays.
 */
package com.briravio.xzApp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briravio.common.base.BaseActivity;
import com.briravio.common.net.BaseCallBack;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.utils.DateUtils;
import com.briravio.common.utils.StatusBarUtil;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.common.widget.TopBar;
import com.briravio.xzApp.R;
import com.briravio.xzApp.adapter.CommentListAdapter;
import com.briravio.xzApp.bean.CommentListBean;
import com.briravio.xzApp.bean.NewsBean;
import com.briravio.xzApp.util.NewMediaApi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class CommentListActivity extends BaseActivity {

    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_data)
    RecyclerView rvData;

    @BindView(R.id.tv_news_title)
    TextView tvNewsTitle;
    @BindView(R.id.tv_news_src)
    TextView tvSrc;
    @BindView(R.id.tv_news_date)
    TextView tvDate;

    private CommentListAdapter mAdapter;

    private NewsBean newsBean;
    /**
     * A 1-based page number sent as pageid; a successful response replaces it with the server's
     * pageid.
     */
    private int currentPage = 1;
    /**
     * Decides whether a response replaces or extends the list, and which animation to end.
     */
    private boolean isRefresh = true;
    /**
     * Total pages from the last response. It is 0 until the first response, so a load more before
     * then stops at once.
     */
    private int totlaPage = 0;
    /**
     * The same list instance is given to the adapter, so changes appear after
     * notifyDataSetChanged.
     */
    private List<CommentListBean.ContentBean.RslistBean> commentList = new ArrayList<>();


    /**
     * The bean is read back with getSerializableExtra and cast to NewsBean.
     */
    public static void actionStar(Context context, NewsBean bean) {
        Intent starter = new Intent(context, CommentListActivity.class);
        starter.putExtra("PARAM1", bean);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        newsBean = (NewsBean) getIntent().getSerializableExtra("PARAM1");

        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.setLightMode(this);

        topBar.setLeftImage(R.mipmap.cm_ic_arrow_back).addStatusBarHeight()
                .setTitle("评论").setTitleTxtColor(R.color.black)
                .setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));

        mAdapter = new CommentListAdapter(mContext, commentList);
        wrap(R.id.rl);
        rvData.setLayoutManager(new LinearLayoutManager(mContext));
        rvData.setAdapter(mAdapter);

        //赋值
        if (newsBean != null) {
            tvNewsTitle.setText(newsBean.getTitle());
            tvSrc.setText(newsBean.getSource());
            if (!StringUtils.isEmpty(newsBean.getDateline())) {
                // dateline is treated as seconds and multiplied by 1000 to get milliseconds.
                // Example: "1600000000" becomes 1600000000000. A non-numeric value throws
                // NumberFormatException.
                tvDate.setText(DateUtils.MonthDate(Long.parseLong(newsBean.getDateline()) * 1000));
            }
            if (StringUtils.isEmpty(newsBean.getSource())) {
                tvSrc.setVisibility(View.GONE);
            }

            // The first request runs only when a NewsBean was passed, since getCommentList reads
            // its id.
            mLoading.showLoading();
            getCommentList();
        }

    }

    @Override
    protected void initClick() {
        super.initClick();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the check. Example: with totlaPage 3 and currentPage
                // 3 it becomes 4, which is past the total, so load more is turned off and the
                // spinner stops without a request.
                currentPage += 1;
                isRefresh = false;
                if (currentPage > totlaPage) {
                    ToastUtils.showToast("没有更多数据了");
                    refreshLayout.setEnableLoadMore(false);
                    onRefreshAndLoadComplete();
                    return;
                }
                getCommentList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh starts again at page 1 and turns load more back on, which the
                // end-of-list branch may have turned off.
                currentPage = 1;
                isRefresh = true;
                refreshLayout.setEnableLoadMore(true);
                getCommentList();
            }
        });
        // Retry does what a pull refresh does, but shows the full-screen loading view first.
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLoading.showLoading();
                currentPage = 1;
                isRefresh = true;
                refreshLayout.setEnableLoadMore(true);
                getCommentList();
            }

        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_list;
    }


    /**
     * 获取评论列表
     */
    private void getCommentList() {
        Map<String, Object> map = new HashMap<>();
        map.put("c", "comment");
        map.put("f", "index");
        map.put("id", newsBean.getId());
        // The query holds c and f as the route, plus the news id and the page number.
        map.put("pageid", currentPage);

        RetrofitApi.getService(NewMediaApi.class)
                .baseQuest(map)
                .enqueue(new BaseCallBack<JSONObject>() {
                    @Override
                    public void onSuccessful(Call<JSONObject> call, JSONObject response) {
                        mLoading.showContent();
                        onRefreshAndLoadComplete();
                        // The response is turned back into a string and parsed again to map it
                        // onto CommentListBean.
                        CommentListBean bean = JSON.parseObject(JSON.toJSONString(response), CommentListBean.class);
                        // The list is cleared only after a successful response, so a failed
                        // refresh leaves the old comments on screen.
                        if (isRefresh) commentList.clear();
                        // Page values come from the server, so the next load more continues from
                        // whatever page it reports.
                        currentPage = bean.getContent().getPageid();
                        totlaPage = bean.getContent().getTotalpage();
                        if (bean.getContent().getRslist() != null) {
                            commentList.addAll(bean.getContent().getRslist());
                        }
                        // The empty view is shown only when the whole list is empty, after
                        // showContent above.
                        if (commentList.isEmpty()) {
                            mLoading.showEmpty();
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFail(String message) {
                        super.onFail(message);
                        // A failed load more undoes the increment from onLoadMore, so the next
                        // attempt asks for the same page.
                        if (!isRefresh) currentPage -= 1;
                        onRefreshAndLoadComplete();
                        // The error view replaces the content only when nothing has been loaded
                        // yet; otherwise the loaded comments stay.
                        if (commentList.isEmpty()) {
                            mLoading.showError();
                        }
                    }
                });
    }

    /**
     * 刷新和加载完成
     */
    protected void onRefreshAndLoadComplete() {
        // isRefresh still holds what the triggering listener set, so the matching refresh or
        // load-more animation is ended.
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

}
