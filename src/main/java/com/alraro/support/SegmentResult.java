package com.alraro.support;

/** What a segment search returns: the segment found, or ChannelSupport's closed marker. */
final class SegmentResult {
    private SegmentResult() {
    }

    static Object of(Object segmentOrClosed) {
        return segmentOrClosed;
    }
}
