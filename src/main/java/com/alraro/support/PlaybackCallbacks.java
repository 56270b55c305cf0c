package com.alraro.support;

/**
 * Told when its owner shows it, hides it, or lets it go without ever showing it.
 */
public interface PlaybackCallbacks {
    void onShow();

    void onHide();

    void onRelease();
}
