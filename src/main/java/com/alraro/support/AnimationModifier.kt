package com.alraro.support

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.InspectorInfo

/**
 * Compose's background element as AnimationKt builds it: a brush (mask bit 1: no colour) or a
 * colour (mask bit 2: no brush) painted in shape, through foundation's background modifier.
 */
class AnimationModifier(
    color: Long,
    brush: Brush?,
    alpha: Float,
    shape: Shape,
    inspectorInfo: Function1<InspectorInfo, Unit>,
    mask: Int,
    marker: Any?
) : Modifier by paint(if (mask and 1 != 0) Color.Unspecified.value.toLong() else color, if (mask and 2 != 0) null else brush, alpha, shape)

private fun paint(color: Long, brush: Brush?, alpha: Float, shape: Shape): Modifier =
    if (brush != null) Modifier.background(brush, shape, alpha) else Modifier.background(Color(color.toULong()), shape)
