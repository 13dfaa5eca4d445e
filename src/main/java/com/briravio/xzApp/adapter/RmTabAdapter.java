/*
 * Supplies a view pager with fragments and tab titles taken from two parallel lists at the same
 * index. The page count comes only from the fragment list, and a null fragment list gives zero
 * pages. The title list therefore needs an entry for every index below that count.
 */
package com.briravio.xzApp.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.briravio.xzApp.bean.RmTabBean;

import java.util.List;

public class RmTabAdapter extends FragmentPagerAdapter {
    private List<Fragment> childFragments;
    private List<RmTabBean> titles;

    public RmTabAdapter(FragmentManager fm, List<Fragment> fragments, List<RmTabBean> titleList) {
        super(fm);
        this.childFragments = fragments;
        titles = titleList;
    }

    @Override
    public Fragment getItem(int position) {
        return childFragments.get(position);
    }

    @Override
    public int getCount() {
        if (childFragments == null) return 0;
        return childFragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // List.get fails if titles has fewer entries than childFragments or is null.
        return titles.get(position).getTabTitle();
    }
}
