package com.alraro.support;

import android.os.SystemClock;

/**
 * Guards against repeated taps: a click is allowed only when the last allowed one is at least
 * INTERVAL ms old. All callers share one window.
 */
public final class ClickThrottle {

    private static final long INTERVAL = 500;

    private static long lastClickTime = -INTERVAL;

    private ClickThrottle() {
    }

    public static boolean canClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    public static boolean isAllowed() {
        return canClick();
    }

    public static boolean allow() {
        return canClick();
    }

    public static boolean a() {
        return canClick();
    }
}
