/*
 * Loads one message category page by page through PageListPresent. The category is fixed at
 * construction, and list results and load-more start and end are forwarded to the view.
 */
package com.xys.stcp.presenter.dynamic;

import com.google.gson.reflect.TypeToken;
import com.xys.stcp.http.entity.UnReadMsgListResult;
import com.xys.stcp.http.parm.QueryMsgListParm;
import com.xys.stcp.presenter.paidplay.impl.PageListPresent;
import com.xys.stcp.ui.view.dynamic.INotifyMsgListView;

import java.util.List;

/**
 * 某类消息列表，加载后即为已读
 */
public class NotifyMsgPresentImpl extends PageListPresent<UnReadMsgListResult> {
    private final INotifyMsgListView iNotifyMsgListView;
    private final UnReadMsgListResult.MsgType msgType;

    public NotifyMsgPresentImpl(INotifyMsgListView iNotifyMsgListView, UnReadMsgListResult.MsgType msgType) {
        // Generic type arguments are erased at runtime, so an anonymous TypeToken subclass keeps
        // the full List<UnReadMsgListResult> type.
        super(iNotifyMsgListView, new TypeToken<List<UnReadMsgListResult>>() {
        }.getType());
        this.iNotifyMsgListView = iNotifyMsgListView;
        this.msgType = msgType;
    }

    public void loadMsgList(boolean loadMore) {
        QueryMsgListParm parm = new QueryMsgListParm();
        // Each call builds a new request with the category's int code and passes it to load along
        // with the loadMore flag.
        parm.msgType = msgType.value;
        load(parm, loadMore);
    }

    @Override
    protected void onListSuccess(List<UnReadMsgListResult> list) {
        iNotifyMsgListView.onLoadMsgListSuccess(list);
    }

    @Override
    protected void onLoadMoreStart() {
        iNotifyMsgListView.onLoadMoreStart();
    }

    @Override
    protected void onLoadMoreEnd(boolean empty) {
        iNotifyMsgListView.onLoadMoreEnd(empty);
    }
}
