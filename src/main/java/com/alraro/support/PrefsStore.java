/*
 * Static string access through CacheManager2's shared instance; it keeps no state of its own.
 */
package com.alraro.support;

import android.text.TextUtils;

/**
 * Saved strings of the app's small key-value store (CacheManager2).
 */
final class PrefsStore {
    private PrefsStore() {
    }

    static String getString(String key, String defaultValue) {
        String value = CacheManager2.getInstance().getString(key);
        // A missing (null) or empty stored value both yield defaultValue, so an empty string can
        // never be read back.
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }

    static void putString(String key, String value) {
        CacheManager2.getInstance().putString(key, value);
    }
}
