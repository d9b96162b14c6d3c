/*
 * Persists small pieces of app state in SharedPreferences through SPUtil: once-per-day tip flags,
 * cached server lists, JSON-serialized objects and simple counters. It also has helpers that
 * measure and wipe the app's cache directories and WebView data. Each getter rebuilds the same key
 * its setter used, so every put/get pair must keep its key text identical. Several keys append
 * today's date formatted as yyyy/MM/dd, so those values apply only to the calendar day they were
 * written. Lists go through SPUtil.putListToSP/getListFromSP with a Gson TypeToken naming the
 * element type, while single objects are stored as JSON strings.
 */
package com.xys.stcp.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebStorage;

import cn.bmob.v3.helper.GsonUtil;

import com.xys.stcp.bean.Article;
import com.xys.stcp.bean.CallPrice;
import com.xys.stcp.bean.FindLoveFilterConfig;
import com.xys.stcp.bean.HomeClassify;
import com.xys.stcp.bean.HomeInfoEntry;
import com.xys.stcp.bean.User;
import com.xys.stcp.http.entity.Dynamics;
import com.xys.stcp.http.entity.PublicNotice;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 缓存工具
 *
 */
public class CacheUtil {
    private static final Class<CacheUtil> TAG = CacheUtil.class;


    /**
     * 获取动态列表顶部公告提示状态key（按天区分）
     */
    private static String getDynamicListTopPublicTipsKey(){
        // The key is this prefix joined directly to today's date text, with no separator, so each
        // calendar day reads and writes a different entry.
        final String KEY_DYNAMICLIST_TOP_TIPS = "KEY_DYNAMICLIST_TOP_TIPS";
        return KEY_DYNAMICLIST_TOP_TIPS + FormatUtil.getSpecialFormatTime("yyyy/MM/dd",new Date());
    }

    /**
     * 标记今天已显示过动态列表顶部公告提示
     */
    public static void putDynamicListTopPublicTipsValue(){
        // Marks only today's key, and the getter recomputes the key from the current date, so the
        // mark stops applying once the date changes.
        SPUtil.putBooleanValueToSP(getDynamicListTopPublicTipsKey(),true);
    }

    /**
     * 获取动态列表顶部公告提示显示状态  true： 今天没有显示过
     */
    public static boolean isNeedShowDynamicListTopPublicTipsView(){
        // Returns the inverse of the stored flag, so once putDynamicListTopPublicTipsValue has
        // run, any later check on the same day returns false.
        return !SPUtil.getBooleanValueFromSP(getDynamicListTopPublicTipsKey());
    }

   /**
     * 标记今天已显示过消息页面顶部tips
     */
    public static void putIsNeedShowIMMsgTips(){
        // Same daily pattern as the dynamic-list tip: the IMMsgKey prefix plus today's date, which
        // getIsNeedShowIMMsgTips must rebuild exactly.
        final String IMMsgKey = "IMMsgKey";
        SPUtil.putBooleanValueToSP(IMMsgKey +  FormatUtil.getSpecialFormatTime("yyyy/MM/dd",new Date()),true);
    }
    /**
     * 消息页面顶部tips  true： 今天没有显示过
     */
    public static boolean getIsNeedShowIMMsgTips(){
        final String IMMsgKey = "IMMsgKey";
        // Inverted read: the result turns false for the rest of the day once
        // putIsNeedShowIMMsgTips has run.
        return !SPUtil.getBooleanValueFromSP(IMMsgKey + FormatUtil.getSpecialFormatTime("yyyy/MM/dd",new Date()));
    }
    /**
     * 标记今天已显示过首页置顶的tips
     */
    public static void putIsNeedShowHomeTips(){
        final String HomeTipsKey = "HomeTipsKey";
        // HomeTipsKey plus today's date; this text must match the key built in
        // getIsNeedShowHomeTips.
        SPUtil.putBooleanValueToSP(HomeTipsKey + FormatUtil.getSpecialFormatTime("yyyy/MM/dd",new Date()),true);
    }

