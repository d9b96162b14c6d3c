/*
 * Callbacks for a ranking list screen: loaded rank entries, plus the start and end of a load-more.
 */
package com.xys.stcp.ui.view.paidplay;

import com.xys.stcp.bean.GodRankResult;
import com.xys.stcp.ui.activity.dynamic.IBaseVIew;

import java.util.List;

public interface IGodRankListView extends IBaseVIew {
    void onLoadGodRankSuccess(List<GodRankResult> userList);

    void onLoadMoreStart();

    void onLoadMoreEnd(boolean endLoadMore);
}
