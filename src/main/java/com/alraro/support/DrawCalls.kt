package com.alraro.support

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill

/**
 * Java-callable forms of the DrawScope/Color/ColorFilter calls the decompiled drawing code makes through their
 * $default forms (names mangled for value classes): Color, Offset and Size as their packed Longs, BlendMode as
 * its Int, each mask bit standing for the parameter at that position.
 */
object DrawCalls {
    private val blendModes = listOf(
        BlendMode.Clear, BlendMode.Src, BlendMode.Dst, BlendMode.SrcOver, BlendMode.DstOver, BlendMode.SrcIn,
        BlendMode.DstIn, BlendMode.SrcOut, BlendMode.DstOut, BlendMode.SrcAtop, BlendMode.DstAtop, BlendMode.Xor,
        BlendMode.Plus, BlendMode.Modulate, BlendMode.Screen, BlendMode.Overlay, BlendMode.Darken, BlendMode.Lighten,
        BlendMode.ColorDodge, BlendMode.ColorBurn, BlendMode.Hardlight, BlendMode.Softlight, BlendMode.Difference,
        BlendMode.Exclusion, BlendMode.Multiply, BlendMode.Hue, BlendMode.Saturation, BlendMode.Color,
        BlendMode.Luminosity
    )

    internal fun blendMode(mode: Int, isDefault: Boolean, default: BlendMode): BlendMode =
        if (isDefault) default else blendModes.firstOrNull { it.hashCode() == mode } ?: default

    /** DrawScope.drawCircle(brush, radius, center, alpha, style, colorFilter, blendMode). */
    @JvmStatic
    @JvmName("drawCircle\$default")
    fun drawCircleDefault(
        scope: DrawScope, brush: Brush, radius: Float, center: Long, alpha: Float, style: DrawStyle?,
        colorFilter: ColorFilter?, blendMode: Int, mask: Int, marker: Any?
    ) = scope.drawCircle(
        brush, if (mask and 2 != 0) scope.size.minDimension / 2f else radius,
        if (mask and 4 != 0) scope.center else Offset(center), if (mask and 8 != 0) 1f else alpha,
        if (mask and 16 != 0 || style == null) Fill else style, if (mask and 32 != 0) null else colorFilter,
        blendMode(blendMode, mask and 64 != 0, DrawScope.DefaultBlendMode)
    )

    /** DrawScope.drawRect(brush, topLeft, size, alpha, style, colorFilter, blendMode). */
    @JvmStatic
    @JvmName("drawRect\$default")
    fun drawRectDefault(
        scope: DrawScope, brush: Brush, topLeft: Long, size: Long, alpha: Float, style: DrawStyle?,
        colorFilter: ColorFilter?, blendMode: Int, mask: Int, marker: Any?
    ) {
        val origin = if (mask and 2 != 0) Offset.Zero else Offset(topLeft)
        scope.drawRect(
            brush, origin,
            if (mask and 4 != 0) Size(scope.size.width - origin.x, scope.size.height - origin.y) else Size(size),
            if (mask and 8 != 0) 1f else alpha, if (mask and 16 != 0 || style == null) Fill else style,
            if (mask and 32 != 0) null else colorFilter, blendMode(blendMode, mask and 64 != 0, DrawScope.DefaultBlendMode)
        )
    }

    /** DrawScope.drawPath(path, color, alpha, style, colorFilter, blendMode). */
    @JvmStatic
    @JvmName("drawPath\$default")
    fun drawPathDefault(
        scope: DrawScope, path: Path, color: Long, alpha: Float, style: DrawStyle?, colorFilter: ColorFilter?,
        blendMode: Int, mask: Int, marker: Any?
    ) = scope.drawPath(
        path, Color(color.toULong()), if (mask and 4 != 0) 1f else alpha,
        if (mask and 8 != 0 || style == null) Fill else style, if (mask and 16 != 0) null else colorFilter,
        blendMode(blendMode, mask and 32 != 0, DrawScope.DefaultBlendMode)
    )

    /** DrawScope.drawPath(path, brush, alpha, style, colorFilter, blendMode). */
    @JvmStatic
    @JvmName("drawPath\$default")
    fun drawPathDefault(
        scope: DrawScope, path: Path, brush: Brush, alpha: Float, style: DrawStyle?, colorFilter: ColorFilter?,
        blendMode: Int, mask: Int, marker: Any?
    ) = scope.drawPath(
        path, brush, if (mask and 4 != 0) 1f else alpha,
        if (mask and 8 != 0 || style == null) Fill else style, if (mask and 16 != 0) null else colorFilter,
        blendMode(blendMode, mask and 32 != 0, DrawScope.DefaultBlendMode)
    )

    /** Color.copy(alpha, red, green, blue); a set mask bit keeps the colour's own component. */
    @JvmStatic
    @JvmName("copy\$default")
    fun copyDefault(color: Long, alpha: Float, red: Float, green: Float, blue: Float, mask: Int, marker: Any?): Long {
        val c = Color(color.toULong())
        return c.copy(
            if (mask and 1 != 0) c.alpha else alpha, if (mask and 2 != 0) c.red else red,
            if (mask and 4 != 0) c.green else green, if (mask and 8 != 0) c.blue else blue
        ).value.toLong()
    }

    /** ColorFilter.tint(color, blendMode = SrcIn). */
    @JvmStatic
    @JvmName("tint\$default")
    fun tintDefault(companion: ColorFilter.Companion, color: Long, blendMode: Int, mask: Int, marker: Any?): ColorFilter =
        companion.tint(Color(color.toULong()), blendMode(blendMode, mask and 2 != 0, BlendMode.SrcIn))

    /** Size.minDimension of a packed Size. */
    @JvmStatic
    fun getMinDimension(size: Long): Float = Size(size).minDimension

    /** StrokeCap.Round as the Int it is at run time. */
    @JvmStatic
    fun getRound(companion: StrokeCap.Companion): Int = companion.Round.hashCode()

    /** PaddingValues.calculateBottomPadding(), the Dp as Float. */
    @JvmStatic
    fun calculateBottomPadding(padding: PaddingValues): Float = padding.calculateBottomPadding().value
}
