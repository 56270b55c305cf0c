/*
 * Builds Compose Rects from longs that pack two floats. The high 32 bits hold x or width and the
 * low 32 bits hold y or height, each read back with Float.intBitsToFloat.
 */
package com.alraro.support;

import androidx.compose.ui.geometry.Rect;

public abstract class RectUtils {
    public static final Rect rectFromPoints(long j, long j2) {
        return new Rect(Float.intBitsToFloat((int) (j >> 32)), Float.intBitsToFloat((int) (j & 4294967295L)), Float.intBitsToFloat((int) (j2 >> 32)), Float.intBitsToFloat((int) (j2 & 4294967295L)));
    }

    /**
     * Builds a square extending f on every side of the packed centre. For example, centre (10, 20)
     * with f 5 gives left 5, top 15, right 15, bottom 25.
     */
    public static final Rect inflateRect(long j, float f) {
        return new Rect(Float.intBitsToFloat((int) (j >> 32)) - f, Float.intBitsToFloat((int) (j & 4294967295L)) - f, Float.intBitsToFloat((int) (j >> 32)) + f, Float.intBitsToFloat((int) (j & 4294967295L)) + f);
    }

    public static final Rect rectFromOffsetAndSize(long j, long j2) {
        return new Rect(Float.intBitsToFloat((int) (j >> 32)), Float.intBitsToFloat((int) (j & 4294967295L)), Float.intBitsToFloat((int) (j >> 32)) + Float.intBitsToFloat((int) (j2 >> 32)), Float.intBitsToFloat((int) (j & 4294967295L)) + Float.intBitsToFloat((int) (j2 & 4294967295L)));
    }
}
