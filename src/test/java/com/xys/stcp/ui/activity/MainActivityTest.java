/*
 * Robolectric tests of the main screen against the local test backend, on a 360x640 dp screen.
 * start builds and resumes MainActivity, then waits until its requests and callbacks are done.
 * opened and openedIcon click a view or a home grid cell and return the class name of the activity
 * started next, with the H5 URL appended when one is passed, or null if none started. The tests
 * cover the logged-out and logged-in home, sign-in, scrolling down to the page switch with city
 * choice limited to members, and a recreated activity that keeps its fragments and stops its
 * HomeTopView threads.
 */
package com.xys.stcp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.xys.stcp.R;
import com.xys.stcp.bean.User;
import com.xys.stcp.http.BackendTest;
import com.xys.stcp.presenter.dynamic.IUnReadMsgPresentImpl;
import com.xys.stcp.presenter.user.impl.UserSignInPresenterImpl;
import com.xys.stcp.ui.activity.notify.DynamicNotifyActivity;
import com.xys.stcp.ui.activity.notify.SysNotifyActivity;
import com.xys.stcp.ui.activity.paidplay.GodActivity;
import com.xys.stcp.ui.activity.paidplay.PaidMyOrderActivity;
import com.xys.stcp.ui.activity.user.LoginActivity;
import com.xys.stcp.ui.activity.user.SuggestSelectActivity;
import com.xys.stcp.ui.activity.user.UserHomepageActivity;
import com.xys.stcp.util.CacheUtil;
import com.xys.stcp.util.LocationUtil;
import com.xys.stcp.view.HomeTopView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

/**
 * This screen size decides how much of the home fits on screen, and scrollDownToSwitch's fixed
 * drag count relies on it.
 */
@Config(qualifiers = "w360dp-h640dp")
public class MainActivityTest extends BackendTest {
    private MainActivity activity;

    private MainActivity start() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    @After
    public void finish() {
        // Only the activity from the last start or recreate is finished here.
        activity.finish();
    }

    private String opened(View view) throws Exception {
        view.performClick();
        return next();
    }

    private String next() throws Exception {
        // Idling first lets work posted by the click run, so any request it sends is counted by
        // settle.
        shadowOf(Looper.getMainLooper()).idle();
        settle();
        // getNextStartedActivity removes the intent it returns, so each call sees only activities
        // started since the previous call.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Example: an H5 screen started with a URL ending in page/app/activity.html yields its
        // class name, a space and that URL, which the tests match with endsWith.
        return intent == null ? null : intent.getComponent().getClassName()
                + (intent.hasExtra(H5Activity.EXTRA_URL) ? " " + intent.getStringExtra(H5Activity.EXTRA_URL) : "");
    }

    private String openedIcon(int position) throws Exception {
        GridView icons = activity.findViewById(R.id.gv_home_icon);
        // A null view is passed, with the position used as both position and id; the grid's own
        // item click listener decides what opens.
        icons.performItemClick(null, position, position);
        return next();
    }

