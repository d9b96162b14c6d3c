/*
 * Loads the user's paid orders as a paged list through PageListPresent, filtered by the state and
 * type given at construction. It forwards the accumulated list and the load-more events to an
 * IPaidOrderListView.
 */
package com.xys.stcp.presenter.paidplay.impl;

import com.google.gson.reflect.TypeToken;
import com.xys.stcp.http.entity.PaidOrder;
import com.xys.stcp.http.parm.QueryPaidOrderParm;
import com.xys.stcp.ui.view.paidplay.IPaidOrderListView;

import java.util.List;

/**
 * 我的订单
 */
public class PaidMyOrderPresentImpl extends PageListPresent<PaidOrder> {
    private final IPaidOrderListView iPaidOrderListView;
    /**
     * The filters are fixed per instance. Showing a different state or type needs a new presenter;
     * otherwise the shared list would mix results from different filters.
     */
    private final String state;
    private final int type;

    public PaidMyOrderPresentImpl(IPaidOrderListView iPaidOrderListView, String state, int type) {
        super(iPaidOrderListView, new TypeToken<List<PaidOrder>>() {
        }.getType());
        this.iPaidOrderListView = iPaidOrderListView;
        this.state = state;
        this.type = type;
    }

    public void loadOrderList(boolean loadMore) {
        // Each call builds a new parameter, and the base class then sets its page index and size.
        QueryPaidOrderParm parm = new QueryPaidOrderParm();
        parm.state = state;
        parm.type = type;
        load(parm, loadMore);
    }

    @Override
    protected void onListSuccess(List<PaidOrder> list) {
        iPaidOrderListView.onLoadOrderListSuccess(list);
    }

    @Override
    protected void onLoadMoreStart() {
        iPaidOrderListView.onLoadMoreStart();
    }

    @Override
    protected void onLoadMoreEnd(boolean empty) {
        iPaidOrderListView.onLoadMoreEnd(empty);
    }
}
