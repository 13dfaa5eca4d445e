/*
 * Shows the news home screen as a row of titled tabs over swipeable pages, with the page set
 * fetched from the server. The first lazy load calls getTabList, whose success handler fills
 * titleTabBeans and hands off to initTab. initTab builds one child fragment per tab, and
 * initMagicIndicator then builds the title strip from the same list. Both steps read titleTabBeans
 * by index, so its order sets both the page order and the title order. The mLoading view moves
 * between loading, content, empty and error states, and its retry button reruns the whole tab
 * fetch.
 */
package com.briravio.xzApp.fragment;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briravio.common.base.LazyLoadFragment;
import com.briravio.common.net.BaseCallBack;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.SpUtils;
import com.briravio.common.widget.TopBar;
import com.briravio.xzApp.R;
import com.briravio.xzApp.activity.MineActivity;
import com.briravio.xzApp.adapter.ChildNewsPageAdapter;
import com.briravio.xzApp.bean.TitleTabBean;
import com.briravio.xzApp.bean.VIPInfo;
import com.briravio.xzApp.util.NewMediaApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import retrofit2.Call;

/**
 * describe:新闻首页
 */
public class NewsFragment extends LazyLoadFragment {
    /**
     * Filled by NewsFragment_ViewBinding from R.id.top_bar; the field must stay non-private
     * because that class assigns it directly, and the same holds for the two fields below.
     */
    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.title_tab)
    MagicIndicator magicIndicator;
    @BindView(R.id.news_viewpager)
    ViewPager viewPager;

    /**
     * Tab metadata shared by getTabList, initTab, the page adapter and the navigator adapter; the
     * list is cleared and refilled in place, never replaced.
     */
    private List<TitleTabBean> titleTabBeans=new ArrayList<>();
    private ChildNewsPageAdapter mPageAdapter;
    /**
     * Kept index-aligned with titleTabBeans: the fragment at position i belongs to the tab at
     * position i.
     */
    private List<Fragment> childNewsFragments=new ArrayList<>();
    @Override
    protected int setContentView() {
        return R.layout.fragment_news;
    }

    @Override
    protected void initView(View view) {
        topBar.setLeftVisibility(View.INVISIBLE).setTitle("今日宣州");
        wrap(R.id.ll_content);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reread on every resume so the avatar follows login changes made on other screens; with
        // no stored user an empty string is passed as the avatar.
        VIPInfo vipInfo= SpUtils.getBean("user_info",VIPInfo.class);
        topBar.addRightImage(R.mipmap.ic_mine, vipInfo!=null?vipInfo.getAvatar():"", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(mContext, MineActivity.class);
            }
        });
    }
    @Override
    protected void initClick() {
        super.initClick();
        // Retry repeats the full tab request rather than only rebuilding the pager.
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTabList();
            }
        });
    }

    @Override
    public void lazyLoad() {
        // The request is skipped once the base class's isLoaded flag is set, so revisiting the
        // fragment does not refetch the tabs.
        if(!isLoaded){
            getTabList();
        }
    }

    /**
     * describe:获取首页分类
     */

    private void getTabList(){
        // Every outcome below replaces this loading state: showContent, possibly followed by
        // showEmpty, on success, or showError on failure.
        mLoading.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("id", "dingyuelanmu");
        RetrofitApi.getService(NewMediaApi.class).baseQuest(params).enqueue(new BaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject jsonObject) {
                mLoading.showContent();
                // Cleared first so that a retry after an earlier success does not add the tabs
                // twice.
                titleTabBeans.clear();
                // The tab array is read as a string from content.rs_lists and parsed into beans; a
                // null or empty result adds nothing.
                List<TitleTabBean> newslist= JSON.parseArray(jsonObject.getJSONObject("content").getString("rs_lists"), TitleTabBean.class);
                if(newslist!=null&&!newslist.isEmpty()){
                    titleTabBeans.addAll(newslist);
                }
                // With no tabs the empty state is shown and the pager is never set up.
                if(titleTabBeans.isEmpty()){
                    mLoading.showEmpty();
                }else{
                    initTab();
                }

            }

            @Override
            protected void onFail(String message) {
                mLoading.showError();
            }
        });
    }

    /**
     * Builds the child pages, then installs a fresh adapter and title navigator; it runs again on
     * each successful fetch, replacing the previous pages.
     */
    private  void initTab(){
        childNewsFragments.clear();
        for (int i=0;i<titleTabBeans.size();i++){
            // The subscriber value picks the page type. "tuijian" gives RecommendNewsFragment,
            // "zhuanti" gives ZTFragment, and any other value gives ChildNewsFragment, which also
            // receives the subscriber. Each page gets the tab's datalinker. For example,
            // subscribers "tuijian", "zhuanti" and "local" yield those three classes in that
            // order.
            if("tuijian".equals(titleTabBeans.get(i).getSubscriber())){
                childNewsFragments.add(RecommendNewsFragment.getInstance(titleTabBeans.get(i).getDatalinker()));
            }else if("zhuanti".equals(titleTabBeans.get(i).getSubscriber())){
                childNewsFragments.add(ZTFragment.getInstance(titleTabBeans.get(i).getDatalinker()));
            }else {
                childNewsFragments.add(ChildNewsFragment.getInstance(titleTabBeans.get(i).getDatalinker(),titleTabBeans.get(i).getSubscriber()));
            }

        }
        // The child fragment manager is used because these pages are nested inside this fragment.
        mPageAdapter=new ChildNewsPageAdapter(getChildFragmentManager(), childNewsFragments, titleTabBeans);
        viewPager.setAdapter(mPageAdapter);
        // The limit equals the page count, so every page stays alive once created and switching
        // tabs never rebuilds one; six tabs give a limit of 6.
        viewPager.setOffscreenPageLimit(childNewsFragments.size());
        initMagicIndicator();
    }

    private void initMagicIndicator(){

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Reports zero titles while the list is null.
                return titleTabBeans == null ? 0 : titleTabBeans.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // ColorTransitionPagerTitleView blends between the normal and selected colors as
                // the pager scrolls.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titleTabBeans.get(index).getTitle());
                int padding=getResources().getDimensionPixelSize(R.dimen.title_padding);
                simplePagerTitleView.setPadding(padding,0,padding,0);
                // COMPLEX_UNIT_PX is used because getDimensionPixelSize already returns pixels;
                // passing the value as sp would scale it a second time.
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.home_project_title_size));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.text_99_color));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.themeRed));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no indicator bar under the titles; only the title color
                // marks the selection.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Bound after setNavigator so the pager's scroll and selection events drive the title
        // colors of the navigator just installed.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

}
