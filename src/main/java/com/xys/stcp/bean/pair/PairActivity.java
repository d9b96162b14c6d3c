/*
 * Activity record with the end time both as text and as a number. ActivityJoinState gives each
 * join stage fixed display text in desc.
 */
package com.xys.stcp.bean.pair;

/**
 * 交友活动
 */
public class PairActivity {
    public String id;
    public String title;
    public String endTime;
    public long endTimestamp;

    /**
     * 当前用户的报名状态
     */
    public enum ActivityJoinState {
        NotJoin("未报名"), Joined("已报名，等待公布结果"), ResultOut("结果已公布");

        public String desc;

        ActivityJoinState(String desc) {
            this.desc = desc;
        }
    }
}
