package com.alraro.support;

/**
 * Log calls of the media and helper code; they follow the app's log switch (AppLogger).
 */
public final class LogUtil {

    private LogUtil() {
    }

    public static void d(String tag, String msg) {
        AppLogger.d(tag, msg);
    }

    public static void warn(String tag, String msg) {
        AppLogger.warn(tag, msg);
    }

    public static void error(String tag, String msg) {
        AppLogger.e(tag, msg);
    }
}
