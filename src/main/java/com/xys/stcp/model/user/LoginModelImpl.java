/*
 * Sends login requests through a new HttpClient on each call. Third-party login first asks the
 * ShareSDK Platform for the user and only then posts its name and ids.
 */
package com.xys.stcp.model.user;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.xys.stcp.http.HttpClient;
import com.xys.stcp.http.ResponseHandler;
import com.xys.stcp.http.parm.LoginParm;
import com.xys.stcp.http.parm.PhoneOneKeyLoginParam;
import com.xys.stcp.http.parm.ThirdLoginParm;

import java.util.HashMap;

public class LoginModelImpl implements ILoginModel {
    @Override
    public void login(LoginParm parm, ResponseHandler handler) {
        new HttpClient().sendPost(parm, handler);
    }

    @Override
    public void login(PhoneOneKeyLoginParam parm, ResponseHandler handler) {
        new HttpClient().sendPost(parm, handler);
    }

    /**
     * 先获取第三方平台的用户，再用其登录后台
     */
    @Override
    public void thirdLogin(Platform platform, final ResponseHandler handler) {
        // The listener is set before showUser so that the callback is in place when the user info
        // arrives. handler.onStart does not run until the backend request starts.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                ThirdLoginParm parm = new ThirdLoginParm();
                parm.platform = platform.getName();
                // The open id and nickname come from the platform's stored account data.
                parm.openid = platform.getDb().getUserId();
                parm.nickname = platform.getDb().getUserName();
                new HttpClient().sendPost(parm, handler);
            }
        });
        platform.showUser(null);
    }
}
