/*
 * Read-only entry record for the home and me screens. getHomeInfoType turns its int type into a
 * HomeInfoType.
 */
package com.xys.stcp.bean;

/**
 * 首页及我页面的入口信息
 */
public class HomeInfoEntry {
    private String id;
    /**
     * getHomeInfoType compares this against the HomeInfoType codes 1 to 5.
     */
    private int type;
    private String code;
    private String url;
    private String title;
    private String image;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public enum HomeInfoType {
        ViewPageAd(1), Icon(2), HorizontalEntry(3), MeEntry(4), MeMoreEntry(5);

        private int value;

        HomeInfoType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Linear search over values(). Any unmatched code, such as 0 or 6, returns null, so
         * callers must check for null before switching on the result.
         */
        public static HomeInfoType getHomeInfoType(int value) {
            for (HomeInfoType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return null;
        }
    }
}
