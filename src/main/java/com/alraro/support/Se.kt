package com.alraro.support

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode

/**
 * Compose's Brush under its obfuscated name: Se.b is the Companion (type Se.a), whose gradient
 * factories take the decompiled default masks: b horizontalGradient(colors, startX, endX, tileMode),
 * e linearGradient(colors, start, end, tileMode), f linearGradient(vararg stops, start, end, tileMode),
 * m verticalGradient(colors, startY, endY, tileMode). Offsets are packed Longs; Colors come boxed
 * (or as ColorConverter).
 */
class Se private constructor() {
    class a internal constructor() {
        companion object {
            @JvmStatic
            fun b(companion: a, colors: List<*>, startX: Float, endX: Float, tileMode: Int, mask: Int, marker: Any?): Brush =
                Brush.horizontalGradient(
                    ColorConverter.toComposeColors(colors), if (mask and 2 != 0) 0f else startX,
                    if (mask and 4 != 0) Float.POSITIVE_INFINITY else endX, tile(tileMode, mask and 8 != 0)
                )

            @JvmStatic
            fun e(companion: a, colors: List<*>, start: Long, end: Long, tileMode: Int, mask: Int, marker: Any?): Brush =
                ComposeCalls.linearGradient(Brush.Companion, ColorConverter.toComposeColors(colors), start, end, tileMode, mask, marker)

            @JvmStatic
            fun f(companion: a, colorStops: Array<out Any?>, start: Long, end: Long, tileMode: Int, mask: Int, marker: Any?): Brush =
                Brush.linearGradient(
                    *colorStops.map { stop(it) }.toTypedArray(),
                    start = if (mask and 2 != 0) Offset.Zero else Offset(start),
                    end = if (mask and 4 != 0) Offset.Infinite else Offset(end),
                    tileMode = tile(tileMode, mask and 8 != 0)
                )

            @JvmStatic
            fun m(companion: a, colors: List<*>, startY: Float, endY: Float, tileMode: Int, mask: Int, marker: Any?): Brush =
                Brush.verticalGradient(
                    ColorConverter.toComposeColors(colors), if (mask and 2 != 0) 0f else startY,
                    if (mask and 4 != 0) Float.POSITIVE_INFINITY else endY, tile(tileMode, mask and 8 != 0)
                )

            /** A colour stop (EU0 or Pair) as Float to Color; the Color may come boxed or as ColorConverter. */
            private fun stop(item: Any?): Pair<Float, Color> {
                val (offset, color) = if (item is EU0) item.a() to item.b() else (item as Pair<*, *>)
                return (offset as Number).toFloat() to (if (color is ColorConverter) color.toComposeColor() else color as Color)
            }

            private fun tile(value: Int, useDefault: Boolean): TileMode =
                if (useDefault) TileMode.Clamp
                else listOf(TileMode.Clamp, TileMode.Repeated, TileMode.Mirror, TileMode.Decal).firstOrNull { it.hashCode() == value }
                    ?: TileMode.Clamp
        }
    }

    companion object {
        @JvmField
        val b = a()
    }
}
