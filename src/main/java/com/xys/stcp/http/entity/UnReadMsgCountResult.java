/*
 * Four independent int counters, one for each unread message category.
 */
package com.xys.stcp.http.entity;

/**
 * 各类未读消息数
 */
public class UnReadMsgCountResult {
    public int unReadCommentCount;
    public int unReadDynamicsLikeCount;
    public int unReadSysNotifyCount;
    public int unReadReportResultCount;
}
