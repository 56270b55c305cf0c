/*
 * Compose helpers: one attaches the text context menu toolbar handler to a Modifier, and the other
 * maps a rectangle between two layouts and returns it.
 */
package com.alraro.support;

import androidx.compose.foundation.text.contextmenu.modifier.TextContextMenuToolbarHandlerModifierKt;
import androidx.compose.foundation.text.contextmenu.modifier.ToolbarRequester;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.LayoutCoordinatesKt;

public abstract class TimeRangeUtils {
    public static final Modifier createFlowOperator(Modifier other, ToolbarRequester defaultFactory, Callback2 shift, Callback2 drag, Callback2 fling) {
        // Delegates directly with all four arguments in the same order.
        return TextContextMenuToolbarHandlerModifierKt.textContextMenuToolbarHandler(other, defaultFactory, shift, drag, fling);
    }

    public static final Rect intersectRange(Rect bounds, LayoutCoordinates source, LayoutCoordinates other) {
        // Returns Rect zero when either layout is detached; otherwise it passes other, the root of
        // source and the top-left of bounds to GeometryCalls.localPositionOf, and pairs the
        // resulting offset with the unchanged size of bounds.
        return (!source.isAttached() || !other.isAttached()) ? Rect.Companion.getZero() : RectUtils.rectFromOffsetAndSize(GeometryCalls.localPositionOf(other, LayoutCoordinatesKt.findRootCoordinates(source), GeometryCalls.topLeft(bounds)), GeometryCalls.size(bounds));
    }
}
