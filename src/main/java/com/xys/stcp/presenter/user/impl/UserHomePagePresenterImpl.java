/*
 * Drives a user home page for either another user, when the view supplies an id, or the signed-in
 * user. getUserInfo loads the profile into mUser, and getHomeDynamicsList loads posts page by page
 * into mDynamicsList, keeping its own page index. The chat, letter, like and highlight actions
 * hand mUser to the member model and do nothing until a profile has loaded. Follow, freeze and
 * delete actions post through HttpClient, with callbacks that show progress, toasts and results on
 * the view.
 */
package com.xys.stcp.presenter.user.impl;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.xys.stcp.bean.User;
import com.xys.stcp.http.HttpClient;
import com.xys.stcp.http.ResponseHandler;
import com.xys.stcp.http.entity.Dynamics;
import com.xys.stcp.http.parm.DynamicsDeleteParam;
import com.xys.stcp.http.parm.FollowParm;
import com.xys.stcp.http.parm.FrozenAccountParam;
import com.xys.stcp.http.parm.QueryDynamicListParm;
import com.xys.stcp.http.parm.ResponseBaseData;
import com.xys.stcp.http.parm.UserInfoParm;
import com.xys.stcp.model.user.IMemberModel;
import com.xys.stcp.model.user.MemberModelImpl;
import com.xys.stcp.presenter.user.IUserHomePagePresenter;
import com.xys.stcp.ui.activity.user.LoginActivity;
import com.xys.stcp.ui.activity.user.UserHomepageActivity;
import com.xys.stcp.ui.view.user.IUserHomePageView;
import com.xys.stcp.util.IntentUtils;
import com.xys.stcp.util.UserUtil;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class UserHomePagePresenterImpl implements IUserHomePagePresenter {
    private IUserHomePageView iUserHomePageView;
    /**
     * The next page to request. It resets to 0 on a refresh and goes up only when a page comes
     * back non-empty.
     */
    private int mPageIndex = 0;
    /**
     * The accumulated posts handed to the view after each successful load.
     */
    private List<Dynamics> mDynamicsList = new ArrayList<>();
    private Context context;
    /**
     * Null until getUserInfo succeeds. It is also set to null if the reply has no entity.
     */
    private User mUser;
    private IMemberModel iMemberModel;

    public UserHomePagePresenterImpl(IUserHomePageView iUserHomePageView,Context context) {
        this.iUserHomePageView = iUserHomePageView;
        this.context=context;
        iMemberModel=new MemberModelImpl();
    }
    @Override
    public void refreshPageData() {
         // Profile and posts are loaded by two independent requests.
         getUserInfo();
         getHomeDynamicsList(false);
    }

    @Override
    public void sendMsgClick() {
        // Without a loaded profile, the click is ignored with no feedback.
        if(mUser!=null)
           iMemberModel.togoChatPageLightIm(mUser,context);
    }


    @Override
    public void sendPigeonLetterClick() {
        if(mUser!=null)
            iMemberModel.sendPigeonLetter(mUser,context);
    }

    @Override
    public void sendSuperLikeClick() {
        if(mUser!=null)
            iMemberModel.sendSuperLike(mUser,context);
    }

    @Override
    public void sendSayHelloClick() {
        if(mUser!=null)
            iMemberModel.sendChatMsgBmob(mUser,context);
    }

    @Override
    public void explosionLightClick() {
        if(mUser!=null)
           iMemberModel.explosionLightClick(mUser,context);
    }

    @Override
    public void addFollowClick() {
        // Guests are sent to the login screen instead.
        if (UserUtil.isLoginEd()) {
            if(mUser==null){
                iUserHomePageView.showToast("获取该用户信息失败");
                return;
            }
            final FollowParm params = new FollowParm();
            params.userid = mUser.getId();
            // Requests the opposite of the current state. Any value other than FOLLOW_STATE_FOLLED
            // is treated as not followed and becomes a follow.
            if (mUser.getIsFollow() == UserHomepageActivity.FOLLOW_STATE_FOLLED) {
                params.isfollow = UserHomepageActivity.FOLLOW_STATE_UNFOLLED;
            } else {
                params.isfollow = UserHomepageActivity.FOLLOW_STATE_FOLLED;
            }
            HttpClient httpClient = new HttpClient();
            httpClient.sendPost(params, new ResponseHandler<ResponseBaseData>() {

                @Override
                public void onComplete() {
                    iUserHomePageView.hideProgress();
                }

                @Override
                public void onFailure(String errorMsg) {
                    iUserHomePageView.showToast(errorMsg);
                }

                @Override
                public void onStart() {
                    iUserHomePageView.showProgress();
                }

                @Override
                public void processResponseOkData() {
                    // mUser and the view change only after success, using the state that was sent.
                    mUser.setIsFollow( params.isfollow);
                    iUserHomePageView.setFollowStateView(params.isfollow);
                    if (params.isfollow == UserHomepageActivity.FOLLOW_STATE_FOLLED) {
                        iUserHomePageView.showToast("关注成功");
                        //记录关注事件
                        MobclickAgent.onEvent(context, "108");
                    } else {
                        iUserHomePageView.showToast("取消关注成功");
                    }

                }

            });
        } else {
            IntentUtils.showActivity(context,LoginActivity.class);
        }

    }

    @Override
    public void getUserInfo() {
        UserInfoParm userInfoParm=null;
        // A non-empty other user id uses CODE0010 and sends that id. Otherwise CODE0011 is sent
        // with no userid.
        if(!TextUtils.isEmpty(iUserHomePageView.getOtherUserid())){
            //个人主页过来的
            userInfoParm=new UserInfoParm("CODE0010");
            userInfoParm.userid=iUserHomePageView.getOtherUserid();
        }else {
            //获取自己的信息
            userInfoParm=new UserInfoParm("CODE0011");
        }

        HttpClient httpClient = new HttpClient();
        httpClient.sendPost(userInfoParm, new ResponseHandler<User>() {

            @Override
            public void onComplete() {
                iUserHomePageView.hideProgress();
            }

            @Override
            public void onFailure(String errorMsg) {
                iUserHomePageView.showToast(errorMsg);
            }

            @Override
            public void onStart() {
                iUserHomePageView.showProgress();
            }

            @Override
            public void processResponseOkData() {
                // The field is assigned even when the result is null, which turns the action
                // buttons back into no-ops.
                mUser = getEntity(new TypeToken<User>() {
                });
                if (null == mUser) {
                    return;
                }
                iUserHomePageView.loadUserInfoSuccess(mUser);
            }

        });
    }

    @Override
    public void getHomeDynamicsList(boolean isLoadMore) {


        // A refresh restarts at page 0, while load-more uses the index left by the last non-empty
        // page.
        if (!isLoadMore) {
            mPageIndex = 0;
        }
        QueryDynamicListParm params = new QueryDynamicListParm("CODE0002");
        params.pageIndex = mPageIndex;
        // Pages hold 15 posts.
        params.pageSize = 15;
        params.userid= iUserHomePageView.getOtherUserid();
        // With no other user id, the signed-in user's posts are requested.
        if(TextUtils.isEmpty(params.userid))
            params.userid=UserUtil.getUser().getId();
        HttpClient httpClient = new HttpClient();
        httpClient.sendPost(params, new ResponseHandler<List<Dynamics>>() {
            @Override
            public void onComplete() {
                iUserHomePageView.hideProgress();
            }

            @Override
            public void onFailure(String errorMsg) {
                iUserHomePageView.showToast(errorMsg);
            }

            @Override
            public void onStart() {
                iUserHomePageView.showProgress();
            }

            @Override
            public void processResponseOkData() {
                List<Dynamics> dynamicsList = getEntity(new TypeToken<List<Dynamics>>() {
                });

                // A null list leaves both the stored list and the view unchanged.
                if (null != dynamicsList) {
                    if (dynamicsList.size() > 0) {
                        // For example, a refresh that returns 15 posts moves the index to 1, so
                        // the next load-more asks for page 1. An empty page leaves the index
                        // alone, so the next load-more asks for the same page again.
                        mPageIndex++;
                    }
                    // Load-more appends to the kept list. A refresh replaces it with the returned
                    // list.
                    if (isLoadMore) {
                        mDynamicsList.addAll(dynamicsList);
                        if (dynamicsList.size() > 0) {
                            iUserHomePageView.showToast("加载成功");
                        } else {
                            iUserHomePageView.showToast("没有更多数据了");
                        }
                    } else {
                        mDynamicsList = dynamicsList;
                    }
                    iUserHomePageView.loadHomeDynamicsListSuccess(mDynamicsList);
                }
            }
        });
    }



    @Override
    public void frozenAccountClick(User user,int frozenType) {
        // Acts on the user passed in, not on mUser.
        FrozenAccountParam frozenAccountParam=new FrozenAccountParam();
        frozenAccountParam.otherUserId=user.getId();
        frozenAccountParam.frozenType=frozenType;
        frozenAccountParam.device_unique_id=user.getDeviceUniqueId();
        HttpClient httpClient = new HttpClient();
        httpClient.sendPost(frozenAccountParam, new ResponseHandler<ResponseBaseData>() {

            @Override
            public void onComplete() {
                iUserHomePageView.hideProgress();
            }

            @Override
            public void onFailure(String errorMsg) {
                iUserHomePageView.showToast(errorMsg);
            }

            @Override
            public void onStart() {
                iUserHomePageView.showProgress();
            }

            @Override
            public void processResponseOkData() {
                iUserHomePageView.showToast("请求成功");
            }

        });
    }

    /**
     * 删除用户动态
     *
     * @param position  要删除的动态在列表中的位置
     * @param dynamicsid 要删除的动态的id
     */
    @Override
    public void deleteDynamicClick(final int position,final String dynamicsid) {
        // The position is never sent to the server. It is only echoed to the view on success, and
        // mDynamicsList is not changed here.
        DynamicsDeleteParam deleteParam = new DynamicsDeleteParam();
        deleteParam.dynamicsid = dynamicsid;
        HttpClient httpClient = new HttpClient();
        httpClient.sendPost(deleteParam, new ResponseHandler<ResponseBaseData>() {

            @Override
            public void onComplete() {
                iUserHomePageView.hideProgress();
            }

            @Override
            public void onFailure(String errorMsg) {
                iUserHomePageView.showToast(errorMsg);
            }

            @Override
            public void onStart() {
                iUserHomePageView.showProgress();
            }

            @Override
            public void processResponseOkData() {
                //删除动态的请求成功
                iUserHomePageView.deleteDynamicSuccess(position);
            }

        });

    }
}
