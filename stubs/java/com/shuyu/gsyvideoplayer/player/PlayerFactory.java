// Stand-in written for this build for the GSYVideoPlayer library (com.shuyu.gsyvideoplayer), which no package
// registry serves. The app only configures it at start and plays its videos with media3, so the player kernel it
// names is kept in a static field and can be read back; nothing plays through it.
package com.shuyu.gsyvideoplayer.player;

public final class PlayerFactory {

    private static Class<?> playManager;

    private PlayerFactory() {
    }

    public static void setPlayManager(Class<?> manager) {
        playManager = manager;
    }

    public static Class<?> getPlayManager() {
        return playManager;
    }
}
