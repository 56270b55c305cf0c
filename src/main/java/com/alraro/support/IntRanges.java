package com.alraro.support;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/** Kotlin's int ranges for the decompiled Java code. */
public final class IntRanges {

    private IntRanges() {
    }

    /** from until to: from, from + 1, ..., to - 1. */
    public static IntRange until(int from, int to) {
        return RangesKt.until(from, to);
    }
}
