/*
 * Builds Compose rounded-corner shapes from plain Float amounts, each wrapped as a Dp, and exposes
 * the builders as static methods for Java callers.
 */
package com.alraro.support

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp

/** RoundedCornerShape factories with Dp as Float. */
object ShapeFactory {
    @JvmStatic
    fun roundedCornerShape(size: Float): RoundedCornerShape = RoundedCornerShape(Dp(size))

    /**
     * Corners go clockwise from top start, and the shape comes back wrapped in RoundedCorners.
     */
    @JvmStatic
    fun rounded(topStart: Float, topEnd: Float, bottomEnd: Float, bottomStart: Float): RoundedCorners =
        RoundedCorners(RoundedCornerShape(Dp(topStart), Dp(topEnd), Dp(bottomEnd), Dp(bottomStart)))
}
