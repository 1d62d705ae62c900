/*
 * Feeds a ViewPager from two parallel lists that are set before the pager asks for pages: fragment
 * i is page i and title i is its tab label. Only the fragment list fixes the page count, so a
 * shorter title list gives empty labels instead of failing. A null list is swapped for an empty
 * one.
 */
package com.weldavex.ztlyy.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pager adapter over a fixed list of fragments, with one tab title per fragment.
 */
public class FragPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<String> list_title = new ArrayList<>();
    private ArrayList<Fragment> list_fragment = new ArrayList<>();

    public FragPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setList_title(ArrayList<String> list_title) {
        this.list_title = list_title == null ? new ArrayList<String>() : list_title;
    }

    public void setList_fragment(ArrayList<Fragment> list_fragment) {
        this.list_fragment = list_fragment == null ? new ArrayList<Fragment>() : list_fragment;
    }

    @Override
    public Fragment getItem(int position) {
        return list_fragment.get(position);
    }

    @Override
    public int getCount() {
        return list_fragment.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With three fragments and two titles, page 2 gets "" because 2 is not below the title
        // count of 2.
        return position < list_title.size() ? list_title.get(position) : "";
    }
}
