package com.alraro.support;

/**
 * Switches that turn game entries off. Nothing in the app turns the youyou game off, so it stays on.
 */
public final class GameSwitches {
    private static boolean youyouGameDisabled;

    private GameSwitches() {
    }

    public static boolean isYouyouGameDisabled() {
        return youyouGameDisabled;
    }
}
