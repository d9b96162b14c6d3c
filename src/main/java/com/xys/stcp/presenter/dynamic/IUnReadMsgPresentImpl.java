/*
 * Lazily created singleton that fetches the unread counts and caches the last successful result.
 * Callers read it later through getmReadMsgResult.
 */
package com.xys.stcp.presenter.dynamic;

import com.google.gson.reflect.TypeToken;
import com.xys.stcp.http.HttpClient;
import com.xys.stcp.http.ResponseHandler;
import com.xys.stcp.http.entity.UnReadMsgCountResult;
import com.xys.stcp.http.parm.EmptyParam;

/**
 * 未读消息数，保存最近一次加载的结果
 */
public class IUnReadMsgPresentImpl {
    private static IUnReadMsgPresentImpl instance;
    private UnReadMsgCountResult mReadMsgResult;

    public static IUnReadMsgPresentImpl getInstance() {
        if (instance == null) {
            instance = new IUnReadMsgPresentImpl();
        }
        return instance;
    }

    public UnReadMsgCountResult getmReadMsgResult() {
        // Null until a load succeeds; a failed load keeps the previous value.
        return mReadMsgResult;
    }

    public void loadUnReadMsgCount() {
        new HttpClient().sendPost(new EmptyParam("CODE0050"), new ResponseHandler<UnReadMsgCountResult>() {
            @Override
            public void processResponseOkData() {
                // Runs on the main thread through HttpClient and replaces the cached counts; null
                // data from the server stores null.
                mReadMsgResult = getEntity(new TypeToken<UnReadMsgCountResult>() {
                });
            }
        });
    }
}
