/*
 * Applicant count plus the user's application as an untyped Object.
 */
package com.xys.stcp.http.entity;

/**
 * 每日在线CP：报名人数及当前用户的报名
 */
public class OnlineCPHomeActivityResult {
    public int applyCount;
    public Object onlineCpApply;
}
