/*
 * Robolectric tests of the letter-writing screen against the local test backend. open starts the
 * screen with the addressee in the otherUserId extra. send fills the title and content, taps the
 * right title-bar text and waits for requests. The tests check that a letter is stored for the
 * addressed user, that empty fields are refused before any request, that a logged-out send shows
 * the failure reason, and that the left text closes the screen.
 */
package com.xys.stcp.ui.activity.letter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.xys.stcp.R;
import com.xys.stcp.http.BackendTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SendLetterActivityTest extends BackendTest {
    private SendLetterActivity open(String otherUserId) {
        Intent intent = new Intent().putExtra("otherUserId", otherUserId);
        return Robolectric.buildActivity(SendLetterActivity.class, intent).setup().get();
    }

    private void send(SendLetterActivity activity, String title, String content) throws Exception {
        ((EditText) activity.findViewById(R.id.ed_sendletter_title)).setText(title);
        ((EditText) activity.findViewById(R.id.ed_sendletter_content)).setText(content);
        // The right title-bar text is the send action; settle then waits for the request and its
        // callbacks.
        activity.getTv_base_rightText().performClick();
        settle();
    }

    @Test
    public void sendStoresLetterForThatUser() throws Exception {
        loginAs("1001");
        SendLetterActivity activity = open("1002");
        send(activity, "你好", "周末一起爬山");
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        // server.db holds the backend's JSON data. The new letter is the first entry of letters,
        // with its sender taken from the login and its addressee from the extra.
        JsonObject letter = server.db.getAsJsonArray("letters").get(0).getAsJsonObject();
        assertEquals("1002", letter.get("otherUserId").getAsString());
        assertEquals("1001", letter.get("fromUserId").getAsString());
        assertEquals("周末一起爬山", letter.get("content").getAsString());
        // A progress dialog was shown during the request and is dismissed once it completes.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void emptyTitleOrContentIsRefusedWithoutRequest() throws Exception {
        loginAs("1001");
        SendLetterActivity activity = open("1002");
        // An empty title is refused with a toast. Empty content must also send nothing, so letters
        // stays empty and no progress dialog is ever created.
        send(activity, "", "内容");
        assertEquals("标题和内容不能为空", ShadowToast.getTextOfLatestToast());
        send(activity, "标题", "");
        assertEquals(0, server.db.getAsJsonArray("letters").size());
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void failureToastsReason() throws Exception {
        // Without loginAs no user or token is saved, so the send fails and the toast joins the
        // failure prefix to the reason.
        send(open("1002"), "你好", "内容");
        assertEquals("发送失败：请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.db.getAsJsonArray("letters").size());
    }

    @Test
    public void cancelCloses() {
        // Cancelling needs no login; the left text finishes the activity.
        SendLetterActivity activity = open("1002");
        activity.getTv_base_leftText().performClick();
        assertTrue(activity.isFinishing());
    }
}
