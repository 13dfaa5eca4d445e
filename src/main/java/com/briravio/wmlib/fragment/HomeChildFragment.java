/*
 * Shows a paged news list whose header holds a rotating banner and a swipeable row of function
 * pages, all filled from one home-news request. initView builds the list, its header and the
 * handlers. loadData then calls getData, which sends the current page to the presenter, and the
 * presenter answers through getHomeNewsSuccess or getHomeNewsFail. On a refresh the success path
 * clears and rebuilds the banner, the function pages and the news list; otherwise new news items
 * are appended. The base-class fields isRefresh, currentPage and totalPage carry paging state
 * between these calls, and order clicks from function pages are passed up through ClickBack.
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
import com.briravio.wmlib.activity.PartyNewsDetailActivity;
import com.briravio.wmlib.adapter.HomeNewAdapter;
import com.briravio.wmlib.adapter.HomePageAdapter;
import com.briravio.wmlib.adapter.NewsHDViewHolder;
import com.briravio.wmlib.base.BaseFragment;
import com.briravio.wmlib.bean.BridgeBean;
import com.briravio.wmlib.bean.LMTabBean;
import com.briravio.wmlib.bean.NewsBean;
import com.briravio.wmlib.bean.NewsListEntity;
import com.briravio.wmlib.presenter.GetNewsPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

/**
 * @describe 新闻页面
 */

