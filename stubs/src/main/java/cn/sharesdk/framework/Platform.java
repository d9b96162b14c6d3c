package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Stand-in for a ShareSDK sign-in platform: authorisation completes at once with a local account
 * for this platform (no WeChat, QQ or Weibo service is reached).
 */
public class Platform {
    public static final int ACTION_USER_INFOR = 8;
    private final String name;
    private final PlatformDb db;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
        this.db = new PlatformDb(name.toLowerCase() + "-local", name + "用户");
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void showUser(String account) {
        listener.onComplete(this, ACTION_USER_INFOR, new HashMap<String, Object>());
    }
}
