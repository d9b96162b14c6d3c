/*
 * HttpClient sets response and data just before it calls processResponseOkData, so getEntity has
 * something to parse only from that call onward. getEntity returns null when data is null.
 */
package com.xys.stcp.http;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xys.stcp.http.parm.ResponseBaseData;

/**
 * 请求回调，都在主线程执行：onStart，然后processResponseOkData或onFailure，最后onComplete
 */
public abstract class ResponseHandler<T> {
    public ResponseBaseData response;
    /**
     * 返回数据的原始json
     */
    public String data;

    public void onStart() {
    }

    public void onFailure(String message) {
    }

    public void onComplete() {
    }

    public abstract void processResponseOkData();

    public T getEntity(TypeToken<T> typeToken) {
        return data == null ? null : new Gson().<T>fromJson(data, typeToken.getType());
    }
}
