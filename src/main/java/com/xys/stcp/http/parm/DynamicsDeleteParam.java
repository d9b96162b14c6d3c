/*
 * Request body that names the post to delete by dynamicsid.
 */
package com.xys.stcp.http.parm;

/**
 * 删除动态
 */
public class DynamicsDeleteParam {
    public String requestCode = "CODE0022";
    public String dynamicsid;
}
