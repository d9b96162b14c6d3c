package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for AndPermission (not served here): checks the permissions and reports the granted or
 * the denied ones; a denied permission is granted in the app's settings screen, which it opens.
 */
public class AndPermission {
    public static PermissionRequest with(Activity activity) {
        return new PermissionRequest(activity);
    }

    public static boolean hasAlwaysDeniedPermission(Activity activity, List<String> deniedPermissions) {
        for (String permission : deniedPermissions) {
            if (!activity.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }

    public static SettingService permissionSetting(Activity activity) {
        return new SettingService(activity);
    }

    public static class PermissionRequest {
        private final Activity activity;
        private List<String> permissions = new ArrayList<>();
        private Action onGranted;
        private Action onDenied;

        PermissionRequest(Activity activity) {
            this.activity = activity;
        }

        public PermissionRequest permission(String... permissions) {
            this.permissions = Arrays.asList(permissions);
            return this;
        }

        public PermissionRequest onGranted(Action action) {
            onGranted = action;
            return this;
        }

        public PermissionRequest onDenied(Action action) {
            onDenied = action;
            return this;
        }

        /**
         * Only checks the current grants and never shows the system request dialog, unlike
         * AndPermission, which asks the user for the missing permissions first.
         */
        public void start() {
            List<String> denied = new ArrayList<>();
            for (String permission : permissions) {
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                }
            }
            if (denied.isEmpty()) {
                onGranted.onAction(permissions);
            } else {
                onDenied.onAction(denied);
            }
        }
    }

    public static class SettingService {
        private final Activity activity;

        SettingService(Activity activity) {
            this.activity = activity;
        }

        public void execute() {
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null)));
        }
    }
}
