/*
 * User-info editing view, told when an edit succeeds and when an invite code is generated.
 */
package com.xys.stcp.ui.view.user;

import com.xys.stcp.bean.User;
import com.xys.stcp.ui.activity.dynamic.IBaseVIew;

public interface IModifyUserInfoView extends IBaseVIew {
    void editSuccess(User user);

    void generateInviteCodeSuccess(String inviteCode);
}
