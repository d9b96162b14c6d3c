/*
 * Hosts the system-message screen as two tabs, system notices and report-and-feedback results,
 * inside a ToggleTopFragmentView. initData reads the unread counts cached by the
 * IUnReadMsgPresentImpl singleton to choose the starting tab. It then gives fragments, titles and
 * that index to initDate in matching order.
 */
package com.xys.stcp.ui.activity.notify;

import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.xys.stcp.R;
import com.xys.stcp.common.BaseActivity;
import com.xys.stcp.http.entity.UnReadMsgCountResult;
import com.xys.stcp.presenter.dynamic.IUnReadMsgPresentImpl;
import com.xys.stcp.ui.fragment.notifymsg.ReportNotifyFragment;
import com.xys.stcp.ui.fragment.notifymsg.SysNotifyFragment;
import com.xys.stcp.view.ToggleTopFragmentView;

import java.util.ArrayList;
import java.util.List;

public class SysNotifyActivity extends BaseActivity {
    public static final String msgTypeKey = "msgTypeKey";

    @BindView(R.id.ttf_notify)
    ToggleTopFragmentView ttf_notify;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_sys_notify;
    }

    @Override
    protected void initView() {
        setCenterText("系统消息");
        setLeftImage(R.drawable.back_normal);
    }

    @Override
    protected void initData() {
        List<Fragment> list = new ArrayList<>();
        list.add(SysNotifyFragment.newInstance());
        list.add(new ReportNotifyFragment());
        // Title order must match the fragment list: 0 is system notices and 1 is reports.
        String[] tabTitles = new String[]{"系统通知", "举报与反馈"};
        UnReadMsgCountResult unReadMsgResult = IUnReadMsgPresentImpl.getInstance().getmReadMsgResult();
        int lastPosition = 0;
        // Starts on the report tab only when counts are present, system notices are all read and
        // report results are unread. For example, 0 and 2 gives 1, and 1 and 2 stays 0.
        if (unReadMsgResult != null && unReadMsgResult.unReadSysNotifyCount == 0 && unReadMsgResult.unReadReportResultCount > 0) {
            lastPosition = 1;
        }
        ttf_notify.initDate(this, list, tabTitles, lastPosition);
    }

}
