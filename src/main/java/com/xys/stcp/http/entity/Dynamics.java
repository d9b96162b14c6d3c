/*
 * Post record with an id, text content and a datetime string.
 */
package com.xys.stcp.http.entity;

/**
 * 动态
 */
public class Dynamics {
    public String id;
    public String content;
    public String datetime;
}
