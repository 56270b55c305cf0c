package com.alraro.support

/** Color.copy(alpha, red, green, blue) on the packed Long, with the decompiled default mask (1 alpha, 2 red, 4 green, 8 blue). */
object MathOperators {
    @JvmStatic
    @JvmName("copy\$default")
    fun copyDefault(color: Long, alpha: Float, red: Float, green: Float, blue: Float, mask: Int, marker: Any?): Long =
        At.m(color, alpha, red, green, blue, mask, marker)
}
