package com.alraro.support

import androidx.compose.ui.graphics.Color

/** Compose's Color factory and default as the decompiled code calls them (a Color is a Long). */
object ColorValues {
    @JvmStatic
    fun fromArgb(color: Long): Long = Color(color).value.toLong()

    @JvmField
    val Companion = Defaults

    object Defaults {
        /** Color.Black, the default fill of a vector path. */
        val default: Long
            get() = Color.Black.value.toLong()
    }
}
