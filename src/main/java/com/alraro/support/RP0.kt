package com.alraro.support

import androidx.compose.ui.geometry.Offset

/** Compose's Offset under its obfuscated name: e is its constructor from the packed Long (the Long it is at run time). */
object RP0 {
    @JvmStatic
    fun e(packed: Long): Long = Offset(packed).packedValue
}
