/*
 * List screen built on BaseFragment. Pull-to-refresh calls loadList(false), reaching the bottom
 * calls loadList(true), and initData makes the first loadList(false). Subclasses supply the
 * adapter and the loading. They hand rows back through showList and drive the footer text and the
 * spinner through the load-more and progress methods.
 */
package com.xys.stcp.common;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.xys.stcp.R;
import com.xys.stcp.util.ResourcesUtil;
import com.xys.stcp.util.ToastUtil;
import com.xys.stcp.view.AutoLoadListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉刷新、滑到底部加载更多的列表，无数据时提示
 */
public abstract class BaseListFragment<T> extends BaseFragment {
    /**
     * Final and handed to the adapter once, so showList refills this same list in place.
     */
    protected final List<T> mList = new ArrayList<>();
    protected ListView mListView;
    private SwipeRefreshLayout sr_list_refresh;
    private TextView tv_pair_loading;
    private BaseAdapter mAdapter;

    protected abstract BaseAdapter createAdapter(List<T> list);

    protected abstract void loadList(boolean loadMore);

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_page_list;
    }

    @Override
    protected void initView() {
        sr_list_refresh = inflate.findViewById(R.id.sr_list_refresh);
        tv_pair_loading = inflate.findViewById(R.id.tv_pair_loading);
        sr_list_refresh.setColorSchemeResources(R.color.app_Refresh_start_color, R.color.app_Refresh_start_color);
        sr_list_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadList(false);
            }
        });
        mListView = inflate.findViewById(R.id.lv_page_list);
        mListView.setEmptyView(inflate.findViewById(R.id.tv_page_empty));
        mAdapter = createAdapter(mList);
        mListView.setAdapter(mAdapter);
        mListView.setOnScrollListener(new AutoLoadListener(new AutoLoadListener.AutoLoadCallBack() {
            @Override
            public void execute() {
                loadList(true);
            }
        }));
    }

    @Override
    protected void initData() {
        loadList(false);
    }

    protected void showList(List<T> list) {
        mList.clear();
        // Replaces every row instead of appending. After a load-more, the list passed in must
        // therefore already hold the earlier pages. An empty list brings the empty view back.
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    public void onLoadMoreStart() {
        tv_pair_loading.setText(ResourcesUtil.getString(R.string.loading));
        tv_pair_loading.setVisibility(View.VISIBLE);
    }

    public void onLoadMoreEnd(boolean empty) {
        tv_pair_loading.setText(ResourcesUtil.getString(R.string.load_arrive_bottom));
        // The bottom-reached text shows only when empty is true; otherwise the footer is hidden.
        tv_pair_loading.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    public void showProgress() {
    }

    public void hideProgress() {
        // showProgress does nothing, so the spinner appears only from the user's own swipe, and it
        // is stopped here.
        sr_list_refresh.setRefreshing(false);
    }

    public void showToast(String msg) {
        ToastUtil.showToast(msg);
    }
}
