/*
 * Tests LoginActivity with password and code logins typed into the form, with third-party and
 * one-key logins, and with refused attempts. The login helper builds a fresh activity, fills
 * phone, password and code (an empty string leaves a field blank), presses login and settles.
 * Tests then read the saved session from UserUtil and the request codes the server recorded.
 */
package com.xys.stcp.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.xys.stcp.R;
import com.xys.stcp.app.MyApplication;
import com.xys.stcp.http.BackendTest;
import com.xys.stcp.presenter.user.impl.LoginPresenterImpl;
import com.xys.stcp.util.UserUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class LoginActivityTest extends BackendTest {
    private LoginActivity login(String phone, String password, String code) throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_login_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_login_password)).setText(password);
        ((EditText) activity.findViewById(R.id.et_login_code)).setText(code);
        activity.findViewById(R.id.btn_login).performClick();
        settle();
        return activity;
    }

    @Test
    public void passwordLoginSavesUserAndRefreshesProfile() throws Exception {
        LoginActivity activity = login("13800000001", "123456", "");
        assertTrue(UserUtil.isLoginEd());
        assertEquals("tk-1001", UserUtil.getToken());
        assertEquals("小明", UserUtil.getUser().getNickname());
        // A password login sends exactly two requests, CODE0001 then CODE0011, and the profile
        // saved after them carries the nickname.
        assertEquals(Arrays.asList("CODE0001", "CODE0011"), server.requests);
        assertTrue(activity.isFinishing());
        // A known user goes straight back, because the activity finishes without starting another
        // screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordOrCodeAndEmptyPhoneAreRefused() throws Exception {
        login("13800000001", "654321", "");
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        login("13800000001", "", "1234");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // Neither refused attempt leaves a session behind.
        assertFalse(UserUtil.isLoginEd());
        // Requests are cleared so the check below sees only what the empty-phone attempt sends,
        // which must be nothing.
        server.requests.clear();
        login("", "123456", "");
        assertEquals("输入信息为空", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void codeLoginOfNewPhoneAsksToCompleteProfile() throws Exception {
        // A code login for an unknown phone still logs in, then sends the user on to fill in the
        // profile.
        LoginActivity activity = login("13800000009", "", "8888");
        assertTrue(UserUtil.isLoginEd());
        assertEquals(EditUserInfoActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thirdPartyAndOneKeyLogins() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        int[] buttons = {R.id.btn_login_wechat, R.id.btn_login_qq, R.id.btn_login_weibo};
        String[] names = {"Wechat用户", "QQ用户", "SinaWeibo用户"};
        for (int i = 0; i < 3; i++) {
            // Clearing the "stcp" preferences before each button drops the previous session. The
            // nickname read afterwards therefore comes from this login, as the platform name
            // followed by 用户.
            MyApplication.getInstance().getSharedPreferences("stcp", 0).edit().clear().commit();
            activity.findViewById(buttons[i]).performClick();
            settle();
            assertEquals(names[i], UserUtil.getUser().getNickname());
        }
        // One-key login is called on the presenter directly with a token and operator values, and
        // it logs in as user 1002.
        new LoginPresenterImpl(activity).oneKeyLoginClick("onekey-token-1", "op", "CM");
        settle();
        assertEquals("1002", UserUtil.getUser().getId());
    }
}
