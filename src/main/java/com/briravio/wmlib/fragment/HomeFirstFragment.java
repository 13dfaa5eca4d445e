/*
 * Shows a paged news feed whose list header holds an auto-playing banner and a block of paged
 * shortcut tiles. initView reads the feed URL from the arguments, attaches the list adapter and
 * header, and wires retry, item-click and refresh handling; loadData then asks the presenter for
 * page currentPage. The presenter answers through getHomeNewsSuccess or getHomeNewsFail, which
 * rebuild or extend the lists according to isRefresh and switch the loading view between content,
 * empty and error. newsList is shared with the adapter, so it is changed in place and followed by
 * notifyDataSetChanged.
 */
package com.briravio.wmlib.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briravio.common.utils.StringUtils;
import com.briravio.wmlib.Iview.IGetNewsView;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.activity.WmNewsWebDetailActivity;
import com.briravio.wmlib.adapter.HomePageAdapter;
import com.briravio.wmlib.adapter.NMNewAdapter;
import com.briravio.wmlib.adapter.XMHDViewHolder;
import com.briravio.wmlib.base.BaseFragment;
import com.briravio.wmlib.bean.NMNewsEntity;
import com.briravio.wmlib.bean.TabBean;
import com.briravio.wmlib.bean.XWBean;
import com.briravio.wmlib.presenter.GetChildNewsPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

