package com.alraro.support

import androidx.compose.ui.graphics.Color

/**
 * Compose's Color held as an object (the boxed Color of the decompiled code); the value is the
 * packed Long that a Color is at run time.
 */
class ColorConverter private constructor(val value: Long) {
    /** The real Color this stands for. */
    fun toComposeColor(): Color = Color(value.toULong())

    override fun equals(other: Any?): Boolean = other is ColorConverter && other.value == value

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = toComposeColor().toString()

    companion object {
        /** Compose's default shadow and icon colour, Color.Black. */
        val default: Long
            get() = Color.Black.value.toLong()

        @JvmStatic
        fun toColor(color: Long): ColorConverter = ColorConverter(color)

        @JvmStatic
        fun box(color: Long): ColorConverter = ColorConverter(color)

        /** Real Colors from a list holding ColorConverter (or real Color) items. */
        @JvmStatic
        fun toComposeColors(colors: List<*>): List<Color> =
            colors.map { if (it is ColorConverter) it.toComposeColor() else it as Color }
    }
}
