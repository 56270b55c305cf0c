package com.alraro.support

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill

/**
 * Java-callable forms of the brush calls whose Kotlin defaults (`$default`) or Offset/Size
 * parameters javac can't reach, in the shape the decompiled callers use: packed Longs for
 * Offset/Size/CornerRadius, Int for TileMode/BlendMode, and the callers' default masks.
 */
object BrushDrawCalls {
    private fun tileModeOf(value: Int): TileMode =
        listOf(TileMode.Clamp, TileMode.Repeated, TileMode.Mirror, TileMode.Decal).firstOrNull { it.hashCode() == value }
            ?: TileMode.Clamp

    private fun blendModeOf(value: Int): BlendMode =
        listOf(
            BlendMode.Clear, BlendMode.Src, BlendMode.Dst, BlendMode.SrcOver, BlendMode.DstOver, BlendMode.SrcIn,
            BlendMode.DstIn, BlendMode.SrcOut, BlendMode.DstOut, BlendMode.SrcAtop, BlendMode.DstAtop, BlendMode.Xor,
            BlendMode.Plus, BlendMode.Modulate, BlendMode.Screen, BlendMode.Overlay, BlendMode.Darken,
            BlendMode.Lighten, BlendMode.ColorDodge, BlendMode.ColorBurn, BlendMode.Hardlight, BlendMode.Softlight,
            BlendMode.Difference, BlendMode.Exclusion, BlendMode.Multiply, BlendMode.Hue, BlendMode.Saturation,
            BlendMode.Color, BlendMode.Luminosity
        ).firstOrNull { it.hashCode() == value } ?: DrawScope.DefaultBlendMode

    /**
     * Brush.radialGradient(vararg colorStops, center, radius, tileMode) with the caller's default mask
     * (2 center: the drawing's centre, 4 radius: infinity, 8 tileMode: Clamp); each stop pairs a Float
     * with a boxed Color.
     */
    @JvmStatic
    fun radialGradient(
        companion: Brush.Companion, colorStops: Array<kotlin.Pair<*, *>>, center: Long, radius: Float, tileMode: Int,
        mask: Int, marker: Any?
    ): Brush = companion.radialGradient(
        *colorStops.map { (it.first as Number).toFloat() to (it.second as Color) }.toTypedArray(),
        center = if (mask and 2 != 0) Offset.Unspecified else Offset(center),
        radius = if (mask and 4 != 0) Float.POSITIVE_INFINITY else radius,
        tileMode = if (mask and 8 != 0) TileMode.Clamp else tileModeOf(tileMode)
    )

    /**
     * DrawScope.drawRoundRect(brush, topLeft, size, cornerRadius, alpha, style, colorFilter, blendMode) with the
     * caller's default mask (2 topLeft, 4 size, 8 cornerRadius, 16 alpha, 32 style, 64 colorFilter, 128 blendMode).
     */
    @JvmStatic
    fun drawRoundRect(
        scope: DrawScope, brush: Brush, topLeft: Long, size: Long, cornerRadius: Long, alpha: Float, style: DrawStyle?,
        colorFilter: ColorFilter?, blendMode: Int, mask: Int, marker: Any?
    ) {
        val offset = if (mask and 2 != 0) Offset.Zero else Offset(topLeft)
        scope.drawRoundRect(
            brush,
            offset,
            if (mask and 4 != 0) Size(scope.size.width - offset.x, scope.size.height - offset.y) else Size(size),
            if (mask and 8 != 0) CornerRadius.Zero else CornerRadius(cornerRadius),
            if (mask and 16 != 0) 1f else alpha,
            if (mask and 32 != 0 || style == null) Fill else style,
            if (mask and 64 != 0) null else colorFilter,
            if (mask and 128 != 0) DrawScope.DefaultBlendMode else blendModeOf(blendMode)
        )
    }

    /** Brush.applyTo(size, paint, alpha) with the size as its packed Long. */
    @JvmStatic
    fun applyTo(brush: Brush, size: Long, paint: Paint, alpha: Float) = brush.applyTo(Size(size), paint, alpha)

    /** Paint.color = color, the colour as its Long. */
    @JvmStatic
    fun setColor(paint: Paint, color: Long) {
        paint.color = Color(color.toULong())
    }
}
