/*
 * Names a user, a freeze type code and a device id.
 */
package com.xys.stcp.http.parm;

/**
 * 冻结账号或设备
 */
public class FrozenAccountParam {
    public String requestCode = "CODE0021";
    public String otherUserId;
    public int frozenType;
    public String device_unique_id;
}
