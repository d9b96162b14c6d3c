/*
 * Shows the user's paid-play orders in five tabs: all, awaiting service, awaiting confirmation,
 * completed and reviewed. Each tab is a PaidMyOrderFragment built with its own status argument.
 * The left header image closes the screen. initData builds the title list and the fragment list in
 * the same order, copies the titles to an array, adds tabs, then attaches a pager adapter and
 * links the tab layout to the pager.
 */
package com.xys.stcp.ui.activity.paidplay;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.xys.stcp.R;
import com.xys.stcp.common.BaseActivity;
import com.xys.stcp.ui.adapter.ViewPageFragmentPagerAdapter;
import com.xys.stcp.ui.fragment.paidplay.PaidMyOrderFragment;

import java.util.ArrayList;
import java.util.List;

public class PaidMyOrderActivity extends BaseActivity {
    @BindView(R.id.vp_top_fragment)
    ViewPager vp_top_fragment;
    @BindView(R.id.tab_layout)
    TabLayout tab_layout;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_paid_my_order;
    }

    @Override
    protected void initView() {
        setCenterText("我的订单");
        setLeftImage(R.drawable.back_normal);
        // The back image finishes the activity, returning to whatever screen started it.
        getIv_base_leftimage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void initData() {
        List<Fragment> list = new ArrayList<>();
        List<String> titlesStr = new ArrayList<>();
        titlesStr.add("全部");
        titlesStr.add("待服务");
        titlesStr.add("待确认");
        titlesStr.add("已完成");
        titlesStr.add("已评价");
        // The first argument is null for the all tab, then "1" to "4" for the tabs at indices 1 to
        // 4. The second argument is 1 for every tab.
        list.add(PaidMyOrderFragment.newInstance(null, 1));
        list.add(PaidMyOrderFragment.newInstance("1", 1));
        list.add(PaidMyOrderFragment.newInstance("2", 1));
        list.add(PaidMyOrderFragment.newInstance("3", 1));
        list.add(PaidMyOrderFragment.newInstance("4", 1));

        // Sized exactly to the list, so toArray fills this array rather than allocating a new one.
        String[] strings = new String[titlesStr.size()];
        titlesStr.toArray(strings);
        addTabToTabLayout(strings);

        ViewPageFragmentPagerAdapter viewPageFragmentPagerAdapter = new ViewPageFragmentPagerAdapter(getSupportFragmentManager());
        // Titles and fragments are matched by position, so reordering one list without the other
        // mislabels pages.
        viewPageFragmentPagerAdapter.addTitlesAndFragments(strings, list);
        vp_top_fragment.setAdapter(viewPageFragmentPagerAdapter);
        // Called after setAdapter so the tab layout takes its tabs from the adapter and follows
        // page swipes.
        tab_layout.setupWithViewPager(vp_top_fragment);
    }

    /**
     * Adds one tab per title in array order. An empty array adds nothing.
     */
    private void addTabToTabLayout(String[] titles) {
        for (int i = 0; i < titles.length; i++) {
            TabLayout.Tab tab = tab_layout.newTab();
            tab.setText(titles[i]);
            tab_layout.addTab(tab);
        }
    }
}
