/*
 * Builds a material3 dark ColorScheme from 48 colours passed as packed longs plus two int masks,
 * so Java callers can leave any subset at the library's values. A default dark scheme is built
 * first and supplies the value of each defaulted slot. Every other slot is rebuilt as a Color from
 * its long. Slots are numbered 0 to 47 in parameter order, and the masks split those numbers at
 * 32.
 */
package com.alraro.support

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.ui.graphics.Color

/**
 * material3's darkColorScheme as the decompiled callers call it: the 48 colours as packed longs,
 * then two masks (bit i of the first, or bit i-32 of the second, set = colour i left at its
 * default).
 */
object ColorSchemeFactory {
    /**
     * marker is accepted but never read. Slot i's default bit is bit i of mask0 for slots 0 to 31,
     * and bit i-32 of mask1 for slots 32 to 47, so only mask1's low 16 bits matter. Example: mask0
     * = 5 (bits 0 and 2) keeps primary and primaryContainer at their defaults, and mask1 = 1 keeps
     * surfaceContainerHighest (slot 32).
     */
    @JvmStatic
    fun create(
        primary: Long,
        onPrimary: Long,
        primaryContainer: Long,
        onPrimaryContainer: Long,
        inversePrimary: Long,
        secondary: Long,
        onSecondary: Long,
        secondaryContainer: Long,
        onSecondaryContainer: Long,
        tertiary: Long,
        onTertiary: Long,
        tertiaryContainer: Long,
        onTertiaryContainer: Long,
        background: Long,
        onBackground: Long,
        surface: Long,
        onSurface: Long,
        surfaceVariant: Long,
        onSurfaceVariant: Long,
        surfaceTint: Long,
        inverseSurface: Long,
        inverseOnSurface: Long,
        error: Long,
        onError: Long,
        errorContainer: Long,
        onErrorContainer: Long,
        outline: Long,
        outlineVariant: Long,
        scrim: Long,
        surfaceBright: Long,
        surfaceContainer: Long,
        surfaceContainerHigh: Long,
        surfaceContainerHighest: Long,
        surfaceContainerLow: Long,
        surfaceContainerLowest: Long,
        surfaceDim: Long,
        primaryFixed: Long,
        primaryFixedDim: Long,
        onPrimaryFixed: Long,
        onPrimaryFixedVariant: Long,
        secondaryFixed: Long,
        secondaryFixedDim: Long,
        onSecondaryFixed: Long,
        onSecondaryFixedVariant: Long,
        tertiaryFixed: Long,
        tertiaryFixedDim: Long,
        onTertiaryFixed: Long,
        onTertiaryFixedVariant: Long,
        mask0: Int,
        mask1: Int,
        marker: Any?
    ): ColorScheme {
        // Built once per call so that each pick can take the library's value for its slot. The
        // long passed for a defaulted slot is never read.
        val defaults = darkColorScheme()
        fun pick(index: Int, value: Long, default: Color): Color {
            // The split at 32 is needed because shl on an Int uses only the low five bits of its
            // shift count. Without it, 1 shl 32 would equal 1, and bit 0 of mask0 would stand for
            // both primary and surfaceContainerHighest.
            val defaulted = if (index < 32) mask0 and (1 shl index) != 0 else mask1 and (1 shl (index - 32)) != 0
            // toULong keeps the long's bits unchanged, so a colour whose top bit is set, and which
            // therefore arrives as a negative long, still decodes to the same Color.
            return if (defaulted) default else Color(value.toULong())
        }
        // Each pick index must equal that parameter's position in create, because callers set mask
        // bits by that position. Moving or adding a line without keeping the two in step would
        // default or override the wrong colour.
        return darkColorScheme(
            primary = pick(0, primary, defaults.primary),
            onPrimary = pick(1, onPrimary, defaults.onPrimary),
            primaryContainer = pick(2, primaryContainer, defaults.primaryContainer),
            onPrimaryContainer = pick(3, onPrimaryContainer, defaults.onPrimaryContainer),
            inversePrimary = pick(4, inversePrimary, defaults.inversePrimary),
            secondary = pick(5, secondary, defaults.secondary),
            onSecondary = pick(6, onSecondary, defaults.onSecondary),
            secondaryContainer = pick(7, secondaryContainer, defaults.secondaryContainer),
            onSecondaryContainer = pick(8, onSecondaryContainer, defaults.onSecondaryContainer),
            tertiary = pick(9, tertiary, defaults.tertiary),
            onTertiary = pick(10, onTertiary, defaults.onTertiary),
            tertiaryContainer = pick(11, tertiaryContainer, defaults.tertiaryContainer),
            onTertiaryContainer = pick(12, onTertiaryContainer, defaults.onTertiaryContainer),
            background = pick(13, background, defaults.background),
            onBackground = pick(14, onBackground, defaults.onBackground),
            surface = pick(15, surface, defaults.surface),
            onSurface = pick(16, onSurface, defaults.onSurface),
            surfaceVariant = pick(17, surfaceVariant, defaults.surfaceVariant),
            onSurfaceVariant = pick(18, onSurfaceVariant, defaults.onSurfaceVariant),
            surfaceTint = pick(19, surfaceTint, defaults.surfaceTint),
            inverseSurface = pick(20, inverseSurface, defaults.inverseSurface),
            inverseOnSurface = pick(21, inverseOnSurface, defaults.inverseOnSurface),
            error = pick(22, error, defaults.error),
            onError = pick(23, onError, defaults.onError),
            errorContainer = pick(24, errorContainer, defaults.errorContainer),
            onErrorContainer = pick(25, onErrorContainer, defaults.onErrorContainer),
            outline = pick(26, outline, defaults.outline),
            outlineVariant = pick(27, outlineVariant, defaults.outlineVariant),
            scrim = pick(28, scrim, defaults.scrim),
            surfaceBright = pick(29, surfaceBright, defaults.surfaceBright),
            surfaceContainer = pick(30, surfaceContainer, defaults.surfaceContainer),
            surfaceContainerHigh = pick(31, surfaceContainerHigh, defaults.surfaceContainerHigh),
            surfaceContainerHighest = pick(32, surfaceContainerHighest, defaults.surfaceContainerHighest),
            surfaceContainerLow = pick(33, surfaceContainerLow, defaults.surfaceContainerLow),
            surfaceContainerLowest = pick(34, surfaceContainerLowest, defaults.surfaceContainerLowest),
            surfaceDim = pick(35, surfaceDim, defaults.surfaceDim),
            primaryFixed = pick(36, primaryFixed, defaults.primaryFixed),
            primaryFixedDim = pick(37, primaryFixedDim, defaults.primaryFixedDim),
            onPrimaryFixed = pick(38, onPrimaryFixed, defaults.onPrimaryFixed),
            onPrimaryFixedVariant = pick(39, onPrimaryFixedVariant, defaults.onPrimaryFixedVariant),
            secondaryFixed = pick(40, secondaryFixed, defaults.secondaryFixed),
            secondaryFixedDim = pick(41, secondaryFixedDim, defaults.secondaryFixedDim),
            onSecondaryFixed = pick(42, onSecondaryFixed, defaults.onSecondaryFixed),
            onSecondaryFixedVariant = pick(43, onSecondaryFixedVariant, defaults.onSecondaryFixedVariant),
            tertiaryFixed = pick(44, tertiaryFixed, defaults.tertiaryFixed),
            tertiaryFixedDim = pick(45, tertiaryFixedDim, defaults.tertiaryFixedDim),
            onTertiaryFixed = pick(46, onTertiaryFixed, defaults.onTertiaryFixed),
            onTertiaryFixedVariant = pick(47, onTertiaryFixedVariant, defaults.onTertiaryFixedVariant)
        )
    }
}
