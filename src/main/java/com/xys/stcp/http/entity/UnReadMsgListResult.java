/*
 * One message row. MsgType holds the int codes 1 to 4 that QueryMsgListParm.msgType carries for
 * each category.
 */
package com.xys.stcp.http.entity;

/**
 * 一条消息
 */
public class UnReadMsgListResult {
    public String id;
    public String fromNickname;
    public String content;
    public String datetime;

    public enum MsgType {
        DynamicComment(1), DynamicLike(2), SysNotify(3), ReportResult(4);

        public int value;

        MsgType(int value) {
            this.value = value;
        }
    }
}
