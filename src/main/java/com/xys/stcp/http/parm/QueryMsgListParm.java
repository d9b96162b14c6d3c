/*
 * Adds an int message category, set from UnReadMsgListResult.MsgType values.
 */
package com.xys.stcp.http.parm;

/**
 * 分页查询某类消息
 */
public class QueryMsgListParm extends QueryDynamicListParm {
    public int msgType;

    public QueryMsgListParm() {
        super("CODE0051");
    }
}
