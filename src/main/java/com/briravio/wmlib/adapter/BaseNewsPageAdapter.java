/*
 * Pages fragments in a ViewPager. The fragment list and the ChildrenBean title list are parallel,
 * and each tab label is the getColumnName at the same index.
 */
package com.briravio.wmlib.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.briravio.wmlib.bean.LMTabBean;

import java.util.List;

public class BaseNewsPageAdapter extends FragmentPagerAdapter {

    private List<Fragment> trendFragments;
    private List<LMTabBean.SonIdBean.ChildrenBean> titles;
    public BaseNewsPageAdapter(FragmentManager fm, List<Fragment> trendFragments, List<LMTabBean.SonIdBean.ChildrenBean> titles) {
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
        // A null fragment list gives zero pages. titles must cover every index below this count.
        return trendFragments==null?0:trendFragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position).getColumnName();
    }
}
