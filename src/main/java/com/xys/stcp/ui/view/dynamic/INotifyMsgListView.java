/*
 * Callbacks for a notification list screen: a loaded page of messages, plus the start and end of a
 * load-more.
 */
package com.xys.stcp.ui.view.dynamic;

import com.xys.stcp.http.entity.UnReadMsgListResult;
import com.xys.stcp.ui.activity.dynamic.IBaseVIew;

import java.util.List;

public interface INotifyMsgListView extends IBaseVIew {
    void onLoadMsgListSuccess(List<UnReadMsgListResult> msgList);

    void onLoadMoreStart();

    void onLoadMoreEnd(boolean empty);
}
