/*
 * Service for audio and video calls that offers no binding, because onBind returns null.
 */
package com.xys.stcp.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 音视频通话服务
 */
public class CallService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