    /**
     * 获取是否显示首页置顶的tips  true： 今天没有显示过
     */
    public static boolean getIsNeedShowHomeTips(){
        final String HomeTipsKey = "HomeTipsKey";
        return !SPUtil.getBooleanValueFromSP(HomeTipsKey + FormatUtil.getSpecialFormatTime("yyyy/MM/dd",new Date()));
    }
    /**
     * 保存公告信息
     * @param publicNoticeList
     */
    public static void savePublicNoticeList(List<PublicNotice> publicNoticeList){
        final String publicNoticeList_sp = "publicNoticeList";
        // Writes the whole list under one key and replaces any earlier list; both the home and the
        // dynamic top-notice lookups read from this key.
        SPUtil.putListToSP(publicNoticeList,publicNoticeList_sp);
    }

    /**
     * 从缓存中获取公告信息列表
     * @return
     */
    public static List<PublicNotice> getPublicNoticeList(){
        final String publicNoticeList_sp = "publicNoticeList";
        // The anonymous TypeToken subclass keeps the List<PublicNotice> element type, so Gson can
        // rebuild PublicNotice objects instead of generic maps.
        return SPUtil.getListFromSP(publicNoticeList_sp,new TypeToken<List<PublicNotice>>(){}.getType());
    }

    /**
     * 获取首页顶部公告信息
     * @return
     */
    public static PublicNotice getHomeTopPublicNoticeList(){
        List<PublicNotice> publicNoticeList = getPublicNoticeList();
        // A missing cache yields null. Otherwise the first notice whose type equals the Home value
        // is returned, and any later Home notices are ignored.
        if(publicNoticeList != null){
            for(PublicNotice p: publicNoticeList){
                if(p.getType() == PublicNotice.PublicType.Home.value){//首页
                    return p;
                }
            }
        }
        return null;
    }
    /**
     * 获取动态列表顶部顶部公告信息
     * @return
     */
    public static PublicNotice getDynamicTopPublicNoticeList(){
        List<PublicNotice> publicNoticeList = getPublicNoticeList();
        if(publicNoticeList != null){
            for(PublicNotice p: publicNoticeList){
                // Same first-match scan as the home lookup, matched on the Dynamic type value;
                // returns null when the cache is missing or nothing matches.
                if(p.getType() == PublicNotice.PublicType.Dynamic.value){//动态
                    return p;
                }
            }
        }
        return null;
    }


    /**
     * 获取所有的首页信息
     * @return
     */
    public static List<HomeInfoEntry> getAllEntryList(){
        return SPUtil.getListFromSP("allEntryList",new TypeToken<List<HomeInfoEntry>>(){}.getType());
    }

    /**
     * 首页信息缓存
     * @param list
     */
    public static void putAllEntryList(List<HomeInfoEntry> list){
        // Saving the full list also rebuilds the two Me-page lists derived from it, so
        // getMeEntryList and getMeMoreEntryList stay in step with allEntryList.
        SPUtil.putListToSP(list,"allEntryList");
        putMeEntryList(list);
    }

    /**
     * 保存我页面入口信息
     * @param list
     */
    public static void putMeEntryList(List<HomeInfoEntry> list){
        List<HomeInfoEntry> meList = new ArrayList<>();
        List<HomeInfoEntry> meMoreList = new ArrayList<>();
        // Sorts entries into the two lists by their mapped type and keeps input order; entries of
        // any other type go into neither list. A null list throws from the for-each.
        for(HomeInfoEntry entry : list){
            if(HomeInfoEntry.HomeInfoType.getHomeInfoType(entry.getType()) == HomeInfoEntry.HomeInfoType.MeEntry){
                meList.add(entry);
            }else if(HomeInfoEntry.HomeInfoType.getHomeInfoType(entry.getType()) == HomeInfoEntry.HomeInfoType.MeMoreEntry){
                meMoreList.add(entry);
            }
        }
        // Both keys are overwritten even when a list comes out empty, so Me entries from an
        // earlier save do not linger.
        SPUtil.putListToSP(meList,"meEntryList");
        SPUtil.putListToSP(meMoreList,"meMoreEntryList");
    }

