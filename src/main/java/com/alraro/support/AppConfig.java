package com.alraro.support;

/**
 * Build-time switches of the app.
 */
public final class AppConfig {

    /** Debug builds log HTTP request lines; release builds log nothing. */
    public static boolean debug = false;

    private AppConfig() {
    }
}
