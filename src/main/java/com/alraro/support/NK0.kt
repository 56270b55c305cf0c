package com.alraro.support

import androidx.compose.foundation.interaction.MutableInteractionSource

/** foundation's MutableInteractionSource under its obfuscated name (Pe0.a makes one). */
interface NK0 : MutableInteractionSource {
    companion object {
        @JvmStatic
        fun create(): NK0 = Impl(MutableInteractionSource())
    }

    private class Impl(source: MutableInteractionSource) : NK0, MutableInteractionSource by source
}
