/*
 * Debounces taps by comparing the current time with one shared, synchronized last-accepted
 * timestamp.
 */
package com.xys.stcp.util;

/**
 * 快速点击
 */
public class ClickUtils {
    private static long lastClickTime;
    private static final int MIN_DELAY_TIME = 1000;

    public static synchronized boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        boolean isFastClick;
        // Only an accepted click moves lastClickTime. With taps every 500 ms, the taps at 0 and
        // 1000 ms pass and the tap at 500 ms is rejected.
        isFastClick = currentTime - lastClickTime < MIN_DELAY_TIME;
        if (!isFastClick) {
            lastClickTime = currentTime;
        }
        return isFastClick;
    }

    public static synchronized boolean isFastClick(int delayMillis) {
        long currentTime = System.currentTimeMillis();
        boolean isFastClick;
        // Shares lastClickTime with the one-second overload, so both windows are measured from the
        // same last accepted click.
        isFastClick = currentTime - lastClickTime < delayMillis;
        if (!isFastClick) {
            lastClickTime = currentTime;
        }
        return isFastClick;
    }
}
