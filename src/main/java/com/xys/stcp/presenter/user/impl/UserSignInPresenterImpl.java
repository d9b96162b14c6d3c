/*
 * Posts a CODE0129 request with an empty parameter. On success it shows the reply's errorDec text
 * through signInSuccess, then records the current sign-in date in the cache. On failure it runs
 * the base handling and then shows the error with a prefix.
 */
package com.xys.stcp.presenter.user.impl;

import com.xys.stcp.http.HttpClient;
import com.xys.stcp.http.ResponseHandler;
import com.xys.stcp.http.parm.EmptyParam;
import com.xys.stcp.presenter.user.IUserSignInPresenter;
import com.xys.stcp.ui.view.user.IUserSignInView;
import com.xys.stcp.util.CacheUtil;

public class UserSignInPresenterImpl implements IUserSignInPresenter {
    private IUserSignInView iUserSignInView;
    public UserSignInPresenterImpl(IUserSignInView iUserSignInView){
        this.iUserSignInView=iUserSignInView;
    }

    @Override
    public void signIn() {
        EmptyParam params = new EmptyParam("CODE0129");//签到
        HttpClient httpClient = new HttpClient();
        // onStart and onComplete are not overridden, so this presenter shows no progress.
        httpClient.sendPost(params, new ResponseHandler<String>() {
            @Override
            public void onFailure(String errorMsg) {
                // The base failure handling runs before the toast.
                super.onFailure(errorMsg);
                iUserSignInView.showToast("签到失败：" + errorMsg);
            }

            @Override
            public void processResponseOkData() {
                iUserSignInView.signInSuccess(response.errorDec);
                // The date is saved only after the view has been told of success.
                CacheUtil.saveCurSignInSuccessDate();
            }

        });
    }
}
