/*
 * Platform name, open id and nickname taken from the platform account.
 */
package com.xys.stcp.http.parm;

/**
 * 第三方登录
 */
public class ThirdLoginParm {
    public String requestCode = "CODE0004";
    public String platform;
    public String openid;
    public String nickname;
}
