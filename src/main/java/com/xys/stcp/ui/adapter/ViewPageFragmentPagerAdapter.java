/*
 * Fragment pager whose page count comes from the fragment list and whose tab titles come from a
 * parallel array at the same index.
 */
package com.xys.stcp.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 带标题的Fragment分页，标题与页面按下标对应
 */
public class ViewPageFragmentPagerAdapter extends FragmentPagerAdapter {
    private String[] mTitles = new String[0];
    private List<Fragment> mFragments = new ArrayList<>();

    public ViewPageFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Both are replaced together and the pager is told to refresh. titles must have at least as
     * many entries as fragments, or getPageTitle throws for the extra pages.
     */
    public void addTitlesAndFragments(String[] titles, List<Fragment> fragments) {
        mTitles = titles;
        mFragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
