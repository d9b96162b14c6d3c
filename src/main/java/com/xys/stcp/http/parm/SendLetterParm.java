/*
 * Letter request with the recipient id, a title and the body text.
 */
package com.xys.stcp.http.parm;

/**
 * 飞鸽信件
 */
public class SendLetterParm {
    public String requestCode = "CODE0070";
    public String otherUserId;
    public String title;
    public String content;
}
