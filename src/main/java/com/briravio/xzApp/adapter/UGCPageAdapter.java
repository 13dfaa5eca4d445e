/*
 * Supplies a prebuilt list of fragments to a view pager, with each tab title read from the
 * category at the same position.
 */
package com.briravio.xzApp.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.briravio.xzApp.bean.UGCCateBean;

import java.util.List;

public class UGCPageAdapter extends FragmentPagerAdapter {

    private List<Fragment> childFragments;
    private List<UGCCateBean> titles;

    public UGCPageAdapter(FragmentManager fm, List<Fragment> childFragments, List<UGCCateBean> titles) {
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
        // A null fragment list yields zero pages instead of a crash.
        return childFragments == null ? 0 : childFragments.size();
    }

    /**
     * 获取title
     */
    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are indexed like the fragments, so the category list must be at least as long as
        // the fragment list.
        return titles.get(position).getUgcTypeName();
    }

}
