/*
 * Treats a corner radius as one long holding two float bit patterns, x in the high 32 bits and y
 * in the low 32 bits, and offers static helpers over that packed form. fromPacked and packValue
 * return their argument unchanged, so packing is just passing the long through. The zero radius is
 * the packed 0L, which reads back as 0.0 for both floats, and the Companion only forwards getZero.
 */
package com.alraro.support;

import androidx.compose.ui.geometry.GeometryUtilsKt;

public abstract class CornerRadius {

    public static final Companion Companion = new Companion();
    private static final long ZERO = fromPacked(0L);

    public static final long getZero() {
        return ZERO;
    }

    public static long fromPacked(long packedValue) {
        return packedValue;
    }

    /**
     * Compares bit patterns, so a radius holding -0.0 differs from one holding 0.0 even though
     * those floats compare equal.
     */
    public static final boolean areEqual(long first, long second) {
        return first == second;
    }

    public static int hashCodeOf(long packedValue) {
        return Long.hashCode(packedValue);
    }

    public static String toStringValue(long packedValue) {
        // 高 32 位为 x，低 32 位为 y
        int xBits = (int) (packedValue >> 32);
        float x = Float.intBitsToFloat(xBits);
        int yBits = (int) (packedValue & 0xffffffffL);
        // Equal x and y print as circular, otherwise as elliptical, each to one decimal; a NaN x
        // never equals anything, so it always prints as elliptical.
        if (x == Float.intBitsToFloat(yBits)) {
            return "CornerRadius.circular(" + GeometryUtilsKt.toStringAsFixed(Float.intBitsToFloat(xBits), 1) + ")";
        }
        return "CornerRadius.elliptical(" + GeometryUtilsKt.toStringAsFixed(Float.intBitsToFloat(xBits), 1) + ", "
                + GeometryUtilsKt.toStringAsFixed(Float.intBitsToFloat(yBits), 1) + ")";
    }

    public static final class Companion {

        public final long getZero() {
            return CornerRadius.getZero();
        }

        private Companion() {
        }
    }

    /** A radius already packed as x bits high, y bits low: the packed value itself. */
    public static long packValue(long packedValue) {
        return fromPacked(packedValue);
    }
}
