package com.alraro.support;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's small key-value store (SharedPreferences). An absent string reads as "", never null.
 */
public final class CacheManager2 {

    private static final String FILE = "alraro_cache";
    public static CacheManager2 instance;

    private final SharedPreferences prefs;

    private CacheManager2(Context context) {
        prefs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static synchronized CacheManager2 getInstance() {
        if (instance == null) {
            instance = new CacheManager2(AppContextHolder.getContext());
        }
        return instance;
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /** The strings of the keys, in the order asked. */
    public String[] getStrings(String... keys) {
        String[] values = new String[keys.length];
        for (int i = 0; i < keys.length; i++) {
            values[i] = getString(keys[i]);
        }
        return values;
    }

    /** The shared cache, as getInstance. */
    public static CacheManager2 instance() {
        return getInstance();
    }

    public void setString(String key, String value) {
        putString(key, value);
    }
}
