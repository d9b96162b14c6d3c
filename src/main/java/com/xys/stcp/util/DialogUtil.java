/*
 * Keeps one shared progress dialog in a static field; showing a new one first closes the current
 * one.
 */
package com.xys.stcp.util;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 进度框
 */
public class DialogUtil {
    private static ProgressDialog mDialog;

    public static void showDialog(String msg, Activity activity) {
        hideDialog(activity);
        // No dialog is created for a finishing activity, and in that case mDialog stays null after
        // hideDialog.
        if (activity.isFinishing()) {
            return;
        }
        mDialog = new ProgressDialog(activity);
        mDialog.setMessage(msg);
        mDialog.show();
    }

    public static void hideDialog(Activity activity) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = null;
    }
}
