/*
 * Read-only notice whose int type matches a PublicType value, Home 1 or Dynamic 2. No lookup from
 * int to enum is provided.
 */
package com.xys.stcp.http.entity;

/**
 * 公告
 */
public class PublicNotice {
    private int type;
    private String title;
    private String content;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public enum PublicType {
        Home(1), Dynamic(2);

        public int value;

        PublicType(int value) {
            this.value = value;
        }
    }
}
