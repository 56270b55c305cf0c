package com.alraro.support;

public abstract class YouyouGameUrlUtils {
    /**
     * True only when the URL has the path and the disable switch is off.
     */
    public static boolean shouldBlockYouyouGame(String str) {
        return containsYouyouGamePath(str) && !isYouyouGameDisabled();
    }

    public static boolean containsYouyouGamePath(String str) {
        // A null URL yields false.
        return str != null && str.contains("/youyou/game");
    }

    public static boolean isYouyouGameDisabled() {
        return GameSwitches.isYouyouGameDisabled();
    }

    /** Whether the Youyou games may be entered: their disable switch is off. */
    public static boolean isYouyouGameEnabled() {
        return !isYouyouGameDisabled();
    }
}
