/*
 * Starts activities by class with optional extras, opens URLs in H5Activity, and maps short page
 * codes to activity classes; every path ends in showActivity.
 */
package com.xys.stcp.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.xys.stcp.ui.activity.H5Activity;
import com.xys.stcp.ui.activity.notify.DynamicNotifyActivity;
import com.xys.stcp.ui.activity.notify.SysNotifyActivity;
import com.xys.stcp.ui.activity.paidplay.GodActivity;
import com.xys.stcp.ui.activity.paidplay.PaidMyOrderActivity;
import com.xys.stcp.ui.activity.user.SuggestSelectActivity;

public class IntentUtils {
    public static void showActivity(Context context, Class<?> cls) {
        showActivity(context, cls, null);
    }

    public static void showActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        // A null bundle simply adds no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    public static void showH5Activity(Context context, String url) {
        Bundle bundle = new Bundle();
        // The URL travels under H5Activity.EXTRA_URL, so the receiving side must read that same
        // key.
        bundle.putString(H5Activity.EXTRA_URL, url);
        showActivity(context, H5Activity.class, bundle);
    }

    /**
     * 按页面代码打开页面，不认识的代码抛出ActivityNotFoundException
     */
    public static void showActivityByCode(Context context, String code) {
        Class<?> cls;
        // Matching is exact and case-sensitive, and a null code throws NullPointerException from
        // the string switch.
        switch (code) {
            case "god":
                cls = GodActivity.class;
                break;
            case "myOrder":
                cls = PaidMyOrderActivity.class;
                break;
            case "dynamicNotify":
                cls = DynamicNotifyActivity.class;
                break;
            case "sysNotify":
                cls = SysNotifyActivity.class;
                break;
            case "suggest":
                cls = SuggestSelectActivity.class;
                break;
            default:
                // Unknown codes throw the same ActivityNotFoundException type that startActivity
                // raises for an intent it cannot resolve, so one catch covers both cases.
                throw new ActivityNotFoundException("unknown page code: " + code);
        }
        showActivity(context, cls);
    }
}
