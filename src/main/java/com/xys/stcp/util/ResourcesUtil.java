/*
 * Resolves a string resource id through the application instance, so callers need no Context of
 * their own.
 */
package com.xys.stcp.util;

import com.xys.stcp.app.MyApplication;

public class ResourcesUtil {
    public static String getString(int id) {
        return MyApplication.getInstance().getString(id);
    }
}
