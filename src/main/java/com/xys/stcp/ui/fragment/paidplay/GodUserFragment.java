/*
 * Shows a grid of users loaded through GodUserPresentImpl and serves as its IFindLoveView. The
 * footer text view and outer scroll view come from the binding, while the refresh layout and grid
 * are found by id from inflate inside initView, so they are usable only after initView runs.
 * Pull-to-refresh and reload request a fresh list, and reaching the end of the scroll view
 * requests more. Each successful result is cached through CacheUtil before it refills mUserList in
 * place. The presenter is created in initData and every listener calls it, so it has to exist
 * before any of them fire.
 */
package com.xys.stcp.ui.fragment.paidplay;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.xys.stcp.R;
import com.xys.stcp.bean.User;
import com.xys.stcp.common.BaseFragment;
import com.xys.stcp.presenter.paidplay.impl.GodUserPresentImpl;
import com.xys.stcp.ui.activity.findlove.IFindLoveView;
import com.xys.stcp.ui.adapter.paidplay.GodUserAdapter;
import com.xys.stcp.util.CacheUtil;
import com.xys.stcp.util.ResourcesUtil;
import com.xys.stcp.util.ToastUtil;
import com.xys.stcp.view.AutoLoadListener;
import com.xys.stcp.view.CustomScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * @功能 交友一览
 */

public class GodUserFragment extends BaseFragment implements IFindLoveView {

    private SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.sv_pair_all)
    CustomScrollView sv_pair_all;

    @BindView(R.id.tv_pair_loading)
    TextView tv_pair_loading;

    private GridView gv_findlove_list;

    private GodUserAdapter mGodUserAdapter;
    /**
     * Refilled in place, never replaced, so the adapter built from it on the first result stays
     * attached to the same list.
     */
    private List<User> mUserList = new ArrayList<>();
    private GodUserPresentImpl mFindLovePresent;

    /**
     * Running this callback asks the presenter for the next page.
     */
    AutoLoadListener.AutoLoadCallBack callBack = new AutoLoadListener.AutoLoadCallBack() {
        @Override
        public void execute() {
            mFindLovePresent.loadGodUserList(true);
        }
    };

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_god_user;
    }

    @Override
    protected void initView() {
        swipeRefreshLayout = inflate.findViewById(R.id.sr_list_refresh);
        swipeRefreshLayout.setColorSchemeResources(R.color.app_Refresh_start_color, R.color.app_Refresh_start_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mFindLovePresent.loadGodUserList(false);
                // Clears any reached-bottom footer while the list reloads.
                tv_pair_loading.setVisibility(View.GONE);
            }
        });

        gv_findlove_list = inflate.findViewById(R.id.gv_findlove_list);

        sv_pair_all.setOnScrollChangeListener(new CustomScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollToEnd() {
                // true appends the next page.
                mFindLovePresent.loadGodUserList(true);

            }

            @Override
            public void onScrollToStart() {

            }
        });
    }

    @Override
    protected void initData() {
        mFindLovePresent = new GodUserPresentImpl(this);
        mFindLovePresent.loadGodUserList(false);
    }

    /**
     * 城市变化后重新加载
     */
    public void reload() {
        mFindLovePresent.loadGodUserList(false);
    }

    @Override
    public void loadFindLoveUserSuccess(List<User> findLoveUsers) {
        // A non-null empty list is cached and clears the grid. Only null leaves the current data
        // in place.
        if (findLoveUsers != null){
            // The cache write happens before the in-memory list changes.
            CacheUtil.putHomeUserListToCache(findLoveUsers);
            mUserList.clear();
            mUserList.addAll(findLoveUsers);
            showUserListData();
        }


    }

    private void showUserListData(){
        // The adapter is created once, on the first result. Later results just notify it.
        if (mGodUserAdapter == null){
            mGodUserAdapter = new GodUserAdapter(mUserList, getActivity());
            gv_findlove_list.setAdapter(mGodUserAdapter);
        }else {
            mGodUserAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onLoadMoreStart() {
        tv_pair_loading.setText(ResourcesUtil.getString(R.string.loading));
        tv_pair_loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadMoreEnd(boolean empty) {
        // The "reached bottom" case shows the footer; otherwise the loading footer is hidden.
        if (empty){
            tv_pair_loading.setVisibility(View.VISIBLE);
            tv_pair_loading.setText(ResourcesUtil.getString(R.string.load_arrive_bottom));
        }else {
            tv_pair_loading.setVisibility(View.GONE);
        }
    }

    /**
     * Left empty, so a follow result changes nothing on this screen.
     */
    @Override
    public void addFollowSuccess(Button button, boolean isFollow) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {
        // Only the refresh spinner is stopped. showProgress shows nothing, so there is no other
        // indicator to hide.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToast(msg);
    }
}
