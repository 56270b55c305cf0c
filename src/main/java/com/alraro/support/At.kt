package com.alraro.support

import androidx.compose.ui.graphics.Color

/**
 * Compose's Color under its obfuscated name, Colors as their packed Longs: At.b is the Companion
 * (c Gray, f Transparent, h White, read from how the callers use them); m is copy(alpha, red,
 * green, blue) with the decompiled default mask (1 alpha, 2 red, 4 green, 8 blue: unchanged).
 */
class At private constructor() {
    class a internal constructor() {
        fun c(): Long = Color.Gray.value.toLong()

        fun f(): Long = Color.Transparent.value.toLong()

        fun h(): Long = Color.White.value.toLong()
    }

    companion object {
        @JvmField
        val b = a()

        @JvmStatic
        fun m(color: Long, alpha: Float, red: Float, green: Float, blue: Float, mask: Int, marker: Any?): Long {
            val c = Color(color.toULong())
            return c.copy(
                if (mask and 1 != 0) c.alpha else alpha, if (mask and 2 != 0) c.red else red,
                if (mask and 4 != 0) c.green else green, if (mask and 8 != 0) c.blue else blue
            ).value.toLong()
        }
    }
}
