/*
 * Tests the caller's paid-order list, which has five tabs: an "all" tab and one tab per state from
 * 1 to 4. Each tab is a fragment page in a ViewPager that lists PaidOrder rows. The tab helper
 * moves the pager, finds the page fragment by its switcher tag and scrolls the list to its end, so
 * every page of orders is loaded before orders reads them. The back image is checked to finish the
 * activity.
 */
package com.xys.stcp.ui.activity.paidplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.xys.stcp.R;
import com.xys.stcp.http.BackendTest;
import com.xys.stcp.http.entity.PaidOrder;
import com.xys.stcp.ui.activity.H5Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;
import java.util.TreeSet;

public class PaidMyOrderActivityTest extends BackendTest {
    private PaidMyOrderActivity open() throws Exception {
        PaidMyOrderActivity activity = Robolectric.buildActivity(PaidMyOrderActivity.class).setup().get();
        settle();
        return activity;
    }

    private static ListView tab(PaidMyOrderActivity activity, int index) throws Exception {
        ((ViewPager) activity.findViewById(R.id.vp_top_fragment)).setCurrentItem(index);
        settle();
        // Pages are found by the adapter's "android:switcher:<pager id>:<index>" tag, with the id
        // of vp_top_fragment used as the pager id.
        ListView list = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_top_fragment + ":" + index).getView().findViewById(R.id.lv_page_list);
        // Selecting the last row and idling the looper runs any load-more on reaching the end, and
        // settle lets its reply arrive before the count is read.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        settle();
        return list;
    }

    private static Set<String> orders(ListView list, boolean ids) {
        // A TreeSet sorts and drops duplicates, so a tab whose orders all have state 3 yields
        // "[3]".
        Set<String> values = new TreeSet<>();
        for (int i = 0; i < list.getCount(); i++) {
            PaidOrder order = (PaidOrder) list.getItemAtPosition(i);
            values.add(ids ? order.id : order.state);
        }
        return values;
    }

    @Test
    public void tabsListTheCallersOrdersByState() throws Exception {
        loginAs("1001");
        PaidMyOrderActivity activity = open();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        String[] titles = {"全部", "待服务", "待确认", "已完成", "已评价"};
        assertEquals(5, tabs.getTabCount());
        for (int i = 0; i < 5; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText());
        }
        ListView all = tab(activity, 0);
        assertEquals("[o0, o1, o2, o3, o4, o5, o6, o7]", orders(all, true).toString());
        // Tabs 1 to 4 each hold two orders, all with a state equal to the tab index.
        for (int state = 1; state <= 4; state++) {
            ListView list = tab(activity, state);
            assertEquals(2, list.getCount());
            assertEquals("[" + state + "]", orders(list, false).toString());
        }
        // Row 2 of the all tab is order o2, so the detail URL must name orderId=o2.
        all.performItemClick(null, 2, 2);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra(H5Activity.EXTRA_URL).endsWith("paid-order-detail.html?orderId=o2"));
        activity.getIv_base_leftimage().performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loggedOutIsRefused() throws Exception {
        ListView all = tab(open(), 0);
        // When logged out, the list request is refused with a toast and no rows are shown.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(0, all.getCount());
    }
}
