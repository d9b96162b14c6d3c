/*
 * Puts plain text on the system clipboard through the ClipboardManager service of the given
 * context.
 */
package com.xys.stcp.util;

import android.content.ClipboardManager;
import android.content.Context;

/**
 * 复制
 *
 */

public class CopyUtil {
    public static void copyText(String text,Context context){
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(text);
    }
}
