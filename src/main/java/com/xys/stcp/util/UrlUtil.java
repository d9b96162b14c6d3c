/*
 * Works out which backend environment the app talks to and provides the base addresses plus
 * builders for H5 page, image and chat URLs. init reads the environment name from shared
 * preferences, falls back to the manifest meta-data under URL_TYPE, maps it through ServerType and
 * stores the matching addresses in the static fields. The H5, message and conversation builders
 * concatenate those static fields, so init must run before them; otherwise a base is still null
 * and string concatenation puts the text "null" in its place. Where a page needs the caller's
 * identity, the logged-in user's data from UserUtil is appended as query parameters.
 */
package com.xys.stcp.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.xys.stcp.bean.User;

/**
* 用来存放各种地址、key的工具类
*/
@SuppressWarnings("unused")
public class UrlUtil
{

    private static final String TAG = UrlUtil.class.getSimpleName();


    /**
     * Root for backend API calls; assigned only by init and null until then.
     */
    public static String BASE_URL;

    /**
     * Root that every relative H5 page path below is appended to; init assigns it according to the
     * resolved environment.
     */
    public static  String BASE_H5_URL;

    /**
     * Fixed prefix that getWholeImageUrl puts in front of relative image paths; unlike the other
     * bases it does not depend on the environment chosen in init.
     */
    public static final String BASE_IMAGE_URL = "http://203.0.113.10/upload/imgs/";

    private static String FILE_IMAGE_URL;


    /**
     * Root of the chat web pages used by getMessageUrl and getConversationUrl; set by init.
     */
    public static String LightIM_URL;

    /**
     * Read before the manifest meta-data, so a value saved under this key overrides the
     * environment built into the package.
     */
    private static final String SERVER_TYPE = "serverType";//SP中保存服务器类型的key

    public static final String UMENG_CHANNEL = "UMENG_CHANNEL";//友盟市场包渠道配置key
    /**
     * Manifest meta-data key read when no environment is stored in preferences; its value must
     * equal one of the ServerType values exactly to be recognised.
     */
    public static final String URL_TYPE = "URL_TYPE";//url类型包配置key

    /**
     * Relative page paths with no leading slash; each is appended directly to BASE_H5_URL, so that
     * base must end with a slash.
     */
    public static final String membershipUrl = "page/app/membership.html";//购买会员界面
    public static final String testOnLineUrl = "page/app/exam/testOnLine.html";//在线考试
    public static final String deblockAppealUrl = "page/app/help/deblock-appeal.html";//解封申诉
    public static final String daShenUrl = "page/app/god-vip.html";//约吧大神
    public static final String aboutUsUrl = "page/app/about-us.html";//关于我们
    public static final String helpListUrl = "page/app/help/help-list.html";//帮助列表
    public static final String sendLetterUrl = "page/app/sendLetterUrl.html";//好礼送TA
    public static final String superLikeIntroduceUrl = "page/app/superLikeIntroduce.html";//超级喜欢说明
    public static final String goodsPublishUrl = "page/app/paidplay/paid-publish-type.html";//发布玩法
    public static final String goodsDetailUrl = "page/app/paidplay/paid-detail.html";//玩法详情
    public static final String walletUrl = "page/app/paidplay/wallet.html";//我的钱包
    public static final String goodsAuthenticateUrl = "page/app/paidplay/paid-authenticate.html";//实名认证
    public static final String payrecUserDetailUrl="page/app/payrecuser/payrec-user-detail.html";//收款用户详情
    public static final String orderDetailUrl="page/app/paidplay/paid-order-detail.html";//订单详情
    public static final String goodsEvaluateUrl="page/app/paidplay/evaluate.html";//玩法评价
    public static final String giftRandAdAddUrl="page/app/paidplay/gift-rand-ad-add.html";//添加礼物排行榜
    public static final String activityUrl="page/app/activity.html";//平台活动
    public static final String lotteryUrl="page/app/activity/lottery.html";//幸运转盘
    public static final String pairResultDetailUrl="page/app/result.html";//交友结果
    /**
     * Same path as activityUrl, and getPairApplyUrl uses the same format as getActivityUrl, so
     * both builders produce identical URLs for the same arguments.
     */
    public static final String pairApplyUrl="page/app/activity.html";//活动报名
    public static final String userPrivacyPolicyUrl="page/app/privacyPolicy.html";//隐私政策
    public static final String payChatUrl="page/app/payChat.html";//付费聊天
    public static final String dayOnlineCPUrl="page/app/extra/onlineCP.html";//每日在线CP

