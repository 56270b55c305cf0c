package com.alraro.support;

import kotlin.ranges.RangesKt;

/** Range limits for layout values read from a table config. */
public final class LayoutUtils {
    private LayoutUtils() {
    }

    public static float clamp(float value, float min, float max) {
        return RangesKt.coerceIn(value, min, max);
    }

    public static int clamp(int value, int min, int max) {
        return RangesKt.coerceIn(value, min, max);
    }

    public static float atLeast(float value, float min) {
        return RangesKt.coerceAtLeast(value, min);
    }
}
