/*
 * Paged list of notification messages of one MsgType. The type travels in the fragment arguments,
 * a NotifyMsgPresentImpl built for that type loads the pages, and each result goes to showList for
 * display through NotifyMsgAdapter.
 */
package com.xys.stcp.ui.fragment.notifymsg;

import android.os.Bundle;
import android.widget.BaseAdapter;

import com.xys.stcp.common.BaseListFragment;
import com.xys.stcp.http.entity.UnReadMsgListResult;
import com.xys.stcp.presenter.dynamic.NotifyMsgPresentImpl;
import com.xys.stcp.ui.adapter.NotifyMsgAdapter;
import com.xys.stcp.ui.view.dynamic.INotifyMsgListView;

import java.util.List;

/**
 * 某一类消息的列表
 */
public class DynamicNotifyFragment extends BaseListFragment<UnReadMsgListResult> implements INotifyMsgListView {
    private static final String KEY_MSG_TYPE = "msgType";
    private NotifyMsgPresentImpl mNotifyMsgPresent;

    /**
     * The type is stored as a Serializable under KEY_MSG_TYPE, so it is kept with the arguments
     * bundle when the fragment is re-created.
     */
    public static DynamicNotifyFragment newInstance(UnReadMsgListResult.MsgType msgType) {
        DynamicNotifyFragment fragment = new DynamicNotifyFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_MSG_TYPE, msgType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Subclasses override this with a fixed type, so they work without arguments. Here, a fragment
     * created without newInstance has null arguments and fails.
     */
    protected UnReadMsgListResult.MsgType getMsgType() {
        return (UnReadMsgListResult.MsgType) getArguments().getSerializable(KEY_MSG_TYPE);
    }

    @Override
    protected BaseAdapter createAdapter(List<UnReadMsgListResult> list) {
        return new NotifyMsgAdapter(list, getActivity());
    }

    @Override
    protected void initData() {
        // loadList relies on this presenter, so it is built before control passes to
        // super.initData().
        mNotifyMsgPresent = new NotifyMsgPresentImpl(this, getMsgType());
        super.initData();
    }

    @Override
    protected void loadList(boolean loadMore) {
        mNotifyMsgPresent.loadMsgList(loadMore);
    }

    @Override
    public void onLoadMsgListSuccess(List<UnReadMsgListResult> msgList) {
        showList(msgList);
    }
}
