package com.alraro.support

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/** foundation's BorderKt under its obfuscated name: h border(width, color, shape), Dp as Float, Color as Long. */
object Fb {
    @JvmStatic
    fun h(modifier: Modifier, width: Float, color: Long, shape: Shape): Modifier = BorderModifiers.border(modifier, width, color, shape)
}
