/*
 * Login entry points. Each reports through a ResponseHandler, either straight from a parameter
 * object or after reading a third-party Platform.
 */
package com.xys.stcp.model.user;

import cn.sharesdk.framework.Platform;

import com.xys.stcp.http.ResponseHandler;
import com.xys.stcp.http.parm.LoginParm;
import com.xys.stcp.http.parm.PhoneOneKeyLoginParam;

public interface ILoginModel {
    void login(LoginParm parm, ResponseHandler handler);

    void login(PhoneOneKeyLoginParam parm, ResponseHandler handler);

    void thirdLogin(Platform platform, ResponseHandler handler);
}