    public static final String userAgreementUrl="page/app/userAgreement.html";//用户使用协议

    /**
     * Each call resolves the environment again and reassigns the bases, so after the stored server
     * type changes, calling init again switches every builder at once.
     */
    public static void init(Context context)
    {
        ServerType type = getServiceType(context);
        // type.toString() yields the readable description, not the enum constant name.
        LogUtil.e(TAG, "init urls, type:" + type.toString());
        // getServerType never returns null and this switch has a case for each of the four
        // constants, so exactly one branch runs.
        switch (type)
        {
        case PRODUCT_ENVIRONMENT://生产环境
            BASE_URL =  "https://www.dating-app.example/dategirls/";
            BASE_H5_URL =  "https://www.dating-app.example/tridDate/";
            FILE_IMAGE_URL="";//生产图片地址
            LightIM_URL ="https://im.chat-service.example/LightIMWeb/";
            break;
        case UAT_ENVIRONMENT://测试环境
            BASE_URL =  "http://203.0.113.20:8080/dategirls/";
            BASE_H5_URL =  "http://203.0.113.20/tridDate/";
            LightIM_URL ="http://203.0.113.20/LightIMWeb/";
            break;
        case SIT_ENVIRONMENT://sit环境
            BASE_URL =  "http://192.168.10.248:8080/";//SIT后台
            BASE_H5_URL =  "http://192.168.10.248:8081/tridDate/";//SIT大家的日常H5地址
            FILE_IMAGE_URL="";//sit图片地址
            LightIM_URL ="http://192.168.10.248:8081/LightIMWeb/";
            break;
        case CUSTOM_ENVIRONMENT://只修改这里，自定义本地后台环境
            BASE_URL =  "http://127.0.0.1:8080/";//本地后台
            BASE_H5_URL =  "http://127.0.0.1:8080/tridDate/";//本地H5地址
            FILE_IMAGE_URL="";//sit图片地址
            LightIM_URL ="http://127.0.0.1:8080/LightIMWeb/";

            break;

        }
        LogUtil.e(TAG,"服务器地址url: "+BASE_URL);
    }

    /**
     * Resolves the environment the same way init does, so it reflects the currently stored value
     * even if init ran earlier with a different one.
     */
    public static boolean isProductRelease(Context context) {
        return getServiceType(context) == ServerType.PRODUCT_ENVIRONMENT;
    }

    /**
     * 获取服务器类型
     * 
     * @param context 上下文
     * @return 服务器类型
     */
    private static ServerType getServiceType(Context context)
    {
        // Order of precedence: the stored preference, then manifest meta-data, then SIT as the
        // default inside getServerType. For example, an empty preference and meta-data "uat" give
        // UAT_ENVIRONMENT, while a missing or unrecognised value such as "prod" falls to
        // SIT_ENVIRONMENT.
        String type = SPUtil.getStringValueFromSP(SERVER_TYPE);
        // isEmpty treats both null and an empty string as "not set", so either one triggers the
        // meta-data lookup.
        if (TextUtils.isEmpty(type)){
        	type = getAppStringMetaData(context, URL_TYPE);//先获取metaData 的URL_TYPE
        }
        LogUtil.d(TAG,type+"******************");
        return ServerType.getServerType(type);
    }

