/*
 * Static wrappers over kotlin.ranges and kotlin.math, plus a few java.lang.Math calls, so Java
 * code can clamp, round and build ranges.
 */
package com.alraro.support;

import kotlin.math.MathKt;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/** Kotlin's number coercions and rounding (kotlin.ranges, kotlin.math) for the decompiled callers. */
public final class MathUtils {
    private MathUtils() {
    }

    public static float atLeast(float value, float minimum) {
        // Returns minimum when value is below it, for example atLeast(3f, 5f) gives 5f.
        return RangesKt.coerceAtLeast(value, minimum);
    }

    public static long atLeast(long value, long minimum) {
        return RangesKt.coerceAtLeast(value, minimum);
    }

    public static float atMost(float value, float maximum) {
        return RangesKt.coerceAtMost(value, maximum);
    }

    public static float clamp(float value, float minimum, float maximum) {
        // coerceIn throws IllegalArgumentException when minimum is greater than maximum.
        return RangesKt.coerceIn(value, minimum, maximum);
    }

    public static int coerceAtMost(int value, int maximum) {
        return RangesKt.coerceAtMost(value, maximum);
    }

    public static <T extends Comparable<? super T>> T coerceAtMost(T value, T maximum) {
        // The cast only restores T, which coerceAtMost returns as either value or maximum.
        return (T) RangesKt.coerceAtMost(value, maximum);
    }

    public static float max(float a, float b) {
        return Math.max(a, b);
    }

    public static float min(float a, float b) {
        return Math.min(a, b);
    }

    /** Kotlin's minOf(a, vararg others): the smallest, NaN if any is NaN (Math.min). */
    public static float minOf(float a, float... others) {
        float min = a;
        for (float other : others) {
            min = Math.min(min, other);
        }
        return min;
    }

    public static int round(float value) {
        // roundToInt throws IllegalArgumentException for NaN and otherwise follows Math.round:
        // 2.5f gives 3 and -2.5f gives -2. round and roundToInt behave the same.
        return MathKt.roundToInt(value);
    }

    public static int roundToInt(float value) {
        return MathKt.roundToInt(value);
    }

    public static IntRange until(int start, int end) {
        // The end is exclusive, so until(0, 3) covers 0, 1 and 2, and an end not above start gives
        // an empty range.
        return RangesKt.until(start, end);
    }
}
