/*
 * Mutable user profile bean. id, token, iconurl_smaller and deviceUniqueId have getters only, so
 * they keep whatever deserialization set. The profile fields have setters for editing. Because the
 * whole object is the request parameter, every field, including requestCode, goes into the JSON
 * body.
 */
package com.xys.stcp.bean;

import com.xys.stcp.util.UrlUtil;

/**
 * 用户信息，修改资料时整个对象作为参数提交
 */
public class User {
    /**
     * Set on each instance and serialized with the other private fields, so a User passed to
     * HttpClient.sendPost carries its own request code.
     */
    private String requestCode = "CODE0012";
    private String id;
    private String token;
    private String nickname;
    private int sex;
    private String birthday;
    private String loc_province;
    private String loc_city;
    private String city;
    private String iconurl;
    private String iconurl_smaller;
    private String weixin;
    private String qq;
    /**
     * Stored as an int, not a boolean; this class gives no meaning to particular values.
     */
    private int isFollow;
    private String deviceUniqueId;
    private boolean membership;

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getLoc_province() {
        return loc_province;
    }

    public void setLoc_province(String loc_province) {
        this.loc_province = loc_province;
    }

    /**
     * There is no matching getter, so loc_city leaves the object only through serialization.
     */
    public void setLoc_city(String loc_city) {
        this.loc_city = loc_city;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getIconurl() {
        return iconurl;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    public String getIconurl_smaller() {
        return iconurl_smaller;
    }

    /**
     * 头像完整地址
     */
    public String getUserIconUrl() {
        // getIconurl returns the stored value as is, while this passes iconurl through
        // UrlUtil.getWholeImageUrl.
        return UrlUtil.getWholeImageUrl(iconurl);
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public String getDeviceUniqueId() {
        return deviceUniqueId;
    }

    /**
     * 是否为付费会员
     */
    public boolean isMembership() {
        return membership;
    }
}
