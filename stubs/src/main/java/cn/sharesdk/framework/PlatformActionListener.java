package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK's PlatformActionListener.
 */
public interface PlatformActionListener {
    /**
     * Only onComplete is declared, unlike ShareSDK's listener, which also has onError and
     * onCancel.
     */
    void onComplete(Platform platform, int action, HashMap<String, Object> res);
}
