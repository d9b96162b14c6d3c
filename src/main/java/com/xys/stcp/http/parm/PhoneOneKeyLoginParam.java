/*
 * Carries the operator and two token strings for a one-tap login.
 */
package com.xys.stcp.http.parm;

/**
 * 本机号码一键登录
 */
public class PhoneOneKeyLoginParam {
    public String requestCode = "CODE0003";
    public String operator;
    public String opToken;
    public String token;
}
