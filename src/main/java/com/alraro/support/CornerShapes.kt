package com.alraro.support

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp

/** RoundedCornerShape(size) with the Dp as Float. */
object CornerShapes {
    @JvmStatic
    fun rounded(size: Float): CornerShape = CornerShape(RoundedCornerShape(Dp(size)))
}
