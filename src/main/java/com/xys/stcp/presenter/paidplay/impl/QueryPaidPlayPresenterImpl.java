/*
 * Queries paid-play skill listings of one type, in one sort order, through PageListPresent. It
 * passes the accumulated list and the load-more start and end signals to an IPaidPlayListView.
 * Because it implements IQueryPaidPlayPresenter, callers can hold it through that interface, which
 * exposes only queryPaidPlayList.
 */
package com.xys.stcp.presenter.paidplay.impl;

import com.google.gson.reflect.TypeToken;
import com.xys.stcp.http.entity.PaidPlay;
import com.xys.stcp.http.parm.QueryPaidPlayParm;
import com.xys.stcp.presenter.paidplay.IQueryPaidPlayPresenter;
import com.xys.stcp.ui.view.paidplay.IPaidPlayListView;

import java.util.List;

/**
 * 按类型查询陪玩技能
 */
public class QueryPaidPlayPresenterImpl extends PageListPresent<PaidPlay> implements IQueryPaidPlayPresenter {
    private final IPaidPlayListView iPaidPlayListView;
    private final String type;
    /**
     * Both filters are captured once, so every page this instance appends uses the same type and
     * sort order and the merged list stays consistent.
     */
    private final int sortType;

    public QueryPaidPlayPresenterImpl(IPaidPlayListView iPaidPlayListView, String type, int sortType) {
        // The TypeToken keeps the generic element type at runtime, so the base class can parse
        // each page with Gson.
        super(iPaidPlayListView, new TypeToken<List<PaidPlay>>() {
        }.getType());
        this.iPaidPlayListView = iPaidPlayListView;
        this.type = type;
        this.sortType = sortType;
    }

    @Override
    public void queryPaidPlayList(boolean loadMore) {
        QueryPaidPlayParm parm = new QueryPaidPlayParm();
        parm.type = type;
        parm.sortType = sortType;
        load(parm, loadMore);
    }

    @Override
    protected void onListSuccess(List<PaidPlay> list) {
        iPaidPlayListView.onLoadPaidPlayListSuccess(list);
    }

    @Override
    protected void onLoadMoreStart() {
        iPaidPlayListView.onLoadMoreStart();
    }

    @Override
    protected void onLoadMoreEnd(boolean empty) {
        iPaidPlayListView.onLoadMoreEnd(empty);
    }
}
