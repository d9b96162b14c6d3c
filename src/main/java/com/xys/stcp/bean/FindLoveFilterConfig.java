/*
 * Declares an empty bean class with no fields or methods.
 */
package com.xys.stcp.bean;

public class FindLoveFilterConfig {
}
