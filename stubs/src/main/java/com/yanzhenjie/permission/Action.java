package com.yanzhenjie.permission;

import java.util.List;

/**
 * Stand-in for AndPermission's Action callback.
 */
public interface Action {
    void onAction(List<String> permissions);
}
