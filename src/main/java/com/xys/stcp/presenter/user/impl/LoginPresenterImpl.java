/*
 * Logs a user in and handles the login reply for a login view. Each entry point first records the
 * login way, then builds its request: a phone with an MD5-hashed password or SMS code, a one-key
 * token set, or a ShareSDK platform. It hands that request to the login model with this presenter
 * as the callback. The shared callbacks show and hide progress and report errors. On success they
 * persist the user and token, refresh the profile, sign in to the call SDK, tell the view whether
 * the profile needs completing, and record the sign-in under the stored login way.
 */
package com.xys.stcp.presenter.user.impl;

import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.umeng.analytics.MobclickAgent;
import com.xys.stcp.app.MyApplication;
import com.xys.stcp.bean.User;
import com.xys.stcp.http.ResponseHandler;
import com.xys.stcp.http.parm.LoginParm;
import com.xys.stcp.http.parm.PhoneOneKeyLoginParam;
import com.xys.stcp.model.user.ILoginModel;
import com.xys.stcp.model.user.LoginModelImpl;
import com.xys.stcp.presenter.user.ILoginPresenter;
import com.xys.stcp.ui.view.user.ILoginView;
import com.xys.stcp.util.ApkUtil;
import com.xys.stcp.util.CallSDKUtil;
import com.xys.stcp.util.MD5Util;
import com.xys.stcp.util.UserUtil;

import com.google.gson.reflect.TypeToken;

/**
 * The presenter is also its own ResponseHandler, so every login path reports back through the same
 * callback methods.
 */
public class LoginPresenterImpl extends ResponseHandler<User> implements ILoginPresenter {
    private static final String TAG = "LoginPresenterImpl";

    private ILoginView iLoginView;
    private ILoginModel iLoginModel;
    /**
     * Written by each entry point before its request and read only on success. If logins overlap,
     * analytics gets whichever value was set last.
     */
    private String mLoginWayName="";//登录的方式，短信，微信，QQ，微博等


    public LoginPresenterImpl(ILoginView iLoginView) {
        this.iLoginView = iLoginView;
        iLoginModel = new LoginModelImpl();
    }

    @Override
    public void performLoginClick() {
        // The one-key login path also records "phone".
        mLoginWayName= "phone";
        String phone = iLoginView.getInputPhone();
        String password = iLoginView.getInputPassword();
        String code = iLoginView.getInputCode();
        LoginParm params = new LoginParm();
        params.phone = phone;
        params.appversion= ApkUtil.getVersionName(MyApplication.getInstance().getApplicationContext());
        // A password wins over a code: with phone, password and code all filled in, only the
        // hashed password is sent.
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password)) {
            params.password = MD5Util.md5(password);
        } else if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code)) {
            params.code = code;
        } else {
            iLoginView.loginError("输入信息为空");
            return;
        }
        // The model drives onStart, onFailure, processResponseOkData and onComplete on this
        // instance.
        iLoginModel.login(params, this);
    }

    @Override
    public void onComplete() {
        iLoginView.hideProgress();
    }

    @Override
    public void onFailure(String errorMsg) {
        iLoginView.loginError(errorMsg);
    }

    @Override
    public void onStart() {
        iLoginView.showProgress();
    }

    @Override
    public void processResponseOkData() {
        // A null entity skips every step below, and the view gets no success call.
        User user = getEntity(new TypeToken<User>() {
        });
        if (null != user) {
            // The user and token are stored before the server refresh and the call-SDK login run.
            UserUtil.saveUserToLocal(user);
            UserUtil.saveToken(user.getToken());
            UserUtil.updateUserInfoFromServer();
            //保存到通话SDK
            CallSDKUtil.getInstance().login();
            //登录成功,是否需要补全资料：昵称，城市，生日
            iLoginView.loginSuccess(user, isNeedModifyUserInfo(user));
            MobclickAgent.onProfileSignIn(mLoginWayName, user.getId());
        }
    }

    /**
     * True when any of nickname, province or birthday is empty. For example, a nickname with an
     * empty province gives true. The city is judged only through loc_province.
     */
    private boolean isNeedModifyUserInfo(User user){
        return  TextUtils.isEmpty(user.getNickname()) ||//昵称
                TextUtils.isEmpty(user.getLoc_province())||//城市
                TextUtils.isEmpty(user.getBirthday());//生日
    }

    @Override
    public void oneKeyLoginClick(String token,String opToken, String operator) {
        //一键登录
        mLoginWayName= "phone";
        PhoneOneKeyLoginParam phoneOneKeyLoginParam=new PhoneOneKeyLoginParam();
        phoneOneKeyLoginParam.operator=operator;
        phoneOneKeyLoginParam.opToken=opToken;
        phoneOneKeyLoginParam.token=token;
        iLoginModel.login(phoneOneKeyLoginParam, this);
    }

    @Override
    public void performWeiXinLoginClick() {
        mLoginWayName=Wechat.NAME;
        // ShareSDK looks up the configured platform, and the model runs its authorization,
        // reporting back here.
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        iLoginModel.thirdLogin(platform, this);
    }

    @Override
    public void performQQLoginClick() {
        mLoginWayName=QQ.NAME;
        Platform platform = ShareSDK.getPlatform(QQ.NAME);
        iLoginModel.thirdLogin(platform, this);
    }

    @Override
    public void performWeiboLoginClick() {
        mLoginWayName=SinaWeibo.NAME;
        Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
        iLoginModel.thirdLogin(platform, this);
    }

}
