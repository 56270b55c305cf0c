package com.alraro.support;

/**
 * What VideoPlayerManager reports about its player, on the main thread. The position and buffer
 * ticks are optional.
 */
public interface PlayerStateListener {

    void onBuffering();

    void onReady();

    void onEnded();

    void onError(Exception error);

    void onIsPlayingChanged(boolean isPlaying);

    /** The stream's codec can't be decoded here; reported at most once per prepare. */
    void onUnsupportedCodec();

    void onVideoSizeChanged(int width, int height);

    default void onPositionChanged(long position, long duration) {
    }

    default void onBufferPositionChanged(long bufferedPosition) {
    }
}
