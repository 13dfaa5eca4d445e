/*
 * Paged news list fragment whose URL and subscriber arrive as arguments from getInstance. lazyLoad
 * triggers the first request, and requestData sends the current page, turning the reply into typed
 * rows in newsList and banner items in hdList. The adapter and the banner header both read those
 * lists. A refresh replaces both lists and rebuilds the banner, while later pages only append
 * rows; loading, empty and error states go through mLoading.
 */
package com.briravio.xzApp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briravio.common.base.ListFragment;
import com.briravio.common.net.BaseCallBack;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.utils.StringUtils;
import com.briravio.xzApp.R;
import com.briravio.xzApp.activity.NewsDetailActivity;
import com.briravio.xzApp.adapter.HomeNewAdapter;
import com.briravio.xzApp.adapter.NewsHDViewHolder;
import com.briravio.xzApp.bean.HomeNewEntity;
import com.briravio.xzApp.bean.NewsBean;
import com.briravio.xzApp.util.NewMediaApi;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 描述：子页面新闻列表
 */
public class ChildNewsFragment extends ListFragment {
    private HomeNewAdapter mNewsAdapter;
    /**
     * Same list instance the adapter was built with, so rows are changed in place and then
     * announced with notifyDataSetChanged instead of being handed to the adapter anew.
     */
    private List<HomeNewEntity> newsList = new ArrayList<>();
    private String subscriber;
    private String url;
    private MZBannerView bannerView;//头条轮播视图
    /**
     * Pages shown by the banner header; filled only on refresh.
     */
    private List<NewsBean> hdList = new ArrayList<>();
    private View space;


    public static ChildNewsFragment getInstance(String url, String subscriber) {
        ChildNewsFragment childNewsFragment = new ChildNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("PARAM1", url);
        bundle.putString("PARAM2", subscriber);
        childNewsFragment.setArguments(bundle);
        return childNewsFragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        url = getArguments().getString("PARAM1");
        subscriber = getArguments().getString("PARAM2");
        // The adapter must exist before setHeader, which attaches the banner layout to it as a
        // header view.
        mNewsAdapter = new HomeNewAdapter(mContext, newsList);
        mRvData.setAdapter(mNewsAdapter);
        setHeader();
    }

    private void setHeader() {
        // Inflated with no parent because the adapter takes the view as its header.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.banner_layout, null);
        bannerView = view.findViewById(R.id.banner);
        space=view.findViewById(R.id.space);
        bannerView.setIndicatorVisible(true);
        bannerView.setIndicatorRes(R.drawable.wm_bg_indicator_gray, R.drawable.wm_bg_indicator_white);
        mNewsAdapter.addHeaderView(view);
    }

    @Override
    protected void initClick() {
        super.initClick();
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoading.showLoading();
                refresh();
            }
        });
        mNewsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position is used directly as an index into newsList, the adapter's
                // data list.
                NewsDetailActivity.actionStar(mContext, newsList.get(position).getNews());
            }
        });
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // Only requests while isLoaded is false, so an already loaded page is not fetched again
        // here.
        if (!isLoaded) {
            mLoading.showLoading();
            requestData();
        }
    }

    @Override
    protected void requestData() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageid", page);
        RetrofitApi.getService(NewMediaApi.class).baseQuest(url, map)
                .enqueue(new BaseCallBack<JSONObject>() {
                    @Override
                    public void onSuccessful(Call<JSONObject> call, JSONObject response) {
                        mLoading.showContent();
                        onRefreshAndLoadComplete();
                        JSONObject rtJson = response.getJSONObject("content");
                        // The server's pageid and total overwrite the local paging counters, and
                        // fastjson's getIntValue yields 0 for a missing key.
                        page = rtJson.getIntValue("pageid");
                        totalPage = rtJson.getIntValue("total");
                        List<NewsBean> rList;
                        // The row list is read from rslist when subscriber equals this literal and
                        // from rs_lists otherwise; banner items come from hds_list at the top
                        // level of the reply, outside content.
                        if ("douyin".equals(subscriber)) {
                            rList = JSON.parseArray(rtJson.getString("rslist"), NewsBean.class);
                        } else {
                            rList = JSON.parseArray(rtJson.getString("rs_lists"), NewsBean.class);
                        }
                        List<NewsBean> hds = JSON.parseArray(response.getString("hds_list"), NewsBean.class);
                        // On refresh both lists are cleared before filling, so old rows and banner
                        // pages are dropped; on a later page only rows are appended and the banner
                        // is left untouched.
                        if (isRefresh) {
                            hdList.clear();
                            newsList.clear();
                            if (hds == null || hds.isEmpty()) {
                                space.setVisibility(View.GONE);
                            } else {
                                hdList.addAll(hds);
                                space.setVisibility(View.VISIBLE);
                            }
                            initBanner();
                        }
                        if (rList != null && !rList.isEmpty()) {
                            for (NewsBean news : rList) {
                                int type;
                                // More than one picture gives the multi-image layout; otherwise a
                                // non-empty thumb gives the single-image layout, and anything else
                                // is plain text. For example, three pictures pick ITEM_NEWS_IMAGES
                                // even with a thumb, and one picture plus a thumb picks
                                // ITEM_NEWS_ONE_IMAGE.
                                if (news.getPictures() != null && news.getPictures().size() > 1) {
                                    type = HomeNewEntity.ITEM_NEWS_IMAGES;
                                } else if (!StringUtils.isEmpty(news.getThumb())) {
                                    type = HomeNewEntity.ITEM_NEWS_ONE_IMAGE;
                                } else {
                                    type = HomeNewEntity.ITEM_NEWS_NORMAL;
                                }
                                newsList.add(new HomeNewEntity(type, news));
                            }
                        }
                        // The empty view replaces the content shown above only when neither list
                        // holds anything.
                        if (hdList.isEmpty() && newsList.isEmpty()) {
                            mLoading.showEmpty();
                        }
                        mNewsAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFail(String code) {
                        super.onFail(code);
                        onRefreshAndLoadComplete();
                        // A failed later page keeps the rows already shown; the error view appears
                        // only when nothing has loaded.
                        if (hdList.isEmpty() && newsList.isEmpty()) {
                            mLoading.showError();
                        }
                    }
                });
    }

    private void initBanner() {
        // An empty banner list pauses the carousel and hides it rather than leaving stale pages
        // turning.
        if (!hdList.isEmpty()) {
            bannerView.setVisibility(View.VISIBLE);
            bannerView.setPages(hdList, new MZHolderCreator<NewsHDViewHolder>() {
                @Override
                public NewsHDViewHolder createViewHolder() {
                    return new NewsHDViewHolder();
                }
            });
            bannerView.start();
        } else {
            bannerView.pause();
            bannerView.setVisibility(View.GONE);
        }
    }
}
