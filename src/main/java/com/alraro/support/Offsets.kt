package com.alraro.support

import androidx.compose.ui.geometry.Offset

/** Offset from its packed Long (x bits high, y bits low): the Long an Offset is at run time. */
object Offsets {
    @JvmStatic
    fun create(packed: Long): Long = Offset(packed).packedValue
}
