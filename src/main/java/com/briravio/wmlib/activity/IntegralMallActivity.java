/*
 * Shows the points mall as a two-column grid of goods with pull-to-refresh and load-more paging.
 * The grid has a header holding a banner, the user's points row and an exchange-records link.
 * initView builds the grid and header, then loadData asks GoodsListPresenter for the current page.
 * The presenter answers through getGoodsListSuccess or getGoodsListFail, which merge the parsed
 * JSON into goodsList and bannerList and switch the loading view between content, empty and error.
 * Actions that need a member account open PartyLoginActivity when no member is logged in.
 */
package com.briravio.wmlib.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.wmlib.Iview.IGoodsListView;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.adapter.GoodsAdapter;
import com.briravio.wmlib.adapter.GoodsBannerViewHolder;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.bean.EventMessage;
import com.briravio.wmlib.bean.GoodsListbean;
import com.briravio.wmlib.presenter.GoodsListPresenter;
import com.briravio.wmlib.util.PartyUserUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分商城
 */
public class IntegralMallActivity extends BaseActivity<GoodsListPresenter> implements IGoodsListView {

    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.recyclerview)
    RecyclerView rlList;
    @BindView(R2.id.ll)
    LinearLayout ll;
    /**
     * bannerList holds the "hot" entries shown in the header banner, while goodsList holds the
     * grid items gathered across every page loaded since the last refresh.
     */
    private List<GoodsListbean> bannerList = new ArrayList<>();
    private List<GoodsListbean> goodsList = new ArrayList<>();
    private GoodsAdapter mAdapter;
    private int clickPosition;
    //banner
    private MZBannerView headBannerView;
    /**
     * These header views exist only after setHeader has run, so the listeners that initEvent
     * attaches to llCovert and llPoints depend on initView having built the header first.
     */
    private TextView tvMinePoints;
    private LinearLayout llCovert;
    private LinearLayout llPoints;


    /**
     * Passes titleTxt under the extra key "param0", which initView reads back as the toolbar
     * title.
     */
    public static void actionStar(Context context, String titleTxt) {
        Intent intent = new Intent(context, IntegralMallActivity.class);
        intent.putExtra("param0", titleTxt);
        ActivityUtils.startActivity(context, intent);
    }


    @Override
    protected GoodsListPresenter createPresenter() {
        return new GoodsListPresenter(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.wm_activity_refresh_list;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleTxt(getIntent().getStringExtra("param0"));
        setTvRight("我的订单");
        bindLoadingView(R.id.ll);

        ll.setBackgroundColor(getResources().getColor(R.color.wm_gray_bg));

        rlList.setLayoutManager(new GridLayoutManager(IntegralMallActivity.this, 2));
        mAdapter = new GoodsAdapter(mContext, goodsList);
        rlList.setAdapter(mAdapter);
        // setHeader has to come after the adapter is created, because it adds the header view to
        // mAdapter.
        setHeader();

        setRefreshAndLoad(refreshLayout);
        // The loading state stays up until the first response switches it to content, empty or
        // error.
        mLoading.showLoading();
        loadData();

    }


    private void setHeader() {
        // Inflated without a parent because the adapter attaches it as its header.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.wm_header_goods_layout, null);
        headBannerView = (MZBannerView) headView.findViewById(R.id.banner);
        headBannerView.setIndicatorRes(R.drawable.wm_indicator_circle_gray, R.drawable.wm_indicator_circle_red);
        tvMinePoints = headView.findViewById(R.id.tv_mine_points);
        llCovert = headView.findViewById(R.id.ll_covert);
        llPoints = headView.findViewById(R.id.ll_points);

        mAdapter.addHeaderView(headView);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Retry restarts paging from page 1 and calls getGoodsList directly, without going through
        // loadData.
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPage = 1;
                mLoading.showLoading();
                getGoodsList();
            }
        });

        llPoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-in member's tap on the points row does nothing here, and anyone else is
                // sent to the login screen.
                if (PartyUserUtil.isMemberLogin()) {

                } else {
                    ActivityUtils.startActivity(mContext, PartyLoginActivity.class);
                }
            }
        });

        llCovert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PartyUserUtil.isMemberLogin()) {
                    CovertRecordActivity.actionStar(mContext);

                } else {
                    ActivityUtils.startActivity(mContext, PartyLoginActivity.class);
                }
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen with the product id of the goodsList entry at the
                // clicked position.
                GoodsDetailActivity.actionStar(mContext, goodsList.get(position).getProductId());
            }
        });


    }

    @Override
    protected void onTvRightClick() {
        super.onTvRightClick();
        if (PartyUserUtil.isMemberLogin()) {
            ActivityUtils.startActivity(IntegralMallActivity.this, MyOrderListActivity.class);
        } else {
            startActivity(new Intent(this, PartyLoginActivity.class));
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        getGoodsList();
    }


    private void getGoodsList() {
        mPresenter.getList(currentPage);
    }

    @Override
    protected void busEvent(EventMessage message) {
        super.busEvent(message);
        // Code 153 triggers a reload of the list from the first page as a refresh.
        if (message.getCode() == 153) {
            isRefresh = true;
            currentPage = 1;
            // The list is cleared only once the response arrives, because getGoodsListSuccess sees
            // isRefresh set.
            mPresenter.getList(currentPage);
        }
    }

    private void initBanner() {
        headBannerView.setPages(bannerList, new MZHolderCreator<GoodsBannerViewHolder>() {
            @Override
            public GoodsBannerViewHolder createViewHolder() {
                return new GoodsBannerViewHolder();
            }
        });
        // Autoplay starts only when there are entries, so an empty hot list leaves the banner
        // still.
        if (!bannerList.isEmpty()) {
            headBannerView.start();
        }
    }

    @Override
    public void getGoodsListSuccess(String response) {
        mLoading.showContent();
        finishRefreshLoad(refreshLayout, isRefresh);
        // Expects data.page with currentPage, totalPage and items, plus data.hot, and the page
        // numbers returned by the server overwrite the local paging counters.
        JSONObject jsonData = JSON.parseObject(response).getJSONObject("data");

        JSONObject page = jsonData.getJSONObject("page");
        currentPage = page.getInteger("currentPage");
        totalPage = page.getInteger("totalPage");

        List<GoodsListbean> hot = JSON.parseArray(jsonData.getString("hot"), GoodsListbean.class);
        List<GoodsListbean> items = JSON.parseArray(page.getString("items"), GoodsListbean.class);
        // On a refresh both lists are emptied first and the banner takes the new hot list, while
        // on load-more the items are appended and the banner keeps its entries. For example, a
        // refresh returning 10 items leaves goodsList at 10, and a following page of 10 makes it
        // 20.
        if (isRefresh) {
            goodsList.clear();
            bannerList.clear();
            if (hot != null && !hot.isEmpty()) {
                bannerList.addAll(hot);
            }
        }
        if (items != null && !items.isEmpty()) {
            goodsList.addAll(items);
        } else if (goodsList.isEmpty()) {
            // An empty page shows the empty state only when no goods are listed.
            mLoading.showEmpty();
        }
        // The banner pages are set again after every response, including load-more responses where
        // bannerList did not change.
        initBanner();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getGoodsListFail() {
        // After a failed load-more, the page counter goes back by one. The error view appears only
        // when a refresh fails with nothing listed, so an earlier list stays visible.
        if (!isRefresh) currentPage--;
        finishRefreshLoad(refreshLayout, isRefresh);
        if (isRefresh && goodsList.isEmpty()) {
            mLoading.showError();
        }
    }
}
