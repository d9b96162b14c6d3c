/*
 * Checks that the title and content are present, then posts the letter and reports progress,
 * errors and success through the view.
 */
package com.xys.stcp.presenter.letter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.xys.stcp.http.HttpClient;
import com.xys.stcp.http.ResponseHandler;
import com.xys.stcp.http.parm.SendLetterParm;
import com.xys.stcp.ui.activity.dynamic.IBaseVIew;

/**
 * 发送飞鸽信件
 */
public class SendLetterPresenterImpl {
    private IBaseVIew iBaseVIew;

    public SendLetterPresenterImpl(Context context, IBaseVIew iBaseVIew) {
        this.iBaseVIew = iBaseVIew;
    }

    public void sendLetter(String otherUserId, String title, String content) {
        // A null or empty title or content stops here with a toast and no request. Whitespace-only
        // text passes, because isEmpty checks only the length.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
            iBaseVIew.showToast("标题和内容不能为空");
            return;
        }
        SendLetterParm parm = new SendLetterParm();
        parm.otherUserId = otherUserId;
        parm.title = title;
        parm.content = content;
        new HttpClient().sendPost(parm, new ResponseHandler() {
            @Override
            public void onStart() {
                iBaseVIew.showProgress();
            }

            @Override
            public void onFailure(String message) {
                // The server's error text, or HttpClient's network or parse message, follows a
                // fixed prefix.
                iBaseVIew.showToast("发送失败：" + message);
            }

            @Override
            public void onComplete() {
                // Runs after either outcome, so progress is always hidden.
                iBaseVIew.hideProgress();
            }

            @Override
            public void processResponseOkData() {
                iBaseVIew.showToast("发送成功");
            }
        });
    }
}
