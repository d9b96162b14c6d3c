/*
 * Targets a user by id and carries an int follow flag.
 */
package com.xys.stcp.http.parm;

/**
 * 关注或取消关注
 */
public class FollowParm {
    public String requestCode = "CODE0020";
    public String userid;
    public int isfollow;
}
