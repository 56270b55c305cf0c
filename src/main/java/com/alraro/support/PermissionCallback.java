package com.alraro.support;

import java.util.Map;

/**
 * Answer of a runtime-permission request (PermissionUtils): onGranted when every permission asked for is granted
 * (or nothing needed asking), then onResult with each permission's grant.
 */
public abstract class PermissionCallback {

    public abstract void onGranted();

    public void onAllGranted() {
        onGranted();
    }

    public void onResult(Map<String, Boolean> results) {
    }
}
