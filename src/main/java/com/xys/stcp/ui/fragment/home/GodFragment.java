/*
 * Builds the god section of the home screen: on first visibility it creates three child page
 * fragments with matching titles, hands both to a pager adapter, and links the pager to the tab
 * strip.
 */
package com.xys.stcp.ui.fragment.home;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.xys.stcp.R;
import com.xys.stcp.common.BaseFragment;
import com.xys.stcp.ui.adapter.ViewPageFragmentPagerAdapter;
import com.xys.stcp.ui.fragment.paidplay.GodPlayFragment;
import com.xys.stcp.ui.fragment.paidplay.GodRankFragment;
import com.xys.stcp.ui.fragment.paidplay.GodUserFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面的大神界面
 */
public class GodFragment extends BaseFragment {
    private static final Class<GodFragment> TAG = GodFragment.class;

    @BindView(R.id.tab_god_layout)
    TabLayout tab_god_layout;
    @BindView(R.id.vp_god_fragment)
    ViewPager vp_god_fragment;
    @BindView(R.id.empty_view)
    TextView empty_view;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_god;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    /**
     * All page setup happens here; initView and initData stay empty, and super runs first.
     */
    @Override
    protected void onFirstVisibleToUser() {
        super.onFirstVisibleToUser();

        //加载tab_god_layout
        List<Fragment> fragmentList = new ArrayList<Fragment>();
        fragmentList.add(new GodPlayFragment());//大神技能界面
        fragmentList.add(new GodUserFragment());//大神用户界面
        fragmentList.add(new GodRankFragment());//大神榜界面

        //动态加载tab_god_layout
        String[] titles = new String[]{"大神技能" , "大神用户" , "大神榜"};
        // Titles must keep the same order as fragmentList, as pages and titles pair by position.
        addTabToTabLayout(titles);

        // Child fragment manager, since the pages are nested inside this fragment.
        ViewPageFragmentPagerAdapter adapter = new ViewPageFragmentPagerAdapter(getChildFragmentManager());
        //将相关数据设置为适配器
        adapter.addTitlesAndFragments(titles, fragmentList);
        vp_god_fragment.setAdapter(adapter);
        // Called after setAdapter so the tab strip can follow the pager's pages.
        tab_god_layout.setupWithViewPager(vp_god_fragment);
    }

    /**
     * 加载当前的tab_god_layout
     */
    private void addTabToTabLayout(String[] titles) {
        // One tab per title in array order; an empty array adds none.
        for (int i =0; i < titles.length; i++) {
            //添加到tabLayout中
            tab_god_layout.addTab(tab_god_layout.newTab().setText(titles[i]));
        }
    }
}
