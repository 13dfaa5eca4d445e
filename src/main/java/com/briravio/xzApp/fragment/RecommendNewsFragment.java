/*
 * Shows a paged news list with a swipeable banner header, both filled from one endpoint whose URL
 * is passed in as an argument. The first lazy load and each refresh or load-more call requestData
 * with the current page. On a refresh, both lists are replaced and the banner is rebuilt from
 * "hds_list". On a load-more, items from "newslist" are only appended. Each news item is wrapped
 * with a display type chosen from its pictures and thumbnail, and tapping an item opens its detail
 * screen.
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
 * describe:推荐
 */
public class RecommendNewsFragment extends ListFragment {

    private MZBannerView bannerView;
    private HomeNewAdapter mNewsAdapter;
    /**
     * Backing list of mNewsAdapter; the click handler indexes it with the adapter position.
     */
    private List<HomeNewEntity> newsList=new ArrayList<>();
    /**
     * Banner items, replaced only on a refresh and otherwise kept across load-more pages.
     */
    private List<NewsBean> hdList=new ArrayList<>();
    private String url;
    public static RecommendNewsFragment getInstance(String url){
        RecommendNewsFragment newsFragment = new RecommendNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("PARAM1", url);
        newsFragment.setArguments(bundle);
        return newsFragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Read here so that url is set before the first requestData call uses it.
        url=getArguments().getString("PARAM1");
        mNewsAdapter=new HomeNewAdapter(mContext,newsList);
        mRvData.setAdapter(mNewsAdapter);
        // Runs after the adapter is created because the header is attached to that adapter.
        setHeader();
    }
    /**
     * describe:设置列表头部
     */
    private void setHeader(){
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.banner_layout, null);
        bannerView = headerView.findViewById(R.id.banner);
        bannerView.setIndicatorVisible(true);
        bannerView.setIndicatorRes(R.drawable.wm_bg_indicator_gray, R.drawable.wm_bg_indicator_white);
        mNewsAdapter.addHeaderView(headerView);
    }
    @Override
    protected void initClick() {
        super.initClick();
        // Retry shows the loading state and then goes through the base class's refresh path.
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
                NewsDetailActivity.actionStar(mContext,newsList.get(position).getNews());
            }
        });
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // The first request is skipped once the base class's isLoaded flag is set.
        if(!isLoaded){
            mLoading.showLoading();
            requestData();
        }
    }

    @Override
    protected void requestData() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageid", page);
        RetrofitApi.getService(NewMediaApi.class).baseQuest(url,params).enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject jsonObject) {
                mLoading.showContent();
                // The refresh and load-more indicators are ended before the response is processed.
                onRefreshAndLoadComplete();
                // page and totalPage are overwritten from the response's pageid and total fields;
                // getIntValue yields 0 when a field is absent.
                page=jsonObject.getIntValue("pageid");
                totalPage=jsonObject.getIntValue("total");
                List<NewsBean> beanList= JSON.parseArray(jsonObject.getString("newslist"), NewsBean.class);
                List<NewsBean> hdBeanList= JSON.parseArray(jsonObject.getString("hds_list"), NewsBean.class);
                // Only a refresh clears both lists and rebuilds the banner; a load-more appends to
                // newsList and leaves the banner untouched.
                if(isRefresh){
                    hdList.clear();
                    newsList.clear();
                    if(hdBeanList!=null&&!hdBeanList.isEmpty()){
                        hdList.addAll(hdBeanList);
                    }
                    initBanner();
                }
                if(beanList!=null&&!beanList.isEmpty()){
                    for (NewsBean newsBean:beanList){
                        // The type is 4 when there is more than one picture, otherwise 3 when the
                        // thumbnail is non-empty, otherwise 5. For example, three pictures give 4,
                        // one picture with a thumbnail gives 3, and no pictures and no thumbnail
                        // give 5.
                        int type=5;
                        if(newsBean.getPictures()!=null&&newsBean.getPictures().size()>1){
                            type=4;
                        }else if(!StringUtils.isEmpty(newsBean.getThumb())){
                            type=3;
                        }
                        newsList.add(new HomeNewEntity(type,newsBean));
                    }
                }
                // The empty state is shown only when both lists are empty, so a banner with no
                // news still counts as content.
                if(hdList.isEmpty()&&newsList.isEmpty()){
                    mLoading.showEmpty();
                }

                mNewsAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(String message) {
                super.onFail(message);
                onRefreshAndLoadComplete();
                // The error state is shown only when nothing is displayed yet; a failed load-more
                // keeps the existing items visible.
                if(hdList.isEmpty()&&newsList.isEmpty()){
                    mLoading.showError();
                }
            }
        });
    }


    /**
     * A non-empty hdList shows the banner, sets its pages and starts autoplay; an empty one pauses
     * autoplay and hides the banner, which removes the header space.
     */
    private  void initBanner(){
        if(!hdList.isEmpty()){
            bannerView.setVisibility(View.VISIBLE);
            bannerView.setPages(hdList, new MZHolderCreator<NewsHDViewHolder>() {
                @Override
                public NewsHDViewHolder createViewHolder() {
                    return new NewsHDViewHolder();
                }
            });
          bannerView.start();
        }else {
            bannerView.pause();
            bannerView.setVisibility(View.GONE);
        }
    }
}
