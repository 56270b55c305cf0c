// Stand-in written for this build for the GSYVideoPlayer library (com.shuyu.gsyvideoplayer), which no package
// registry serves. The app only configures it at start and plays its videos with media3, so the settings are
// taken and not used.
package com.shuyu.gsyvideoplayer.utils;

public final class GSYVideoType {

    public static final int SCREEN_TYPE_DEFAULT = 0;

    private GSYVideoType() {
    }

    public static void setShowType(int type) {
    }

    public static void enableMediaCodec() {
    }

    public static void disableMediaCodec() {
    }
}
