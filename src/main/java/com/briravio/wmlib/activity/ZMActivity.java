/*
 * Builds a three-tab recruitment screen. It makes one ZMFragment per title, holds them in
 * fragments and serves them through a FragmentPagerAdapter, and a MagicIndicator whose
 * CommonNavigator draws the titles and an underline. ViewPagerHelper ties the indicator to the
 * pager, and a tap on a title moves the pager, so swipes and taps stay in step.
 */
package com.briravio.wmlib.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.briravio.common.utils.ActivityUtils;
import com.briravio.wmlib.R;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.base.BasePresenter;
import com.briravio.wmlib.fragment.ZMFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 志愿招募 (volunteer recruitment): one ZMFragment per tab, its list type being the tab's index
 * (0 all, 1 still recruiting, 2 recruitment stopped).
 */
public class ZMActivity extends BaseActivity {
    /**
     * Order matters here, because a title's index is both its page and the type passed to
     * ZMFragment.getInstance.
     */
    private static final String[] TITLES = {"全部", "招募中", "已结束"};

    /**
     * Filled once in initView and read by the pager adapter, so it holds one fragment per title.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    public static void actionStart(Context context) {
        ActivityUtils.startActivity(context, new Intent(context, ZMActivity.class));
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.wm_activity_zm;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleTxt("志愿招募");
        for (int i = 0; i < TITLES.length; i++) {
            fragments.add(ZMFragment.getInstance(i));
        }
        final ViewPager viewPager = findViewById(R.id.view_pager);
        // getItem hands back the fragments already built instead of making new ones.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // With three pages, a limit of 3 keeps every page alive, so no page is destroyed when
        // switching tabs.
        viewPager.setOffscreenPageLimit(TITLES.length);

        CommonNavigator navigator = new CommonNavigator(this);
        // Adjust mode spreads the three titles over the full width instead of letting them scroll.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The title's color shifts between the normal and the selected color as the pager
                // scrolls.
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(getResources().getColor(R.color.wm_color_text));
                titleView.setSelectedColor(getResources().getColor(R.color.wm_colorRed));
                titleView.setText(TITLES[index]);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final so that the click listener can capture it.
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline is as wide as the title text instead of the whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(getResources().getColor(R.color.wm_colorRed));
                return indicator;
            }
        });
        MagicIndicator indicator = findViewById(R.id.title_tab);
        indicator.setNavigator(navigator);
        // Without this bind the indicator would not follow swipes.
        ViewPagerHelper.bind(indicator, viewPager);
    }
}
