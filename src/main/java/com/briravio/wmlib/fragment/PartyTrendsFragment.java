/*
 * Shows a row of tab titles above a pager of child pages, where both the titles and the pages come
 * from a request made through the presenter. initView binds the loading view, sets up retry, and
 * asks the presenter for the tabs. On success the response's title list becomes the data for both
 * the pager adapter and the title navigator. A failure shows the error view, and its retry repeats
 * the request. Clicking a title moves the pager, and the pager in turn drives the title row.
 */
package com.briravio.wmlib.fragment;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.briravio.wmlib.CustomView.ScaleTransitionPagerTitleView;
import com.briravio.wmlib.Iview.IPartyTrendView;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.adapter.TrendsPageAdapter;
import com.briravio.wmlib.base.BaseFragment;
import com.briravio.wmlib.bean.TitleBeanResp;
import com.briravio.wmlib.presenter.PartyTrendsPresenter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class PartyTrendsFragment extends BaseFragment<PartyTrendsPresenter> implements IPartyTrendView {


    @BindView(R2.id.title_tab)
    MagicIndicator titleTab;
    @BindView(R2.id.view_pager)
    ViewPager tabPager;


    /**
     * After a response this field points to the response's own list, which may be null; getCount
     * guards against that.
     */
    private List<TitleBeanResp.ContentBean> titleList= new ArrayList<>();
    /**
     * Holds one child page per title, in the same order as titleList, so adapter positions match
     * title indexes.
     */
    private List<Fragment> childFragments= new ArrayList<>();
    private TrendsPageAdapter mAdapter;

    @Override
    protected PartyTrendsPresenter createPresenter() {
        return new PartyTrendsPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.wm_fragment_party_trends;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // The loading view must be bound before getTabTitles, because that method calls
        // mLoading.showLoading.
        bindLoadingView(R.id.status_view);
        initEvent();
        getTabTitles();
    }

    private void initTitles() {
        for (int i=0;i<titleList.size();i++){
            // Each child page gets the datalinker of its title.
            childFragments.add(NMHomeChildFragment.newInstance(titleList.get(i).getDatalinker(),true));
        }
        mAdapter = new TrendsPageAdapter(getChildFragmentManager(),childFragments,titleList);
        tabPager.setAdapter(mAdapter);
        // Keeps up to five pages on each side of the current one alive, so moving between nearby
        // tabs does not rebuild them.
        tabPager.setOffscreenPageLimit(5);
        initMagicIndicator();
    }

    private MainTabClick mainTabClick;

    public interface MainTabClick{
        void click();
    }

    public void setMainTabClick(MainTabClick mainTabClick) {
        this.mainTabClick = mainTabClick;
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // With adjust mode off, each title keeps its own width and the row scrolls, instead of the
        // width being split evenly.
        commonNavigator.setAdjustMode(false);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // index is final so that each title's click listener moves the pager to its own
                // page.
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titleList.get(index).getTitle());
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mActivity.getResources().getDimensionPixelSize(R.dimen.wm_title_size));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.wm_color_text));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.wm_colorBase));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tabPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator is drawn under the titles; the selected tab
                // shows only through the title's colour and scale.
                return null;
            }
        });
        titleTab.setNavigator(commonNavigator);
        // Keeps the title row in step with pager swipes and page changes.
        ViewPagerHelper.bind(titleTab, tabPager);

    }


    private void getTabTitles() {
        // The loading view shows first; the presenter answers through getChildTabSuccess or
        // getChildTabFail.
        mLoading.showLoading();
        mPresenter.getChildTab();

    }

    private void initEvent() {
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getTabTitles();
            }
        });
    }

    @Override
    public void getChildTabSuccess(TitleBeanResp resp) {
        mLoading.showContent();
        // clear empties the previous list object before the field is pointed at the response's
        // list.
        titleList.clear();
        titleList=resp.getContent();
        // A null or empty title list leaves the content view showing with no pages built.
        if (titleList != null && !titleList.isEmpty()) {
            initTitles();
        }
    }

    @Override
    public void getChildTabFail() {
        // The retry listener set in initEvent calls getTabTitles again.
        mLoading.showError();
    }
}
