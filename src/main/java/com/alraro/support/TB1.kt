package com.alraro.support

import androidx.compose.ui.text.style.TextAlign

/**
 * Compose's TextAlign under its obfuscated name: TB1.b the Companion (a Center, b End, read from the
 * callers' table cells), h the boxed TextAlign of its Int value.
 */
class TB1 private constructor() {
    class Values internal constructor() {
        fun a(): Int = TextAlign.Center.hashCode()

        fun b(): Int = TextAlign.End.hashCode()
    }

    companion object {
        @JvmField
        val b = Values()

        @JvmStatic
        fun h(value: Int): TextAlign? =
            listOf(TextAlign.Left, TextAlign.Right, TextAlign.Center, TextAlign.Justify, TextAlign.Start, TextAlign.End,
                TextAlign.Unspecified).firstOrNull { it.hashCode() == value }
    }
}
