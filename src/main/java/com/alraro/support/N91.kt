package com.alraro.support

/** Kotlin's RangesKt under its obfuscated name: n and m coerceIn, i coerceAtMost. */
object N91 {
    @JvmStatic
    fun n(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)

    @JvmStatic
    fun m(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)

    @JvmStatic
    fun i(value: Int, max: Int): Int = value.coerceAtMost(max)
}
