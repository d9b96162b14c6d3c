/*
 * Actions the login screen forwards: credential login, one-key login with operator tokens, and
 * three social logins.
 */
package com.xys.stcp.presenter.user;

public interface ILoginPresenter {
    void performLoginClick();

    void oneKeyLoginClick(String token, String opToken, String operator);

    void performWeiXinLoginClick();

    void performQQLoginClick();

    void performWeiboLoginClick();
}
