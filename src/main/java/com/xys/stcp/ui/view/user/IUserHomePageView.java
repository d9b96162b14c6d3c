/*
 * User home page view: it says whose page it is and receives the follow state, the profile, the
 * dynamics list and deletions by position.
 */
package com.xys.stcp.ui.view.user;

import com.xys.stcp.bean.User;
import com.xys.stcp.http.entity.Dynamics;
import com.xys.stcp.ui.activity.dynamic.IBaseVIew;

import java.util.List;

public interface IUserHomePageView extends IBaseVIew {
    /**
     * 他人主页时为其id，自己的主页为空
     */
    String getOtherUserid();

    void setFollowStateView(int followState);

    void loadUserInfoSuccess(User user);

    void loadHomeDynamicsListSuccess(List<Dynamics> dynamicsList);

    void deleteDynamicSuccess(int position);
}
