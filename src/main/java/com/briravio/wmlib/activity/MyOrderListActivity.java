/*
 * Shows the user's orders in three swipeable tabs, each an OrderListFragment created with that
 * tab's identifier. initView reads the starting tab from the "param0" extra, and getTabTitles
 * builds the fixed title list. initTitles then creates the fragments and the pager, and
 * initMagicIndicator draws the tab strip and binds it to the pager. The one titleList feeds the
 * fragments, the page adapter and the tab strip, which keeps all three aligned by index.
 */
package com.briravio.wmlib.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.briravio.common.utils.ActivityUtils;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.adapter.TrendsPageAdapter;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.base.BasePresenter;
import com.briravio.wmlib.bean.TitleBeanResp;
import com.briravio.wmlib.fragment.OrderListFragment;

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

/**
 * 我的订单
 */
public class MyOrderListActivity extends BaseActivity {
    @BindView(R2.id.title_tab)
    MagicIndicator titleTab;
    @BindView(R2.id.view_pager)
    ViewPager viewPager;
    private TrendsPageAdapter mAdapter;
    private List<TitleBeanResp.ContentBean> titleList = new ArrayList<>();
    private List<Fragment> childFragments = new ArrayList<>();
    /**
     * Index of the tab to open first, taken from actionStar's pos, where 0 is the first tab,
     * titled 全部.
     */
    private int currentShowItem = 0;

    public static void actionStar(Context context, int pos) {
        Intent intent = new Intent(context, MyOrderListActivity.class);
        intent.putExtra("param0", pos);
        ActivityUtils.startActivity(context, intent);
    }

    /**
     * The screen sends no requests of its own, so it returns no presenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.wm_activity_my_order_list;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleTxt("我的订单");
        currentShowItem = getIntent().getIntExtra("param0", 0);

        getTabTitles();
    }

    private void getTabTitles() {
        TitleBeanResp.ContentBean allTitle = new TitleBeanResp.ContentBean();
        allTitle.setTitle("全部");
        // The first tab carries an empty identifier while the other two carry "10" and "20". Each
        // value is handed unchanged to OrderListFragment.getInstance.
        allTitle.setIdentifier("");

        TitleBeanResp.ContentBean noTakeTitle = new TitleBeanResp.ContentBean();
        noTakeTitle.setTitle("待兑换");
        noTakeTitle.setIdentifier("10");

        TitleBeanResp.ContentBean takedTitle = new TitleBeanResp.ContentBean();
        takedTitle.setTitle("待提货");
        takedTitle.setIdentifier("20");


        titleList.add(allTitle);
        titleList.add(noTakeTitle);
        titleList.add(takedTitle);

        initTitles();
    }

    private void initTitles() {
        for (int i = 0; i < titleList.size(); i++) {
            // Fragments are created in title order, so the fragment at index i belongs to title i.
            childFragments.add(OrderListFragment.getInstance(titleList.get(i).getIdentifier()));
        }
        mAdapter = new TrendsPageAdapter(getSupportFragmentManager(), childFragments, titleList);
        viewPager.setAdapter(mAdapter);
        // A limit equal to the tab count keeps every tab's fragment alive, so switching tabs does
        // not recreate them.
        viewPager.setOffscreenPageLimit(titleList.size());
        viewPager.setCurrentItem(currentShowItem);
        initMagicIndicator();
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Adjust mode spreads the titles evenly across the strip's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The title's color moves between the normal and selected colors as the pager
                // scrolls.
                SimplePagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#333333"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#e50303"));
                colorTransitionPagerTitleView.setText(titleList.get(index).getTitle());
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        mContext.getResources().getDimensionPixelSize(R.dimen.wm_title_size));
                // Tapping a title moves the pager to that tab's index.
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 20dp width set below, whatever the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#e50303"));
                return indicator;
            }
        });
        titleTab.setNavigator(commonNavigator);
        // Marks the starting tab before binding, so the strip matches the page already set in
        // initTitles.
        titleTab.onPageSelected(currentShowItem);
        // Binding passes the pager's scroll and selection events on to the strip from here on.
        ViewPagerHelper.bind(titleTab, viewPager);
    }


}
