package com.alraro.support;

/**
 * Game pages that pass the address checks but are not open in this build. No game page is closed here, so no
 * address is blocked.
 */
public final class GameUrlFilter {

    private GameUrlFilter() {
    }

    public static boolean shouldBlock(String url) {
        return false;
    }
}
