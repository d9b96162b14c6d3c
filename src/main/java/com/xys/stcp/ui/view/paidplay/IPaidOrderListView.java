/*
 * Callbacks for an order list screen: a loaded page of orders, plus the start and end of a
 * load-more.
 */
package com.xys.stcp.ui.view.paidplay;

import com.xys.stcp.http.entity.PaidOrder;
import com.xys.stcp.ui.activity.dynamic.IBaseVIew;

import java.util.List;

public interface IPaidOrderListView extends IBaseVIew {
    void onLoadOrderListSuccess(List<PaidOrder> orderList);

    void onLoadMoreStart();

    void onLoadMoreEnd(boolean empty);
}
