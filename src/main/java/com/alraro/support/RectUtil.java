/*
 * Geometry helpers for Compose layout rectangles: containsPacked tests a point packed into a long
 * against a Rect, and boundsOf gives a node's window-clipped bounds in its own local coordinates.
 */
package com.alraro.support;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.LayoutCoordinatesKt;

public abstract class RectUtil {
    /**
     * Left and top are greater than right and bottom, so containsPacked finds no point inside it.
     */
    private static final Rect EMPTY_RECT = new Rect(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY,
            Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);

    // The high 32 bits of packedFloat hold x, the low 32 bits hold y.
    public static final boolean containsPacked(Rect bounds, long packedFloat) {
        float min = bounds.getLeft();
        float max = bounds.getRight();
        float value = Float.intBitsToFloat((int) (packedFloat >> 32));
        boolean contains = false;
        if (min <= value && value <= max) {
            min = bounds.getTop();
            max = bounds.getBottom();
            // Casting to int keeps only the low 32 bits, which hold y's float bits.
            value = Float.intBitsToFloat((int) (packedFloat & (long) -1));
            if (min <= value && value <= max) {
                contains = true;
            }
        }

        return contains;
    }

    public static final Rect boundsOf(LayoutCoordinates source) {
        Rect rect;
        rect = LayoutCoordinatesKt.boundsInWindow(source, true);

        // Only the top-left and bottom-right corners are mapped back from window space, and the
        // result is rebuilt from those two points.
        return RectUtils.rectFromPoints(GeometryCalls.windowToLocal(source, GeometryCalls.topLeft(rect)), GeometryCalls.windowToLocal(source, GeometryCalls.bottomRight(rect)));
    }
}
