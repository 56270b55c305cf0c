/*
 * A SeekTimeline whose answers never depend on their arguments: it returns the one Period it was
 * given, a single window, zero for offsets, duration and default position, and reports itself
 * seekable.
 */
package com.alraro.support;

import androidx.media3.common.Timeline.Period;

final class FixedTimeline implements SeekTimeline {
    private final Period period;

    public FixedTimeline(Period period) {
        this.period = period;
    }

    @Override
    public Period getPeriod(long periodDurationUs) {
        return this.period;
    }

    @Override
    public long getWindowOffsetUs(long periodStartUs, long windowDurationUs) {
        return 0L;
    }

    @Override
    public long getNextSyncUs(long lastPeriodStartUs, long offsetUs) {
        // Hands back the given offset unchanged, so the caller's offset is taken as is.
        return offsetUs;
    }

    @Override
    public long getDurationUs(long startUs, long endUs) {
        return 0L;
    }

    @Override
    public long getMinDurationUs(long startUs, long endUs) {
        // Returns this same constant whatever the bounds are.
        return -9223372036854775807L;
    }

    @Override
    public long getSeekOffsetUs(long displayPosUs, long positionUs) {
        return 1L;
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public long getDefaultPositionUs() {
        return 0L;
    }

    @Override
    public long getWindowCount(long startUs) {
        return 1L;
    }

    @Override
    public long getPreviousSyncUs(long nextPeriodStartUs) {
        return 0L;
    }
}
