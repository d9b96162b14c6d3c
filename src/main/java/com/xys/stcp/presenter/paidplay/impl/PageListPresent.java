/*
 * Shared paging engine for the list presenters. Subclasses build a request parameter and call
 * load, which stamps the page index and a fixed page size on it, posts it, parses the reply with
 * Gson into the subclass's element type and merges it into one list. Progress and toasts go to the
 * IBaseVIew, while load-more progress and results go through the three abstract hooks. mList,
 * mPageIndex and mLoading persist across calls, so one instance serves exactly one list.
 */
package com.xys.stcp.presenter.paidplay.impl;

import com.google.gson.Gson;
import com.xys.stcp.http.HttpClient;
import com.xys.stcp.http.ResponseHandler;
import com.xys.stcp.http.parm.QueryDynamicListParm;
import com.xys.stcp.ui.activity.dynamic.IBaseVIew;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 分页列表：刷新从第一页开始，加载更多时追加下一页（上一次请求未返回时不加载更多），每次交给界面已加载的全部数据
 */
public abstract class PageListPresent<T> {
    private static final int PAGE_SIZE = 6;
    private final IBaseVIew baseView;
    private final Type pageType;
    private final List<T> mList = new ArrayList<>();
    /**
     * Index of the next page to request: a refresh resets it to 0, and it moves forward only after
     * a page is parsed.
     */
    private int mPageIndex = 0;
    /**
     * Set when a request starts and cleared in onComplete; it blocks only load-more calls, so a
     * refresh can still start while another request is pending.
     */
    private boolean mLoading;

    protected PageListPresent(IBaseVIew baseView, Type pageType) {
        this.baseView = baseView;
        this.pageType = pageType;
    }

    protected abstract void onListSuccess(List<T> list);

    protected abstract void onLoadMoreStart();

    protected abstract void onLoadMoreEnd(boolean empty);

    protected void load(QueryDynamicListParm parm, final boolean loadMore) {
        // Drops a load-more while a request is pending, so repeated scroll triggers do not ask for
        // the same page twice.
        if (loadMore && mLoading) {
            return;
        }
        mLoading = true;
        if (!loadMore) {
            mPageIndex = 0;
        }
        // Example: a refresh requests page 0, and its success moves the index to 1; the next
        // load-more requests page 1, and its success moves the index to 2.
        parm.pageIndex = mPageIndex;
        parm.pageSize = PAGE_SIZE;
        new HttpClient().sendPost(parm, new ResponseHandler() {
            @Override
            public void onStart() {
                if (loadMore) {
                    onLoadMoreStart();
                } else {
                    baseView.showProgress();
                }
            }

            @Override
            public void onFailure(String message) {
                baseView.showToast(message);
                // A failed refresh shows only the toast; a failed load-more also ends the footer
                // with empty=false.
                if (loadMore) {
                    onLoadMoreEnd(false);
                }
            }

            @Override
            public void onComplete() {
                mLoading = false;
                if (!loadMore) {
                    baseView.hideProgress();
                }
            }

            @Override
            public void processResponseOkData() {
                // Parses the response payload data into a list whose element class is fixed by
                // pageType.
                List<T> page = new Gson().fromJson(data, pageType);
                // An empty extra page ends load-more with empty=true and leaves the list and page
                // index unchanged; an empty refresh still clears the list below.
                if (loadMore && page.isEmpty()) {
                    onLoadMoreEnd(true);
                    return;
                }
                if (!loadMore) {
                    mList.clear();
                }
                mList.addAll(page);
                // Advanced only here, after a successful parse, so a failed page is requested
                // again with the same index.
                mPageIndex++;
                // The subclass receives the whole accumulated list, not just the page that
                // arrived.
                onListSuccess(mList);
                if (loadMore) {
                    onLoadMoreEnd(false);
                }
            }
        });
    }
}
