package com.xys.stcp.util;

import java.util.Date;

/**
 * 会员相关
 */
public class MembershipUtil {
    /**
     * 当前用户今天超级喜欢次数的key
     */
    public static String getCurUserTodaySuperLikeCountLimitSPKey() {
        String userId = UserUtil.isLoginEd() ? UserUtil.getUser().getId() : "";
        return "SuperLikeCount" + FormatUtil.getSpecialFormatTime("yyyy/MM/dd", new Date()) + userId;
    }
}
