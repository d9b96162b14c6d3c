/*
 * Alert dialog helpers: static two-button prompts for any Context, and an instance method for the
 * stored Activity. That method shows a notice that cannot be cancelled, whose button closes it and
 * then calls back.
 */
package com.xys.stcp.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * 提示选择框
 */
public class ChooseAlertDialogUtil {
    private Activity activity;

    public ChooseAlertDialogUtil(Activity activity) {
        this.activity = activity;
    }

    public static void showTipDialog(Context context, String msg, String ok, String cancel, DialogInterface.OnClickListener listener) {
        showTipDialog(context, null, msg, ok, cancel, listener);
    }

    public static void showTipDialog(Context context, String title, String msg, String ok, String cancel, DialogInterface.OnClickListener listener) {
        // The negative button has no listener, so it only dismisses the dialog; only the positive
        // button reaches listener.
        new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setPositiveButton(ok, listener).setNegativeButton(cancel, null).show();
    }

    /**
     * 发送成功提示，点击按钮关闭提示并回调
     */
    public void showSendSuccessAlertDialog(String title, String msg, final View.OnClickListener listener) {
        final AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(title).setMessage(msg)
                .setCancelable(false).setPositiveButton("确定", null).show();
        // getButton works only after show(). Replacing the click listener stops the default
        // auto-dismiss, so dismiss() is called here before the callback.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClick(v);
            }
        });
    }
}
