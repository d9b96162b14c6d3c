/*
 * Tests the three-page god screen against the test backend, both as GodActivity and as GodFragment
 * inside a bare host. The activity field is set by open() and read by page() and the
 * start-activity checks, so each test calls open() first. Paging is driven through helpers:
 * scrollToEnd moves the outer scroll view, refresh fires the pull-to-refresh listener directly,
 * and assertAllRowsThenBottom checks the final state of seven rows and the end footer.
 */
package com.xys.stcp.ui.activity.paidplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.xys.stcp.R;
import com.xys.stcp.http.BackendTest;
import com.xys.stcp.ui.activity.H5Activity;
import com.xys.stcp.ui.activity.user.LoginActivity;
import com.xys.stcp.ui.activity.user.UserHomepageActivity;
import com.xys.stcp.ui.fragment.home.GodFragment;
import com.xys.stcp.util.CacheUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

public class GodActivityTest extends BackendTest {
    private GodActivity activity;

    private GodActivity open() throws Exception {
        activity = Robolectric.buildActivity(GodActivity.class).setup().get();
        settle();
        return activity;
    }

    private View page(int index) {
        // The index follows the fragment manager's list, so page 2 can be read only after the
        // pager has been moved to it.
        return activity.getSupportFragmentManager().getFragments().get(index).getView();
    }

    private static void assertTabs(View root) {
        TabLayout tabs = root.findViewById(R.id.tab_god_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("大神技能", tabs.getTabAt(0).getText());
        assertEquals("大神用户", tabs.getTabAt(1).getText());
        assertEquals("大神榜", tabs.getTabAt(2).getText());
        assertEquals(3, ((ViewPager) root.findViewById(R.id.vp_god_fragment)).getAdapter().getCount());
    }

    private static void refresh(View page) throws Exception {
        // SwipeRefreshLayout keeps its listener in the private field mListener, and calling
        // onRefresh on it has the same effect as a pull gesture without any touch events.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(page.findViewById(R.id.sr_list_refresh))).onRefresh();
        settle();
    }

    /** Reaches the end twice before the reply comes. */
    private static int scrollToEnd(View page, int list) throws Exception {
        View scroll = page.findViewById(R.id.sv_pair_all);
        // 100000 is past any content height, so scrollTo clamps at the bottom. Going up and down
        // again before the looper idles queues two end-reached events, and callers then check that
        // only one extra row set arrived.
        scroll.scrollTo(0, 100000);
        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
        settle();
        return ((AbsListView) page.findViewById(list)).getCount();
    }

    /**
     * Seven rows are the whole data set, so the footer must show the bottom-reached text and be
     * visible.
     */
    private static void assertAllRowsThenBottom(View page, int list) {
        assertEquals(7, ((AbsListView) page.findViewById(list)).getCount());
        TextView footer = page.findViewById(R.id.tv_pair_loading);
        assertEquals("已经到底了", footer.getText().toString());
        assertEquals(View.VISIBLE, footer.getVisibility());
    }

    @Test
    public void godActivityAndGodFragmentBuildThreePages() throws Exception {
        assertTabs(open().getWindow().getDecorView());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment god = new GodFragment();
        // With the hint false when the fragment attaches, the pager has no adapter yet, and the
        // pages are built only once the hint turns true.
        god.setUserVisibleHint(false);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, god).commitNow();
        assertNull(((ViewPager) god.getView().findViewById(R.id.vp_god_fragment)).getAdapter());
        god.setUserVisibleHint(true);
        assertTabs(god.getView());
    }

    /**
     * The small screen lets six skill rows fill the view, so the seventh row can come only from
     * scrolling.
     */
    @Test
    @Config(qualifiers = "w360dp-h240dp")
    public void skillsPageThatFillsLoadsOnScrollRefreshesAndTaps() throws Exception {
        open();
        View skills = page(0);
        assertEquals(6, ((AbsListView) skills.findViewById(R.id.lv_paid_list)).getCount());
        // The repeat scroll still leaves seven rows, so reaching the end after everything is
        // loaded adds nothing.
        assertEquals(7, scrollToEnd(skills, R.id.lv_paid_list));
        assertEquals(7, scrollToEnd(skills, R.id.lv_paid_list));
        assertAllRowsThenBottom(skills, R.id.lv_paid_list);
        skills.findViewById(R.id.sv_pair_all).scrollTo(0, 0);
        // Refresh replaces the list with the first page again, which is six rows.
        refresh(skills);
        AbsListView grid = skills.findViewById(R.id.lv_paid_list);
        assertEquals(6, grid.getCount());
        // When logged out, tapping row 1 opens LoginActivity. After loginAs, the same tap opens
        // H5Activity with a detail URL for goodsId p1.
        grid.performItemClick(null, 1, 1);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        loginAs("1001");
        grid.performItemClick(null, 1, 1);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), detail.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8080/tridDate/page/app/paidplay/paid-detail.html?goodsId=p1", detail.getStringExtra(H5Activity.EXTRA_URL));
    }

    @Test
    public void pagesThatDoNotFillLoadEveryRowOnceAndRankingOpensHomepage() throws Exception {
        open();
        // At the default size no scrolling is needed, and each page holds all seven rows right
        // after opening.
        assertAllRowsThenBottom(page(0), R.id.lv_paid_list);
        assertAllRowsThenBottom(page(1), R.id.gv_findlove_list);
        // The user page also writes its rows to the cache, starting with user 1003.
        assertEquals("1003", CacheUtil.getHomeUserListFromCache().get(0).getId());
        assertEquals(7, CacheUtil.getHomeUserListFromCache().size());
        ((ViewPager) activity.findViewById(R.id.vp_god_fragment)).setCurrentItem(2);
        // settle lets page 2, which the pager move created, load its ranking rows.
        settle();
        View rank = page(2);
        assertAllRowsThenBottom(rank, R.id.lv_giftbank_list);
        AbsListView list = rank.findViewById(R.id.lv_giftbank_list);
        list.performItemClick(null, 0, 0);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserHomepageActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("1008", home.getStringExtra("userid"));
        // With the backend stopped, a refresh fails with the network toast and must still turn the
        // spinner off.
        server.stop();
        SwipeRefreshLayout spinner = rank.findViewById(R.id.sr_list_refresh);
        spinner.setRefreshing(true);
        refresh(rank);
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
        assertFalse(spinner.isRefreshing());
    }
}
