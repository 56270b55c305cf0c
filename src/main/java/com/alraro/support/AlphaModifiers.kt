/*
 * Static form of Compose's alpha modifier that Java can call; it returns the given modifier with
 * alpha added.
 */
package com.alraro.support

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

/** Modifier.alpha(alpha). */
object AlphaModifiers {
    @JvmStatic
    fun alpha(modifier: Modifier, alpha: Float): Modifier = modifier.alpha(alpha)
}
