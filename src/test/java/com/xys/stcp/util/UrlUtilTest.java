/*
 * Checks how UrlUtil picks its base URL and builds page URLs under Robolectric. The manifest meta
 * data gives the "custom" type and a local base URL. A "serverType" value in SharedPreferences
 * takes over once init runs. User-dependent URLs are checked before and after a user is saved
 * through UserUtil.
 */
package com.xys.stcp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.xys.stcp.app.MyApplication;
import com.xys.stcp.bean.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrlUtilTest {
    @Test
    public void initTakesSpThenManifest() {
        assertEquals("http://127.0.0.1:8080/", UrlUtil.BASE_URL);
        assertEquals("custom", UrlUtil.getAppStringMetaData(MyApplication.getInstance(), UrlUtil.URL_TYPE));
        SPUtil.putStringValueToSP("serverType", "production");
        // init must run after the SharedPreferences value changes, or BASE_URL keeps its old
        // value.
        UrlUtil.init(MyApplication.getInstance());
        assertTrue(UrlUtil.isProductRelease(MyApplication.getInstance()));
        assertEquals("https://www.dating-app.example/dategirls/", UrlUtil.BASE_URL);
        // isProductRelease reads the preference on each call, so it turns false without another
        // init.
        SPUtil.putStringValueToSP("serverType", "unknown");
        assertFalse(UrlUtil.isProductRelease(MyApplication.getInstance()));
        assertEquals(UrlUtil.ServerType.SIT_ENVIRONMENT, UrlUtil.ServerType.getServerType("unknown"));
    }

    @Test
    public void pageUrls() {
        // H5 pages live under tridDate/ on the same local host.
        String h5 = "http://127.0.0.1:8080/tridDate/";
        assertEquals(h5 + "page/app/paidplay/paid-detail.html?goodsId=5", UrlUtil.getGoodsDetailUrl("5"));
        assertEquals(h5 + "page/app/result.html?userid=1&resultid=2", UrlUtil.getPairResultDetailUrl("1", "2"));
        assertEquals(h5 + "page/app/help/help-list.html", UrlUtil.getHelpListUrl());
        assertEquals(h5 + "page/app/payChat.html", UrlUtil.getPayChatUrlUrl());
        // Relative image paths get BASE_IMAGE_URL in front, absolute URLs are kept as they are,
        // and an empty path still gives an https URL.
        assertEquals(UrlUtil.BASE_IMAGE_URL + "a.png", UrlUtil.getWholeImageUrl("a.png"));
        assertEquals("https://x/a.png", UrlUtil.getWholeImageUrl("https://x/a.png"));
        assertTrue(UrlUtil.getWholeImageUrl("").startsWith("https://"));
    }

    @Test
    public void userPartsFollowLogin() {
        // With no user saved, the URL is unchanged, the message URL is empty and the conversation
        // URL ends with a bare userId=.
        assertEquals("a.html", UrlUtil.addUserInfoToUrl("a.html"));
        assertEquals("", UrlUtil.getMessageUrl(new User()));
        assertTrue(UrlUtil.getConversationUrl().endsWith("userId="));
        UserUtil.saveUserToLocal(new Gson().fromJson("{id:'42',nickname:'me'}", User.class));
        assertEquals("a.html?userId=42", UrlUtil.addUserInfoToUrl("a.html"));
        // When the URL already has a query, userId is joined with & instead of ?.
        assertEquals("a.html?x=1&userId=42", UrlUtil.addUserInfoToUrl("a.html?x=1"));
        assertTrue(UrlUtil.getConversationUrl().endsWith("userId=42"));
        String url = UrlUtil.getMessageUrl(new Gson().fromJson("{id:'7',nickname:'ta'}", User.class));
        assertTrue(url.startsWith("http://127.0.0.1:8080/LightIMWeb/page/message.html?"));
        // The from fields come from the saved user (42, me) and the to fields from the user passed
        // in (7, ta).
        assertTrue(url.contains("&fromUserId=42&fromNickname=me&") && url.contains("&toUserId=7&toNickname=ta&"));
    }
}
