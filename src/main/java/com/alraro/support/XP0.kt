package com.alraro.support

import androidx.compose.foundation.layout.offset
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** foundation's OffsetKt under its obfuscated name: e is offset(x, y), Dp as Float. */
object XP0 {
    @JvmStatic
    fun e(modifier: Modifier, x: Float, y: Float): Modifier = modifier.offset(Dp(x), Dp(y))
}
