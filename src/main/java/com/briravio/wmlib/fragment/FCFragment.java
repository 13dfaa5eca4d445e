/*
 * Loads one column's child tabs through the presenter and builds a swipeable pager of news lists
 * under a scrollable title strip. loadData calls initData, which asks the presenter for the
 * column. getTabSuccess parses the reply, keeps the visible children in titleList and hands off to
 * initTitles, which creates the child pages, attaches the adapter and then the indicator.
 * titleList and childFragments are shared by the pager adapter and the navigator adapter, so both
 * follow the same order. The loading view shows progress, content or an error, and its retry
 * repeats the request.
 */
package com.briravio.wmlib.fragment;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briravio.wmlib.Iview.IGetTabView;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.adapter.BaseFragmentPageAdapter;
import com.briravio.wmlib.base.BaseFragment;
import com.briravio.wmlib.bean.LMTabBean;
import com.briravio.wmlib.presenter.GetTabPresenter;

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

public class FCFragment extends BaseFragment<GetTabPresenter> implements IGetTabView {

    @BindView(R2.id.title_tab)
    MagicIndicator titleTab;
    @BindView(R2.id.view_pager)
    ViewPager tabPager;

    /**
     * Id of the parent column from the reply; it is used only when there are no visible children,
     * as the id of the single list.
     */
    private int columnId;
    private BaseFragmentPageAdapter mAdapter;

    /**
     * Visible child columns in reply order; index i here matches page i in childFragments and
     * title i in the indicator.
     */
    private List<LMTabBean.SonIdBean.ChildrenBean> titleList = new ArrayList<>();
    private List<Fragment> childFragments = new ArrayList<>();

    @Override
    protected int provideContentViewId() {
        return R.layout.wm_fragment_fc_layout;
    }

    @Override
    protected void loadData() {
        initData();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        //绑定加载界面
        bindLoadingView(R.id.status_view);
        initEvent();
    }

    @Override
    protected GetTabPresenter createPresenter() {
        return new GetTabPresenter(this);
    }

    /**
     * Runs after titleList is filled from a reply. Two visible children give two pages, each a
     * NewsListFragment for that child's column id with the flag true. One child gives one page and
     * hides the title strip. No children give one page for columnId with the flag false, and no
     * strip.
     */
    private void initTitles() {
        if (!titleList.isEmpty()) {
            for (int i = 0; i < titleList.size(); i++) {
                childFragments.add(NewsListFragment.newInstance(titleList.get(i).getColumnId() + "", true));
            }
            if (titleList.size() == 1) {
                titleTab.setVisibility(View.GONE);
            }
        } else {
            titleTab.setVisibility(View.GONE);
            childFragments.add(NewsListFragment.newInstance(columnId + "", false));
        }
        mAdapter = new BaseFragmentPageAdapter(getChildFragmentManager(), childFragments, titleList);

        tabPager.setAdapter(mAdapter);
        // Keeps every tab page alive; with an empty titleList the limit is 0, which ViewPager
        // raises to its minimum of 1.
        tabPager.setOffscreenPageLimit(titleList.size());
        // Runs after the adapter is set, so ViewPagerHelper binds the indicator to a pager that
        // already has its pages.
        initMagicIndicator();

    }

    /**
     * 顶部tab
     */
    private void initMagicIndicator() {
        CommonNavigator navigator = new CommonNavigator(getActivity());
        navigator.setAdjustMode(false);// 非自适应模式，可滚动
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Zero when there are no children, so no titles are drawn even though one page
                // exists.
                return titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#333333"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#e50303"));
                colorTransitionPagerTitleView.setText(titleList.get(index).getColumnName());
                // The dimension is already in pixels, so the pixel unit is used to avoid scaling
                // it a second time.
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mActivity.getResources().getDimensionPixelSize(R.dimen.wm_title_size));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured per title, so a tap moves the pager to the matching
                        // page.
                        tabPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // The underline is as wide as the title text, not the whole tab.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                linePagerIndicator.setColors(Color.parseColor("#e50303"));
                return linePagerIndicator;
            }
        });
        titleTab.setNavigator(navigator);
        // Forwards pager scrolls and selections to the indicator, so title colours and the
        // underline follow swipes.
        ViewPagerHelper.bind(titleTab, tabPager);
    }

    @Override
    public void initData() {
        super.initData();
        getLMDetail();
    }

    private void getLMDetail() {
        // Progress is shown before every request, retries included.
        mLoading.showLoading();
        mPresenter.getLmDetail("zhiyuanfencai");
    }

    private void initEvent() {
        // A retry repeats the same request, and the result again arrives in getTabSuccess or
        // getTabFail.
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLMDetail();
            }
        });

    }

    @Override
    public void getTabSuccess(String result) {
        mLoading.showContent();
        // The reply must contain a data object, because its fields are read without a null check.
        JSONObject jsonObject = JSON.parseObject(result);
        JSONObject dataJson = jsonObject.getJSONObject("data");
        columnId = dataJson.getIntValue("columnId");
        List<LMTabBean.SonIdBean.ChildrenBean> list = JSON.parseArray(dataJson.getString("children"), LMTabBean.SonIdBean.ChildrenBean.class);
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                // Children whose isPush is 2 are left out; isPush values 1, 2 and 0 yield two
                // tabs.
                if (list.get(i).getIsPush() != 2) {
                    titleList.add(list.get(i));
                }
            }
        }
        initTitles();
    }

    @Override
    public void getTabFail() {
        // The error view's retry listener, set in initEvent, calls getLMDetail again.
        mLoading.showError();
    }
}
