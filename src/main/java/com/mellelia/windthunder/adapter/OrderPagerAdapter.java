/*
 * Supplies two fragment pages to a ViewPager, titled from the fixed titles array. The caller
 * passes in the fragment list, and pages are looked up in it by position.
 */
package com.mellelia.windthunder.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;

public class OrderPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    public static final String[] titles = {"配送中", "已完成"};
    private ArrayList<Fragment> fragments = new ArrayList<>();

    public OrderPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the titles array, so the supplied list must hold at least two
        // fragments in title order.
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position % titles.length];
    }
}
