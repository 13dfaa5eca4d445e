package com.briravio.xzApp.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class HomePageAdapter extends FragmentPagerAdapter {

    private List<Fragment> homeFragments;
    private FragmentManager fm;

    //定义两个全局变量，记得加上构造函数的赋值
    public HomePageAdapter(FragmentManager fm, List<Fragment> homeFragments) {
        super(fm);
        this.fm = fm;
        this.homeFragments = homeFragments;
    }

    @Override
    public Fragment getItem(int arg0) {
        return homeFragments.get(arg0);
    }

    @Override
    public int getCount() {
        return homeFragments == null ? 0 : homeFragments.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The manager may hand back a cached fragment for this position. One that has left the list
        // is removed first, so that it is not attached again; if the one handed back differs from
        // the current list entry, the current one is added instead.
        Fragment cached = fm.findFragmentByTag("android:switcher:" + container.getId() + ":" + getItemId(position));
        if (cached != null && !homeFragments.contains(cached)) {
            fm.beginTransaction().remove(cached).commitNowAllowingStateLoss();
        }
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        Fragment path = homeFragments.get(position);

        if (fragment == path) {
            return fragment;
        } else {
            // Commits immediately and allows state loss so the fragment is attached before the
            // pager uses it.
            fm.beginTransaction().add(container.getId(), path).commitNowAllowingStateLoss();
            return path;
        }

    }



    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = (Fragment) object;
        // Fragments no longer in the list are removed outright instead of just detached, so
        // replaced pages do not linger.
        if (homeFragments.contains(fragment)) {
            super.destroyItem(container, position, object);

        } else {
            fm.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes every notifyDataSetChanged rebuild all pages, which is what lets
        // replaced fragments be swapped in.
        return FragmentPagerAdapter.POSITION_NONE;
    }
}
