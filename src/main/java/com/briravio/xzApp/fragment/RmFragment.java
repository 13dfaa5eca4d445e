/*
 * Builds a tabbed screen in which a fixed list of four RmTabBean entries becomes one child page
 * each, paged by a ViewPager and mirrored by a MagicIndicator tab strip. lazyLoad drives the chain
 * initTitles, then initTab, then initMagicIndicator. Each step needs the lists filled by the one
 * before, because the pager adapter and the navigator both read titles and fragments by position.
 * The tab at index 3 never shows its own page: tapping it or paging onto it opens DYActivity
 * instead.
 */
package com.briravio.xzApp.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.ListFragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.briravio.common.base.LazyLoadFragment;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.widget.TopBar;
import com.briravio.xzApp.R;
import com.briravio.xzApp.activity.DYActivity;
import com.briravio.xzApp.adapter.RmTabAdapter;
import com.briravio.xzApp.bean.RmTabBean;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * @description 融媒
 */
public class RmFragment extends LazyLoadFragment {

    /**
     * Set by RmFragment_ViewBinding from the inflated layout; the three view fields are null
     * before binding and again after unbind.
     */
    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.title_tab)
    MagicIndicator magicIndicator;
    @BindView(R.id.news_viewpager)
    ViewPager viewPager;
    /**
     * Tab entries and pages are kept at matching positions, so fragments.get(i) is the page for
     * titles.get(i); RmTabAdapter and the indicator both depend on this pairing.
     */
    private List<RmTabBean> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private RmTabAdapter mPageAdapter;

    @Override
    protected void initView(View view) {
        // INVISIBLE rather than GONE keeps the left button's space in the bar while hiding it.
        topBar.setLeftVisibility(View.INVISIBLE).setTitle("融媒");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initClick() {
        super.initClick();
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_rm_layout;
    }

    /**
     * Runs the whole tab setup. Both lists are cleared before they are refilled, so a repeated
     * call rebuilds the same four tabs instead of appending duplicates.
     */
    @Override
    public void lazyLoad() {

        initTitles();
    }

    private void initTitles() {


        titles.clear();
        RmTabBean bean = new RmTabBean("电视", "dianshi");
        titles.add(bean);
        bean = new RmTabBean("传媒", "chuanmei");
        titles.add(bean);
        bean = new RmTabBean("微博", "weibo");
        titles.add(bean);
        bean = new RmTabBean("抖音", "douyin");
        titles.add(bean);
        initTab();
    }

    private void initTab() {
        fragments.clear();
        // Maps each title's subscriber key to a page; every key produced by initTitles matches a
        // case that adds exactly one fragment, giving four pages for four titles.
        for (int i = 0; i < titles.size(); i++) {
            String subscriber = titles.get(i).getSubscriber();
            switch (subscriber) {
                case "dianshi":
                    //电视
                    TvFragment tvFragment = new TvFragment();
                    fragments.add(tvFragment);
                    break;
                // No title built in initTitles carries this key, so with the current list this
                // branch is not reached.
                case "guangbo":
                    //广播
                    break;
                case "chuanmei":
                    //传媒
                    fragments.add(CMFragment.getInstance("http://www.county-portal.example/"));
                    break;
                case "weibo":
                    //微博

                    Bundle bundle = new Bundle();
                    bundle.putString("PARAM1", "微博");
                    bundle.putString("PARAM2", "https://weibo.com/u/1000000000?sudaref=www.baidu.com&display=0&retcode=6102&is_hot=1");

                    fragments.add(WebBaseFragment.getInstance(bundle));
                    break;
                case "douyin":
                    //抖音  先添加一个占位的fragment
                    ListFragment listFragment = new ListFragment();
                    fragments.add(listFragment);
                    break;
                default:
                    break;
            }
        }

        mPageAdapter = new RmTabAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(mPageAdapter);
        // A limit equal to the page count, here 4, keeps every page's fragment alive while off
        // screen, so the web and list pages are not recreated during swiping.
        viewPager.setOffscreenPageLimit(fragments.size());


        initMagicIndicator();
    }

    private void initMagicIndicator() {
        final CommonNavigator commonNavigator = new CommonNavigator(getActivity());// 初始化
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null check keeps the navigator at zero tabs if titles were ever unset;
                // normally this returns 4.
                return titles == null ? 0 : titles.size();// 返回title数量
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles.get(index).getTabTitle());
                // Padding and text size come from dimension resources already in pixels, which is
                // why the size is applied with COMPLEX_UNIT_PX rather than sp.
                int padding = getResources().getDimensionPixelSize(R.dimen.title_padding);
                simplePagerTitleView.setPadding(padding, 0, padding, 0);
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.home_project_title_size));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.text_99_color));
                // 设置正常时的文字颜色
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.themeRed));
                // 设置点击后的文字颜色
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Index 3 is the placeholder page, so a tap there opens DYActivity and
                        // leaves the pager where it is.
                        if (index == 3) {
                            //抖音特殊，直接跳转
                            ActivityUtils.startActivity(mContext, DYActivity.class);

                        } else {

                            viewPager.setCurrentItem(index);
                        }

                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 20dp width set below instead of
                // stretching it to the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // 设置模式，有三个模式：MODE_EXACTLY、WRAP_CONTENT、MATCH_EDGE
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                // 初始化指示器的高度
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                // 初始化指示器的宽度
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                // 初始化指示器半径
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.themeRed));


                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator); // 将此导航关联到MagicIndicator中
        // 实现让indicator 和 viewpager关联
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                magicIndicator.onPageScrolled(i, v, i1);
            }

            @Override
            public void onPageSelected(final int i) {
                magicIndicator.onPageSelected(i);
                // Swiping onto index 3 also opens DYActivity. One second later the pager is moved
                // back to index 2, so the user returns to a real page rather than the empty
                // placeholder.
                if (i == 3) {
                    //抖音特殊，直接跳转
                    ActivityUtils.startActivity(mContext, DYActivity.class);
                    // The Handler uses the looper of the calling thread, which is the main thread
                    // here because pager callbacks run on the UI thread.
                    Handler handler = new Handler();

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            viewPager.setCurrentItem(2);
                        }
                    }, 1000);


                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                magicIndicator.onPageScrollStateChanged(i);
            }
        });
    }


}
