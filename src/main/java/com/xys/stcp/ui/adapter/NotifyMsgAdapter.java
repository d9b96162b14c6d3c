/*
 * Text list of unread messages in which each row reads sender, full-width colon and content, then
 * a line break and the time.
 */
package com.xys.stcp.ui.adapter;

import android.content.Context;

import com.xys.stcp.http.entity.UnReadMsgListResult;

import java.util.List;

public class NotifyMsgAdapter extends TextListAdapter<UnReadMsgListResult> {
    public NotifyMsgAdapter(List<UnReadMsgListResult> list, Context context) {
        super(list, context);
    }

    @Override
    protected CharSequence getText(UnReadMsgListResult item) {
        // With no fromNickname, the sender and colon are left out, so the row starts with the
        // content.
        return (item.fromNickname == null ? "" : item.fromNickname + "：") + item.content + "\n" + item.datetime;
    }
}
