/*
 * Media metadata entry that holds a list of slow-motion segments, each a time range in
 * milliseconds with a speed divisor. The constructor rejects a list in which a segment starts
 * before the one before it ends. Each Segment rejects a range whose start is not before its end.
 * Equality, hash and text form come from the segment list, and Segment.COMPARATOR orders segments
 * by start, then end, then divisor.
 */
package com.alraro.support;

import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import androidx.media3.common.Metadata;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;
import com.google.common.collect.ComparisonChain;

public final class SlowMotionSegments implements Metadata.Entry {
    public final List<Segment> segments;

    public SlowMotionSegments(List<Segment> segments) {
        this.segments = segments;
        Assertions.checkArgument(!hasOverlappingSegments(segments));
    }

    private static boolean hasOverlappingSegments(List<Segment> segments) {
        // An empty list has no overlaps and is accepted.
        if (segments.isEmpty()) {
            return false;
        }
        long previousEnd = segments.get(0).endTimeMs;
        // Each segment is compared only with the one just before it, so the list must be ordered
        // by start time for every overlap to be found; touching ranges such as 0–1000 and
        // 1000–2000 pass, while 0–1000 and 500–1500 fail.
        for (int i = 1; i < segments.size(); i++) {
            if (segments.get(i).startTimeMs < previousEnd) {
                return true;
            }
            previousEnd = segments.get(i).endTimeMs;
        }
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || SlowMotionSegments.class != o.getClass()) {
            return false;
        }
        return this.segments.equals(((SlowMotionSegments) o).segments);
    }

    @Override
    public int hashCode() {
        return this.segments.hashCode();
    }

    @Override
    public String toString() {
        return "SlowMotion: segments=" + this.segments;
    }

    public static final class Segment {
        /**
         * Ties on start time fall back to end time and then to speed divisor, so only equal
         * segments compare as 0.
         */
        public static final Comparator COMPARATOR = (Comparator<Segment>) (o1, o2) -> ComparisonChain.start().compare(o1.startTimeMs, o2.startTimeMs).compare(o1.endTimeMs, o2.endTimeMs).compare(o1.speedDivisor, o2.speedDivisor).result();
        public final long startTimeMs;
        public final long endTimeMs;
        public final int speedDivisor;
        public Segment(long startTimeMs, long endTimeMs, int speedDivisor) {
            // Equal times are rejected too, so every segment spans at least one millisecond.
            Assertions.checkArgument(startTimeMs < endTimeMs);
            this.startTimeMs = startTimeMs;
            this.endTimeMs = endTimeMs;
            this.speedDivisor = speedDivisor;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || Segment.class != o.getClass()) {
                return false;
            }
            Segment segment = (Segment) o;
            return this.startTimeMs == segment.startTimeMs && this.endTimeMs == segment.endTimeMs && this.speedDivisor == segment.speedDivisor;
        }

        @Override
        public int hashCode() {
            return Objects.hash(this.startTimeMs, this.endTimeMs, this.speedDivisor);
        }

        @Override
        public String toString() {
            // formatInvariant ignores the device locale, so the text reads the same on every
            // device.
            return Util.formatInvariant("Segment: startTimeMs=%d, endTimeMs=%d, speedDivisor=%d", this.startTimeMs, this.endTimeMs, this.speedDivisor);
        }
    }
}
