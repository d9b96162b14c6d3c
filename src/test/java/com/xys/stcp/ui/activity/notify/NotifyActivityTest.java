/*
 * Drives the dynamic and system notification screens against the test backend, checking which tab
 * each opens on and what each tab lists. The unread-count singleton IUnReadMsgPresentImpl is
 * shared by both activities and by every test in the process. The main test therefore clears its
 * cached result first, and it calls reloadCounts after each change to the backend data before
 * opening an activity again.
 */
package com.xys.stcp.ui.activity.notify;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.xys.stcp.R;
import com.xys.stcp.http.BackendTest;
import com.xys.stcp.http.entity.UnReadMsgListResult;
import com.xys.stcp.presenter.dynamic.IUnReadMsgPresentImpl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

public class NotifyActivityTest extends BackendTest {
    /**
     * The view under ttf_notify holds its ViewPager as child 1, and the pager's current page index
     * is returned.
     */
    private static int openTab(FragmentActivity activity) {
        ViewGroup ttf = activity.findViewById(R.id.ttf_notify);
        return ((ViewPager) ttf.getChildAt(1)).getCurrentItem();
    }

    /**
     * Finds the page fragment by its "android:switcher:<pager id>:<page>" tag and joins every
     * row's content, each followed by ';'. Rows "a" and "b" give "a;b;", and an empty list gives
     * "".
     */
    private static String contents(FragmentActivity activity, int page) {
        int pagerId = ((ViewGroup) activity.findViewById(R.id.ttf_notify)).getChildAt(1).getId();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + page);
        ListView list = fragment.getView().findViewById(R.id.lv_page_list);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            sb.append(((UnReadMsgListResult) list.getItemAtPosition(i)).content).append(';');
        }
        return sb.toString();
    }

    private <T extends FragmentActivity> T open(Class<T> cls) throws Exception {
        T activity = Robolectric.buildActivity(cls).setup().get();
        settle();
        return activity;
    }

    private void reloadCounts() throws Exception {
        IUnReadMsgPresentImpl.getInstance().loadUnReadMsgCount();
        settle();
    }

    @Test
    public void tabsFollowUnreadCountsAndSeenTabsAreRead() throws Exception {
        // Clears the singleton's cached counts by reflection, so counts left by an earlier test
        // cannot decide the opening tab.
        Field counts = IUnReadMsgPresentImpl.class.getDeclaredField("mReadMsgResult");
        counts.setAccessible(true);
        counts.set(IUnReadMsgPresentImpl.getInstance(), null);
        loginAs("1001");
        DynamicNotifyActivity dynamic = open(DynamicNotifyActivity.class);
        assertEquals(0, openTab(dynamic));
        assertEquals("写得真好;同感;", contents(dynamic, 0));
        assertEquals("赞了你的动态;赞了你的动态;", contents(dynamic, 1));
        // Once both dynamic tabs have been shown, a fresh count reports zero unread comments and
        // zero unread likes.
        reloadCounts();
        assertEquals(0, IUnReadMsgPresentImpl.getInstance().getmReadMsgResult().unReadCommentCount);
        assertEquals(0, IUnReadMsgPresentImpl.getInstance().getmReadMsgResult().unReadDynamicsLikeCount);
        SysNotifyActivity sys = open(SysNotifyActivity.class);
        assertEquals(1, openTab(sys));
        assertEquals("欢迎来到同城交友;", contents(sys, 0));
        assertEquals("您的举报已处理;", contents(sys, 1));
        // Leaves only type 2 messages unread, and with that the dynamic screen opens on tab 1
        // instead of tab 0.
        for (JsonElement message : server.db.getAsJsonArray("messages")) {
            message.getAsJsonObject().addProperty("read", message.getAsJsonObject().get("type").getAsInt() != 2);
        }
        reloadCounts();
        assertEquals(1, openTab(open(DynamicNotifyActivity.class)));
        // With m1 unread again, both screens open on their first tab.
        server.findBy("messages", "id", "m1").addProperty("read", false);
        reloadCounts();
        assertEquals(0, openTab(open(DynamicNotifyActivity.class)));
        assertEquals(0, openTab(open(SysNotifyActivity.class)));
    }

    @Test
    public void loggedOutListsAreRefused() throws Exception {
        DynamicNotifyActivity dynamic = open(DynamicNotifyActivity.class);
        // When logged out, the list request is refused with a toast and the first page stays
        // empty.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals("", contents(dynamic, 0));
    }
}
