package com.alraro.support;

/**
 * Identifies this app to the code that keeps per-app records: its package name.
 */
final class AppIdentity {
    private AppIdentity() {
    }

    static String getId() {
        return AppContextHolder.getContext().getPackageName();
    }
}
