/*
 * Exercises CacheUtil's stored flags, cached lists and cache-size helpers under Robolectric. Most
 * checks read a value first to see its empty or default state, then write it and read it again.
 * The first reads rely on storage being empty at the start of each test. Some values depend on the
 * user saved through UserUtil, so that user is saved before those calls.
 */
package com.xys.stcp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContextWrapper;
import android.os.Environment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xys.stcp.app.MyApplication;
import com.xys.stcp.bean.Article;
import com.xys.stcp.bean.CallPrice;
import com.xys.stcp.bean.FindLoveFilterConfig;
import com.xys.stcp.bean.HomeClassify;
import com.xys.stcp.bean.HomeInfoEntry;
import com.xys.stcp.bean.User;
import com.xys.stcp.http.entity.Dynamics;
import com.xys.stcp.http.entity.PublicNotice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CacheUtilTest {
    /**
     * Parses through a TypeToken so that generic lists keep their element type. The unquoted keys
     * in the test strings, such as {type:2}, parse because Gson's fromJson reads leniently.
     */
    private static <T> T json(String json, TypeToken<T> type) {
        return new Gson().fromJson(json, type.getType());
    }

    @Test
    public void dailyFlagsAreSetForToday() {
        // The three "need show" flags start true and become false once their put runs. The
        // permission-dialog flag works the other way: it is false until it is put.
        assertTrue(CacheUtil.isNeedShowDynamicListTopPublicTipsView());
        CacheUtil.putDynamicListTopPublicTipsValue();
        assertFalse(CacheUtil.isNeedShowDynamicListTopPublicTipsView());
        assertTrue(CacheUtil.getIsNeedShowIMMsgTips());
        CacheUtil.putIsNeedShowIMMsgTips();
        assertFalse(CacheUtil.getIsNeedShowIMMsgTips());
        assertTrue(CacheUtil.getIsNeedShowHomeTips());
        CacheUtil.putIsNeedShowHomeTips();
        assertFalse(CacheUtil.getIsNeedShowHomeTips());
        assertFalse(CacheUtil.getIsShowRequestPermissionDialog());
        CacheUtil.putIsShowRequestPermissionDialog();
        assertTrue(CacheUtil.getIsShowRequestPermissionDialog());
        CacheUtil.saveIsSupportOneKeyMobileLogin(true);
        assertTrue(CacheUtil.getIsSupportOneKeyMobileLogin());
    }

    @Test
    public void noticesPickFirstOfEachType() {
        // Before any notice list is saved, the home-top getter gives null.
        assertNull(CacheUtil.getHomeTopPublicNoticeList());
        // The list is saved as type 2 then type 1. The home-top notice is expected to be the
        // type-1 entry and the dynamic-top notice the type-2 entry, whatever their order.
        CacheUtil.savePublicNoticeList(json("[{type:2},{type:1}]", new TypeToken<List<PublicNotice>>() {}));
        assertEquals(2, CacheUtil.getPublicNoticeList().size());
        assertEquals(1, CacheUtil.getHomeTopPublicNoticeList().getType());
        assertEquals(2, CacheUtil.getDynamicTopPublicNoticeList().getType());
        // Saving a list with only a type-1 notice replaces the old list, so the dynamic-top getter
        // is back to null.
        CacheUtil.savePublicNoticeList(json("[{type:1}]", new TypeToken<List<PublicNotice>>() {}));
        assertNull(CacheUtil.getDynamicTopPublicNoticeList());
    }

    @Test
    public void entryListsSplitMeAndMeMore() {
        // Entries a, b, c, d have types 1, 4, 5, 4. The Me list is expected to hold b and d in
        // order, so index 1 is d. The MeMore list starts with c.
        List<HomeInfoEntry> entries = json("[{id:a,type:1},{id:b,type:4},{id:c,type:5},{id:d,type:4}]",
                new TypeToken<List<HomeInfoEntry>>() {});
        CacheUtil.putAllEntryList(entries);
        assertEquals(4, CacheUtil.getAllEntryList().size());
        assertEquals("d", CacheUtil.getMeEntryList().get(1).getId());
        assertEquals("c", CacheUtil.getMeMoreEntryList().get(0).getId());
        // With only a (type 1) kept, the Me list recomputes to empty.
        CacheUtil.putAllEntryList(entries.subList(0, 1));
        assertTrue(CacheUtil.getMeEntryList().isEmpty());
        // The pair-top list is stored as given, so index 1 is b.
        CacheUtil.putPairTopInfo(entries);
        assertEquals("b", CacheUtil.getPairTopInfo().get(1).getId());
    }

    @Test
    public void signInPriceConfigAndSuperLikesRoundTrip() {
        // A user with id 7 is saved first. The super-like count is tracked per user: after
        // switching to user 8 it reads the default of 5 again.
        UserUtil.saveUserToLocal(new Gson().fromJson("{id:'7'}", User.class));
        assertFalse(CacheUtil.isTodaySignIned());
        CacheUtil.saveCurSignInSuccessDate();
        assertTrue(CacheUtil.isTodaySignIned());
        assertNull(CacheUtil.getCallPrice());
        // An empty object is enough to make the getter non-null.
        CacheUtil.saveCallPrice(new CallPrice());
        assertNotNull(CacheUtil.getCallPrice());
        assertNull(CacheUtil.getFindLoveFilterConfig());
        CacheUtil.saveFindLoveFilterConfig(new FindLoveFilterConfig());
        assertNotNull(CacheUtil.getFindLoveFilterConfig());
        assertEquals(5, CacheUtil.getRemainSendSuperLikeCounts());
        CacheUtil.putRemainSendSuperLikeCounts(2);
        assertEquals(2, CacheUtil.getRemainSendSuperLikeCounts());
        UserUtil.saveUserToLocal(new Gson().fromJson("{id:'8'}", User.class));
        assertEquals(5, CacheUtil.getRemainSendSuperLikeCounts());
    }

    @Test
    public void listCachesRoundTrip() {
        CacheUtil.putHomeArticleToCache(Collections.singletonList(new Article()));
        CacheUtil.putDynamicsListToCache(Collections.singletonList(new Dynamics()));
        CacheUtil.putHomeClassifyToCache(Collections.singletonList(new HomeClassify()));
        CacheUtil.putHomeUserListToCache(Collections.singletonList(new Gson().fromJson("{id:'9'}", User.class)));
        assertEquals(1, CacheUtil.getHomeArticleFromCache().size());
        assertEquals(1, CacheUtil.getDynamicsListFromCache().size());
        assertEquals(1, CacheUtil.getHomeClassifyFromCache().size());
        // The user list keeps field values, not just its size, so id "9" is checked.
        assertEquals("9", CacheUtil.getHomeUserListFromCache().get(0).getId());
    }

    @Test
    public void cacheSizeAndClear() throws Exception {
        MyApplication app = MyApplication.getInstance();
        // The 3072-byte file sits in a subfolder, so getFolderSize must recurse to count it.
        File dir = new File(app.getCacheDir(), "sub");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "a.bin"))) {
            out.write(new byte[3072]);
        }
        assertEquals(3072, CacheUtil.getFolderSize(app.getCacheDir()));
        // 3072 / 1024 = 3, shown with two decimals as "3.00KB". Likewise 2621440 / 1048576 = 2.5
        // gives "2.50MB".
        assertEquals("3.00KB", CacheUtil.getTotalCacheSize(app));
        assertEquals("2.50MB", CacheUtil.getFormatSize(2621440));
        assertEquals("1.50GB", CacheUtil.getFormatSize(1.5 * 1024 * 1024 * 1024));
        // With external storage reported as mounted, clearAllCache reaches its external branch.
        // The wrapper answers null for the external cache dir, and the internal subfolder is still
        // expected to be removed.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CacheUtil.clearAllCache(new ContextWrapper(app) {
            @Override
            public File getExternalCacheDir() {
                return null;
            }
        });
        assertFalse(dir.exists());
    }
}
