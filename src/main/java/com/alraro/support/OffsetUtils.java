/*
 * Clamps a packed two-float offset, x in the high 32 bits and y in the low 32 bits, into a Rect
 * and repacks the result through VectorMath.fromPacked.
 */
package com.alraro.support;

import androidx.compose.ui.geometry.Rect;

public abstract class OffsetUtils {
    public static final long coerceOffset(long offset, Rect bounds) {
        return OffsetUtils.clampOffset(offset, bounds);
    }


    /**
     * Each axis is clamped on its own. Example: x -5 and y 30 in a rect with left 0, right 100,
     * top 0, bottom 20 gives (0, 20). A NaN coordinate fails both comparisons and passes through
     * unchanged.
     */
    private static final long clampOffset(long offset, Rect bounds) {
        int xBits = (int) (offset >> 32);
        float clampedX = Float.intBitsToFloat(xBits) < bounds.getLeft() ? bounds.getLeft()
                : Float.intBitsToFloat(xBits) > bounds.getRight() ? bounds.getRight() : Float.intBitsToFloat(xBits);
        int yBits = (int) (offset & 0xffffffffL);
        float clampedY = Float.intBitsToFloat(yBits) < bounds.getTop() ? bounds.getTop()
                : Float.intBitsToFloat(yBits) > bounds.getBottom() ? bounds.getBottom() : Float.intBitsToFloat(yBits);
        return VectorMath.fromPacked((long) Float.floatToRawIntBits(clampedX) << 32
                | Float.floatToRawIntBits(clampedY) & 0xffffffffL);
    }
}
