package com.alraro.support;

/**
 * Debug log lines of the live room's views, written through AppLogger.
 */
public final class DebugLog {

    private DebugLog() {
    }

    public static void log(String tag, String msg) {
        AppLogger.d(tag, msg);
    }
}
