package com.alraro.support

import androidx.compose.ui.graphics.Color

/** Color's own operations on packed colour values, for Java code that cannot call them. */
object ThemeColorOps {

    /** Color.copy: mask bit 1 keeps the alpha, 2 the red, 4 the green, 8 the blue. */
    @JvmStatic
    fun copy(color: Long, alpha: Float, red: Float, green: Float, blue: Float, mask: Int): Long {
        val c = Color(color.toULong())
        return c.copy(
            alpha = if (mask and 1 != 0) c.alpha else alpha,
            red = if (mask and 2 != 0) c.red else red,
            green = if (mask and 4 != 0) c.green else green,
            blue = if (mask and 8 != 0) c.blue else blue
        ).value.toLong()
    }

    @JvmStatic
    fun alpha(color: Long): Float = Color(color.toULong()).alpha

    @JvmStatic
    fun describe(color: Long): String = Color(color.toULong()).toString()

    @JvmStatic
    fun hash(color: Long): Int = Color(color.toULong()).hashCode()
}
