/*
 * Shows a short toast through the application instance, so no Activity reference is needed.
 */
package com.xys.stcp.util;

import android.widget.Toast;

import com.xys.stcp.app.MyApplication;

public class ToastUtil {
    public static void showToast(String msg) {
        Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
