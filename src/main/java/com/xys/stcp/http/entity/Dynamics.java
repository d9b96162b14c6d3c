package com.xys.stcp.http.entity;

/**
 * 动态
 */
public class Dynamics {
}
