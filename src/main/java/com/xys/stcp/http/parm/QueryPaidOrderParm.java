/*
 * Adds order state text and an int type to the paging request.
 */
package com.xys.stcp.http.parm;

/**
 * 分页查询我的订单，state为空时查全部
 */
public class QueryPaidOrderParm extends QueryDynamicListParm {
    public String state;
    public int type;

    public QueryPaidOrderParm() {
        super("CODE0040");
    }
}
