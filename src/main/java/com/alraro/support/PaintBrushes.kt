/*
 * Builds Compose's radial gradient from the color stops PaintBrush.Factory splits apart, pairing
 * offset i with color i and using Compose's own defaults for the parameters whose mask bit is set.
 */
package com.alraro.support

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode

/** The Kotlin side of PaintBrush.Factory.radialGradient (value-class parameters). */
internal object PaintBrushes {
    /**
     * zip stops at the shorter list, so unmatched offsets or colors are dropped; the tileMode int
     * is matched by hashCode against the four modes, and no match gives Clamp.
     */
    @JvmStatic
    fun radialGradient(offsets: List<Float>, colors: List<Color>, center: Long, radius: Float, tileMode: Int, mask: Int): Brush =
        Brush.radialGradient(
            *offsets.zip(colors).toTypedArray(),
            center = if (mask and 2 != 0) Offset.Unspecified else Offset(center),
            radius = if (mask and 4 != 0) Float.POSITIVE_INFINITY else radius,
            tileMode = if (mask and 8 != 0) TileMode.Clamp
            else listOf(TileMode.Clamp, TileMode.Repeated, TileMode.Mirror, TileMode.Decal).firstOrNull { it.hashCode() == tileMode } ?: TileMode.Clamp
        )
}
