/*
 * Vertical container that builds, at runtime, a tab strip above a pager of fragments. initDate
 * adds a TabLayout at wrap-content height and a ViewPager that takes the rest of the height by
 * weight. It gives the pager an adapter over the given titles and fragments, links the tabs to it
 * and selects lastPosition. Each call adds another tab strip and pager.
 */
package com.xys.stcp.view;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.xys.stcp.ui.adapter.ViewPageFragmentPagerAdapter;

import java.util.List;

/**
 * 顶部标签切换的Fragment页面
 */
public class ToggleTopFragmentView extends LinearLayout {
    public ToggleTopFragmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void initDate(FragmentActivity activity, List<Fragment> fragments, String[] tabTitles, int lastPosition) {
        TabLayout tabLayout = new TabLayout(activity);
        ViewPager viewPager = new ViewPager(activity);
        // The adapter hosts fragments through the FragmentManager, which attaches them to a
        // container by id, so the pager needs an id that is unique in the window.
        viewPager.setId(View.generateViewId());
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        ViewPageFragmentPagerAdapter adapter = new ViewPageFragmentPagerAdapter(activity.getSupportFragmentManager());
        adapter.addTitlesAndFragments(tabTitles, fragments);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // Set after setupWithViewPager so the tab strip follows the starting page.
        viewPager.setCurrentItem(lastPosition);
    }
}
