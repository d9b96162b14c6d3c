/*
 * Calls back once when the last row of a list comes into view, and remembers the item count at
 * that moment to avoid repeat calls.
 */
package com.xys.stcp.view;

import android.widget.AbsListView;

/**
 * 列表滑到底部时加载更多，每个列表长度只触发一次
 */
public class AutoLoadListener implements AbsListView.OnScrollListener {
    private final AutoLoadCallBack callBack;
    private int lastTotalCount;

    public interface AutoLoadCallBack {
        void execute();
    }

    public AutoLoadListener(AutoLoadCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: with 20 items and rows 15–19 visible, 15+5=20, so it loads. It stays quiet
        // there until the adapter holds a different count. An empty list never fires.
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount != lastTotalCount) {
            lastTotalCount = totalItemCount;
            callBack.execute();
        }
    }
}
