/*
 * Shows three swipeable pages under a TabLayout: skills, users and the ranking board, each its own
 * fragment. initView sets the header title and back image. initData builds the fragment list and a
 * matching title array, adds tabs for the titles, then installs a ViewPageFragmentPagerAdapter on
 * the pager and links the tab layout to it.
 */
package com.xys.stcp.ui.activity.paidplay;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.xys.stcp.R;
import com.xys.stcp.common.BaseActivity;
import com.xys.stcp.ui.adapter.ViewPageFragmentPagerAdapter;
import com.xys.stcp.ui.fragment.paidplay.GodPlayFragment;
import com.xys.stcp.ui.fragment.paidplay.GodRankFragment;
import com.xys.stcp.ui.fragment.paidplay.GodUserFragment;

import java.util.ArrayList;
import java.util.List;

public class GodActivity extends BaseActivity {
    private static final Class<GodActivity> TAG = GodActivity.class;
    @BindView(R.id.tab_god_layout)
    TabLayout tab_god_layout;
    @BindView(R.id.vp_god_fragment)
    ViewPager vp_god_fragment;
    @BindView(R.id.empty_view)
    TextView empty_view;


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_god;
    }

    @Override
    protected void initView() {
        setCenterText("大神");
        setLeftImage(R.drawable.back_normal);
    }

    @Override
    protected void initData() {
        List<Fragment> list = new ArrayList<>();
        list.add(new GodPlayFragment());
        list.add(new GodUserFragment());
        list.add(new GodRankFragment());

        String[] titles = {"大神技能", "大神用户", "大神榜"};
        addTabToTabLayout(titles);

        ViewPageFragmentPagerAdapter viewPageFragmentPagerAdapter = new ViewPageFragmentPagerAdapter(getSupportFragmentManager());
        // Titles and fragments are paired by index, so both need the same length and order. Here
        // there are three of each.
        viewPageFragmentPagerAdapter.addTitlesAndFragments(titles, list);
        vp_god_fragment.setAdapter(viewPageFragmentPagerAdapter);
        // Linking after setAdapter makes the TabLayout take its tabs from the adapter and keeps
        // tab selection and page swipes in step.
        tab_god_layout.setupWithViewPager(vp_god_fragment);
    }

    /**
     * Appends one tab per title in array order. An empty array adds none.
     */
    private void addTabToTabLayout(String[] titles) {
        for (int i = 0; i < titles.length; i++) {
            TabLayout.Tab tab = tab_god_layout.newTab();
            tab.setText(titles[i]);
            tab_god_layout.addTab(tab);
        }
    }
}
