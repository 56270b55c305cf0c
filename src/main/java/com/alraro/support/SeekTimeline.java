package com.alraro.support;

import androidx.media3.common.Timeline.Period;

/**
 * The questions FixedTimeline answers about a stream's timeline: its period, window offsets and
 * durations, sync points and seeking, all in microseconds.
 */
interface SeekTimeline {

    Period getPeriod(long periodDurationUs);

    long getWindowOffsetUs(long periodStartUs, long windowDurationUs);

    long getNextSyncUs(long lastPeriodStartUs, long offsetUs);

    long getDurationUs(long startUs, long endUs);

    long getMinDurationUs(long startUs, long endUs);

    long getSeekOffsetUs(long displayPosUs, long positionUs);

    boolean isSeekable();

    long getDefaultPositionUs();

    long getWindowCount(long startUs);

    long getPreviousSyncUs(long nextPeriodStartUs);
}
