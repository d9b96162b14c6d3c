package com.xys.stcp.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 提示选择框
 */
public class ChooseAlertDialogUtil {
    public static void showTipDialog(Context context, String msg, String ok, String cancel, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context).setMessage(msg).setPositiveButton(ok, listener).setNegativeButton(cancel, null).show();
    }
}