    @Test
    public void homeShowsNoticeAdsIconsTopicsAndCards() throws Exception {
        start();
        View tips = activity.findViewById(R.id.ttv_home_tips);
        assertEquals(View.VISIBLE, tips.getVisibility());
        assertEquals("同城交友新版本上线啦", ((TextView) tips.findViewById(R.id.tv_tips_content)).getText().toString());
        tips.findViewById(R.id.iv_account_close).performClick();
        assertEquals(View.GONE, tips.getVisibility());
        // The point row has two children and the topic list two rows, as the test backend serves
        // them.
        assertEquals(2, ((android.view.ViewGroup) activity.findViewById(R.id.ll_home_point)).getChildCount());
        assertEquals(2, ((AbsListView) activity.findViewById(R.id.lv_home_topic)).getCount());
        assertEquals(4, ((GridView) activity.findViewById(R.id.gv_home_icon)).getNumColumns());
        // Logged out, the first five icons open native screens. Index 5 opens nothing and shows a
        // toast that the app version is too low, index 6 goes to login, and index 7 opens an H5
        // page.
        Class<?>[] screens = {GodActivity.class, PaidMyOrderActivity.class, DynamicNotifyActivity.class, SysNotifyActivity.class, SuggestSelectActivity.class};
        for (int i = 0; i < screens.length; i++) {
            assertEquals(screens[i].getName(), openedIcon(i));
        }
        assertNull(openedIcon(5));
        assertEquals("APP版本太低，请先更新版本", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), openedIcon(6));
        assertTrue(openedIcon(7).endsWith("page/app/activity.html"));
        // Logged out, the first card's action button leads to login instead of its page.
        assertEquals(LoginActivity.class.getName(), opened(activity.findViewById(R.id.cv_pair_cp).findViewById(R.id.btn_cp_action)));
        assertTrue(opened(activity.findViewById(R.id.cv_pair_daycp).findViewById(R.id.btn_cp_action)).endsWith("page/app/extra/onlineCP.html"));
        // A fresh start shows the tips bar already hidden, so closing it is remembered across
        // activities.
        assertEquals(View.GONE, start().findViewById(R.id.ttv_home_tips).getVisibility());
    }

    @Test
    public void loggedInCardsIconsTitleBarAndSignIn() throws Exception {
        // loginAs saves the user and token before start, so the home loads in the logged-in state.
        loginAs("1001");
        start();
        assertTrue(openedIcon(6).endsWith("auth.html?isNeedPhoneAuth=true"));
        // User 1001 already has result r-a1-1001 for activity a1, so the card opens the result
        // page with both ids.
        assertTrue(opened(activity.findViewById(R.id.cv_pair_cp).findViewById(R.id.btn_cp_action)).endsWith("result.html?userid=1001&resultid=r-a1-1001"));
        assertEquals("已报名", ((TextView) activity.findViewById(R.id.cv_pair_daycp).findViewById(R.id.tv_cp_state)).getText().toString());
        assertNotNull(IUnReadMsgPresentImpl.getInstance().getmReadMsgResult());
        assertEquals(UserHomepageActivity.class.getName(), opened(activity.getTv_base_leftText()));
        TextView signIn = activity.getTv_base_rightText();
        assertEquals("签到", signIn.getText().toString());
        // The first sign-in succeeds and hides the button. A second one through a new presenter is
        // refused by the backend as already signed in today, and that reason is shown in the
        // toast.
        signIn.performClick();
        settle();
        assertEquals("签到成功，明天再来哦", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, signIn.getVisibility());
        new UserSignInPresenterImpl(activity).signIn();
        settle();
        assertEquals("签到失败：今天已经签到过了", ShadowToast.getTextOfLatestToast());
        // The sign-in button also stays hidden after a fresh start.
        assertEquals(View.GONE, start().getTv_base_rightText().getVisibility());
        // User 1003 has no result for a1, so the same button opens the activity page with the
        // activity id.
        loginAs("1003");
        start();
        assertTrue(opened(activity.findViewById(R.id.cv_pair_cp).findViewById(R.id.btn_cp_action)).endsWith("activity.html?userid=1003&activityid=a1"));
    }

    /**
     * Taps the location bar, then a province row, then a city row in the dialog that follows;
     * idling after each tap lets the next dialog or handler run.
     */
    private void pickCity(int province, int city) {
        activity.findViewById(R.id.rl_top_location).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(province);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(city);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags a finger up the screen from y = from to y = to. */
    private void drag(float x, float from, float to) {
        long time = SystemClock.uptimeMillis();
        // Ten moves 20 ms apart and an up at 220 ms make a flick with speed, so the view may
        // fling; idling two seconds lets any fling finish.
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            activity.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 20, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0));
        }
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time + 220, MotionEvent.ACTION_UP, x, to, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Scrolls the home down as a user does, until the whole switch is on screen; every topic shows. */
    private void scrollDownToSwitch() {
        View pages = activity.findViewById(R.id.vp_content);
        Rect shown = new Rect();
        // Four drags of 240 px each reach the switch on both screen sizes these tests use.
        for (int i = 0; i < 4; i++) {
            drag(100, 300, 60);
        }
        assertTrue(activity.findViewById(R.id.rl_top_bar).getGlobalVisibleRect(shown));
        assertTrue(pages.getGlobalVisibleRect(shown));
        // The pager must be fully on screen, its visible rectangle as tall as the view itself, and
        // taller than 300 px.
        assertEquals(pages.getHeight(), shown.height());
        assertTrue(pages.getHeight() > 300);
        ListView topics = activity.findViewById(R.id.lv_home_topic);
        // Both topic rows are laid out and the last ends at the list's bottom, so the list is at
        // full content height rather than clipped to one row.
        assertEquals(2, topics.getChildCount());
        assertEquals(topics.getHeight(), topics.getChildAt(1).getBottom());
    }

    @Test
    public void switchIsReachedByScrollingItsPagesScrollAndCityChoiceNeedsMembership() throws Exception {
        User user = loginAs("1001");
        start();
        scrollDownToSwitch();
        View skillsPage = activity.findViewById(R.id.vp_content).findViewById(R.id.sv_pair_all);
        // The skills page lists seven entries from the backend.
        assertEquals(7, ((AbsListView) skillsPage.findViewById(R.id.lv_paid_list)).getCount());
        Rect page = new Rect();
        skillsPage.getGlobalVisibleRect(page);
        // A drag inside the skills page, from near its bottom to near its top, must scroll that
        // page itself.
        drag(100, page.bottom - 10, page.top + 10);
        assertTrue(skillsPage.getScrollY() > 0);
        TextView skills = activity.findViewById(R.id.tv_consult_view1);
        TextView users = activity.findViewById(R.id.tv_consult_view2);
        // Tapping the second switch label moves the pager to page 1, turns that label white and
        // shows the location bar.
        users.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.vp_content)).getCurrentItem());
        assertEquals(0xFFFFFFFF, users.getCurrentTextColor());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_top_location).getVisibility());
        // A non-member who picks another city gets a dialog asking them to become a member, and no
        // city is saved.
        pickCity(0, 1);
        assertEquals("切换其他城市需要开通会员，是否现在去开通？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(LocationUtil.getInstance().getCity());
        // The backend marks the user a member, and loginAs saves the updated record so the
        // membership check sees the flag; the second pick then saves the city and reloads the user
        // grid for it.
        server.makeMember(user.getId());
        loginAs(user.getId());
        pickCity(0, 1);
        settle();
        assertEquals("广州市", ((TextView) activity.findViewById(R.id.tv_top_location)).getText().toString());
        assertEquals("广州市", LocationUtil.getInstance().getCity());
        // The cached home user list and the grid both hold two users, and the second is located in
        // the chosen city.
        assertEquals(2, CacheUtil.getHomeUserListFromCache().size());
        assertEquals(2, ((AbsListView) activity.findViewById(R.id.gv_findlove_list)).getCount());
        assertTrue(CacheUtil.getHomeUserListFromCache().get(1).getCity().endsWith("广州市"));
        skills.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.vp_content)).getCurrentItem());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_top_location).getVisibility());
        ((ViewPager) activity.findViewById(R.id.vp_main)).setCurrentItem(1);
        settle();
        assertEquals(3, ((TabLayout) activity.findViewById(R.id.tab_god_layout)).getTabCount());
        // Repeats the scroll on a smaller 320x470 dp screen, where scrollDownToSwitch's checks
        // must still hold.
        RuntimeEnvironment.setQualifiers("w320dp-h470dp");
        start();
        scrollDownToSwitch();
    }

    /**
     * Collects live threads whose class name starts with HomeTopView's name, which covers its own
     * and nested thread classes.
     */
    private static Set<Thread> adRotations() {
        Set<Thread> threads = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getName().startsWith(HomeTopView.class.getName())) {
                threads.add(thread);
            }
        }
        return threads;
    }

    @Test
    public void recreatedActivityKeepsGodPagesAndEndsAdRotation() throws Exception {
        // Threads that already existed are subtracted later, so only those started in this test
        // count.
        Set<Thread> before = adRotations();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Set<Thread> rotations = adRotations();
        ((ViewPager) controller.get().findViewById(R.id.vp_main)).setCurrentItem(1);
        settle();
        // recreate destroys and rebuilds the activity as on a configuration change. The skills
        // list must still show seven entries, with exactly two fragments in the manager.
        activity = controller.recreate().get();
        settle();
        View skills = activity.findViewById(R.id.vp_god_fragment).findViewById(R.id.lv_paid_list);
        assertTrue(skills.isShown());
        assertEquals(7, ((AbsListView) skills).getCount());
        assertEquals(2, activity.getSupportFragmentManager().getFragments().size());
        activity.finish();
        // Threads from the first and the recreated activity are gathered, two in total.
        rotations.addAll(adRotations());
        rotations.removeAll(before);
        assertEquals(2, rotations.size());
        // Each thread must end within six seconds after its activity is finished.
        for (Thread rotation : rotations) {
            rotation.join(6000);
            assertFalse(rotation.isAlive());
        }
    }
}
