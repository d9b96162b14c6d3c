/*
 * Public-field card data: view names, end-time text, remaining milliseconds, applicant count and
 * join-state text.
 */
package com.xys.stcp.bean;

/**
 * 交友活动卡片展示的数据
 */
public class CPViewData {
    public String topViewName;
    public String endTimeDesc;
    /**
     * 剩余时间（毫秒）
     */
    public long remainTimestamp;
    public int applyCount;
    public String joinStateDesc;
}
