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
}
