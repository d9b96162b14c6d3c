/*
 * Shows a ranked user list loaded through GodRankPresentImpl. Pull-to-refresh reloads from the
 * start, and an AutoLoadListener on the list requests more rows as it scrolls. Each successful
 * result replaces mUserList and installs a new adapter, and the item click reads the tapped user
 * from that same list to open their homepage. The load-more callbacks drive a footer text view,
 * and hideProgress stops the refresh spinner. The presenter is created in initData and the
 * listeners from initView call it, so it must exist before they fire.
 */
package com.xys.stcp.ui.fragment.paidplay;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.xys.stcp.R;
import com.xys.stcp.bean.GodRankResult;
import com.xys.stcp.common.BaseFragment;
import com.xys.stcp.presenter.paidplay.impl.GodRankPresentImpl;
import com.xys.stcp.ui.activity.user.UserHomepageActivity;
import com.xys.stcp.ui.adapter.paidplay.GodRankAdapter;
import com.xys.stcp.ui.view.paidplay.IGodRankListView;
import com.xys.stcp.util.IntentUtils;
import com.xys.stcp.util.ResourcesUtil;
import com.xys.stcp.util.ToastUtil;
import com.xys.stcp.view.AutoLoadListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物榜一览
 */

public class GodRankFragment extends BaseFragment implements IGodRankListView {
    @BindView(R.id.lv_giftbank_list)
    ListView lv_giftbank_list;

    @BindView(R.id.sr_list_refresh)
    SwipeRefreshLayout sr_list_refresh;

    @BindView(R.id.tv_pair_loading)
    TextView tv_pair_loading;

    /**
     * Replaced wholesale on each result rather than refilled. The click handler indexes it by list
     * position.
     */
    List<GodRankResult> mUserList = new ArrayList<>();
    private GodRankPresentImpl mGodRankPresentImpl;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_god_rank;
    }

    @Override
    protected void initView() {
        //拖动刷新设置
        sr_list_refresh.setColorSchemeResources(R.color.app_Refresh_start_color, R.color.app_Refresh_start_color);
        sr_list_refresh.setOnRefreshListener(new MySwipeRefreshLayoutListener());

        lv_giftbank_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The tapped user's id is passed to the homepage screen under the "userid" key.
                bundle.putString("userid", mUserList.get(position).userId);
                IntentUtils.showActivity(getActivity(), UserHomepageActivity.class, bundle);
            }
        });
        lv_giftbank_list.setOnScrollListener(new AutoLoadListener(new AutoLoadListener.AutoLoadCallBack() {
            @Override
            public void execute() {
                // true asks the presenter for the next page rather than a fresh load.
                mGodRankPresentImpl.loadList(true);
            }
        }));
    }

    @Override
    protected void initData() {
        mGodRankPresentImpl = new GodRankPresentImpl(this);
        mGodRankPresentImpl.loadList(false);
    }

    @Override
    public void onLoadGodRankSuccess(List<GodRankResult> userList) {
        // A non-null empty list is still applied, so the list can become empty. Only null keeps
        // the previous rows.
        if (userList != null) {
            mUserList = userList;
            // A new adapter is built for every result rather than notifying an existing one.
            GodRankAdapter godRankAdapter = new GodRankAdapter(userList, getContext());
            lv_giftbank_list.setAdapter(godRankAdapter);

        }
    }

    @Override
    public void onLoadMoreStart() {
        tv_pair_loading.setText(ResourcesUtil.getString(R.string.loading));
        tv_pair_loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadMoreEnd(boolean endLoadMore) {
        // The null check guards against a callback that arrives after the bindings are cleared.
        if (tv_pair_loading != null) {
            if (endLoadMore) {
                tv_pair_loading.setVisibility(View.VISIBLE);
                tv_pair_loading.setText(ResourcesUtil.getString(R.string.load_arrive_bottom));
            } else {
                tv_pair_loading.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {
        // Only the spinner is stopped. The footer text is left to the load-more callbacks.
        if (sr_list_refresh != null) {
            sr_list_refresh.setRefreshing(false);
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToast(msg);
    }


    private class MySwipeRefreshLayoutListener implements SwipeRefreshLayout.OnRefreshListener{
        @Override
        public void onRefresh() {
            // false requests a reload from the first page.
            mGodRankPresentImpl.loadList(false);
        }
    }
}
