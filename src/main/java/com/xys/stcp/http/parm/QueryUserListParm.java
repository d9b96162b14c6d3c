/*
 * Adds an optional city filter to the paging request.
 */
package com.xys.stcp.http.parm;

/**
 * 分页查询用户，可按城市
 */
public class QueryUserListParm extends QueryDynamicListParm {
    public String city;

    public QueryUserListParm() {
        super("CODE0031");
    }
}
