package com.alraro.support

import androidx.compose.ui.unit.IntOffset

/** Compose's IntOffset: create from the packed Long (x high, y low) it is at run time; box gives the real boxed IntOffset. */
object IntOffsets {
    @JvmStatic
    fun create(packed: Long): Long = packed

    @JvmStatic
    @JvmName("box")
    fun box(packed: Long): IntOffset? = IntOffset((packed shr 32).toInt(), packed.toInt())
}
