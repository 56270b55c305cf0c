package com.alraro.support

import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke

/**
 * Compose's Stroke(width, miter, cap, join, pathEffect) made through its $default constructor form:
 * mask 1 width (0), 2 miter (4), 4 cap (Butt), 8 join (Miter), 16 pathEffect (null); cap and join as Ints.
 */
class StrokeStyle(width: Float, miter: Float, cap: Int, join: Int, pathEffect: PathEffect?, mask: Int, marker: Any?) {
    private val stroke = Stroke(
        if (mask and 1 != 0) 0f else width,
        if (mask and 2 != 0) Stroke.DefaultMiter else miter,
        if (mask and 4 != 0) Stroke.DefaultCap
        else listOf(StrokeCap.Butt, StrokeCap.Round, StrokeCap.Square).firstOrNull { it.hashCode() == cap } ?: Stroke.DefaultCap,
        if (mask and 8 != 0) Stroke.DefaultJoin
        else listOf(StrokeJoin.Miter, StrokeJoin.Round, StrokeJoin.Bevel).firstOrNull { it.hashCode() == join } ?: Stroke.DefaultJoin,
        if (mask and 16 != 0) null else pathEffect
    )

    /** The real Stroke. */
    fun toStroke(): Stroke = stroke
}
