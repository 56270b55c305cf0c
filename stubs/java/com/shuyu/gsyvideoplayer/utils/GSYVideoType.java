// Stand-in written for this build for the GSYVideoPlayer library (com.shuyu.gsyvideoplayer), which no package
// registry serves. The app only configures it at start and plays its videos with media3, so the settings are
// kept in static fields and can be read back; nothing renders with them.
package com.shuyu.gsyvideoplayer.utils;

public final class GSYVideoType {

    public static final int SCREEN_TYPE_DEFAULT = 0;

    private static int showType = SCREEN_TYPE_DEFAULT;
    private static boolean mediaCodec;

    private GSYVideoType() {
    }

    public static void setShowType(int type) {
        showType = type;
    }

    public static int getShowType() {
        return showType;
    }

    public static void enableMediaCodec() {
        mediaCodec = true;
    }

    public static void disableMediaCodec() {
        mediaCodec = false;
    }

    public static boolean isMediaCodec() {
        return mediaCodec;
    }
}
