/*
 * A static, Java-callable form of Compose's uniform Modifier.scale.
 */
package com.alraro.support

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale

/** Modifier.scale(scale). */
object ScaleModifiers {
    @JvmStatic
    fun scale(modifier: Modifier, scale: Float): Modifier = modifier.scale(scale)
}
