/*
 * Message list fixed to report results; the type comes from this override, not from the arguments.
 */
package com.xys.stcp.ui.fragment.notifymsg;

import com.xys.stcp.http.entity.UnReadMsgListResult;

/**
 * 举报与反馈结果
 */
public class ReportNotifyFragment extends DynamicNotifyFragment {
    @Override
    protected UnReadMsgListResult.MsgType getMsgType() {
        return UnReadMsgListResult.MsgType.ReportResult;
    }
}
