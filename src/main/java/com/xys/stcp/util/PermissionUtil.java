/*
 * Reports whether the app currently holds one runtime permission by comparing ContextCompat's
 * check to PERMISSION_GRANTED; it never requests one.
 */
package com.xys.stcp.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class PermissionUtil {
    public static boolean isHavePermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
