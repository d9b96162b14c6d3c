/*
 * Serializes to an object that holds only the supplied request code.
 */
package com.xys.stcp.http.parm;

/**
 * 只带请求码的参数
 */
public class EmptyParam {
    public String requestCode;

    public EmptyParam(String requestCode) {
        this.requestCode = requestCode;
    }
}
