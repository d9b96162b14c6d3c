/*
 * View contract for the user list that GodUserPresentImpl fills: delivery of the full list,
 * load-more start and end, and a follow result tied to the pressed button.
 */
package com.xys.stcp.ui.activity.findlove;

import android.widget.Button;

import com.xys.stcp.bean.User;
import com.xys.stcp.ui.activity.dynamic.IBaseVIew;

import java.util.List;

public interface IFindLoveView extends IBaseVIew {
    void loadFindLoveUserSuccess(List<User> findLoveUsers);

    void onLoadMoreStart();

    void onLoadMoreEnd(boolean empty);

    void addFollowSuccess(Button button, boolean isFollow);
}
