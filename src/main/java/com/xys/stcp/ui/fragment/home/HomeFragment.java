/*
 * Home screen built from three parts: a dismissible notice banner, a two-tab switcher that hosts
 * GodPlayFragment and GodUserFragment, and a HomeTopView filled by PairHomePresentImpl. Whether
 * the banner shows depends on the cached notice and a cached flag, both read through CacheUtil.
 * initView wires the banner and the tabs, and initData starts the home data load. The banner's
 * close button records the close through CacheUtil, and showTopTips reads that flag.
 */
package com.xys.stcp.ui.fragment.home;

import android.support.v4.app.Fragment;
import android.view.View;

import com.xys.stcp.R;
import com.xys.stcp.common.BaseFragment;
import com.xys.stcp.http.entity.PublicNotice;
import com.xys.stcp.presenter.pair.PairHomePresentImpl;
import com.xys.stcp.ui.fragment.paidplay.GodPlayFragment;
import com.xys.stcp.ui.fragment.paidplay.GodUserFragment;
import com.xys.stcp.util.CacheUtil;
import com.xys.stcp.view.HomeTopView;
import com.xys.stcp.view.TopExchangeView;
import com.xys.stcp.view.TopTipsView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：公告、首页入口与交友活动、大神技能与大神用户
 */
public class HomeFragment extends BaseFragment {
    private TopTipsView ttv_home_tips;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        ttv_home_tips = inflate.findViewById(R.id.ttv_home_tips);
        ttv_home_tips.setOnCloseClickListener(new TopTipsView.OnCloseClickListener() {
            @Override
            public void onClose() {
                // The close is recorded before the banner is hidden, so the flag that showTopTips
                // reads reflects it the next time the banner is evaluated.
                CacheUtil.putIsNeedShowHomeTips();
                ttv_home_tips.setVisibility(View.GONE);
            }
        });
        showTopTips();

        // Kept in a final local because the city listener below must reach this same instance to
        // reload it.
        final GodUserFragment godUserFragment = new GodUserFragment();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new GodPlayFragment());
        fragments.add(godUserFragment);
        TopExchangeView tev_home = inflate.findViewById(R.id.tev_home);
        // The two labels follow the order of the fragments list: the first tab is GodPlayFragment
        // and the second is GodUserFragment.
        tev_home.setTopText("大神技能", "大神用户", true);
        tev_home.setFragment(fragments, this);
        tev_home.setOnCityChangeListener(new TopExchangeView.OnCityChangeListener() {
            @Override
            public void onChange(String city) {
                godUserFragment.reload();
            }
        });
    }

    @Override
    protected void initData() {
        HomeTopView htv_home = inflate.findViewById(R.id.htv_home);
        new PairHomePresentImpl(htv_home, getActivity()).loadHomeData();
    }

    /**
     * 今天没有关闭过且有首页公告时显示
     */
    public void showTopTips() {
        PublicNotice notice = CacheUtil.getHomeTopPublicNoticeList();
        boolean show = notice != null && CacheUtil.getIsNeedShowHomeTips();
        // setData runs only when a notice exists, so a null notice is never dereferenced. This
        // method needs ttv_home_tips, which initView assigns first.
        if (show) {
            ttv_home_tips.setData(notice.getTitle(), notice.getContent());
        }
        ttv_home_tips.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