    /**
     * 获取在AndroidManifest.xml中application标签设置的属性
     * @param context 上下文
     * @param metaKey metadata的key
     * @return metadata的值
     */
    public static String getAppStringMetaData(Context context, String metaKey) {
        // Looks up this app's own application info with meta-data included and reads the string
        // stored under metaKey; if the package cannot be found, it prints the stack trace and
        // returns null.
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo info = packageManager.getApplicationInfo(getPackageName(context), PackageManager.GET_META_DATA);
            String value = info.metaData.getString(metaKey);
            return value;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the package name recorded in the PackageInfo, or an empty string when getPackageInfo
     * reports failure by returning null.
     */
    public static String getPackageName(Context context)
    {
        PackageInfo info = getPackageInfo(context);
        if (info != null)
        {
            return info.packageName;
        }
        return "";
    }

    public static String getWholeImageUrl(String imgUrl){
        String wholeUrl = "";

        if (TextUtils.isEmpty(imgUrl)){
            return "https://im.chat-service.example/app/im/upload/imgs/20250606/1749173061547_114.png";
        }

        // The "http" prefix test also matches "https", so both absolute forms pass through
        // untouched.
        if (imgUrl.startsWith("http")){
            return imgUrl;
        }

        wholeUrl = BASE_IMAGE_URL + imgUrl;

        return wholeUrl;
    }

    /**
     * 获取当前应用的包信息
     * @return 包信息，获取失败时为null
     */
    private static PackageInfo getPackageInfo(Context context)
    {

		// Asks for the info of context.getPackageName() with no extra flags; on
		// NameNotFoundException it prints the stack trace and returns null, which callers must
		// handle.
		PackageManager pm = context.getPackageManager();
		PackageInfo pInfo = null;
		try
        {
			pInfo = pm.getPackageInfo(context.getPackageName(), 0);
		}
        catch (PackageManager.NameNotFoundException e)
        {
			e.printStackTrace();
		}
		return pInfo;
    }

    /**
     * Environment names that can be stored in preferences or meta-data; value is the text matched
     * against that setting and desc is the label shown in logs.
     */
    public enum ServerType
    {
        PRODUCT_ENVIRONMENT("production", "生产环境"),
        UAT_ENVIRONMENT("uat", "UAT测试环境"),
        SIT_ENVIRONMENT("sit", "SIT测试环境"),
        CUSTOM_ENVIRONMENT("custom","自定义环境"),
        ;

        final String value;
        final String desc;

        ServerType(String value, String desc)
        {
            this.value = value;
            this.desc = desc;
        }

        /**
         * Linear, case-sensitive match on value. Because equals is called on each constant's
         * value, a null type does not throw; null, empty or unknown input matches nothing and
         * yields SIT_ENVIRONMENT, so callers never receive null.
         */
        public static ServerType getServerType(String type)
        {
            for (ServerType serverType : ServerType.values())
            {
                if (serverType.getValue().equals(type))
                {
                    return serverType;
                }
            }
            return SIT_ENVIRONMENT;
        }

        public String getValue()
        {
            return value;
        }

        /**
         * Returns the description rather than the constant name; this is the text init writes to
         * the log.
         */
        @Override
        public String toString()
        {
            return desc;
        }
    }


    /**
     * 获取 完整的H5页面地址
     * @param url 参数
     * @return 完整的url地址
     */
    public static String addUserInfoToUrl(String url)
    {
        // Appends the logged-in user's id, choosing the separator by whether a query already
        // exists: "page.html" becomes "page.html?userId=7" and "page.html?a=1" becomes
        // "page.html?a=1&userId=7". When no one is logged in the URL is returned unchanged; when
        // someone is, url must be non-null.
        String userId = "";
        if (UserUtil.isLoginEd())
        {
            userId = UserUtil.getUser().getId();
            if (url.contains("?")){
                url += ("&userId=" + userId);
            }else {
                url += ("?userId=" + userId);
            }
        }
        return url;
    }

    /**
     * 获取充值会员地址
     *
     * @return url
     */
    public static String getMembershipUrl() {
        // A "%s" format returns its argument unchanged, so this is plain concatenation of the base
        // and the path, the same as the builders that skip String.format.
        return String.format("%s", BASE_H5_URL + membershipUrl);
    }



    /**
     * 获取在线考试
     *
     * @return url
     */
    public static String getTestOnLineUrlUrl(String userId) {
        // userId is inserted as given, so a null argument shows up as the text "null" in the
        // query.
        return String.format("%s?userId=%s", BASE_H5_URL + testOnLineUrl,userId);
    }


    /**
     * 获取解封申诉
     *
     * @return url
     */
    public static String getDeblockAppealUrl() {
        return BASE_H5_URL + deblockAppealUrl;
    }

    /**
     * 好礼送TA
     *
     * @return url
     */
    public static String sendLetterUrlUrl() {
        return String.format("%s", BASE_H5_URL + sendLetterUrl);
    }

    /**
     * 获取大神vip地址
     *
     * @return url
     */
    public static String getDaShenUrl(String uid) {
        return String.format("%s?userId=%s", BASE_H5_URL + daShenUrl, uid);
    }


    /**
     * 获取关于我们地址
     *
     * @return url
     */
    public static String getAboutUsUrl() {
        return String.format("%s", BASE_H5_URL + aboutUsUrl);
    }

    /**
     * 获取帮助列表地址
     *
     * @return url
     */
    public static String getHelpListUrl() {
        return BASE_H5_URL + helpListUrl;
    }

    /**
     * 获取超级喜欢说明地址
     *
     * @return url
     */
    public static String getSuperLikeIntroduceUrl() {
        return String.format("%s", BASE_H5_URL + superLikeIntroduceUrl);
    }

    /**
     * 获取发布玩法
     *
     * @return url
     */
    public static String getGoodsPublishUrl() {
        return String.format("%s", BASE_H5_URL + goodsPublishUrl);
    }


    /**
     * 获取商品详情
     *
     * @return url
     */
    public static String getGoodsDetailUrl(String goodsId) {
        return String.format("%s?goodsId=%s", BASE_H5_URL + goodsDetailUrl,goodsId);
    }

    /**
     * 评价商品
     *
     * @return url
     */
    public static String getGoodsEvaluateUrl(String goodsId,String userId,String orderId) {
        // The arguments fill the placeholders in order: goodsId, then userId, then orderId.
        return String.format("%s?goodsId=%s&userId=%s&orderId=%s", BASE_H5_URL + goodsEvaluateUrl,goodsId,userId,orderId);
    }


    /**
     * 获取我的钱包
     *
     * @return url
     */
    public static String getWalletUrl(String uid) {
        return String.format("%s?userId=%s", BASE_H5_URL + walletUrl,uid);
    }


    /**
     * 获取实名认证
     *
     * @return url
     */
    public static String getGoodsAuthenticateUrl(String goodsId,String title,String userId) {
        // The arguments fill goodsId, title and userId in that order after the page path.
        return String.format("%s?goodsId=%s&title=%s&userId=%s", BASE_H5_URL + goodsAuthenticateUrl,goodsId,title,userId);
    }

    /**
     * 获取钻石排行没添加人的详情界面地址
     *
     * @return url
     */
    public static String getPayrecUserDetailUrl(String uid) {
        return String.format("%s?userId=%s", BASE_H5_URL + payrecUserDetailUrl,uid);
    }


    /**
     * 获取订单详情
     *
     * @return url
     */
    public static String getOrderDetailUrl(String orderId) {
        return String.format("%s?orderId=%s", BASE_H5_URL + orderDetailUrl,orderId);
    }
    /**
     * 获取添加礼物排行榜
     *
     * @return url
     */
    public static String getAddGiftRankAdUrl(String userId) {
        return String.format("%s?userId=%s", BASE_H5_URL + giftRandAdAddUrl,userId);
    }



    /**
     * 获取平台活动
     *
     * @return url
     */
    public static String getActivityUrl(String userId,String activityId) {
        // The query keys here are lowercase userid and activityid, unlike the userId used by most
        // other builders; the page receives them in exactly this case.
        return String.format("%s?userid=%s&activityid=%s", BASE_H5_URL + activityUrl,userId,activityId);
    }

    /**
     * 获取幸运转盘
     *
     * @return url
     */
    public static String getLotteryUrl(String userId) {
        return String.format("%s?userId=%s", BASE_H5_URL + lotteryUrl,userId);
    }

    /**
     * 获取交友结果详情
     *
     * @return url
     */
    public static String getPairResultDetailUrl(String userId, String resultId) {
        // Uses the same lowercase key style as getActivityUrl: userid and resultid.
        return String.format("%s?userid=%s&resultid=%s", BASE_H5_URL + pairResultDetailUrl,userId,resultId);
    }


    /**
     * 获取活动报名
     *
     * @return url
     */
    public static String getPairApplyUrl(String userId, String activityId) {
        return String.format("%s?userid=%s&activityid=%s", BASE_H5_URL + pairApplyUrl,userId,activityId);
    }

    /**
     * 获取隐私政策
     *
     * @return url
     */
    public static String getUserPrivacyPolicyUrl() {
        return String.format("%s", BASE_H5_URL + userPrivacyPolicyUrl);
    }

    /**
     * 获取用户使用协议
     *
     * @return url
     */
    public static String getUserAgreementUrl() {
        return String.format("%s", BASE_H5_URL + userAgreementUrl);
    }


    /**
     * 获取付费聊天地址
     *
     * @return url
     */
    public static String getPayChatUrlUrl() {
        return String.format("%s", BASE_H5_URL + payChatUrl);
    }



    /**
     * 获取每日在线CP地址
     *
     * @return url
     */
    public static String getDayOnlineCPUrl() {
        return BASE_H5_URL + dayOnlineCPUrl;
    }


    /**
     * 获取消息页面地址
     * @param currentChatUser 与我聊天用户
     * @return 消息页面地址，未登录时为空串
     */
    public static String getMessageUrl(User currentChatUser){
        // Builds the chat page address carrying both sides' id, nickname and icon URL. It returns
        // an empty string when not logged in, so callers should check for that before loading;
        // currentChatUser is only dereferenced in the logged-in case.
        String url = "";
        if (UserUtil.isLoginEd()){
            User user = UserUtil.getUser();//自己
            // Values are concatenated directly into the query in a fixed order: appKey, then the
            // sender's three fields, then the recipient's three fields.
            url = LightIM_URL + "page/message.html?"
                    + "appKey=YOUR_APP_KEY"
                    + "&fromUserId=" + user.getId()
                    + "&fromNickname=" + user.getNickname()
                    + "&fromIconUrl=" + user.getUserIconUrl()
                    + "&toUserId=" + currentChatUser.getId()
                    + "&toNickname=" + currentChatUser.getNickname()
                    + "&toIconUrl=" + currentChatUser.getUserIconUrl();
        }
        return url;
    }

    /**
     * 获取各个消息，包括系统，栯疙，约吧，赠送，打招呼等列表页面地址
     * @return 会话列表页面地址
     */
    public static String getConversationUrl(){
        // Unlike getMessageUrl, this always returns an address; when no one is logged in the
        // userId parameter is left empty, so the query ends in "userId=".
        String url = "";
        String userId = "";
        if (UserUtil.isLoginEd()){
            userId = UserUtil.getUser().getId();
        }
        url = LightIM_URL + "page/conversation.html?"
                + "appKey=YOUR_APP_KEY&userId=" + userId;

        return url;
    }



}
