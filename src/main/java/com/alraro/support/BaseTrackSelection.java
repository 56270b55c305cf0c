/*
 * Base for a track selection over one TrackGroup. The constructor sorts the chosen tracks by
 * bitrate and keeps parallel arrays of formats and group indices, so selection index i refers to
 * the same track in both. The selected-format getters depend on getSelectedIndex, which is left to
 * subclasses. A track can be excluded until a set time through blacklist, and isBlacklisted checks
 * that time against SystemClock.elapsedRealtime. Equality and hashing use the group and the sorted
 * index array.
 */
package com.alraro.support;

import android.os.SystemClock;

import java.util.Arrays;
import java.util.List;
import androidx.media3.common.Format;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.Assertions;

public abstract class BaseTrackSelection implements TrackSelection {
    private boolean allowed;
    private int cachedHashCode;
    private final long[] exclusionEndTimes;
    private final Format[] formats;
    protected final TrackGroup group;
    protected final int length;
    private final int reason;
    protected final int[] trackIndices;

    public BaseTrackSelection(TrackGroup trackGroup, int... iArr) {
        this(trackGroup, iArr, 0);
    }

    public BaseTrackSelection(TrackGroup trackGroup, int[] iArr, int type) {
        // An empty index array fails here, and the group must be non-null.
        Assertions.checkArgument(iArr.length > 0);
        this.reason = type;
        this.group = (TrackGroup) Assertions.checkNotNull(trackGroup);
        this.length = iArr.length;
        this.formats = new Format[this.length];
        for (int i = 0; i < iArr.length; i++) {
            this.formats[i] = trackGroup.getFormat(iArr[i]);
        }
        // highest bitrate first
        Arrays.sort(this.formats, (format, format2) -> format2.bitrate - format.bitrate);
        this.trackIndices = new int[this.length];
        for (int i2 = 0; i2 < this.length; i2++) {
            // Indices are looked up again from the sorted formats, so trackIndices follows bitrate
            // order and not the order passed in; e.g. tracks 0 and 1 with bitrates 500 and 900
            // give trackIndices 1, 0.
            this.trackIndices[i2] = trackGroup.indexOf(this.formats[i2]);
        }
        this.exclusionEndTimes = new long[this.length];
        this.allowed = false;
    }

    @Override
    public final TrackGroup getTrackGroup() {
        return this.group;
    }

    @Override
    public final int length() {
        return this.trackIndices.length;
    }

    @Override
    public final Format getFormat(int i) {
        return this.formats[i];
    }

    @Override
    public final int getIndexInTrackGroup(int i) {
        return this.trackIndices[i];
    }

    @Override
    public final int indexOf(int i) {
        for (int i2 = 0; i2 < this.length; i2++) {
            if (this.trackIndices[i2] == i) {
                return i2;
            }
        }
        return -1;
    }

    /**
     * Matches by reference rather than equals, so only the Format objects held by this selection
     * are found.
     */
    @Override
    public final int indexOf(Format format) {
        for (int i = 0; i < this.length; i++) {
            if (this.formats[i] == format) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void setAllowed(boolean z) {
        this.allowed = z;
    }

    @Override
    public void enable() {
    }

    @Override
    public boolean blacklist(int i, long j) {
        long nowMs = SystemClock.elapsedRealtime();
        boolean testResult = isBlacklisted(i, nowMs);
        for (int i2 = 0; i2 < this.length && !testResult; i2++) {
            testResult = i2 != i && !isBlacklisted(i2, nowMs);
        }
        if (!testResult) {
            return false;
        }
        long[] jArr = this.exclusionEndTimes;
        jArr[i] = Math.max(jArr[i], NullChecks.constrain(nowMs, j, Long.MAX_VALUE));
        return true;
    }

    @Override
    public final int getSelectedIndexInTrackGroup() {
        return this.trackIndices[getSelectedIndex()];
    }

    @Override
    public final Format getSelectedFormat() {
        return this.formats[getSelectedIndex()];
    }

    @Override
    public int evaluateQueueSize(long playoutBufferedDurationUs, List queue) {
        return queue.size();
    }

    @Override
    public void onRebuffer() {
    }

    @Override
    public void onPlaybackSpeed(float playbackSpeed) {
    }

    /**
     * A hash that works out to 0 is recomputed on every call, because 0 marks the cache as empty.
     */
    public int hashCode() {
        if (this.cachedHashCode == 0) {
            this.cachedHashCode = (this.group.hashCode() * 31) + Arrays.hashCode(this.trackIndices);
        }
        return this.cachedHashCode;
    }

    @Override
    public boolean isBlacklisted(int index, long nowMs) {
        return this.exclusionEndTimes[index] > nowMs;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        BaseTrackSelection other = (BaseTrackSelection) obj;
        return this.group.equals(other.group) && Arrays.equals(this.trackIndices, other.trackIndices);
    }
}
