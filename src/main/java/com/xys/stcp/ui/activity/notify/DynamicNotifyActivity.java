/*
 * Hosts the dynamic-message screen as two DynamicNotifyFragment tabs, comments first and likes
 * second, inside a ToggleTopFragmentView. initData reads the unread counts cached by the
 * IUnReadMsgPresentImpl singleton to choose the starting tab. It then gives the fragments, titles
 * and that index to initDate together, so the fragment list and the title array must keep the same
 * order.
 */
package com.xys.stcp.ui.activity.notify;

import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.xys.stcp.R;
import com.xys.stcp.common.BaseActivity;
import com.xys.stcp.http.entity.UnReadMsgCountResult;
import com.xys.stcp.http.entity.UnReadMsgListResult;
import com.xys.stcp.presenter.dynamic.IUnReadMsgPresentImpl;
import com.xys.stcp.ui.fragment.notifymsg.DynamicNotifyFragment;
import com.xys.stcp.view.ToggleTopFragmentView;

import java.util.ArrayList;
import java.util.List;

public class DynamicNotifyActivity extends BaseActivity {
    public static final String msgTypeKey = "msgTypeKey";

    @BindView(R.id.ttf_notify)
    ToggleTopFragmentView ttf_notify;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_dynamic_notify;
    }

    @Override
    protected void initView() {
        setCenterText("动态消息");
        setLeftImage(R.drawable.back_normal);
    }

    @Override
    protected void initData() {
        List<Fragment> list = new ArrayList<>();
        list.add(DynamicNotifyFragment.newInstance(UnReadMsgListResult.MsgType.DynamicComment));
        list.add(DynamicNotifyFragment.newInstance(UnReadMsgListResult.MsgType.DynamicLike));
        // Index-aligned with the fragment list: 0 is comments and 1 is likes.
        String[] tabTitles = new String[]{"评论", "点赞"};
        UnReadMsgCountResult unReadMsgResult = IUnReadMsgPresentImpl.getInstance().getmReadMsgResult();
        int lastPosition = 0;
        // Opens on the likes tab only when counts are loaded, no comments are unread and at least
        // one like is. For example, comments 0 and likes 3 gives 1, while comments 2 and likes 3
        // stays 0. If nothing is cached yet, the result is 0.
        if (unReadMsgResult != null && unReadMsgResult.unReadCommentCount == 0 && unReadMsgResult.unReadDynamicsLikeCount > 0) {
            lastPosition = 1;
        }
        ttf_notify.initDate(this, list, tabTitles, lastPosition);
    }

}
