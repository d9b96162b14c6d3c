/*
 * Carries out member actions on a target User. Chat opens an H5 page from UrlUtil, or the login
 * screen if there is no URL. A letter opens the send screen with the target id. Super like,
 * greeting and explosionLightClick each post the target id under their own request code and report
 * by toast. Super like also draws on a locally cached remaining count.
 */
package com.xys.stcp.model.user;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.xys.stcp.bean.User;
import com.xys.stcp.http.HttpClient;
import com.xys.stcp.http.ResponseHandler;
import com.xys.stcp.http.parm.UserInfoParm;
import com.xys.stcp.ui.activity.letter.SendLetterActivity;
import com.xys.stcp.ui.activity.user.LoginActivity;
import com.xys.stcp.util.CacheUtil;
import com.xys.stcp.util.IntentUtils;
import com.xys.stcp.util.ToastUtil;
import com.xys.stcp.util.UrlUtil;

public class MemberModelImpl implements IMemberModel {
    @Override
    public void togoChatPageLightIm(User user, Context context) {
        String url = UrlUtil.getMessageUrl(user);
        // A null or empty URL sends the user to LoginActivity instead.
        if (TextUtils.isEmpty(url)) {
            IntentUtils.showActivity(context, LoginActivity.class);
        } else {
            IntentUtils.showH5Activity(context, url);
        }
    }

    @Override
    public void sendPigeonLetter(User user, Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("otherUserId", user.getId());
        IntentUtils.showActivity(context, SendLetterActivity.class, bundle);
    }

    @Override
    public void sendSuperLike(User user, Context context) {
        final int remainCounts = CacheUtil.getRemainSendSuperLikeCounts();
        // At 0 or below no request is made. With 3 left, a success stores 2 and the toast reports
        // 2 remaining.
        if (remainCounts <= 0) {
            ToastUtil.showToast("今天的超级喜欢次数已用完");
            return;
        }
        send(user, "CODE0080", new ResponseHandler() {
            @Override
            public void onFailure(String message) {
                ToastUtil.showToast(message);
            }

            @Override
            public void processResponseOkData() {
                CacheUtil.putRemainSendSuperLikeCounts(remainCounts - 1);
                ToastUtil.showToast("超级喜欢已送出，今天还剩" + (remainCounts - 1) + "次");
            }
        });
    }

    /**
     * 打招呼（聊天服务不可用时由后台转达）
     */
    @Override
    public void sendChatMsgBmob(User user, Context context) {
        send(user, "CODE0081", toastHandler("打招呼成功"));
    }

    @Override
    public void explosionLightClick(User user, Context context) {
        send(user, "CODE0082", toastHandler("爆灯成功"));
    }

    /**
     * Shared by the three posting actions: builds a UserInfoParm with the given code and the
     * target's id.
     */
    private static void send(User user, String code, ResponseHandler handler) {
        UserInfoParm parm = new UserInfoParm(code);
        parm.userid = user.getId();
        new HttpClient().sendPost(parm, handler);
    }

    /**
     * Toasts the server's error text on failure or the fixed okMsg on success. onStart and
     * onComplete stay empty, so no progress is shown.
     */
    private static ResponseHandler toastHandler(final String okMsg) {
        return new ResponseHandler() {
            @Override
            public void onFailure(String message) {
                ToastUtil.showToast(message);
            }

            @Override
            public void processResponseOkData() {
                ToastUtil.showToast(okMsg);
            }
        };
    }
}
