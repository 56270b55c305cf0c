package com.alraro.support

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.unit.Dp

/**
 * Compose's DrawScope as the decompiled draw code names it, with the value-class members it calls in
 * their Java form (toPx(dp) with the Dp as Float, getSize() as the packed Long) and drawPath.
 */
interface CanvasScope : DrawScope {
    fun toPx(dp: Float): Float = Dp(dp).toPx()

    fun getSize(): Long = size.packedValue

    /** getSize() under the name the table's loading drawing (TableLoadingRing) calls. */
    fun size(): Long = size.packedValue

    companion object {
        /**
         * DrawScope.drawPath(path, brush, alpha = 1f, style = Fill, colorFilter = null, blendMode = DefaultBlendMode)
         * with the decompiled default mask (4 alpha, 8 style, 16 colorFilter, 32 blendMode).
         */
        @JvmStatic
        fun drawPath(
            scope: DrawScope, path: Path, brush: PaintBrush, alpha: Float, style: StrokeStyle?, colorFilter: ColorFilter?,
            blendMode: Int, mask: Int, marker: Any?
        ) {
            scope.drawPath(
                path, brush.asBrush()!!, if (mask and 4 != 0) 1f else alpha,
                if (mask and 8 != 0 || style == null) Fill else style.toStroke(),
                if (mask and 16 != 0) null else colorFilter,
                if (mask and 32 != 0) DrawScope.DefaultBlendMode else blendModeOf(blendMode)
            )
        }

        private fun blendModeOf(value: Int): BlendMode = with(BlendMode) {
            listOf(
                Clear, Src, Dst, SrcOver, DstOver, SrcIn, DstIn, SrcOut, DstOut, SrcAtop, DstAtop, Xor, Plus, Modulate, Screen,
                Overlay, Darken, Lighten, ColorDodge, ColorBurn, Hardlight, Softlight, Difference, Exclusion, Multiply, Hue,
                Saturation, Color, Luminosity
            ).firstOrNull { it.hashCode() == value } ?: DrawScope.DefaultBlendMode
        }
    }
}
