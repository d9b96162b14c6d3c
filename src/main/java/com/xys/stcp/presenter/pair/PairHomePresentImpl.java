/*
 * Fetches the home page's three blocks with three separate posts: entry info, which is also
 * cached, the pairing activity, and the daily online CP activity. Each block is handed to a
 * HomeTopView when its reply arrives. The pairing result is kept in mActivityResult because
 * onPairViewActionClick builds its apply or result URL from it. That means the pairing request
 * must have succeeded before a click takes the NotJoin or ResultOut branch.
 */
package com.xys.stcp.presenter.pair;

import android.app.Activity;
import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.xys.stcp.bean.HomeInfoEntry;
import com.xys.stcp.bean.pair.ActivityResult;
import com.xys.stcp.bean.pair.PairActivity;
import com.xys.stcp.http.HttpClient;
import com.xys.stcp.http.ResponseHandler;
import com.xys.stcp.http.entity.OnlineCPHomeActivityResult;
import com.xys.stcp.http.parm.EmptyParam;
import com.xys.stcp.util.CacheUtil;
import com.xys.stcp.util.IntentUtils;
import com.xys.stcp.util.ToastUtil;
import com.xys.stcp.util.UrlUtil;
import com.xys.stcp.util.UserUtil;
import com.xys.stcp.view.HomeTopView;

import java.util.List;

/**
 * 首页：入口信息、交友活动、每日在线CP
 */
public class PairHomePresentImpl {
    private final HomeTopView homeTopView;
    private final Activity activity;
    private ActivityResult mActivityResult;

    public PairHomePresentImpl(HomeTopView homeTopView, Activity activity) {
        this.homeTopView = homeTopView;
        this.activity = activity;
    }

    public void loadHomeData() {
        HttpClient httpClient = new HttpClient();
        httpClient.sendPost(new EmptyParam("CODE0091"), new ResponseHandler<List<HomeInfoEntry>>() {
            @Override
            public void processResponseOkData() {
                List<HomeInfoEntry> list = getEntity(new TypeToken<List<HomeInfoEntry>>() {
                });
                // The same list is stored in the cache twice, as the full entry list and as pair
                // top info, before the view is updated.
                CacheUtil.putAllEntryList(list);
                CacheUtil.putPairTopInfo(list);
                homeTopView.setData(list);
            }
        });
        httpClient.sendPost(new EmptyParam("CODE0092"), new ResponseHandler<ActivityResult>() {
            @Override
            public void processResponseOkData() {
                mActivityResult = getEntity(new TypeToken<ActivityResult>() {
                });
                // The result is stored before the view receives it, so any click that follows
                // setCPViewData finds mActivityResult already set.
                homeTopView.setCPViewData(mActivityResult, activity, PairHomePresentImpl.this);
            }
        });
        httpClient.sendPost(new EmptyParam("CODE0093"), new ResponseHandler<OnlineCPHomeActivityResult>() {
            @Override
            public void processResponseOkData() {
                homeTopView.setOnlineCPActivityData(getEntity(new TypeToken<OnlineCPHomeActivityResult>() {
                }), activity);
            }
        });
    }

    /**
     * 未报名去报名，结果公布后看结果；未登录先登录
     */
    public void onPairViewActionClick(PairActivity.ActivityJoinState joinState, Context context) {
        // Stops at once when UserUtil rejects the current account, so no URL is built and no toast
        // is shown.
        if (!UserUtil.isAccountCanDoHandleNotIdCard(context)) {
            return;
        }
        // This read comes after the account check has passed, so a current user is expected here.
        String userId = UserUtil.getUser().getId();
        if (joinState == PairActivity.ActivityJoinState.NotJoin) {
            IntentUtils.showH5Activity(context, UrlUtil.getPairApplyUrl(userId, mActivityResult.pairActivity.id));
        } else if (joinState == PairActivity.ActivityJoinState.ResultOut) {
            IntentUtils.showH5Activity(context, UrlUtil.getPairResultDetailUrl(userId, mActivityResult.resultId));
        } else {
            // Every other join state only shows that state's desc text as a toast.
            ToastUtil.showToast(joinState.desc);
        }
    }

    public void onDayPairViewActionClick(Context context) {
        // The daily CP URL takes no user id or activity id, so this handler does not depend on
        // loadHomeData having run.
        IntentUtils.showH5Activity(context, UrlUtil.getDayOnlineCPUrl());
    }
}
