package com.alraro.support

/** foundation's InteractionSourceKt under its obfuscated name: a is MutableInteractionSource() (typed NK0). */
object Pe0 {
    @JvmStatic
    fun a(): NK0 = NK0.create()
}
