/*
 * Pages fragments in a ViewPager. Each tab title is the getColumnName of the ChildrenBean at the
 * same index. The two lists are parallel.
 */
package com.briravio.wmlib.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.briravio.wmlib.bean.LMTabBean;

import java.util.List;

public class BaseFragmentPageAdapter extends FragmentPagerAdapter {

    private List<Fragment> trendFragments;
    private List<LMTabBean.SonIdBean.ChildrenBean> titles;
    public BaseFragmentPageAdapter(FragmentManager fm,List<Fragment> trendFragments,List<LMTabBean.SonIdBean.ChildrenBean> titles) {
        super(fm);
        this.trendFragments=trendFragments;
        this.titles=titles;
    }

    @Override
    public Fragment getItem(int position) {
        return trendFragments.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from the fragments only, so titles must have at least as many entries,
        // or getPageTitle goes out of range.
        return trendFragments==null?0:trendFragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position).getColumnName();
    }
}
