package com.xys.stcp.http.parm;

/**
 * 只带请求码的参数
 */
public class EmptyParam {
    public String code;

    public EmptyParam(String code) {
        this.code = code;
    }
}
