/*
 * Fetches a list of tab categories from a URL that the caller supplies, then builds a swipeable
 * ViewPager with one child fragment per tab and a MagicIndicator tab strip linked to it. The flow
 * runs from initView to loadData, getData and the presenter request, then to getListSuccess. That
 * callback parses the reply's content into titleList, and initTitles then creates the fragments,
 * the pager adapter and the indicator in that order. titleList is shared by the pager adapter and
 * the indicator's adapter, which read titles and the tab count from it. A retry calls getData
 * again, and no paging is involved.
 */
package com.briravio.wmlib.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.wmlib.Iview.IListView;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.adapter.VSPageAdapter;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.bean.VSTableBean;
import com.briravio.wmlib.fragment.NMHomeChildFragment;
import com.briravio.wmlib.presenter.ListPresenter;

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

public class VSActivity extends BaseActivity<ListPresenter> implements IListView {
  @BindView(R2.id.title_tab)
  MagicIndicator titleTab;
  @BindView(R2.id.view_pager)
  ViewPager viewPager;

  private List<VSTableBean.ContentBean> titleList = new ArrayList<>();
  private List<Fragment> childFragments = new ArrayList<>();
  private VSPageAdapter mAdapter;
  private String loadUrl;
  private String title;

  /**
   * The URL goes under "param1" and the screen title under "param2", matching what initView reads.
   */
  public static void actionStart(Context context, String loadUrl, String title) {
    Intent intent = new Intent(context, VSActivity.class);
    intent.putExtra("param1", loadUrl);
    intent.putExtra("param2", title);
    ActivityUtils.startActivity(context, intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected ListPresenter createPresenter() {
    return new ListPresenter(this);
  }

  @Override
  protected int getContentViewId() {
    return R.layout.wm_activity_vs;
  }

  @Override
  protected void initView() {
    super.initView();
    loadUrl = getIntent().getStringExtra("param1");
    title = getIntent().getStringExtra("param2");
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
        // Retry calls getData directly and skips the inherited loadData step that initView runs.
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
    mPresenter.getList(loadUrl);
  }

  private void initTitles() {
    for (int i = 0; i < titleList.size(); i++) {
      // Each tab's fragment loads a URL that ends with that tab's identifier as the "cate" value,
      // so an identifier "abc" gives "...&cate=abc".
      childFragments.add(NMHomeChildFragment.newInstance("http://portal.civic-news.example/app/index.php?id=wukongshouye&cate=" +
          titleList.get(i).getIdentifier(), true));
    }
    // Fragments and titles are added in the same order, so page i of the pager pairs with
    // titleList entry i.
    mAdapter = new VSPageAdapter(getSupportFragmentManager(), childFragments, titleList);
    viewPager.setAdapter(mAdapter);
    // A page limit equal to the tab count keeps every tab's fragment alive once created, so
    // switching tabs does not rebuild them.
    viewPager.setOffscreenPageLimit(titleList.size());
    initMagicIndicator();
  }

  private void initMagicIndicator() {
    CommonNavigator navigator = new CommonNavigator(this);
    // The indicator adapter reads titleList on demand, so it sees the list assigned by the latest
    // successful response.
    navigator.setAdapter(new CommonNavigatorAdapter() {
      @Override
      public int getCount() {
        // A null titleList, which parsing can produce, counts as zero tabs instead of throwing.
        return titleList == null ? 0 : titleList.size();
      }

      @Override
      public IPagerTitleView getTitleView(Context context, final int index) {
        // A ColorTransitionPagerTitleView blends from the normal colour to the selected colour as
        // the pager scrolls between tabs.
        SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
        titleView.setNormalColor(getResources().getColor(R.color.wm_color_text));
        titleView.setSelectedColor(getResources().getColor(R.color.wm_colorBase));
        // The size is applied as raw pixels because getDimensionPixelSize has already converted
        // the dimension, which avoids scaling it twice.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.wm_title_size));
        titleView.setText(titleList.get(index).getTitle());
        titleView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Tapping a title selects the matching page through the captured index.
            viewPager.setCurrentItem(index);
          }
        });
        return titleView;
      }

      @Override
      public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(1);
        indicator.setColors(getResources().getColor(R.color.wm_colorBase));
        return indicator;
      }
    });
    titleTab.setNavigator(navigator);
    // Linking the indicator to the pager makes the tab strip follow swipes and page selection.
    ViewPagerHelper.bind(titleTab, viewPager);
  }

  @Override
  public void getListSuccess(String result) {
    mLoading.showContent();
    // The parsed content replaces the titleList reference, which may be null when the reply has no
    // content.
    titleList = JSON.parseObject(result, VSTableBean.class).getContent();
    if (titleList != null && !titleList.isEmpty()) {
      initTitles();
    }
    // Tabs are built only for a non-empty list; a null or empty list shows the empty view instead.
    if (titleList == null || titleList.isEmpty()) {
      mLoading.showEmpty();
    }
  }

  @Override
  public void getListFail() {
    // A failed request shows the error view only when no tabs have been loaded.
    if (titleList.isEmpty()) {
      mLoading.showError();
    }
  }
}
