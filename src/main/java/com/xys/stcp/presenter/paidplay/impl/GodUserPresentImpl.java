/*
 * Loads users in the city LocationUtil currently reports as a paged list through PageListPresent.
 * It hands the accumulated list, plus the load-more start and end signals, to an IFindLoveView.
 */
package com.xys.stcp.presenter.paidplay.impl;

import com.google.gson.reflect.TypeToken;
import com.xys.stcp.bean.User;
import com.xys.stcp.http.parm.QueryUserListParm;
import com.xys.stcp.ui.activity.findlove.IFindLoveView;
import com.xys.stcp.util.LocationUtil;

import java.util.List;

/**
 * 大神用户，按选择的城市
 */
public class GodUserPresentImpl extends PageListPresent<User> {
    private final IFindLoveView iFindLoveView;

    public GodUserPresentImpl(IFindLoveView iFindLoveView) {
        super(iFindLoveView, new TypeToken<List<User>>() {
        }.getType());
        this.iFindLoveView = iFindLoveView;
    }

    public void loadGodUserList(boolean loadMore) {
        QueryUserListParm parm = new QueryUserListParm();
        // The city is read on every call rather than stored, so each request, refresh or
        // load-more, uses whatever LocationUtil reports at that moment.
        parm.city = LocationUtil.getInstance().getCity();
        load(parm, loadMore);
    }

    @Override
    protected void onListSuccess(List<User> list) {
        iFindLoveView.loadFindLoveUserSuccess(list);
    }

    @Override
    protected void onLoadMoreStart() {
        iFindLoveView.onLoadMoreStart();
    }

    @Override
    protected void onLoadMoreEnd(boolean empty) {
        iFindLoveView.onLoadMoreEnd(empty);
    }
}
