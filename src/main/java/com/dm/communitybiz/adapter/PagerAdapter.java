/*
 * Gives a fixed list of fragments to a ViewPager, one page per list entry in list order.
 */
package com.dm.communitybiz.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 评价管理的四个页面
 */
public class PagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    /** titles: 页面标题（页面上没有标题条，未用） */
    public PagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        // The list is kept by reference. The titles argument is dropped, so getPageTitle keeps its
        // default of null.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
