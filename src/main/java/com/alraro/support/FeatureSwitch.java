package com.alraro.support;

/**
 * Gate in front of features that open rooms, record voice or show the start dialog. Callers go on only when it
 * answers true; the flag says whether the caller wants the answer for a live-room entry (true) or another
 * feature (false). Every feature is on in this build.
 */
public final class FeatureSwitch {

    private static volatile boolean enabled = true;

    private FeatureSwitch() {
    }

    public static boolean isAvailable(boolean liveEntry) {
        return enabled;
    }

    public static boolean isEnabled(boolean liveEntry) {
        return enabled;
    }

    public static boolean check(boolean liveEntry) {
        return enabled;
    }
}