public class HomeFirstFragment extends BaseFragment<GetChildNewsPresenter> implements IGetNewsView {
    /**
     * Argument key under which newInstance stores the feed URL; initView reads it back with the
     * same key.
     */
    private static final String PARAM1 = "param1";
    @BindView(R2.id.recycle_listview)
    RecyclerView recyclerView;
    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.iv_sign)
    ImageView ivSign;
    private TextView hdTitle, tvIndex;

    private MZBannerView bannerView;
    private RecyclerView rvFunction;
    private LinearLayout llHDTitle, llPage;
    private String loadUrl;
    /**
     * Banner items, refilled only on a refresh; the banner's page listener indexes this list by
     * page position, so it must match the pages given to bannerView.
     */
    private List<XWBean> bannerBeanList = new ArrayList<>();
    private List<TabBean> functionBeansList = new ArrayList<>();
    /**
     * Backing list handed to the adapter; the adapter sees changes because this same instance is
     * cleared and appended, not replaced.
     */
    private List<NMNewsEntity> newsList = new ArrayList<>();

    private NMNewAdapter mAdapter;

    private ClickBack mClickBack;
    /**
     * Read from the "param0" argument, which newInstance does not set, so it is false unless a
     * caller adds that key.
     */
    private boolean isInitData = false;

    //功能模块adapter view
    private ViewPager functionPage;
    private MagicIndicator indicator;
    private CircleNavigator circleNavigator;
    private List<Fragment> functionViews = new ArrayList<>();
    private HomePageAdapter functionPageAdapter;

    @Override
    protected GetChildNewsPresenter createPresenter() {
        return new GetChildNewsPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Creates the fragment with the feed URL in its arguments; initView calls getArguments()
     * without a null check, so the fragment needs these arguments.
     */
    public static HomeFirstFragment newInstance(String url) {
        HomeFirstFragment fragment = new HomeFirstFragment();
        Bundle args = new Bundle();
        args.putString(PARAM1, url);
        fragment.setArguments(args);
        return fragment;
    }

    public void setmClickBack(ClickBack mClickBack) {
        this.mClickBack = mClickBack;
    }

    /**
     * Callback raised when a shortcut tile reports an order click; it is forwarded only if
     * setmClickBack has been given a non-null value.
     */
    public interface ClickBack {
        void clickBack();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.wm_fragment_table_layout;
    }

    @Override
    protected void loadData() {
        initData();
    }

    /**
     * Order matters: the adapter must exist before setHeader adds its header and before initEvent
     * attaches the item listener, and mLoading is bound before initEvent sets its retry listener.
     */
    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        bindLoadingView(R.id.status_view);
        // The loading state stays until a success or failure callback replaces it.
        mLoading.showLoading();
        loadUrl = getArguments().getString(PARAM1);
        isInitData = getArguments().getBoolean("param0", false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new NMNewAdapter(getActivity(), newsList);
        recyclerView.setAdapter(mAdapter);
        setHeader();
        initEvent();
        setRefreshAndLoad(refreshLayout);
    }

    /**
     * Inflates the list header without a parent and caches the banner, title, index and paging
     * views that initBanner and initFunction update later.
     */
    private void setHeader() {
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.wm_recyclerview_head_layout, null);
        bannerView = (MZBannerView) header.findViewById(R.id.banner);
        bannerView.setIndicatorVisible(false);
        bannerView.setIndicatorRes(R.drawable.wm_bg_indicator_gray, R.drawable.wm_bg_indicator_white);
        llHDTitle = (LinearLayout) header.findViewById(R.id.ll_hd_title);
        llPage = (LinearLayout) header.findViewById(R.id.ll_page);
        hdTitle = (TextView) header.findViewById(R.id.tv_title);
        tvIndex = (TextView) header.findViewById(R.id.tv_index);
        functionPage = (ViewPager) header.findViewById(R.id.viewpager_function);
        // The shortcut pager starts hidden; initFunction shows its container, not this pager.
        functionPage.setVisibility(View.GONE);
        indicator = (MagicIndicator) header.findViewById(R.id.magic_indicator);

        bannerView.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Shows the 1-based page number with a leading zero, e.g. position 2 gives "03",
                // and the title of the matching banner item.
                tvIndex.setText("0" + (position + 1));
                hdTitle.setText(bannerBeanList.get(position).getTitle());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mAdapter.addHeaderView(header);
    }

    /**
     * Syncs the banner with bannerBeanList: a non-empty list becomes the pages, the first title
     * and "01" are shown and autoplay starts; an empty list pauses and hides the banner and its
     * title bar.
     */
    private void initBanner() {
        if (!bannerBeanList.isEmpty()) {
            bannerView.setPages(bannerBeanList, new MZHolderCreator<XMHDViewHolder>() {
                @Override
                public XMHDViewHolder createViewHolder() {
                    return new XMHDViewHolder();
                }
            });
            llHDTitle.setVisibility(View.VISIBLE);
            bannerView.setVisibility(View.VISIBLE);
            hdTitle.setText(bannerBeanList.get(0).getTitle());
            tvIndex.setText("0" + 1);
            bannerView.start();
        } else {
            bannerView.pause();
            bannerView.setVisibility(View.GONE);
            llHDTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Splits the tiles into pages of five, each shown by a NewFunctionFragment in functionPage
     * with a red circle indicator; an empty list hides the whole block. The indicator is hidden at
     * the start and nothing here makes it visible again.
     */
    private void initFunction(List<TabBean> list) {
        indicator.setVisibility(View.GONE);
        if (list.isEmpty()) {
            llPage.setVisibility(View.GONE);
            return;
        }
        llPage.setVisibility(View.VISIBLE);
        // Rounds the page count up: 12 tiles give ceil(2.4) = 3 pages.
        int pagerNum = (int) Math.ceil(list.size() / 5.0);
        functionViews.clear();
        // five entries per page
        for (int i = 0; i < pagerNum; i++) {
            List<TabBean> tabBeans = new ArrayList<>();
            // The upper bound is the smaller of (i+1)*5 and the list size, so with 12 tiles the
            // third page takes indices 10 and 11.
            for (int j = i * 5; j < ((i + 1) * 5 < list.size() ? (i + 1) * 5 : list.size()); j++) {
                tabBeans.add(list.get(j));
            }
            NewFunctionFragment fragment = NewFunctionFragment.newInstance(tabBeans);
            fragment.setOrderClick(new NewFunctionFragment.OrderClick() {
                @Override
                public void orderClick() {
                    if (mClickBack != null) {
                        mClickBack.clickBack();
                    }
                }
            });
            functionViews.add(fragment);
        }
        functionPage.removeAllViewsInLayout();
        // The child fragment manager makes the tile fragments children of this fragment.
        functionPageAdapter = new HomePageAdapter(getChildFragmentManager(), functionViews);
        functionPage.setAdapter(functionPageAdapter);
        circleNavigator = new CircleNavigator(mActivity);
        circleNavigator.setCircleCount(functionViews.size());
        circleNavigator.setCircleColor(Color.RED);
        circleNavigator.setCircleClickListener(new CircleNavigator.OnCircleClickListener() {
            @Override
            public void onClick(int index) {
                functionPage.setCurrentItem(index);
            }
        });
        indicator.setNavigator(circleNavigator);
        // Forwards pager scroll events so the circle indicator follows swipes.
        functionPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                indicator.onPageScrollStateChanged(state);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        getData(); //一进来加载数据
    }

    private void initEvent() {
        //异常重试/重新加载
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry restarts as a refresh from page 1, so a success clears the old data and
                // rebuilds the banner.
                isRefresh = true;
                currentPage = 1;
                mLoading.showLoading();
                getData();
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked position is used directly as an index into newsList.
                XWBean xwBean = newsList.get(position).getNewsBean();
                JSONObject jsonObject = new JSONObject();
                // Uses the item's own app link when present, otherwise a portal detail page built
                // from the item id; URL and title go to the detail activity as one JSON string.
                String url = !StringUtils.isEmpty(xwBean.getLinkerapp()) ? xwBean.getLinkerapp() : "http://portal.example/dist/#/detailsTwo?id=" + xwBean.getId();
                jsonObject.put("url", url);
                jsonObject.put("title", xwBean.getTitle());
                WmNewsWebDetailActivity.actionStart(mActivity, jsonObject.toJSONString());
            }
        });
    }

    /**
     * Requests page currentPage from loadUrl, sent as the string parameter pageid.
     */
    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("pageid", currentPage + "");
        mPresenter.getHomeNews(loadUrl, params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Parses the response, stores total and pageid into the paging fields, and on a refresh
     * rebuilds the banner and tile row before appending the news items.
     */
    @Override
    public void getHomeNewsSuccess(String content) {
        finishRefreshLoad(refreshLayout, isRefresh);
        mLoading.showContent();
        JSONObject json = JSON.parseObject(content);
        totalPage = json.getIntValue("total");
        // Paging continues from the pageid the server returns, not the value that was requested.
        currentPage = json.getIntValue("pageid");

        //具体数据
        List<XWBean> newsList_arr = JSON.parseArray(json.getString("newslist"), XWBean.class);
        if (isRefresh) { //刷新时要先清除数据
            this.newsList.clear();
            bannerBeanList.clear();
            functionBeansList.clear();

            // Banner items come from hds_list and tiles from newxmlbList_arr; both are read only
            // on a refresh, so loading more pages keeps the existing header.
            List<XWBean> hds_list = JSON.parseArray(json.getString("hds_list"), XWBean.class);
            List<TabBean> types_list = JSON.parseArray(json.getString("newxmlbList_arr"), TabBean.class);
            if (hds_list != null && !hds_list.isEmpty()) {
                bannerBeanList.addAll(hds_list);
            }
            initBanner();
            if (types_list != null && !types_list.isEmpty()) {
                // The tiles become one list entry of view type 4, placed ahead of the news items.
                this.newsList.add(new NMNewsEntity(4, types_list));
            }
        }

        if (newsList_arr != null && !newsList_arr.isEmpty()) {
            for (XWBean xwBean : newsList_arr) {
                String thumb = xwBean.getThumb();
                if (!StringUtils.isEmpty(thumb)) {
                    // A comma-separated thumb is split: the first part becomes the thumbnail and
                    // all parts are stored as a JSON array in pictures, e.g. "a,b" gives thumb "a"
                    // and pictures ["a","b"].
                    String[] thumbs = thumb.split(",");
                    if (thumbs.length != 0) {
                        xwBean.setThumb(thumbs[0]);
                        xwBean.setPictures(JSON.toJSONString(Arrays.asList(thumbs)));
                    }
                }
                // View type: 2 for two or more pictures, 1 for one picture or only a thumbnail, 0
                // for text only.
                int type = 0;
                if (!StringUtils.isEmpty(xwBean.getPictures())) {
                    List<String> imgs = JSON.parseArray(xwBean.getPictures(), String.class);
                    type = imgs == null || imgs.size() < 2 ? 1 : 2;
                } else if (!StringUtils.isEmpty(xwBean.getThumb())) {
                    type = 1;
                }
                this.newsList.add(new NMNewsEntity(type, xwBean));
            }
        }
        // The empty view appears only when every list is empty; a tile row entry counts as an item
        // in newsList and so keeps it away.
        if (bannerBeanList.isEmpty() && functionBeansList.isEmpty() && this.newsList.isEmpty()) {
            mLoading.showEmpty();
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getHomeNewsFail() {
        // On a failed load-more, currentPage is decremented by one; refresh failures leave it
        // unchanged.
        if (!isRefresh) currentPage--;
        finishRefreshLoad(refreshLayout, isRefresh);
        // The error view is shown only for a failed refresh with nothing already on screen;
        // otherwise the existing content stays visible.
        if (functionBeansList.isEmpty() && newsList.isEmpty() && bannerBeanList.isEmpty() && isRefresh) {
            mLoading.showError();
        }
    }

}
