/*
 * Every method forwards to AppLogger. The one-argument log uses the fixed tag "Alraro". log(tag,
 * msg) and logWithTag call the same AppLogger.log, and error maps to AppLogger.e.
 */
package com.alraro.support;

/**
 * The app's debug log, written through AppLogger, so AppLogger's switch turns it off too.
 */
public final class Logger3 {

    /**
     * Tag used when the caller gives none.
     */
    private static final String DEFAULT_TAG = "Alraro";

    private Logger3() {
    }

    public static void log(String msg) {
        AppLogger.log(DEFAULT_TAG, msg);
    }

    public static void log(String tag, String msg) {
        AppLogger.log(tag, msg);
    }

    public static void logWithTag(String tag, String msg) {
        AppLogger.log(tag, msg);
    }

    public static void debug(String tag, String msg) {
        AppLogger.debug(tag, msg);
    }

    public static void warn(String tag, String msg) {
        AppLogger.warn(tag, msg);
    }

    public static void error(String tag, String msg) {
        AppLogger.e(tag, msg);
    }
}
