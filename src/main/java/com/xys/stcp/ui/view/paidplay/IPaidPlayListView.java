/*
 * Callbacks for a paid-play list screen: a loaded page of offers, plus the start and end of a
 * load-more.
 */
package com.xys.stcp.ui.view.paidplay;

import com.xys.stcp.http.entity.PaidPlay;
import com.xys.stcp.ui.activity.dynamic.IBaseVIew;

import java.util.List;

public interface IPaidPlayListView extends IBaseVIew {
    void onLoadPaidPlayListSuccess(List<PaidPlay> paidPlayList);

    void onLoadMoreStart();

    void onLoadMoreEnd(boolean empty);
}
