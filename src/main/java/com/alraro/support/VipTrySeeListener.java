package com.alraro.support;

/**
 * The free preview of a non-VIP viewer: the time left, and its end (playback is then paused).
 */
public interface VipTrySeeListener {

    void onVipTrySeeCountdown(long remainMs);

    void onVipTrySeeExpired();
}
