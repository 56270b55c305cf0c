package com.alraro.support;

import android.util.Log;

/** Debug logging under a tag (android.util.Log). */
public final class Logger {
    private Logger() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
