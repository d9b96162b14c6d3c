/*
 * Tests EditUserInfoActivity and EditUserMoreInfoActivity against the test backend. Each edit goes
 * through a dialog: type fills the EditText view of an AlertDialog and confirms it, choose clicks
 * a list item, and the birthday uses a DatePickerDialog. Each test logs in first, then checks both
 * the backend's users record and the locally saved User from UserUtil.
 */
package com.xys.stcp.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.xys.stcp.R;
import com.xys.stcp.bean.User;
import com.xys.stcp.http.BackendTest;
import com.xys.stcp.util.SPUtil;
import com.xys.stcp.util.UserUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class EditUserInfoActivityTest extends BackendTest {
    /**
     * The dialog's custom view must be the EditText itself, and confirming sends the value so
     * settle can let the update finish.
     */
    private void type(Activity activity, int row, String text) throws Exception {
        activity.findViewById(row).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    private void choose(Activity activity, int row, int item) throws Exception {
        activity.findViewById(row).performClick();
        // The item is a zero-based index into the dialog's list.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        settle();
    }

    @Test
    public void eachFieldReachesBackendAndSavedUser() throws Exception {
        loginAs("1001");
        EditUserInfoActivity activity = Robolectric.buildActivity(EditUserInfoActivity.class).setup().get();
        type(activity, R.id.tv_edit_nickname, "阿明");
        // Item 1 is stored on the backend as sex 2.
        choose(activity, R.id.tv_edit_sex, 1);
        // Item 3 gives province 上海市, and the saved city joins province and city with a space.
        choose(activity, R.id.tv_edit_city, 3);
        activity.findViewById(R.id.tv_edit_birthday).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so (2000, 1, 3) is February 3 and is stored as
        // "2000-02-03".
        date.updateDate(2000, 1, 3);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        JsonObject stored = server.findBy("users", "id", "1001");
        assertEquals("阿明", stored.get("nickname").getAsString());
        assertEquals(2, stored.get("sex").getAsInt());
        assertEquals("上海市", stored.get("loc_province").getAsString());
        assertEquals("2000-02-03", stored.get("birthday").getAsString());
        User saved = UserUtil.getUser();
        assertEquals("阿明", saved.getNickname());
        assertEquals("上海市 上海市", saved.getCity());
        assertEquals("生日：2000-02-03", ((TextView) activity.findViewById(R.id.tv_edit_birthday)).getText().toString());
    }

    /** Waits for the avatar box to show an image, and returns its width. */
    private static int avatarWidth(Activity activity) throws Exception {
        ImageView icon = activity.findViewById(R.id.iv_edit_icon);
        // Polls up to 500 times with 10 ms sleeps, about five seconds in all, and idles the main
        // looper each time so an image set from another thread can reach the view.
        for (int i = 0; i < 500 && (icon.getDrawable() == null
                || ((BitmapDrawable) icon.getDrawable()).getBitmap() == null); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void avatarUploadTakesBackendUrlAndShows() throws Exception {
        loginAs("1001");
        EditUserInfoActivity activity = Robolectric.buildActivity(EditUserInfoActivity.class).setup().get();
        // Tapping the avatar starts an activity for result. Answering it with a file Uri of a
        // 24-pixel PNG acts as picking an image.
        activity.findViewById(R.id.iv_edit_icon).performClick();
        File picked = png(activity.getFilesDir(), "me.png", 24);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        settle();
        String iconurl = UserUtil.getUser().getIconurl();
        // The upload reply gives a URL under /upload/ on the test server, and the same URL is
        // written to the user's record.
        assertTrue(iconurl.startsWith("http://127.0.0.1:" + server.getPort() + "/upload/"));
        assertEquals(iconurl, server.findBy("users", "id", "1001").get("iconurl").getAsString());
        assertEquals(24, avatarWidth(activity));
        // A fresh activity shows the same 24-pixel image, loaded from the saved URL.
        assertEquals(24, avatarWidth(Robolectric.buildActivity(EditUserInfoActivity.class).setup().get()));
    }

    @Test
    public void completeChecksFieldsThenOpensMoreInfo() throws Exception {
        User user = loginAs("1001");
        // Sex 0 counts as unset, so completing the form is refused until a sex is chosen.
        user.setSex(0);
        UserUtil.saveUserToLocal(user);
        EditUserInfoActivity activity = Robolectric.buildActivity(EditUserInfoActivity.class).setup().get();
        activity.getTv_base_rightText().performClick();
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        choose(activity, R.id.tv_edit_sex, 0);
        activity.getTv_base_rightText().performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditUserMoreInfoActivity.class.getName(), next.getComponent().getClassName());
        // The next screen receives KEY_REGISTER_EDIT set to true, and this screen finishes.
        assertTrue(next.getBooleanExtra("KEY_REGISTER_EDIT", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void moreInfoChangesWeixinAndMakesInviteCode() throws Exception {
        loginAs("1001");
        EditUserMoreInfoActivity activity = Robolectric.buildActivity(EditUserMoreInfoActivity.class).setup().get();
        type(activity, R.id.tv_more_weixin, "wx_ming");
        assertEquals("wx_ming", server.findBy("users", "id", "1001").get("weixin").getAsString());
        activity.findViewById(R.id.btn_more_invite).performClick();
        // The invite button asks for confirmation first. The server makes the code, which is then
        // shown on screen and saved in shared preferences as JSON with state 0.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        String code = server.findBy("users", "id", "1001").get("inviteCode").getAsString();
        assertEquals("邀请码：" + code, ((TextView) activity.findViewById(R.id.tv_more_invite_code)).getText().toString());
        assertEquals("{\"code\":\"" + code + "\",\"state\":0}", SPUtil.getStringValueFromSP("KEY_INVITE_CODE"));
    }
}
