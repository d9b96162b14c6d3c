package com.xys.stcp.util;

import com.google.gson.Gson;
import com.xys.stcp.bean.User;

/**
 * 当前登录用户
 */
public class UserUtil {
    private static final String KEY_USER = "KEY_USER";
    private static final String KEY_TOKEN = "KEY_TOKEN";

    public static void saveUserToLocal(User user) {
        SPUtil.putStringValueToSP(KEY_USER, new Gson().toJson(user));
    }

    public static User getUser() {
        String json = SPUtil.getStringValueFromSP(KEY_USER);
        return json == null ? null : new Gson().fromJson(json, User.class);
    }

    public static boolean isLoginEd() {
        return getUser() != null;
    }

    public static void saveToken(String token) {
        SPUtil.putStringValueToSP(KEY_TOKEN, token);
    }

    public static String getToken() {
        return SPUtil.getStringValueFromSP(KEY_TOKEN);
    }
}
