/*
 * Shows one news column as a tab strip above swipeable pages of article lists. initView reads the
 * column title and id from the intent and asks NewsBasePresenter for that column's sub-columns.
 * getTableListSuccess filters them into titleList. initTitles then builds one NewsListFragment per
 * entry, hands the fragments and titles to the page adapter, and wires the MagicIndicator strip to
 * the ViewPager. When no sub-column qualifies, the strip is hidden and a single page for the
 * top-level column id is shown. A failed request shows the loading view's error state, and its
 * retry button sends the request again.
 */
package com.briravio.wmlib.activity;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.wmlib.Iview.ITableListView;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.adapter.BaseNewsPageAdapter;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.bean.LMTabBean;
import com.briravio.wmlib.fragment.NewsListFragment;
import com.briravio.wmlib.presenter.NewsBasePresenter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 资讯基类
 */
public class NewsBaseActivity extends BaseActivity<NewsBasePresenter> implements ITableListView {

    @BindView(R2.id.titleTab)
    MagicIndicator titleTab;
    @BindView(R2.id.viewPager)
    ViewPager viewPager;
    private BaseNewsPageAdapter mAdapter;
    /**
     * Sub-columns shown as tabs. Only getTableListSuccess fills this list; initTitles and the
     * navigator adapter read it, so entry i here matches page i in childFragments.
     */
    private List<LMTabBean.SonIdBean.ChildrenBean> titleList = new ArrayList<>();
    private List<Fragment> childFragments = new ArrayList<>();
    private String identifier;//栏目id
    /**
     * Top-level column id from the response. It is used only for the single page built when no
     * sub-column qualifies.
     */
    private int columnId;
    private String title;//栏目标题

    /**
     * 共用的启动方法
     *
     * @param context
     * @param title      栏目标题
     * @param identifier 栏目id
     */
    public static void actionStart(Context context, String title, String identifier) {
        Intent intent = new Intent(context, NewsBaseActivity.class);
        intent.putExtra("param0", title);
        intent.putExtra("param1", identifier);
        ActivityUtils.startActivity(context, intent);
    }

    @Override
    protected NewsBasePresenter createPresenter() {
        return new NewsBasePresenter(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.wm_news_base_activity;
    }

    @Override
    protected void initView() {
        super.initView();
        title = getIntent().getStringExtra("param0");
        identifier = getIntent().getStringExtra("param1");
        setTitleTxt(title);
        bindLoadingView(R.id.ll);
        mLoading.showLoading();
        loadData();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoading.showLoading();
                // Retry goes through getData and requests the same column id again.
                getData();
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        getData();
    }

    private void getData() {
        mLoading.showContent();
        mPresenter.getList(identifier);
    }

    /**
     * Builds the pages from titleList. Example: three qualifying sub-columns with ids 11, 12 and
     * 13 give three fragments created with "11", "12" and "13" and true. With none, one fragment
     * gets the top-level columnId and false, and the tab strip is hidden.
     */
    private void initTitles() {
        if (!titleList.isEmpty()) {
            for (int i = 0; i < titleList.size(); i++) {
                childFragments.add(NewsListFragment.newInstance(titleList.get(i).getColumnId() + "", true));
            }
        } else {
            titleTab.setVisibility(View.GONE);
            childFragments.add(NewsListFragment.newInstance(columnId + "", false));
        }

        mAdapter = new BaseNewsPageAdapter(getSupportFragmentManager(), childFragments, titleList);
        viewPager.setAdapter(mAdapter);
        // Keeps every tab page alive while swiping. An empty titleList passes 0, which ViewPager
        // raises to its minimum of 1.
        viewPager.setOffscreenPageLimit(titleList.size());
        // The navigator's title views read titleList, so it is built only after this response has
        // filled the list.
        initMagicIndicator();
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.wm_color_text));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.wm_colorBase));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimensionPixelSize(R.dimen.wm_title_size));
                simplePagerTitleView.setText(titleList.get(index).getColumnName());
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a tab moves the pager to the same index. ViewPagerHelper.bind
                        // below makes the strip follow swipes in the other direction.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setColors(getResources().getColor(R.color.wm_colorBase));
                return indicator;
            }
        });
        titleTab.setNavigator(commonNavigator);
        ViewPagerHelper.bind(titleTab, viewPager);
    }

    @Override
    public void getTableListSuccess(String result) {
        mLoading.showContent();
        // Expects a "data" object holding "columnId" and a "children" array. getIntValue yields 0
        // when columnId is absent.
        JSONObject object = JSON.parseObject(result).getJSONObject("data");
        columnId = object.getIntValue("columnId");
        List<LMTabBean.SonIdBean.ChildrenBean> data = JSON.parseArray(object.getString("children"),
                LMTabBean.SonIdBean.ChildrenBean.class);
        if (data != null && !data.isEmpty()) {
            for (int i = 0; i < data.size(); i++) {
                // Children whose isPush value is 2 are left out; the rest keep their response
                // order. Example: isPush values 1, 2 and 0 produce two tabs.
                if (data.get(i).getIsPush() != 2) {
                    titleList.add(data.get(i));
                }
            }
        }
        initTitles();
    }

    @Override
    public void getTableListFail() {
        // Shows the error view only when no tabs have been loaded, so existing tabs stay in place
        // after a failure.
        if (titleList.isEmpty()) {
            mLoading.showError();
        }
    }
}
