/*
 * Carries the phone, the app version and one credential; by default Gson leaves out null fields.
 */
package com.xys.stcp.http.parm;

/**
 * 手机号登录：密码或验证码
 */
public class LoginParm {
    public String requestCode = "CODE0001";
    public String phone;
    public String appversion;
    public String password;
    public String code;
}
