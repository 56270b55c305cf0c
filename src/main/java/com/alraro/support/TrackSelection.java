package com.alraro.support;

import androidx.media3.exoplayer.trackselection.ExoTrackSelection;

/**
 * media3's ExoTrackSelection as the copied BaseTrackSelection names it, with the three members of
 * the older form that the copy implements.
 */
public interface TrackSelection extends ExoTrackSelection {
    void setAllowed(boolean allowed);

    boolean blacklist(int index, long exclusionDurationMs);

    boolean isBlacklisted(int index, long nowMs);
}
