/*
 * Skill listing with an id, a title, the price as text and the owner's nickname.
 */
package com.xys.stcp.http.entity;

/**
 * 陪玩技能
 */
public class PaidPlay {
    public String id;
    public String title;
    public String price;
    public String nickname;
}
