/*
 * Tests UserHomepageActivity on another user's page and on the caller's own page. open passes the
 * userid extra, where null means the caller's own page, and settles so the profile and the first
 * page of dynamics have arrived. Follow, super like, greeting, light, freeze and delete each
 * change backend state. Assertions therefore read the views, the latest toast, and the backend's
 * db arrays and request log.
 */
package com.xys.stcp.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.xys.stcp.R;
import com.xys.stcp.app.MyApplication;
import com.xys.stcp.http.BackendTest;
import com.xys.stcp.presenter.user.impl.UserHomePagePresenterImpl;
import com.xys.stcp.ui.activity.H5Activity;
import com.xys.stcp.ui.activity.letter.SendLetterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class UserHomepageActivityTest extends BackendTest {
    private UserHomepageActivity open(String userid) throws Exception {
        Intent intent = new Intent(MyApplication.getInstance(), UserHomepageActivity.class).putExtra("userid", userid);
        UserHomepageActivity activity = Robolectric.buildActivity(UserHomepageActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    private void click(UserHomepageActivity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        settle();
    }

    /**
     * Selecting the last row and idling lets the end-of-list handling ask for more, and settle
     * waits for the reply.
     */
    private static void scrollToEnd(ListView list) throws Exception {
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        settle();
    }

    @Test
    public void otherUsersPageLoadsInfoAndMoreDynamicsAtEnd() throws Exception {
        loginAs("1001");
        UserHomepageActivity activity = open("1002");
        assertEquals("小红", ((TextView) activity.findViewById(R.id.tv_home_nickname)).getText().toString());
        ListView list = activity.findViewById(R.id.lv_home_dynamics);
        // The first page shows 15 dynamics. Reaching the end adds the remaining two, and reaching
        // it again gives the no-more toast without changing the count.
        assertEquals(15, list.getCount());
        scrollToEnd(list);
        assertEquals(17, list.getCount());
        assertEquals("加载成功", ShadowToast.getTextOfLatestToast());
        scrollToEnd(list);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(17, list.getCount());
    }

    @Test
    public void followTogglesAndIsStored() throws Exception {
        loginAs("1001");
        UserHomepageActivity activity = open("1002");
        Button follow = activity.findViewById(R.id.btn_home_follow);
        // Each click flips the follow state, going follow, unfollow, then follow again.
        click(activity, R.id.btn_home_follow);
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已关注", follow.getText().toString());
        click(activity, R.id.btn_home_follow);
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.btn_home_follow);
        // A freshly opened page shows the followed state, so the state is read back from the
        // backend rather than kept in the activity.
        assertEquals("已关注", ((Button) open("1002").findViewById(R.id.btn_home_follow)).getText().toString());
        // Clearing the "stcp" preferences logs the caller out. The follow click then opens
        // LoginActivity, and CODE0020 never reaches the server.
        MyApplication.getInstance().getSharedPreferences("stcp", 0).edit().clear().commit();
        server.requests.clear();
        activity = open("1002");
        click(activity, R.id.btn_home_follow);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(server.requests.contains("CODE0020"));
    }

    @Test
    public void memberActions() throws Exception {
        loginAs("1001");
        UserHomepageActivity activity = open("1002");
        click(activity, R.id.btn_home_letter);
        Intent letter = shadowOf(activity).getNextStartedActivity();
        assertEquals(SendLetterActivity.class.getName(), letter.getComponent().getClassName());
        assertEquals("1002", letter.getStringExtra("otherUserId"));
        click(activity, R.id.btn_home_msg);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), chat.getComponent().getClassName());
        assertTrue(chat.getStringExtra(H5Activity.EXTRA_URL).contains("&toUserId=1002&"));
        // Super likes allow five per day. Each toast counts the remaining uses down from 4 to 0,
        // the sixth is refused, and the server holds exactly five.
        for (int left = 4; left >= 0; left--) {
            click(activity, R.id.btn_home_superlike);
            assertEquals("超级喜欢已送出，今天还剩" + left + "次", ShadowToast.getTextOfLatestToast());
        }
        click(activity, R.id.btn_home_superlike);
        assertEquals("今天的超级喜欢次数已用完", ShadowToast.getTextOfLatestToast());
        assertEquals(5, server.db.getAsJsonArray("superLikes").size());
        click(activity, R.id.btn_home_hello);
        click(activity, R.id.btn_home_light);
        // The greeting is stored with the target's userid, and the light is stored with the caller
        // as fromUserId.
        assertEquals("1002", server.db.getAsJsonArray("greetings").get(0).getAsJsonObject().get("userid").getAsString());
        assertEquals("1001", server.db.getAsJsonArray("lights").get(0).getAsJsonObject().get("fromUserId").getAsString());
        click(activity, R.id.btn_home_frozen);
        // Choosing item 0 in the freeze dialog marks user 1002 as frozen on the backend.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        settle();
        assertEquals("请求成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.findBy("users", "id", "1002").get("frozen").getAsBoolean());
    }

    @Test
    public void ownPageDeletesOwnDynamicsOnly() throws Exception {
        loginAs("1001");
        // A null userid opens the caller's own page, which has one dynamic, d100.
        UserHomepageActivity activity = open(null);
        ListView list = activity.findViewById(R.id.lv_home_dynamics);
        assertEquals(1, list.getCount());
        // Deleting that dynamic removes both the row and the backend record.
        list.getChildAt(0).findViewById(R.id.tv_dynamic_action).performClick();
        settle();
        assertEquals(0, list.getCount());
        assertEquals(null, server.findBy("dynamics", "id", "d100"));
        // Calling the presenter directly for d1, a dynamic owned by someone else, is refused with
        // a toast.
        new UserHomePagePresenterImpl(activity, activity).deleteDynamicClick(0, "d1");
        settle();
        assertEquals("只能删除自己的动态", ShadowToast.getTextOfLatestToast());
        // The own page has an edit button that leads to EditUserInfoActivity.
        click(activity, R.id.btn_home_edit);
        assertEquals(EditUserInfoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
