package com.alraro.support;

/** Log calls from the cover loading code; written through AppLogger. */
public final class LiveControlPlayer {

    private LiveControlPlayer() {
    }

    public static void log(String tag, String msg) {
        AppLogger.log(tag, msg);
    }
}
