/*
 * Message list fixed to system notices; newInstance sets no arguments because getMsgType returns
 * SysNotify directly.
 */
package com.xys.stcp.ui.fragment.notifymsg;

import com.xys.stcp.http.entity.UnReadMsgListResult;

/**
 * 系统通知
 */
public class SysNotifyFragment extends DynamicNotifyFragment {
    public static SysNotifyFragment newInstance() {
        return new SysNotifyFragment();
    }

    @Override
    protected UnReadMsgListResult.MsgType getMsgType() {
        return UnReadMsgListResult.MsgType.SysNotify;
    }
}
