package com.alraro.support

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.Dp

/**
 * Java-callable forms of the ImageVector.Builder calls the decompiled icon code makes through their $default
 * forms: Dp as Float, Color as Long, BlendMode/PathFillType/StrokeCap/StrokeJoin as their Ints.
 */
object VectorBuilders {
    /** ImageVector.Builder(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight, tintColor, tintBlendMode, autoMirror); mask 32 tintColor, 64 tintBlendMode, 128 autoMirror. */
    @JvmStatic
    fun builder(
        name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
        tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, mask: Int, marker: Any?
    ): ImageVector.Builder = ImageVector.Builder(
        name, Dp(defaultWidth), Dp(defaultHeight), viewportWidth, viewportHeight,
        if (mask and 32 != 0) Color.Unspecified else Color(tintColor.toULong()),
        DrawCalls.blendMode(tintBlendMode, mask and 64 != 0, BlendMode.SrcIn), if (mask and 128 != 0) false else autoMirror
    )

    /** SolidColor(color). */
    @JvmStatic
    fun solidColor(color: Long): SolidColor = SolidColor(Color(color.toULong()))

    /** ImageVector.Builder.addPath(...); mask 2048 trimPathStart (0), 4096 trimPathEnd (1), 8192 trimPathOffset (0). */
    @JvmStatic
    @JvmName("addPath\$default")
    fun addPathDefault(
        builder: ImageVector.Builder, pathData: List<PathNode>, pathFillType: Int, name: String, fill: Brush?,
        fillAlpha: Float, stroke: Brush?, strokeAlpha: Float, strokeLineWidth: Float, strokeLineCap: Int,
        strokeLineJoin: Int, strokeLineMiter: Float, trimPathStart: Float, trimPathEnd: Float, trimPathOffset: Float,
        mask: Int, marker: Any?
    ): ImageVector.Builder = builder.addPath(
        pathData, listOf(PathFillType.NonZero, PathFillType.EvenOdd).firstOrNull { it.hashCode() == pathFillType }
            ?: PathFillType.NonZero,
        name, fill, fillAlpha, stroke, strokeAlpha, strokeLineWidth,
        listOf(StrokeCap.Butt, StrokeCap.Round, StrokeCap.Square).firstOrNull { it.hashCode() == strokeLineCap } ?: StrokeCap.Butt,
        listOf(StrokeJoin.Miter, StrokeJoin.Round, StrokeJoin.Bevel).firstOrNull { it.hashCode() == strokeLineJoin }
            ?: StrokeJoin.Bevel,
        strokeLineMiter, if (mask and 2048 != 0) 0f else trimPathStart, if (mask and 4096 != 0) 1f else trimPathEnd,
        if (mask and 8192 != 0) 0f else trimPathOffset
    )
}
