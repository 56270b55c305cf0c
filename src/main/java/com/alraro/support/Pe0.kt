package com.alraro.support

import androidx.compose.foundation.interaction.MutableInteractionSource

/** foundation's InteractionSourceKt under its obfuscated name: a is MutableInteractionSource(). */
object Pe0 {
    @JvmStatic
    fun a(): MutableInteractionSource = MutableInteractionSource()
}