    /**
     * 获取首页顶部信息集合
     */
    public static List<HomeInfoEntry> getPairTopInfo(){
        // homeinfoList is a separate key from allEntryList; only putPairTopInfo writes it, and
        // putAllEntryList leaves it unchanged.
        final String homeinfoList_sp = "homeinfoList";
        return SPUtil.getListFromSP(homeinfoList_sp,new TypeToken<List<HomeInfoEntry>>(){}.getType());
    }

    /**
     * 缓存首页顶部信息集合
     * @param list
     */
    public static void putPairTopInfo(List<HomeInfoEntry> list){
        final String homeinfoList_sp = "homeinfoList";
        SPUtil.putListToSP(list,homeinfoList_sp);
    }

    /**
     * 获取我页面入口
     * @return
     */
    public static List<HomeInfoEntry> getMeEntryList(){
        return SPUtil.getListFromSP("meEntryList",new TypeToken<List<HomeInfoEntry>>(){}.getType());
    }

    /**
     * 获取 更多服务
     * @return
     */
    public static List<HomeInfoEntry> getMeMoreEntryList(){
        return SPUtil.getListFromSP("meMoreEntryList",new TypeToken<List<HomeInfoEntry>>(){}.getType());
    }

    /**
     * 是否已签到
     * @return
     */
    public static boolean isTodaySignIned(){
        // The key is today's date followed directly by the current user's id, so the mark is per
        // user and per day; UserUtil.getUser() must return a user, or dereferencing it throws.
        String curUserIdWithTimeCacheKey = FormatUtil.getSpecialFormatTime("yyyy/MM/dd",new Date()) + UserUtil.getUser().getId();
        String sign = SPUtil.getStringValueFromSP(curUserIdWithTimeCacheKey);
        // TextUtils.isEmpty treats both null and "" as empty; any other stored string counts as
        // signed in, and saveCurSignInSuccessDate stores "1".
        return !TextUtils.isEmpty(sign);
    }

    /**
     * 保存当前用户今天已签到成功
     */
    public static void saveCurSignInSuccessDate(){
        String curUserIdWithTimeCacheKey = FormatUtil.getSpecialFormatTime("yyyy/MM/dd",new Date()) + UserUtil.getUser().getId();
        SPUtil.putStringValueToSP(curUserIdWithTimeCacheKey,"1");
    }

    /**
     * 获取电话价格信息
     * @return
     */
    public static CallPrice getCallPrice(){
        // The date prefix makes a cached price valid only for the day it was saved. When the
        // stored string is null or empty, for example before saveCallPrice has run today, the
        // method returns null.
        String key = FormatUtil.getSpecialFormatTime("yyyy/MM/dd",new Date()) + "CallPrice";
        Gson jsonUtil = new Gson();
        String str = SPUtil.getStringValueFromSP(key);
        if(!TextUtils.isEmpty(str)){
            return jsonUtil.fromJson(str,CallPrice.class);
        }
        return null;
    }

    /**
     * 保存电话价格信息
     * @param callPrice
     */
    public static void saveCallPrice(CallPrice callPrice){
        String key = FormatUtil.getSpecialFormatTime("yyyy/MM/dd",new Date()) + "CallPrice";
        Gson jsonUtil = new Gson();
        // Serialized with a new default Gson; getCallPrice parses the same string with a default
        // Gson as well.
        SPUtil.putStringValueToSP(key,jsonUtil.toJson(callPrice));
    }


    public static void saveFindLoveFilterConfig(FindLoveFilterConfig config){
        final String findLoveFilterConfig_sp = "findLoveFilterConfig";
        // Both directions use Bmob's GsonUtil rather than the Gson instance used for the call
        // price, so save and get must keep using the same helper.
        SPUtil.putStringValueToSP(findLoveFilterConfig_sp,GsonUtil.toJson(config));
    }

    public static FindLoveFilterConfig getFindLoveFilterConfig(){
        final String findLoveFilterConfig_sp = "findLoveFilterConfig";
        String str = SPUtil.getStringValueFromSP(findLoveFilterConfig_sp);
        // An absent or empty string returns null, so Gson is never asked to parse an empty string.
        if(!TextUtils.isEmpty(str)) {
            return (FindLoveFilterConfig) GsonUtil.toObject(str,FindLoveFilterConfig.class);
        }
        return null;
    }

