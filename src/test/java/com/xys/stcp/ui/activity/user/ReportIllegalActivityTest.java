/*
 * Tests the feedback and report form ReportIllegalActivity against the test backend, reached from
 * the suggestion menu and from a user's homepage. Intents started by one screen are passed to form
 * to build the next screen, so extras such as the report target carry over. Images are picked by
 * answering the chooser's result with ClipData of generated PNGs. submit types the text and
 * presses the title bar's right text, and the backend's reports array is then checked in order.
 */
package com.xys.stcp.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.xys.stcp.R;
import com.xys.stcp.app.MyApplication;
import com.xys.stcp.http.BackendTest;
import com.xys.stcp.ui.activity.H5Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;


public class ReportIllegalActivityTest extends BackendTest {
    /**
     * Both storage permissions are granted together on the application before images can be
     * picked.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static ReportIllegalActivity form(Intent intent) {
        // setClass points the intent at the form while keeping its extras. An empty intent opens
        // the form with no target, as plain feedback.
        return Robolectric.buildActivity(ReportIllegalActivity.class, intent.setClass(MyApplication.getInstance(), ReportIllegalActivity.class)).setup().get();
    }

    /** Clicks a view whose listener is debounced, and lets the debounce end. */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks images p{from} up to p{to - 1}; image pi is i + 1 pixels wide. */
    private static void pick(ReportIllegalActivity activity, int from, int to) throws Exception {
        tap(activity, R.id.iv_add_icon);
        // Tapping the add icon has started the image chooser, and its result is answered directly
        // here, so no chooser screen runs.
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        ClipData clip = null;
        for (int i = from; i < to; i++) {
            ClipData.Item item = new ClipData.Item(Uri.fromFile(png(activity.getFilesDir(), "p" + i + ".png", i + 1)));
            // The first item creates the ClipData and later items are appended to it. If from
            // equals to, the clip stays null.
            if (clip == null) {
                clip = new ClipData("images", new String[]{"image/png"}, item);
            } else {
                clip.addItem(item);
            }
        }
        Intent result = new Intent();
        result.setClipData(clip);
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, result);
        // Idling lets the activity place the new thumbnails before callers count them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void submit(ReportIllegalActivity activity, String text) throws Exception {
        ((EditText) activity.findViewById(R.id.et_add_input)).setText(text);
        activity.getTv_base_rightText().performClick();
        settle();
    }

    @Test
    public void suggestMenuOpensPagesAndTheForm() {
        SuggestSelectActivity menu = Robolectric.buildActivity(SuggestSelectActivity.class).setup().get();
        tap(menu, R.id.ll_select_breakdown);
        // Breakdown and chat open H5 pages and leave the menu open, while suggest opens the form
        // and finishes the menu.
        assertTrue(started(menu).getStringExtra(H5Activity.EXTRA_URL).endsWith("help/help-list.html"));
        tap(menu, R.id.ll_select_chat);
        assertTrue(started(menu).getStringExtra(H5Activity.EXTRA_URL).endsWith("about-us.html"));
        assertFalse(menu.isFinishing());
        tap(menu, R.id.ll_select_suggest);
        ReportIllegalActivity form = form(started(menu));
        assertTrue(menu.isFinishing());
        assertEquals("意见反馈", ((TextView) form.findViewById(R.id.tv_base_centerText)).getText().toString());
    }

    @Test
    public void pickedImagesShowInRowsAndGoWithTheReport() throws Exception {
        loginAs("1001");
        shadowOf(MyApplication.getInstance()).grantPermissions(STORAGE);
        ReportIllegalActivity activity = form(new Intent());
        // Empty text is refused locally, before any request is sent.
        submit(activity, "");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests.isEmpty());
        pick(activity, 0, 2);
        LinearLayout firstRow = activity.findViewById(R.id.ll_select_images);
        LinearLayout rows = activity.findViewById(R.id.rl_add_bottom);
        // Two images sit before the add icon, which stays last in the first row.
        assertEquals(3, firstRow.getChildCount());
        assertEquals(firstRow.getChildAt(2), activity.findViewById(R.id.iv_add_icon));
        pick(activity, 2, 6);
        // With six images, the first row holds five views and a second row holds two, so rows wrap
        // after five.
        assertEquals(5, firstRow.getChildCount());
        assertEquals(2, rows.getChildCount());
        assertEquals(2, ((LinearLayout) rows.getChildAt(1)).getChildCount());
        ((EditText) activity.findViewById(R.id.et_report_phone)).setText("13800000001");
        submit(activity, "希望增加夜间模式");
        JsonObject report = server.db.getAsJsonArray("reports").get(0).getAsJsonObject();
        // Plain feedback is stored as channel 1, with the typed phone attached.
        assertEquals(1, report.get("channel").getAsInt());
        assertEquals("13800000001", report.get("phone").getAsString());
        JsonArray images = report.getAsJsonArray("images");
        assertEquals(6, images.size());
        for (int i = 0; i < 6; i++) {
            // Image i was i + 1 pixels wide, so the widths of the uploaded files show that all six
            // arrived in pick order.
            assertEquals(i + 1, BitmapFactory.decodeFile(new File(server.uploadDir, images.get(i).getAsString()).getPath()).getWidth());
        }
        AlertDialog success = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("意见反馈成功", shadowOf(success).getTitle().toString());
        // Confirming the success dialog closes the form.
        success.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storagePermissionTipComesFirst() throws Exception {
        // No permission is granted here, so tapping the add icon first shows a tip dialog.
        ReportIllegalActivity activity = form(new Intent());
        tap(activity, R.id.iv_add_icon);
        // Confirming while the permission is still missing gives the denied toast, then a toast
        // pointing to settings, and opens this app's details screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast("没有存储权限，无法选择图片"));
        assertEquals("请在设置中打开存储权限", ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started(activity).getAction());
        tap(activity, R.id.iv_add_icon);
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("软件想要申请以下权限", shadowOf(tip).getTitle().toString());
        // Granting the permissions before confirming the second tip lets the chooser start, with
        // request code 0.
        shadowOf(MyApplication.getInstance()).grantPermissions(STORAGE);
        tip.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void userAndDynamicReportsFromHomepage() throws Exception {
        loginAs("1001");
        UserHomepageActivity home = Robolectric.buildActivity(UserHomepageActivity.class,
                new Intent(MyApplication.getInstance(), UserHomepageActivity.class).putExtra("userid", "1002")).setup().get();
        settle();
        // The report button sends a user report stored as channel 2 with otherUserId 1002. The
        // action on the first dynamic row sends channel 3 with dynamicId d1, and both appear in
        // the reports array in that order.
        home.findViewById(R.id.btn_home_report).performClick();
        submit(form(started(home)), "骚扰");
        ((ListView) home.findViewById(R.id.lv_home_dynamics)).getChildAt(0).findViewById(R.id.tv_dynamic_action).performClick();
        submit(form(started(home)), "不当内容");
        JsonObject user = server.db.getAsJsonArray("reports").get(0).getAsJsonObject();
        JsonObject dynamic = server.db.getAsJsonArray("reports").get(1).getAsJsonObject();
        assertEquals(2, user.get("channel").getAsInt());
        assertEquals("1002", user.get("otherUserId").getAsString());
        assertEquals(3, dynamic.get("channel").getAsInt());
        assertEquals("d1", dynamic.get("dynamicId").getAsString());
    }
}
