package com.alraro.support;

import kotlin.ranges.RangesKt;

/** Kotlin's range coercions (kotlin.ranges). */
public final class Ranges {
    private Ranges() {
    }

    public static float coerceAtLeast(float value, float minimum) {
        return RangesKt.coerceAtLeast(value, minimum);
    }
}
