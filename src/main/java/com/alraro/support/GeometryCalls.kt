package com.alraro.support

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates

/**
 * Java-callable forms of geometry calls whose Offset parameters or results give them mangled
 * names (Rect corners, LayoutCoordinates mappings). Offset is a Long at run time.
 */
object GeometryCalls {
    @JvmStatic
    fun topLeft(rect: Rect): Long = rect.topLeft.packedValue

    @JvmStatic
    fun bottomRight(rect: Rect): Long = rect.bottomRight.packedValue

    @JvmStatic
    fun windowToLocal(coordinates: LayoutCoordinates, position: Long): Long =
        coordinates.windowToLocal(Offset(position)).packedValue

    @JvmStatic
    fun size(rect: Rect): Long = rect.size.packedValue

    @JvmStatic
    fun localPositionOf(coordinates: LayoutCoordinates, source: LayoutCoordinates, position: Long): Long =
        coordinates.localPositionOf(source, Offset(position)).packedValue

    /** The coordinates' IntSize as its packed Long (width high, height low). */
    @JvmStatic
    fun intSize(coordinates: LayoutCoordinates): Long =
        (coordinates.size.width.toLong() shl 32) or (coordinates.size.height.toLong() and 0xFFFFFFFFL)
}
