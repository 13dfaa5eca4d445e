/*
 * Serves a fixed list of child fragments as pages, taking each tab title from the TitleTabBean at
 * the same index.
 */
package com.briravio.xzApp.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.briravio.xzApp.bean.TitleTabBean;

import java.util.List;

public class ChildNewsPageAdapter extends FragmentPagerAdapter {
    private List<Fragment> childFragments;
    private List<TitleTabBean> titles;

    public ChildNewsPageAdapter(FragmentManager fm, List<Fragment> childFragments, List<TitleTabBean> titles) {
        super(fm);
        this.childFragments = childFragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return childFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list yields zero pages, so neither getItem nor getPageTitle is called.
        return childFragments == null ? 0 : childFragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // titles must have at least as many entries as childFragments, or this index throws.
        return titles.get(position).getTitle();
    }
}