    /**
     * 缓存首页文章
     * @param list
     */
    public static void putHomeArticleToCache(List<Article> list){
        final String key = "homeArticle";
        // Each cached list from here on is a put/get pair that shares one literal key and replaces
        // the previous list wholesale.
        SPUtil.putListToSP(list,key);
    }
    public static List<Article> getHomeArticleFromCache(){
        final String key = "homeArticle";
        return SPUtil.getListFromSP(key,new TypeToken<List<Article>>(){}.getType());
    }

    /**
     * 缓存动态列表
     * @param list
     */
    public static void putDynamicsListToCache(List<Dynamics> list){
        final String key = "dynamics";
        SPUtil.putListToSP(list,key);
    }
    public static List<Dynamics> getDynamicsListFromCache(){
        final String key = "dynamics";
        return SPUtil.getListFromSP(key,new TypeToken<List<Dynamics>>(){}.getType());
    }

    /**
     * 缓存首页分类
     * @param list
     */
    public static void putHomeClassifyToCache(List<HomeClassify> list){
        final String key = "homeClassifyCache";
        SPUtil.putListToSP(list,key);
    }
    public static List<HomeClassify> getHomeClassifyFromCache(){
        final String key = "homeClassifyCache";
        return SPUtil.getListFromSP(key,new TypeToken<List<HomeClassify>>(){}.getType());
    }

    /**
     * 缓存首页用户列表
     * @param list
     */
    public static void putHomeUserListToCache(List<User> list){
        final String key = "homeUserList";
        SPUtil.putListToSP(list,key);
    }
    public static List<User> getHomeUserListFromCache(){
        final String key = "homeUserList";
        return SPUtil.getListFromSP(key,new TypeToken<List<User>>(){}.getType());
    }

    /**
     * 权限提示
     */
    public static void putIsShowRequestPermissionDialog(){
        final String SPKEY_IsShowRequestPermissionDialog = "SPKEY_IsShowRequestPermissionDialog";
        // Only ever set to true; nothing in this class clears it, so once marked the flag stays
        // set.
        SPUtil.putBooleanValueToSP(SPKEY_IsShowRequestPermissionDialog,true);
    }

    public static boolean getIsShowRequestPermissionDialog(){
        final String SPKEY_IsShowRequestPermissionDialog = "SPKEY_IsShowRequestPermissionDialog";
        return SPUtil.getBooleanValueFromSP(SPKEY_IsShowRequestPermissionDialog);
    }

    /**
     * 获取当前用户今天剩余超级喜欢次数
     * @return
     */
    public static int getRemainSendSuperLikeCounts(){
        // The key comes from MembershipUtil, so this getter and putRemainSendSuperLikeCounts share
        // it; 5 is passed as the value to use when nothing is stored yet.
        String sp = MembershipUtil.getCurUserTodaySuperLikeCountLimitSPKey();
        return SPUtil.getIntValueFromSP(sp,5);//默认5次
    }

    /**
     * 设置当前用户今天剩余超级喜欢次数
     */
    public static void putRemainSendSuperLikeCounts(int counts){
        String sp = MembershipUtil.getCurUserTodaySuperLikeCountLimitSPKey();
        // The count is stored as given, with no range check here; a negative value or one above 5
        // is kept unchanged.
        SPUtil.putIntValueToSP(sp,counts);
    }

    public static void saveIsSupportOneKeyMobileLogin(boolean yesOrNot){
        final String SPKEY_IsSupportOneKeyMobileLogin = "SPKEY_IsSupportOneKeyMobileLogin";
        SPUtil.putBooleanValueToSP(SPKEY_IsSupportOneKeyMobileLogin,yesOrNot);
    }

    public static boolean getIsSupportOneKeyMobileLogin(){
        final String SPKEY_IsSupportOneKeyMobileLogin = "SPKEY_IsSupportOneKeyMobileLogin";
        return SPUtil.getBooleanValueFromSP(SPKEY_IsSupportOneKeyMobileLogin);
    }

