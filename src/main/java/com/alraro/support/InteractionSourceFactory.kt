/*
 * Gives Java callers a new MutableInteractionSource on each create() call.
 */
package com.alraro.support

import androidx.compose.foundation.interaction.MutableInteractionSource

/** MutableInteractionSource(). */
object InteractionSourceFactory {
    @JvmStatic
    fun create(): MutableInteractionSource = MutableInteractionSource()
}
