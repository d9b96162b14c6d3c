/*
 * Member actions aimed at one target User, each given a Context for starting screens or showing
 * feedback.
 */
package com.xys.stcp.model.user;

import android.content.Context;

import com.xys.stcp.bean.User;

/**
 * 会员功能：聊天、飞鸽信件、超级喜欢、打招呼、爆灯
 */
public interface IMemberModel {
    void togoChatPageLightIm(User user, Context context);

    void sendPigeonLetter(User user, Context context);

    void sendSuperLike(User user, Context context);

    void sendChatMsgBmob(User user, Context context);

    void explosionLightClick(User user, Context context);
}
