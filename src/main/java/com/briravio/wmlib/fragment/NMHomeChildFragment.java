/*
 * Shows a pull-to-refresh, load-more news list for one feed URL. It can also build a header with a
 * banner carousel and a paged grid of function shortcuts. initView reads the URL and an eager-load
 * flag from the arguments and builds the adapter over newsList. It then either loads at once or
 * waits for loadData. getData asks the presenter for page currentPage. getHomeNewsSuccess parses
 * the reply, picks a layout type for each item and replaces or appends newsList. getHomeNewsFail
 * adjusts the page counter and may show the error view. The loading view, isRefresh, currentPage
 * and totalPage come from BaseFragment and are shared by the retry handler and both callbacks.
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

public class NMHomeChildFragment extends BaseFragment<GetChildNewsPresenter> implements IGetNewsView {
    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.recycle_listview)
    RecyclerView recyclerView;
    @BindView(R2.id.iv_sign)
    ImageView ivSign;

    /**
     * Bundle key for the feed URL. The eager-load flag uses the literal key "param0", so
     * newInstance and initView must keep both keys in step.
     */
    private static final String PARAM1 = "param1";
    /**
     * Feed address sent to the presenter with every request; set once in initView from the
     * arguments.
     */
    private String loadUrl;

    private MZBannerView bannerView;//banner控件
    private LinearLayout llHDTitle, llPage;
    private TextView tvIndex, hdTitle;
    private ViewPager functionPage;
    private MagicIndicator indicator;

    private NMNewAdapter mAdapter;


    private HomePageAdapter functionPageAdapter;
    private List<XWBean> bannerBeanList = new ArrayList<>();//banner数据
    private List<TabBean> functionBeansList = new ArrayList<>();//功能数据
    private List<NMNewsEntity> newsList = new ArrayList<>();//资讯数据

    /**
     * Holds one NewFunctionFragment per page of up to five shortcuts; initFunction rebuilds it and
     * hands it to functionPageAdapter.
     */
    private List<Fragment> functionViews = new ArrayList<>();
    private RecyclerView rvFunction;
    private CircleNavigator circleNavigator;

    /**
     * When true, initView sends the first request itself instead of leaving it to loadData.
     */
    private boolean isInitData = false;
    /**
     * Optional host listener that is forwarded to each shortcut page; it may stay null, and the
     * forwarding code checks for that.
     */
    private ClickBack mClickBack;

    @Override
    protected GetChildNewsPresenter createPresenter() {
        return new GetChildNewsPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public NMHomeChildFragment() {
    }

    /**
     * Stores the feed URL and the eager-load flag as arguments so they survive fragment
     * re-creation; initView reads them back with the same keys.
     */
    public static NMHomeChildFragment newInstance(String loadUrl, boolean isInit) {
        NMHomeChildFragment fragment = new NMHomeChildFragment();
        Bundle args = new Bundle();
        args.putString(PARAM1, loadUrl);
        args.putBoolean("param0", isInit);
        fragment.setArguments(args);
        return fragment;
    }

    public void setmClickBack(ClickBack mClickBack) {
        this.mClickBack = mClickBack;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.wm_fragment_table_layout;
    }


    @Override
    protected void loadData() {
        initData();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // The loading view must be bound before showLoading here and before initEvent attaches its
        // retry listener.
        bindLoadingView(R.id.status_view);
        mLoading.showLoading();
        loadUrl = getArguments().getString(PARAM1);
        isInitData = getArguments().getBoolean("param0", false);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter wraps newsList itself, so later edits to that list show up after
        // notifyDataSetChanged without creating a new adapter.
        mAdapter = new NMNewAdapter(getActivity(), newsList);
        recyclerView.setAdapter(mAdapter);

        initEvent();
        setRefreshAndLoad(refreshLayout);
        // With isInit true the first request goes out here; otherwise it waits for loadData.
        if (isInitData) {
            initData();
        }
    }

    /**
     * 设置recyclerview头部视图
     */
    private void setHeader() {
        // Inflated with a null parent because the adapter places it as a header. The banner's own
        // indicator is hidden, so the index and title text views track the current page instead.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.wm_recyclerview_head_layout, null);
        bannerView = header.findViewById(R.id.banner);
        bannerView.setIndicatorVisible(false);
        bannerView.setIndicatorRes(R.drawable.wm_bg_indicator_gray, R.drawable.wm_bg_indicator_white);
        llHDTitle = header.findViewById(R.id.ll_hd_title);
        llPage = header.findViewById(R.id.ll_page);
        hdTitle = header.findViewById(R.id.tv_title);
        tvIndex = header.findViewById(R.id.tv_index);
        functionPage = header.findViewById(R.id.viewpager_function);
        functionPage.setVisibility(View.GONE);
        indicator = header.findViewById(R.id.magic_indicator);

        bannerView.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // The page index is shown 1-based with a leading zero; for example i = 2 gives
                // "03". The title lookup relies on bannerBeanList still matching the pages given
                // to setPages.
                tvIndex.setText("0" + (i + 1));
                hdTitle.setText(bannerBeanList.get(i).getTitle());
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Added through the adapter so the header scrolls together with the news items.
        mAdapter.addHeaderView(header);
    }

    /**
     * With banner data, sets the pages, shows the carousel and caption row, resets the caption to
     * the first item and starts autoplay. Without data, it pauses and hides both. setHeader must
     * have run first so these views exist.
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
            tvIndex.setText("01");
            bannerView.start();
        } else {
            bannerView.pause();
            bannerView.setVisibility(View.GONE);
            llHDTitle.setVisibility(View.GONE);
        }
    }

    /**
     * 功能导航管理
     */
    private void initFunction(List<TabBean> tabBeanList) {
        // The dot indicator stays hidden here, even after its navigator is set below.
        indicator.setVisibility(View.GONE);
        if (tabBeanList.isEmpty()) {
            llPage.setVisibility(View.GONE);
            return;
        }
        llPage.setVisibility(View.VISIBLE);
        // 将list按5个为一组划分
        int pageCount = (int) Math.ceil(tabBeanList.size() * 1.0 / 5);
        // Each page holds up to five shortcuts, rounded up. For example, 12 items give ceil(12/5)
        // = 3 pages covering indexes 0-4, 5-9 and 10-11. Old pages are cleared first so a second
        // call does not append duplicates.
        functionViews.clear();
        // 初始分组
        for (int i = 0; i < pageCount; i++) {
            List<TabBean> items = new ArrayList<>();
            int from = i * 5;
            // The upper bound is clamped to the list size, so the last page can be short (10 to 12
            // in the example above).
            int to = (i + 1) * 5 >= tabBeanList.size() ? tabBeanList.size() : (i + 1) * 5;
            for (int j = from; j < to; j++) {
                items.add(tabBeanList.get(j));
            }
            NewFunctionFragment newFunctionFragment = NewFunctionFragment.newInstance(items);
            // Each page forwards its order event to mClickBack. The field is read at click time,
            // so a listener set after this call still applies.
            newFunctionFragment.setOrderClick(new NewFunctionFragment.OrderClick() {
                @Override
                public void orderClick() {
                    if (mClickBack != null) {
                        mClickBack.clickBack();
                    }
                }
            });

            functionViews.add(newFunctionFragment);
        }

        functionPage.removeAllViewsInLayout();
        // A new adapter over the rebuilt page list replaces the old one. It uses the child
        // fragment manager because the pages live inside this fragment.
        functionPageAdapter = new HomePageAdapter(getChildFragmentManager(), functionViews);
        functionPage.setAdapter(functionPageAdapter);

        // Draws one circle per page; clicking a circle moves the pager to that page.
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

        // Passes every pager event on to the indicator so the dots follow swipes.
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

        // Retry always reloads page 1 as a refresh, so the success handler clears newsList before
        // adding the reply.
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isRefresh = true;
                currentPage = 1;
                mLoading.showLoading();
                getData();
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An app link on the bean takes priority; otherwise a detail URL is built from the
                // bean id. The URL and title are passed to the web detail screen as one JSON
                // string.
                XWBean bean = newsList.get(position).getNewsBean();
                JSONObject item = new JSONObject();
                String url = "";
                if (!StringUtils.isEmpty(bean.getLinkerapp())) {
                    url = bean.getLinkerapp();
                } else {
                    url = "http://wm.portal.example/dist/#/detailsTwo?id=" + bean.getId();
                }
                item.put("url", url);
                item.put("title", bean.getTitle());
                WmNewsWebDetailActivity.actionStart(mActivity, item.toJSONString());

            }
        });

    }


    /**
     * Sends currentPage as the string "pageid" together with loadUrl; the reply arrives in
     * getHomeNewsSuccess or getHomeNewsFail.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("pageid", currentPage + "");
        mPresenter.getHomeNews(loadUrl, map);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getHomeNewsSuccess(String json) {
        // Stops the refresh or load-more animation and shows content first; the empty check
        // further down can still switch to the empty view.
        finishRefreshLoad(refreshLayout, isRefresh);
        mLoading.showContent();

        //数据解析
        JSONObject dataObject = JSON.parseObject(json).getJSONObject("content");
        // The server's total and pageid overwrite totalPage and currentPage, so paging follows the
        // reply rather than a local count.
        totalPage = dataObject.getIntValue("total");
        currentPage = dataObject.getIntValue("pageid");

        //解析资讯
        List<XWBean> newsLists = JSON.parseArray(dataObject.getString("rs_lists"), XWBean.class);
        // A refresh replaces the list; a load-more appends to it.
        if (isRefresh) {
            newsList.clear();
        }
        if (newsLists != null && !newsLists.isEmpty()) {
            for (XWBean info : newsLists) {
                // Picks the layout type. A comma list in thumb is split: "a,b" sets thumb to "a"
                // and pictures to a two-element JSON array, which gives type 2. A single URL gives
                // a one-element array and type 1. With no thumb and no pictures the type stays 0.
                int type = 0;//0是不显示图片,1单张,2多张
                String thumbs = info.getThumb();
                if (!StringUtils.isEmpty(thumbs)) {
                    String[] urlArr = thumbs.split(",");
                    if (urlArr.length != 0) {
                        info.setThumb(urlArr[0]);
                        info.setPictures(JSON.toJSONString(Arrays.asList(urlArr)));
                    }
                }

                // pictures may also arrive from the server without a thumb list; fewer than two
                // parsed entries count as a single image.
                if (!StringUtils.isEmpty(info.getPictures())) {
                    List<String> imgs = JSON.parseArray(info.getPictures(), String.class);
                    if (imgs != null && imgs.size() >= 2) {
                        type = 2;
                    } else {
                        type = 1;
                    }
                } else {
                    if (!StringUtils.isEmpty(info.getThumb())) {
                        type = 1;
                    }
                }
                newsList.add(new NMNewsEntity(type, info));
            }
        }
        // The empty view appears only when the banner, shortcut and news lists are all empty.
        if (bannerBeanList.isEmpty() && functionBeansList.isEmpty() && newsList.isEmpty()) {
            mLoading.showEmpty();
        }
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void getHomeNewsFail() {
        // A failed load-more decrements currentPage; a failed refresh leaves it as it is.
        if (!isRefresh) currentPage--;
        finishRefreshLoad(refreshLayout, isRefresh);
        // The error view appears only on a failed refresh while nothing at all is loaded;
        // otherwise the existing content stays on screen.
        if (functionBeansList.isEmpty() && newsList.isEmpty() && bannerBeanList.isEmpty()) {
            if (isRefresh) {
                mLoading.showError();
            }
        }
    }

    /**
     * Host callback, set through setmClickBack, that receives order clicks from any shortcut page.
     */
    public interface ClickBack {
        void clickBack();
    }
}
