/*
 * Loads the god ranking as a paged list through PageListPresent. Each call sends a
 * QueryDynamicListParm with a fixed request code and forwards the accumulated list and the
 * load-more start and end events to an IGodRankListView.
 */
package com.xys.stcp.presenter.paidplay.impl;

import com.google.gson.reflect.TypeToken;
import com.xys.stcp.bean.GodRankResult;
import com.xys.stcp.http.parm.QueryDynamicListParm;
import com.xys.stcp.ui.view.paidplay.IGodRankListView;

import java.util.List;

/**
 * 大神榜
 */
public class GodRankPresentImpl extends PageListPresent<GodRankResult> {
    private final IGodRankListView iGodRankListView;

    public GodRankPresentImpl(IGodRankListView iGodRankListView) {
        // The anonymous TypeToken subclass keeps the List<GodRankResult> element type at runtime,
        // so the base class can parse each page with Gson.
        super(iGodRankListView, new TypeToken<List<GodRankResult>>() {
        }.getType());
        this.iGodRankListView = iGodRankListView;
    }

    public void loadList(boolean loadMore) {
        // A new parameter object is built on every call; the base class then fills in its page
        // index and page size.
        load(new QueryDynamicListParm("CODE0032"), loadMore);
    }

    @Override
    protected void onListSuccess(List<GodRankResult> list) {
        iGodRankListView.onLoadGodRankSuccess(list);
    }

    @Override
    protected void onLoadMoreStart() {
        iGodRankListView.onLoadMoreStart();
    }

    @Override
    protected void onLoadMoreEnd(boolean empty) {
        iGodRankListView.onLoadMoreEnd(empty);
    }
}
