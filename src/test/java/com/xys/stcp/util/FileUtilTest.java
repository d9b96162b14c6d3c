/*
 * Tests FileUtil's image upload against the server that BackendTest provides, plus the intents
 * FileUtil starts under Robolectric. The upload tests record the view's callbacks in order, then
 * read the server's db and upload folder to check what was stored. The intent test takes the
 * started intents from the activity's shadow.
 */
package com.xys.stcp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.xys.stcp.http.BackendTest;
import com.xys.stcp.ui.activity.dynamic.IBaseVIew;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileUtilTest extends BackendTest {
    /**
     * Holds show, hide and toast text in call order, so each test compares the whole sequence as
     * one string.
     */
    private final List<String> calls = new ArrayList<>();
    private final IBaseVIew view = new IBaseVIew() {
        public void showProgress() { calls.add("show"); }
        public void hideProgress() { calls.add("hide"); }
        public void showToast(String msg) { calls.add(msg); }
    };

    /**
     * Writes a PNG with the given name into the app's files dir through the base class's png
     * helper and returns its absolute path.
     */
    private String image(String name) throws Exception {
        return png(RuntimeEnvironment.getApplication().getFilesDir(), name, 8).getAbsolutePath();
    }

    @Test
    public void uploadSendsImagesAsCallersDynamic() throws Exception {
        loginAs("1001");
        FileUtil.uploadFile(new String[]{image("a b.png"), image("c.png")}, view);
        settle();
        assertEquals("[show, 上传成功, hide]", calls.toString());
        JsonArray dynamics = server.db.getAsJsonArray("dynamics");
        JsonObject dynamic = dynamics.get(dynamics.size() - 1).getAsJsonObject();
        assertEquals("1001", dynamic.get("userid").getAsString());
        assertEquals(2, dynamic.getAsJsonArray("images").size());
        // The server stores files as nanoTime_name. The space in "a b.png" arrives encoded as "+",
        // so the stored name ends in "a+b.png".
        assertTrue(dynamic.getAsJsonArray("images").get(0).getAsString().endsWith("a+b.png"));
        // A non-empty file under uploadDir shows that the image bytes were written, not just the
        // name.
        assertTrue(new File(server.uploadDir, dynamic.getAsJsonArray("images").get(1).getAsString()).length() > 0);
    }

    @Test
    public void uploadFailureToastsReason() throws Exception {
        // Without loginAs, the expected toast is the server's not-logged-in refusal text after the
        // 上传失败： prefix.
        FileUtil.uploadFile(new String[]{image("a.png")}, view);
        settle();
        assertEquals("[show, 上传失败：请先登录, hide]", calls.toString());
    }

    @Test
    public void intentsGoThroughFileProvider() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File apk = new File(activity.getCacheDir(), "app.apk");
        apk.createNewFile();
        Uri uri = FileUtil.getUriForFile(activity, apk);
        assertEquals("content://com.xys.stcp.fileProvider/cache/app.apk", uri.toString());
        FileUtil.openFile(activity, apk);
        ShadowActivity shadow = shadowOf(activity);
        Intent install = shadow.getNextStartedActivity();
        assertEquals(uri, install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The flags must be exactly the read grant, with no other flag set.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, install.getFlags());
        FileUtil.openImageChooserActivity(activity, 9);
        ShadowActivity.IntentForResult chooser = shadow.getNextStartedActivityForResult();
        assertEquals(9, chooser.requestCode);
        // The image picker is wrapped in a chooser, so the GET_CONTENT intent is read from the
        // chooser's EXTRA_INTENT, while request code 9 passes through unchanged.
        Intent pick = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", pick.getType());
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
    }
}
