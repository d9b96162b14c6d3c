/*
 * Paging base class. Subclasses fix the request code in their constructors and add filters;
 * pageIndex defaults to 0.
 */
package com.xys.stcp.http.parm;

/**
 * 分页查询
 */
public class QueryDynamicListParm {
    public String requestCode;
    public int pageIndex;
    public int pageSize;
    public String userid;

    public QueryDynamicListParm(String requestCode) {
        this.requestCode = requestCode;
    }
}
