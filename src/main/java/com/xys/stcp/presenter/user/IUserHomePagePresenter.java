/*
 * Actions for a user homepage: loading the profile and paged dynamics, social actions toward
 * another user, freezing an account or device, and deleting a dynamic by list position and id.
 */
package com.xys.stcp.presenter.user;

import com.xys.stcp.bean.User;

public interface IUserHomePagePresenter {
    void refreshPageData();

    void sendMsgClick();

    void sendPigeonLetterClick();

    void sendSuperLikeClick();

    void sendSayHelloClick();

    void explosionLightClick();

    void addFollowClick();

    void getUserInfo();

    void getHomeDynamicsList(boolean isLoadMore);

    void frozenAccountClick(User user, int frozenType);

    void deleteDynamicClick(int position, String dynamicsid);
}
