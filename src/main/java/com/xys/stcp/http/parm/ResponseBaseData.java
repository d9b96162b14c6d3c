/*
 * Envelope that HttpClient reads: a success flag, error text and the raw data element.
 */
package com.xys.stcp.http.parm;

import com.google.gson.JsonElement;

/**
 * 接口返回的外层数据
 */
public class ResponseBaseData {
    public boolean success;
    public String errorDec;
    public JsonElement data;
}
