/*
 * Supplies a ViewPager with a fixed list of fragments and their tab titles, pairing fragment i
 * with title entry i.
 */
package com.briravio.wmlib.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.briravio.wmlib.bean.VSTableBean;

import java.util.List;

public class VSPageAdapter extends FragmentPagerAdapter {
    private List<Fragment> trendFragments;
    private List<VSTableBean.ContentBean> titles;

    public VSPageAdapter(FragmentManager fm, List<Fragment> fragments, List<VSTableBean.ContentBean> titles) {
        super(fm);
        this.trendFragments = fragments;
        this.titles = titles;
    }


    @Override
    public Fragment getItem(int i) {
        return trendFragments.get(i);
    }

    @Override
    public int getCount() {
        // The page count comes from the fragment list alone. A null list gives zero pages.
        return trendFragments == null ? 0 :trendFragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are read at the same index as fragments, so the title list needs at least as many
        // entries as the fragment list.
        return titles.get(position).getTitle();
    }
}
