// Stand-in written for this build for the GSYVideoPlayer library (com.shuyu.gsyvideoplayer), which no package
// registry serves. The app only configures it at start and plays its videos with media3, so the settings are
// taken and not used.
package com.shuyu.gsyvideoplayer.player;

public final class PlayerFactory {

    private PlayerFactory() {
    }

    public static void setPlayManager(Class<?> manager) {
    }
}