    /**
     * 获取缓存大小
     *
     * @param context
     * @return
     */
    public static String getTotalCacheSize(Context context){
        // Sums the internal cache dir and, only when external storage is mounted, the external
        // cache dir. The byte total is then turned into a readable unit by getFormatSize.
        long cacheSize = 0;
        try {
            cacheSize = getFolderSize(context.getCacheDir());
            if (Environment.getExternalStorageState().equals(

                    Environment.MEDIA_MOUNTED)) {

                cacheSize += getFolderSize(context.getExternalCacheDir());

            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return getFormatSize(cacheSize);
    }

    /**
     * 清除所有缓存
     *
     * @param context
     */
    public static void clearAllCache(Context context) {
        // Order of work: internal cache files, then external cache files only when storage is
        // mounted, then WebView cookies and storage.
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(

                Environment.MEDIA_MOUNTED)) {

            deleteDir(context.getExternalCacheDir());

        }

        clearWebViewCache(context);
    }

    public static void clearWebViewCache(Context context){
        //清除webview的cookie和存储数据
        CookieSyncManager.createInstance(context.getApplicationContext());
        // createInstance above has to run before CookieSyncManager.getInstance in the pre-Lollipop
        // branch, because getInstance throws when no instance exists.
        CookieManager cookieManager = CookieManager.getInstance();
        // From API 21, CookieManager clears cookies itself and flush() writes the change to disk;
        // older versions need CookieSyncManager.sync() to do that instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookie();
            cookieManager.flush();
        } else {
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
        // Also deletes WebView web storage, such as localStorage and web databases, for every
        // origin.
        WebStorage.getInstance().deleteAllData();
    }

    /**
     * 清除缓存
     *
     * @param dir
     * @return
     */

    private static boolean deleteDir(File dir) {

        // Children are deleted first because File.delete() fails on a non-empty directory. The
        // first child that cannot be deleted stops the walk and returns false, leaving later
        // siblings in place.
        if (dir != null && dir.isDirectory()) {

            String[] children = dir.list();

            for (int i = 0; i < children.length; i++) {

                boolean success = deleteDir(new File(dir, children[i]));

                if (!success) {

                    return false;

                }

            }

        }

        // dir itself is deleted last, so clearing also removes the cache directory. A plain file
        // skips the loop and is deleted here, and null returns false.
        return dir != null && dir.delete();

    }



    /**

     * 获取文件夹大小

     * @param file

     * @return

     */

    public static long getFolderSize(File file){

        // Adds file lengths recursively; a directory contributes only the sizes of the files
        // inside it.
        long size = 0;
        try {
            // listFiles() returns null for a non-directory or an unreadable path, and a null file
            // throws. Both exceptions are caught below, so the call returns what was summed so
            // far, which is 0 in those cases.
            File[] fileList = file.listFiles();

            for (int i = 0; i < fileList.length; i++) {
                // 如果下面还有文件
                if (fileList[i].isDirectory()) {

                    size = size + getFolderSize(fileList[i]);
                } else {

                    size = size + fileList[i].length();
                }
            }
        }catch (Exception e){

            e.printStackTrace();
        }


        return size;

    }



    /**

     * 格式化单位

     * @param size

     * @return

     */

    public static String getFormatSize(double size) {

        // Divides by 1024 for each unit and stops at the first unit below 1. For example, 1536
        // gives kiloByte 1.5 and megaByte about 0.0015, so the result is "1.50KB". An input of 500
        // gives "500.0B" because the double is concatenated without rounding.
        double kiloByte = size / 1024;

        if (kiloByte < 1) {

            return size + "B";

        }



        double megaByte = kiloByte / 1024;

        if (megaByte < 1) {

            // Building the BigDecimal from Double.toString starts from the short decimal text
            // rather than the exact binary value, and then rounds half-up to 2 places.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));

            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)

                    .toPlainString() + "KB";

        }



        double gigaByte = megaByte / 1024;

        if (gigaByte < 1) {

            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));

            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)

                    .toPlainString() + "MB";

        }



        double teraBytes = gigaByte / 1024;

        if (teraBytes < 1) {

            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));

            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)

                    .toPlainString() + "GB";

        }

        // Anything of 1 TB or more lands here and stays in TB, e.g. 2048 TB prints as "2048.00TB".
        BigDecimal result4 = new BigDecimal(teraBytes);



        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()

                + "TB";

    }

}
