package com.alraro.support;

import android.util.Log;

/**
 * The app's log switch and log calls. AppContext turns it off at start; while it is off nothing is written.
 */
public final class AppLogger {

    private static final String DEFAULT_TAG = "Alraro";

    /** Read by callers that build costly log text only when logging is on. */
    public static volatile boolean debugEnabled = true;

    private AppLogger() {
    }

    public static void setEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void log(String tag, String msg) {
        if (debugEnabled) Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        log(tag, msg);
    }

    public static void debug(String tag, String msg) {
        log(tag, msg);
    }

    public static void info(String tag, String msg) {
        if (debugEnabled) Log.i(tag, String.valueOf(msg));
    }

    public static void info(String msg) {
        info(DEFAULT_TAG, msg);
    }

    public static void warn(String tag, String msg) {
        if (debugEnabled) Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (debugEnabled) Log.e(tag, String.valueOf(msg));
    }

    public static void error(String msg) {
        e(DEFAULT_TAG, msg);
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    public static void warn(String msg) {
        warn(DEFAULT_TAG, msg);
    }
}
