/*
 * Pairs an activity with the user's join state, a result id and the applicant count.
 */
package com.xys.stcp.bean.pair;

/**
 * 当前交友活动及当前用户的报名状态
 */
public class ActivityResult {
    public PairActivity pairActivity;
    public PairActivity.ActivityJoinState joinState;
    public String resultId;
    public int applyCount;
}
