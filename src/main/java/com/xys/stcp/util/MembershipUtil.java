/*
 * Answers membership questions from the user record that UserUtil keeps in preferences, and builds
 * a per-user, per-day preferences key.
 */
package com.xys.stcp.util;

import java.util.Date;

/**
 * 会员相关
 */
public class MembershipUtil {
    private static MembershipUtil instance;

    public static MembershipUtil getInstance() {
        if (instance == null) {
            instance = new MembershipUtil();
        }
        return instance;
    }

    /**
     * 当前用户是否为会员，以后台返回的为准
     */
    public boolean isCurUserMembership() {
        // A logged-out user is never a member; the flag is only as fresh as the last
        // saveUserToLocal.
        return UserUtil.isLoginEd() && UserUtil.getUser().isMembership();
    }
    /**
     * 当前用户今天超级喜欢次数的key
     */
    public static String getCurUserTodaySuperLikeCountLimitSPKey() {
        // The key is SuperLikeCount, then the day as yyyy/MM/dd, then the user id, so a count
        // stored under it starts fresh each calendar day; logged-out callers all share the empty
        // id.
        String userId = UserUtil.isLoginEd() ? UserUtil.getUser().getId() : "";
        return "SuperLikeCount" + FormatUtil.getSpecialFormatTime("yyyy/MM/dd", new Date()) + userId;
    }
}
