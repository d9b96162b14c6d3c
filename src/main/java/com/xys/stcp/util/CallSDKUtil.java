/*
 * Shared call helper: getInstance lazily creates one instance, and the two int constants label
 * audio and video calls. login reads the logged-in user's display name and avatar, and logout
 * stops CallService.
 */
package com.xys.stcp.util;

import android.content.Intent;
import android.text.TextUtils;

import com.xys.stcp.app.MyApplication;
import com.xys.stcp.service.CallService;

/**
 * 上层工具类
 *
 */
public class CallSDKUtil {
    private static CallSDKUtil callUtil;
    public static final int callTypeAudio = 1;
    public static final int callTypeVideo = 2;

    public static CallSDKUtil getInstance(){
        if(callUtil == null){
            callUtil = new CallSDKUtil();
        }
        return callUtil;
    }

    private void stopService(){
        // Built on the application instance, so stopping the service does not depend on any
        // Activity being alive.
        Intent intent_Call = new Intent(MyApplication.getInstance(), CallService.class);//音视频通话服务
        MyApplication.getInstance().stopService(intent_Call);
    }

    public void login() {
        if(UserUtil.isLoginEd()){
            String nickName = UserUtil.getUser().getNickname();//用户昵称
            String headUrl = UserUtil.getUser().getIconurl(); //用户头像

            // An empty nickname falls back to "用户" plus the user id, and a non-empty small avatar
            // URL replaces the full-size one.
            if(TextUtils.isEmpty(nickName)){
                nickName = "用户" + UserUtil.getUser().getId();
            }

            if(!TextUtils.isEmpty(UserUtil.getUser().getIconurl_smaller())){
                headUrl = UserUtil.getUser().getIconurl_smaller();
            }
        }
    }

    public void logout(){
        stopService();//停止服务
    }

}
