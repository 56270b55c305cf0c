/*
 * Maps a Rect from the coordinates of bounds2 into those of bounds by offsetting it with the
 * corner of bounds2's bounding box.
 */
package com.alraro.support;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.LayoutCoordinates;

abstract class ModifierUtils {
    public static final Rect transform(LayoutCoordinates bounds, LayoutCoordinates bounds2, Rect bounds3) {
        return transformInternal(bounds, bounds2, bounds3);
    }

    private static final Rect transformInternal(LayoutCoordinates bounds, LayoutCoordinates bounds2, Rect bounds3) {
        // With false the box is not clipped. Only its top-left corner is used, so only the
        // translation between the two layouts carries over.
        Rect box = bounds.localBoundingBoxOf(bounds2, false);
        return bounds3.translate(box.getLeft(), box.getTop());
    }
}
