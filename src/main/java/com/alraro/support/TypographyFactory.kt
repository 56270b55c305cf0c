/*
 * Builds a material3 Typography from fifteen optional styles and a mask, filling each slot that is
 * not supplied with material3's default for that slot. A slot takes its default when its mask bit
 * is set or its argument is null. The marker argument is never read.
 */
package com.alraro.support

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle

/**
 * material3's Typography constructor as the decompiled callers call it: the 15 styles, then a mask
 * (bit i set = style i left at its default).
 */
object TypographyFactory {
    @JvmStatic
    fun create(
        displayLarge: TextStyle?,
        displayMedium: TextStyle?,
        displaySmall: TextStyle?,
        headlineLarge: TextStyle?,
        headlineMedium: TextStyle?,
        headlineSmall: TextStyle?,
        titleLarge: TextStyle?,
        titleMedium: TextStyle?,
        titleSmall: TextStyle?,
        bodyLarge: TextStyle?,
        bodyMedium: TextStyle?,
        bodySmall: TextStyle?,
        labelLarge: TextStyle?,
        labelMedium: TextStyle?,
        labelSmall: TextStyle?,
        mask: Int,
        marker: Any?
    ): Typography {
        // A fresh default Typography is built on each call, only to supply the fallback style for
        // each slot.
        val defaults = Typography()
        // The bit index follows the parameter order, from displayLarge at 0 to labelSmall at 14.
        // Example: mask 0x402 sets bits 1 and 10, so displayMedium and bodyMedium take their
        // defaults whatever styles were passed.
        fun pick(index: Int, value: TextStyle?, default: TextStyle): TextStyle =
            if (mask and (1 shl index) != 0 || value == null) default else value
        // Bits above 14 are never tested, so setting them has no effect.
        return Typography(
            displayLarge = pick(0, displayLarge, defaults.displayLarge),
            displayMedium = pick(1, displayMedium, defaults.displayMedium),
            displaySmall = pick(2, displaySmall, defaults.displaySmall),
            headlineLarge = pick(3, headlineLarge, defaults.headlineLarge),
            headlineMedium = pick(4, headlineMedium, defaults.headlineMedium),
            headlineSmall = pick(5, headlineSmall, defaults.headlineSmall),
            titleLarge = pick(6, titleLarge, defaults.titleLarge),
            titleMedium = pick(7, titleMedium, defaults.titleMedium),
            titleSmall = pick(8, titleSmall, defaults.titleSmall),
            bodyLarge = pick(9, bodyLarge, defaults.bodyLarge),
            bodyMedium = pick(10, bodyMedium, defaults.bodyMedium),
            bodySmall = pick(11, bodySmall, defaults.bodySmall),
            labelLarge = pick(12, labelLarge, defaults.labelLarge),
            labelMedium = pick(13, labelMedium, defaults.labelMedium),
            labelSmall = pick(14, labelSmall, defaults.labelSmall)
        )
    }
}
