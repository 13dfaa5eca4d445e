package com.briravio.wmlib.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * Pager whose fragment list can be swapped. getItemPosition returns POSITION_NONE, so every page
 * is rebuilt after notifyDataSetChanged.
 */
public class HomePageAdapter extends FragmentPagerAdapter {
    private List<Fragment> homeFragments;
    private FragmentManager fm;

    public HomePageAdapter(FragmentManager fm, List<Fragment> homeFragments) {
        super(fm);
        this.fm = fm;
        this.homeFragments = homeFragments;
    }
    /**
     * 1.清空老数据
     * 2.更新新数据
     * @param fragments
     */
    public void setFragments(List<Fragment> fragments) {
        // The old fragments are removed and the removal executed synchronously before the new list
        // is set, so that stale fragments do not get reused by tag in instantiateItem.
        if(this.homeFragments!=null){
            FragmentTransaction ft = fm.beginTransaction();
            for (Fragment fragment : this.homeFragments) {
                ft.remove(fragment);

            }
            ft.commit();
            fm.executePendingTransactions();
        }
        this.homeFragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return homeFragments.get(position);
    }

    @Override
    public int getCount() {
        return(homeFragments == null)? 0 : homeFragments.size() ;
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may return a cached fragment found by tag from an earlier list. One that has
        // left the list is removed first, so that it is not attached again; when the fragment
        // returned is not the current one, the current fragment is added in its place.
        Fragment cached = fm.findFragmentByTag("android:switcher:" + container.getId() + ":" + getItemId(position));
        if(cached != null && !homeFragments.contains(cached)){
            fm.beginTransaction().remove(cached).commitNowAllowingStateLoss();
        }
        Fragment fragment = (Fragment)super.instantiateItem(container, position);
        Fragment newFragment = homeFragments.get(position);
        if(fragment == newFragment){
            return fragment;
        }
        fm.beginTransaction().add(container.getId(), newFragment).commitNowAllowingStateLoss();
        return newFragment;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Fragments still in the list are detached through the superclass, while fragments no
        // longer in the list are removed outright.
        if(homeFragments.contains((Fragment)object)){
            super.destroyItem(container, position, object);
        }else{
            fm.beginTransaction().remove((Fragment) object).commitNowAllowingStateLoss();
        }
    }
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
