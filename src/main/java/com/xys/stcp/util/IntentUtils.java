package com.xys.stcp.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.xys.stcp.ui.activity.H5Activity;

public class IntentUtils {
    public static void showActivity(Context context, Class<?> cls) {
        showActivity(context, cls, null);
    }

    public static void showActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    public static void showH5Activity(Context context, String url) {
        Bundle bundle = new Bundle();
        bundle.putString(H5Activity.EXTRA_URL, url);
        showActivity(context, H5Activity.class, bundle);
    }
}
