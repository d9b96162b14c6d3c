/*
 * For any request that needs only a user id; the caller chooses the code.
 */
package com.xys.stcp.http.parm;

/**
 * 按用户id请求
 */
public class UserInfoParm {
    public String requestCode;
    public String userid;

    public UserInfoParm(String requestCode) {
        this.requestCode = requestCode;
    }
}
