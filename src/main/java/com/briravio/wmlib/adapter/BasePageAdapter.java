/*
 * Pages fragments with plain String tab titles. The titles list is parallel to the fragment list
 * by index.
 */
package com.briravio.wmlib.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class BasePageAdapter extends FragmentPagerAdapter {

    private List<Fragment> trendFragments;
    private List<String> titles;
    public BasePageAdapter(FragmentManager fm,List<Fragment> trendFragments,List<String> titles) {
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
        // The page count depends only on the fragments, so titles needs at least this many
        // entries, or getPageTitle fails.
        return trendFragments==null?0:trendFragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
