/*
 * Sign-in view that receives a plain message or a success message.
 */
package com.xys.stcp.ui.view.user;

public interface IUserSignInView {
    void showToast(String msg);

    void signInSuccess(String msg);
}
