/*
 * Formats dates with the Chinese locale; a fresh SimpleDateFormat per call avoids sharing that
 * class, which is not thread-safe.
 */
package com.xys.stcp.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FormatUtil {
    public static String getSpecialFormatTime(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 动态发布时间
     */
    public static String getDynamicsFormatTime(Date date) {
        // The pattern gives a 24-hour clock with seconds.
        return getSpecialFormatTime("yyyy-MM-dd HH:mm:ss", date);
    }
}
