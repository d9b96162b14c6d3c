/*
 * Post request carrying both a numeric timestamp and a datetime string, which the caller sets
 * separately.
 */
package com.xys.stcp.http.parm;

/**
 * 发布动态
 */
public class DynamicsParm {
    public String requestCode = "CODE0005";
    public long timestamp;
    public String datetime;

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }
}
