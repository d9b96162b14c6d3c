/*
 * Adds a type string and an int sort order to paging.
 */
package com.xys.stcp.http.parm;

/**
 * 分页查询陪玩技能
 */
public class QueryPaidPlayParm extends QueryDynamicListParm {
    public String type;
    public int sortType;

    public QueryPaidPlayParm() {
        super("CODE0030");
    }
}
