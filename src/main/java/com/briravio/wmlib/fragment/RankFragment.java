/*
 * Shows a two-page ranking screen: a tab strip on top and a pager below that swaps between two
 * child ranking fragments. initView binds the loading view, installs the retry listener and calls
 * getTabTitles. getTabTitles builds the two fixed tab titles, then calls initTitles to create the
 * child pages and the pager adapter, and initMagicIndicator to build the tab strip and link it to
 * the pager. titleList and childFragments are shared by the pager adapter and the tab strip, so
 * both must be filled before those adapters read them.
 */
package com.briravio.wmlib.fragment;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.adapter.TrendsPageAdapter;
import com.briravio.wmlib.base.BaseFragment;
import com.briravio.wmlib.base.BasePresenter;
import com.briravio.wmlib.bean.TitleBeanResp;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class RankFragment extends BaseFragment {

    @BindView(R2.id.title_tab)
    MagicIndicator titleTab;
    @BindView(R2.id.view_pager)
    ViewPager tabPager;

    private TrendsPageAdapter mAdapter;

    /**
     * Tab titles in page order. The pager adapter and the navigator's getCount read it directly,
     * so its size sets the number of tabs shown.
     */
    private List<TitleBeanResp.ContentBean> titleList = new ArrayList<>();
    /**
     * Child pages in the same order as titleList: index 0 pairs with the "point" title and index 1
     * with the "time" title.
     */
    private List<Fragment> childFragments = new ArrayList<>();

    @Override
    protected int provideContentViewId() {
        return R.layout.wm_fragment_rank_layout;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter. The titles are built locally, and each child fragment fetches its own
        // data.
        return null;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Must run before initEvent, which installs its retry listener on the mLoading view bound
        // here.
        bindLoadingView(R.id.status_view);
        initEvent();
        getTabTitles();
    }

    private void initTitles(){
        childFragments.add(new PointRankFragment());
        childFragments.add(new TimeRankFragment());


        // Child fragment manager, so the pages are owned by this fragment and not by the activity.
        mAdapter = new TrendsPageAdapter(getChildFragmentManager(), childFragments, titleList);
        tabPager.setAdapter(mAdapter);
        // The limit equals the title count (2 here), so both pages stay created when the user
        // switches tabs and do not reload their lists.
        tabPager.setOffscreenPageLimit(titleList.size());

        initMagicIndicator();
    }

    private void initMagicIndicator(){
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());

        // Adjust mode spreads the titles evenly across the strip's width instead of letting it
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter(){
            @Override
            public int getCount() {
                return titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);

                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#e50303"));
                simplePagerTitleView.setText(titleList.get(index).getTitle());
                // getDimensionPixelSize already returns pixels, so the unit is PX to avoid scaling
                // the size a second time.
                simplePagerTitleView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, mActivity.getResources().getDimensionPixelSize(R.dimen.wm_title_size));

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Uses the captured index, so a tap on tab 1 moves the pager to page 1.
                        // The indicator then follows through the binding below.
                        tabPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 40dp width set below instead of the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 40));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                // The line's two edges move with different curves during a swipe, so the line
                // stretches toward the next tab and then closes up.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#e50303"));

                return indicator;
            }
        });
        titleTab.setNavigator(commonNavigator);

        // Forwards the pager's scroll and page-change events to the tab strip, so swiping moves
        // the indicator and the selected title colour.
        ViewPagerHelper.bind(titleTab, tabPager);
    }


    @Override
    protected void loadData() {

    }

    /**
     * Builds the two fixed tabs without a network call. Their identifiers, "point" and "time",
     * match the order of the child fragments added in initTitles.
     */
    private void getTabTitles(){
        TitleBeanResp.ContentBean bean = new TitleBeanResp.ContentBean();
        bean.setTitle("志愿者积分排行");
        bean.setIdentifier("point");

        TitleBeanResp.ContentBean bean1 = new TitleBeanResp.ContentBean();
        bean1.setTitle("志愿者服务时长排行");
        bean1.setIdentifier("time");

        titleList.add(bean);
        titleList.add(bean1);

        initTitles();
    }

    private void initEvent(){
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry reruns the same title setup.
                getTabTitles();
            }
        });
    }
}
