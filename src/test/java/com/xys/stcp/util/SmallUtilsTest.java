/*
 * Short checks of ClickUtils, CopyUtil, EnumUtil and CallSDKUtil against Robolectric's
 * application.
 */
package com.xys.stcp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.xys.stcp.app.MyApplication;
import com.xys.stcp.bean.User;
import com.xys.stcp.service.CallService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmallUtilsTest {
    @Test
    public void fastClickWindow() {
        // A zero-width window never counts as fast. A click right after the previous one counts
        // with the default window and with a 60000 window.
        assertFalse(ClickUtils.isFastClick(0));
        assertTrue(ClickUtils.isFastClick());
        assertTrue(ClickUtils.isFastClick(60000));
        assertFalse(ClickUtils.isFastClick(0));
    }

    @Test
    public void copyPutsTextOnClipboard() {
        Context app = MyApplication.getInstance();
        CopyUtil.copyText("邀请码123", app);
        ClipboardManager cmb = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("邀请码123", cmb.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void lookupSourceFallsBackToAlbum() {
        // Code 3 maps to UserHeadIcon, and an unknown code such as -1 falls back to Album.
        assertEquals(EnumUtil.LookupBigImageFrom.UserHeadIcon, EnumUtil.LookupBigImageFrom.getFrom(3));
        assertEquals(EnumUtil.LookupBigImageFrom.Album, EnumUtil.LookupBigImageFrom.getFrom(-1));
    }

    @Test
    public void callSdkLoginAndLogout() {
        // Login is called before any user is saved and is expected not to throw. After logout, the
        // application shadow shows CallService as stopped.
        CallSDKUtil.getInstance().login();
        UserUtil.saveUserToLocal(new Gson().fromJson("{id:'3'}", User.class));
        CallSDKUtil.getInstance().login();
        CallSDKUtil.getInstance().logout();
        Intent stopped = shadowOf(MyApplication.getInstance()).getNextStoppedService();
        assertEquals(CallService.class.getName(), stopped.getComponent().getClassName());
    }
}
