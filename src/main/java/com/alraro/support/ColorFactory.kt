package com.alraro.support

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/**
 * Compose's Color factories as the decompiled code calls them: a Color is its packed Long at
 * run time, so each returns that Long.
 */
object ColorFactory {
    /** Color(red, green, blue, alpha = 0xFF) with the decompiled default mask (bit 3: alpha). */
    @JvmStatic
    fun color(red: Int, green: Int, blue: Int, alpha: Int, mask: Int, marker: Any?): Long =
        Color(red, green, blue, if (mask and 8 != 0) 0xFF else alpha).value.toLong()

    @JvmStatic
    fun ofArgb(color: Int): Long = Color(color).value.toLong()

    @JvmStatic
    fun ofArgbLong(color: Long): Long = Color(color).value.toLong()

    @JvmStatic
    fun fromArgb(color: Int): Long = Color(color).value.toLong()

    @JvmStatic
    fun fromArgb(color: Long): Long = Color(color).value.toLong()

    @JvmStatic
    fun ofInt(color: Int): Long = Color(color).value.toLong()

    @JvmStatic
    fun ofLong(color: Long): Long = Color(color).value.toLong()

    @JvmStatic
    fun toArgb(color: Long): Int = Color(color.toULong()).toArgb()
}
