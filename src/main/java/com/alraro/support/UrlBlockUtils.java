package com.alraro.support;

/**
 * Pages that pass the address checks but are not open in this build. The app closes none of its pages here,
 * so no address is blocked.
 */
public final class UrlBlockUtils {

    private UrlBlockUtils() {
    }

    public static boolean shouldBlock(String url) {
        return false;
    }
}
