package com.xys.stcp.http.entity;

/**
 * 公告
 */
public class PublicNotice {
    private int type;

    public int getType() {
        return type;
    }

    public enum PublicType {
        Home(1), Dynamic(2);

        public int value;

        PublicType(int value) {
            this.value = value;
        }
    }
}