public class HomeChildFragment extends BaseFragment<GetNewsPresenter> implements IGetNewsView {
    /**
     * Argument key under which newInstance stores its single string; no code in this class reads
     * it back.
     */
    private static final String PARAM1 = "param1";
    @BindView(R.id.recycle_listview)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_sign)
    ImageView ivSign;
    private HomeNewAdapter mAdapter;

    //Banner
    private MZBannerView bannerView;

    private LinearLayout llHDTitle, llPage;
    private TextView hdTitle, tvIndex;

    //功能模块
    private RecyclerView rvFunction;
    private ViewPager functionPage;
    private MagicIndicator indicator;
    private HomePageAdapter functionPageAdapter;
    private CircleNavigator circleNavigator;

    /**
     * Banner items from the response's "HD" array; the banner's onPageSelected indexes this list
     * by page position, so it must match the pages given to the banner in initBanner.
     */
    private List<NewsBean> bannerBeanList = new ArrayList<>();
    /**
     * Function entries from the response's "xiangmu" array, cut into pages of five by
     * initFunction.
     */
    private List<LMTabBean> functionBeansList = new ArrayList<>();
    /**
     * Backing list passed to mAdapter in initView; it is only cleared and appended to, never
     * reassigned, and each change is followed by notifyDataSetChanged.
     */
    private List<NewsListEntity> newsList = new ArrayList<>();

    /**
     * One FunctionFragment per page of five entries, rebuilt on every initFunction call.
     */
    private List<Fragment> functionViews = new ArrayList<>();

    @Override
    protected GetNewsPresenter createPresenter() {
        return new GetNewsPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Stores param1 in the arguments bundle, so it is kept when the system recreates the fragment.
     */
    public static HomeChildFragment newInstance(String param1) {
        HomeChildFragment fragment = new HomeChildFragment();
        Bundle args = new Bundle();
        args.putString(PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.wm_fragment_table_layout;
    }

    /**
     * Forwards to initData, which in turn calls getData to request currentPage.
     */
    @Override
    protected void loadData() {
        initData();
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        bindLoadingView(R.id.status_view);
        // The loading state stays until getHomeNewsSuccess or getHomeNewsFail replaces it.
        mLoading.showLoading();
        recyclerView.setNestedScrollingEnabled(false);
        // A cache of three off-screen item views lets rows scrolled just out of sight come back
        // without being rebound.
        recyclerView.setItemViewCacheSize(3);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter must exist before setHeader, which adds the header view to it, and before
        // initEvent, which sets its click listener.
        mAdapter = new HomeNewAdapter(getActivity(), newsList);
        recyclerView.setAdapter(mAdapter);

        setHeader();
        initEvent();
        setRefreshAndLoad(refreshLayout);
    }

    private void setHeader() {
        // Inflated with no parent because the adapter attaches it as a header row; the banner,
        // title bar and function pager views are looked up from it once here and kept in fields.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.wm_recyclerview_head_layout, null);
        bannerView = headView.findViewById(R.id.banner);
        bannerView.setIndicatorVisible(false);
        bannerView.setIndicatorRes(R.drawable.wm_bg_indicator_gray, R.drawable.wm_bg_indicator_white);
        llHDTitle = headView.findViewById(R.id.ll_hd_title);
        llPage = headView.findViewById(R.id.ll_page);
        hdTitle = headView.findViewById(R.id.tv_title);
        tvIndex = headView.findViewById(R.id.tv_index);
        functionPage = headView.findViewById(R.id.viewpager_function);
        indicator = headView.findViewById(R.id.magic_indicator);
        bannerView.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Shows the one-based position with a leading zero, e.g. position 2 gives "03";
                // the title comes from the banner item at the same index.
                tvIndex.setText("0" + (position + 1));
                hdTitle.setText(bannerBeanList.get(position).getTitle());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mAdapter.addHeaderView(headView);
    }

    private void initBanner() {
        // With no banner items the banner is paused and both it and its title bar are hidden, so
        // an empty refresh removes a banner shown earlier.
        if (bannerBeanList.isEmpty()) {
            bannerView.pause();
            bannerView.setVisibility(View.GONE);
            llHDTitle.setVisibility(View.GONE);
        } else {
            bannerView.setPages(bannerBeanList, new MZHolderCreator<NewsHDViewHolder>() {
                @Override
                public NewsHDViewHolder createViewHolder() {
                    return new NewsHDViewHolder();
                }
            });
            bannerView.setVisibility(View.VISIBLE);
            llHDTitle.setVisibility(View.VISIBLE);
            // The page listener fires only on a change, so the first item's title and "01" are set
            // by hand before the banner starts rotating.
            hdTitle.setText(bannerBeanList.get(0).getTitle());
            tvIndex.setText("01");
            bannerView.start();
        }
    }

    //设置功能模块
    private void initFunction(List<LMTabBean> data) {
        // The dot indicator is hidden on every call; the whole function area is hidden only when
        // there are no entries.
        indicator.setVisibility(View.GONE);
        if (data.isEmpty()) {
            llPage.setVisibility(View.GONE);
            return;
        }
        llPage.setVisibility(View.VISIBLE);
        // Five entries per page, rounded up: 12 entries give ceil(12 / 5.0) = 3 pages holding
        // entries 0-4, 5-9 and 10-11, the inner loop's j < data.size() bound cutting the last page
        // short.
        int totalPageCount = (int) Math.ceil(data.size() / 5.0);
        functionViews.clear();
        for (int i = 0; i < totalPageCount; i++) {
            List<LMTabBean> items = new ArrayList<>();
            for (int j = i * 5; j < (i + 1) * 5 && j < data.size(); j++) {
                items.add(data.get(j));
            }
            FunctionFragment functionFragment = FunctionFragment.newInstance(items);
            // Each page forwards its order click to the host's ClickBack, and does nothing when
            // none has been set.
            functionFragment.setOrderClick(new FunctionFragment.OrderClick() {
                @Override
                public void orderClick() {
                    if (mClickBack != null) {
                        mClickBack.clickBack();
                    }
                }
            });
            functionViews.add(functionFragment);
        }
        functionPage.removeAllViewsInLayout();
        // A new adapter over the child fragment manager replaces the old one, so pages built by an
        // earlier refresh are dropped.
        functionPageAdapter = new HomePageAdapter(getChildFragmentManager(), functionViews);
        functionPage.setAdapter(functionPageAdapter);

        circleNavigator = new CircleNavigator(mActivity);
        // One dot per page; tapping a dot moves the pager to that page, and the pager listener
        // below feeds scroll and selection back to the indicator so the two stay aligned.
        circleNavigator.setCircleCount(functionViews.size());
        circleNavigator.setCircleColor(Color.RED);
        circleNavigator.setCircleClickListener(new CircleNavigator.OnCircleClickListener() {
            @Override
            public void onClick(int index) {
                functionPage.setCurrentItem(index);
            }
        });
        indicator.setNavigator(circleNavigator);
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
        getData();
    }

    private void initEvent() {
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry restarts from page 1 as a refresh, so a success rebuilds the banner and
                // function pages as well as the list.
                isRefresh = true;
                currentPage = 1;
                mLoading.showLoading();
                getData();
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BridgeBean bean = new BridgeBean();
                // position indexes newsList directly; the id is turned into a string by prefixing
                // an empty string before the detail screen opens.
                bean.setId("" + newsList.get(position).getNewsBean().getId());
                PartyNewsDetailActivity.actionStart(mActivity, bean);
            }
        });
    }

    private void getData() {
        Map<String, Object> params = new HashMap<>();
        // Asks for ten items of page currentPage, sorted by update_time in descending order; the
        // reply arrives through getHomeNewsSuccess or getHomeNewsFail.
        params.put("type", "1");
        params.put("page", currentPage);
        params.put("rows", 10);
        params.put("sortBy", "update_time");
        params.put("desc", true);
        mPresenter.getHomeNews(params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getHomeNewsSuccess(String data) {
        // The refresh or load-more spinner is stopped and content is shown before parsing,
        // whatever the parse finds.
        finishRefreshLoad(refreshLayout, isRefresh);
        mLoading.showContent();
        JSONObject jsonObject = JSON.parseObject(data).getJSONObject("data");
        // The response's "page" field becomes totalPage and "pageNum" becomes currentPage, so the
        // next request goes on from the page the response reports.
        totalPage = jsonObject.getIntValue("page");
        currentPage = jsonObject.getIntValue("pageNum");
        List<NewsBean> list = JSON.parseArray(jsonObject.getString("list"), NewsBean.class);
        // Only a refresh replaces the header data and empties the news list; any other load keeps
        // everything and appends below.
        if (isRefresh) {
            newsList.clear();
            bannerBeanList.clear();
            functionBeansList.clear();
            List<NewsBean> bannerBeans = JSON.parseArray(jsonObject.getString("HD"), NewsBean.class);
            List<LMTabBean> functionBeans = JSON.parseArray(jsonObject.getString("xiangmu"), LMTabBean.class);
            // A null or empty array leaves the list empty, which initBanner and initFunction then
            // treat as nothing to show.
            if (bannerBeans != null && !bannerBeans.isEmpty())
                bannerBeanList.addAll(bannerBeans);
            if (functionBeans != null && !functionBeans.isEmpty())
                functionBeansList.addAll(functionBeans);
            initBanner();
            initFunction(functionBeansList);
        }



        if (list != null && !list.isEmpty()) {
            for (NewsBean mapBean : list) {
                // atlas holds a JSON array of image strings: two or more give item type 2, the
                // multi-image row, while one image or none gives type 1; an atlas with three
                // entries, for example, yields type 2.
                if (!StringUtils.isEmpty(mapBean.getAtlas())) {
                    List<String> atlasList = JSON.parseArray(mapBean.getAtlas(), String.class);
                    if (atlasList != null && atlasList.size() >= 2) {
                        //两张及以上图显示多图样式
                        newsList.add(new NewsListEntity(2, mapBean));
                    } else {
                        //一张图显示单图样式
                        newsList.add(new NewsListEntity(1, mapBean));
                    }
                } else {
                    //无图显示单图样式
                    newsList.add(new NewsListEntity(1, mapBean));
                }
            }
        }

        // The empty state is shown only when banner, function entries and news are all empty, so a
        // refresh that returns only header data still shows content.
        if (bannerBeanList.isEmpty() && functionBeansList.isEmpty() && newsList.isEmpty())
            mLoading.showEmpty();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getHomeNewsFail() {
        // After a failed load that was not a refresh, currentPage is stepped back by one; a failed
        // refresh leaves it unchanged.
        if (!isRefresh) currentPage--;
        finishRefreshLoad(refreshLayout, isRefresh);
        // The full error view appears only for a failed refresh with nothing on screen; otherwise
        // the existing content stays visible.
        if (functionBeansList.isEmpty() && newsList.isEmpty() && bannerBeanList.isEmpty() && isRefresh)
            mLoading.showError();
    }

    /**
     * Callback to the host for order clicks from function pages; it is set through setmClickBack
     * and may be left null.
     */
    public interface ClickBack {
        void clickBack();
    }

    private ClickBack mClickBack;

    public void setmClickBack(ClickBack mClickBack) {
        this.mClickBack = mClickBack;
    }
}
