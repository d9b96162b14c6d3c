/*
 * Shows a grid of paid-play entries fetched through a query presenter and keeps it current with
 * pull-to-refresh and with a load-more request when the outer scroll view reaches its end. The
 * presenter calls back into the IPaidPlayListView methods. List results are copied into
 * mPaidPlayList, and the progress and load-more callbacks drive the shared footer text view and
 * the refresh spinner. mPaidPlayPresenter is assigned in initData and every listener set in
 * initView calls it, so it has to exist before any refresh or scroll event arrives. Tapping an
 * item opens a web page for that entry once the account check passes.
 */
package com.xys.stcp.ui.fragment.paidplay;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.xys.stcp.R;
import com.xys.stcp.common.BaseFragment;
import com.xys.stcp.http.entity.PaidPlay;
import com.xys.stcp.presenter.paidplay.IQueryPaidPlayPresenter;
import com.xys.stcp.presenter.paidplay.impl.QueryPaidPlayPresenterImpl;
import com.xys.stcp.ui.adapter.paidplay.GodPlayAdapter;
import com.xys.stcp.ui.view.paidplay.IPaidPlayListView;
import com.xys.stcp.util.IntentUtils;
import com.xys.stcp.util.ResourcesUtil;
import com.xys.stcp.util.ToastUtil;
import com.xys.stcp.util.UrlUtil;
import com.xys.stcp.util.UserUtil;
import com.xys.stcp.view.CustomScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * @功能 大神陪玩
 */

public class GodPlayFragment extends BaseFragment implements IPaidPlayListView {

    @BindView(R.id.sr_list_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.lv_paid_list)
    GridView lv_paid_list;

    @BindView(R.id.tv_pair_loading)
    TextView tv_pair_loading;

    @BindView(R.id.sv_pair_all)
    CustomScrollView sv_pair_all;

    private GodPlayAdapter mPaidPlayAdapter;
    /**
     * Backing list for the grid. It is cleared and refilled in place, so the object handed to the
     * adapter at creation is the one that changes, and item clicks index into it by grid position.
     */
    List<PaidPlay> mPaidPlayList = new ArrayList<>();
    private IQueryPaidPlayPresenter mPaidPlayPresenter;
    private static final Class TAG = GodPlayFragment.class;


    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_god_play;
    }

    @Override
    protected void initView() {
        // Both color slots get the same resource, so the spinner shows a single color.
        swipeRefreshLayout.setColorSchemeResources(R.color.app_Refresh_start_color, R.color.app_Refresh_start_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // false asks for a fresh first load rather than an appended page. The footer is
                // hidden so a leftover reached-bottom text does not stay visible during the
                // refresh.
                mPaidPlayPresenter.queryPaidPlayList(false);
                tv_pair_loading.setVisibility(View.GONE);
            }
        });

        lv_paid_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click does nothing unless UserUtil accepts the current account for this
                // action.
                if (UserUtil.isAccountCanDoHandleNotIdCard(getActivity())){
                    PaidPlay data = mPaidPlayList.get(position);
                    // The detail URL is built only from the tapped entry's id.
                    String url = UrlUtil.getGoodsDetailUrl(data.id);
                    IntentUtils.showH5Activity(getActivity() ,url);
                }
            }
        });

        sv_pair_all.setOnScrollChangeListener(new CustomScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollToEnd() {
                // Reaching the end of the outer scroll view, rather than the grid itself, triggers
                // the append request (true).
                mPaidPlayPresenter.queryPaidPlayList(true);

            }

            @Override
            public void onScrollToStart() {

            }
        });
        // Lets pull-to-refresh start only when the grid is scrolled to its very top; see
        // myOnScrollListener.
        lv_paid_list.setOnScrollListener(myOnScrollListener);
    }

    @Override
    protected void initData() {
        // The presenter gets this fragment as its view plus the fixed arguments "-5" and 1, and is
        // asked for the first page straight away.
        mPaidPlayPresenter = new QueryPaidPlayPresenterImpl(this, "-5", 1);
        mPaidPlayPresenter.queryPaidPlayList(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onFirstVisibleToUser() {
        super.onFirstVisibleToUser();
    }

    @Override
    protected void onVisibleToUser() {
        super.onVisibleToUser();
    }

    @Override
    public void onLoadPaidPlayListSuccess(List<PaidPlay> paidPlayList) {
        // A null or empty result leaves the current list and grid unchanged, so an empty reply
        // never blanks data already shown.
        if (paidPlayList != null && paidPlayList.size() > 0) {
            mPaidPlayList.clear();
            mPaidPlayList.addAll(paidPlayList);
            showListData();
        }
    }

    @Override
    public void onLoadMoreStart() {
        tv_pair_loading.setText(ResourcesUtil.getString(R.string.loading));
        tv_pair_loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadMoreEnd(boolean empty) {
        // The null check covers a callback that arrives after unbind has set the bound views to
        // null.
        if (tv_pair_loading != null) {
            // true means there are no further items, so the footer stays visible with the
            // reached-bottom text. false hides the footer.
            if (empty) {
                tv_pair_loading.setVisibility(View.VISIBLE);
                tv_pair_loading.setText(ResourcesUtil.getString(R.string.load_arrive_bottom));
            } else {
                tv_pair_loading.setVisibility(View.GONE);
            }
        }
    }


    /**
     * The adapter is built once, on the first non-empty result. Later results only notify it,
     * because the list it was built with has been refilled.
     */
    private void showListData() {
        if (mPaidPlayAdapter == null) {
            mPaidPlayAdapter = new GodPlayAdapter(mPaidPlayList, getActivity());
            lv_paid_list.setAdapter(mPaidPlayAdapter);
        } else {
            mPaidPlayAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showProgress() {
        tv_pair_loading.setText(ResourcesUtil.getString(R.string.loading));
        tv_pair_loading.setVisibility(View.VISIBLE);

    }

    @Override
    public void hideProgress() {
        // Both views are checked because hideProgress can run after the bindings are cleared.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (tv_pair_loading != null) {
            tv_pair_loading.setVisibility(View.GONE);
        }

    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToast(msg);
    }


    /**
     * Enables pull-to-refresh only when the grid's first child is item 0 and sits flush at the
     * top. For example, once position 3 is the first visible item, or when the grid has no
     * children, enable stays false and a downward drag scrolls the grid instead of refreshing.
     */
    private AbsListView.OnScrollListener myOnScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            boolean enable = false;
            if (lv_paid_list != null && lv_paid_list.getChildCount() > 0) {
                // check if the first item of the list is visible
                boolean firstItemVisible = lv_paid_list.getFirstVisiblePosition() == 0;
                // check if the top of the first item is visible
                boolean topOfFirstItemVisible = lv_paid_list.getChildAt(0).getTop() == 0;
                // enabling or disabling the refresh layout
                enable = firstItemVisible && topOfFirstItemVisible;
            }
            swipeRefreshLayout.setEnabled(enable);
        }
    };
}
