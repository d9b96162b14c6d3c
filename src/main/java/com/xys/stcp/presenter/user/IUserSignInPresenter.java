/*
 * Single action for the daily sign-in, triggered from the main screen's title bar.
 */
package com.xys.stcp.presenter.user;

public interface IUserSignInPresenter {
    void signIn();
}
