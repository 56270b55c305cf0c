/*
 * Sends log lines to android.util.Log under one tag, mapping each java.util.logging level to an
 * Android priority. The single instance is created when the class loads, and only if
 * android.util.Log can be found; otherwise getInstance returns null, and callers have to check for
 * that.
 */
package com.alraro.support;

import android.util.Log;

import java.util.logging.Level;

/**
 * Logger2 over android.util.Log, used when the Android classes are on the class path.
 */
final class AndroidLogSupport {
    private static final String TAG = "Logger2";
    private static final AndroidLogSupport instance = isAvailable() ? new AndroidLogSupport() : null;

    final Logger2 logger = new Logger2() {
        @Override
        public void log(Level level, String message, Throwable throwable) {
            // The stack trace is written on the line after the message, as one entry.
            Log.println(priority(level), TAG, message + "\n" + Log.getStackTraceString(throwable));
        }

        @Override
        public void log(Level level, String message) {
            Log.println(priority(level), TAG, message);
        }
    };

    static boolean isAvailable() {
        try {
            Class.forName("android.util.Log");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    static AndroidLogSupport getInstance() {
        return instance;
    }

    /**
     * Uses the standard level values: FINE (500) gives DEBUG, CONFIG (700) and INFO (800) give
     * INFO, WARNING (900) gives WARN, and SEVERE (1000) or higher gives ERROR.
     */
    private static int priority(Level level) {
        int value = level.intValue();
        if (value < Level.CONFIG.intValue()) {
            return Log.DEBUG;
        }
        if (value < Level.WARNING.intValue()) {
            return Log.INFO;
        }
        if (value < Level.SEVERE.intValue()) {
            return Log.WARN;
        }
        return Log.ERROR;
    }
}
