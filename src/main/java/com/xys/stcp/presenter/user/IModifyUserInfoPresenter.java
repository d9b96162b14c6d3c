/*
 * Edits one profile field at a time by numeric type code and string value, finishes editing, and
 * generates invite codes; the screens here use codes 1 to 7.
 */
package com.xys.stcp.presenter.user;

import android.content.Context;

import com.xys.stcp.ui.activity.user.EditUserInfoActivity;

public interface IModifyUserInfoPresenter {
    void perEditCommitClick(int editTypeCode, String value);

    void performCompleteClick(EditUserInfoActivity editUserInfoActivity);

    void generateInviteCode(Context context);
}
