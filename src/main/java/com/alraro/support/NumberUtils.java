/*
 * Scales value by multiplier over divisor with media3's Util.scaleLargeValue, rounding by
 * roundingMode; the class only forwards that call.
 */
package com.alraro.support;

import java.math.RoundingMode;

import androidx.media3.common.util.Util;

/** media3's overflow-safe scaling (value * multiplier / divisor). */
final class NumberUtils {
    private NumberUtils() {
    }

    static long scaleLargeValue(long value, long multiplier, long divisor, RoundingMode roundingMode) {
        return Util.scaleLargeValue(value, multiplier, divisor, roundingMode);
    }
}
