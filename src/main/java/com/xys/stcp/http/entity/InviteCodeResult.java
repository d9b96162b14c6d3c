/*
 * Holds an invite code and its integer state.
 */
package com.xys.stcp.http.entity;

/**
 * 邀请码
 */
public class InviteCodeResult {
    public String code;
    public int state;
}
