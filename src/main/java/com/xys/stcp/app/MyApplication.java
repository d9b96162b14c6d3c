/*
 * Keeps this Application in a static field and hands it to UrlUtil.init once at startup.
 */
package com.xys.stcp.app;

import android.app.Application;

import com.xys.stcp.util.UrlUtil;

public class MyApplication extends Application {
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line has run.
        instance = this;
        UrlUtil.init(this);
    }
}
