/*
 * One ranking row holding a user id, a nickname and an integer score.
 */
package com.xys.stcp.bean;

/**
 * 大神榜
 */
public class GodRankResult {
    public String userId;
    public String nickname;
    public int score;
}
