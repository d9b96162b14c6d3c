/*
 * Login screen contract: it reads the phone, password and code input, shows progress, and receives
 * errors or the logged-in user.
 */
package com.xys.stcp.ui.view.user;

import com.xys.stcp.bean.User;

public interface ILoginView {
    String getInputPhone();

    String getInputPassword();

    String getInputCode();

    void loginError(String msg);

    void showProgress();

    void hideProgress();

    /**
     * @param needModify 是否需要补全资料
     */
    void loginSuccess(User user, boolean needModify);
}
