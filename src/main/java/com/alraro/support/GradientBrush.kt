package com.alraro.support

import androidx.compose.ui.graphics.Brush

/** Compose's Brush under the decompiled name: its Companion's linearGradient takes ColorConverter or Color items. */
object GradientBrush {
    @JvmField
    val Companion = Factory

    object Factory {
        /** Brush.linearGradient(colors, start, end, tileMode) with the decompiled default mask (2 start, 4 end, 8 tileMode). */
        @JvmStatic
        fun linearGradient(factory: Factory, colors: List<*>, start: Long, end: Long, tileMode: Int, mask: Int, marker: Any?): Brush =
            ComposeCalls.linearGradient(Brush.Companion, ColorConverter.toComposeColors(colors), start, end, tileMode, mask, marker)
    }
}
