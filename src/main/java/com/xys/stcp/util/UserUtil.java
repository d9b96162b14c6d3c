/*
 * Keeps the logged-in user as a Gson JSON string in preferences, along with the token and invite
 * code. A saved user record is what counts as logged in. updateUserInfoFromServer posts a request
 * and overwrites the saved user only when the response parses into one, so isLoginEd and
 * MembershipUtil see new data only after that callback has run.
 */
package com.xys.stcp.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xys.stcp.bean.User;
import com.xys.stcp.http.HttpClient;
import com.xys.stcp.http.ResponseHandler;
import com.xys.stcp.http.entity.InviteCodeResult;
import com.xys.stcp.http.parm.EmptyParam;
import com.xys.stcp.ui.activity.user.LoginActivity;

/**
 * 当前登录用户
 */
public class UserUtil {
    private static final String KEY_USER = "KEY_USER";
    private static final String KEY_TOKEN = "KEY_TOKEN";
    private static final String KEY_INVITE_CODE = "KEY_INVITE_CODE";

    public static void saveUserToLocal(User user) {
        SPUtil.putStringValueToSP(KEY_USER, new Gson().toJson(user));
    }

    public static User getUser() {
        String json = SPUtil.getStringValueFromSP(KEY_USER);
        // Parses the JSON again on every call, so each caller gets its own object; changes to it
        // are kept only after saveUserToLocal.
        return json == null ? null : new Gson().fromJson(json, User.class);
    }

    public static boolean isLoginEd() {
        // Login state rests on the saved user record alone; the token is not checked.
        return getUser() != null;
    }

    /**
     * 已登录才能操作，未登录时去登录
     */
    public static boolean isAccountCanDoHandleNotIdCard(Context context) {
        if (isLoginEd()) {
            return true;
        }
        // Opens the login screen and returns false so the caller drops its action.
        IntentUtils.showActivity(context, LoginActivity.class);
        return false;
    }

    public static void saveToken(String token) {
        SPUtil.putStringValueToSP(KEY_TOKEN, token);
    }

    public static String getToken() {
        return SPUtil.getStringValueFromSP(KEY_TOKEN);
    }

    /**
     * 从服务器获取自己的信息并保存
     */
    public static void updateUserInfoFromServer() {
        new HttpClient().sendPost(new EmptyParam("CODE0011"), new ResponseHandler<User>() {
            @Override
            public void processResponseOkData() {
                User user = getEntity(new TypeToken<User>() {
                });
                // A response that does not parse leaves the previously saved user unchanged.
                if (user != null) {
                    saveUserToLocal(user);
                }
            }
        });
    }

    public static void setInviteCode(InviteCodeResult inviteCodeResult) {
        SPUtil.putStringValueToSP(KEY_INVITE_CODE, new Gson().toJson(inviteCodeResult));
    }
}
