package com.xys.stcp.http.entity;

/**
 * 陪玩订单
 */
public class PaidOrder {
    public String id;
    public String title;
    public String price;
    /**
     * 1待服务 2待确认 3已完成 4已评价
     */
    public String state;
}
