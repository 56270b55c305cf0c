package com.alraro.support

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.ui.Modifier

/** Modifier.aspectRatio(ratio, matchHeightConstraintsFirst = false) with the decompiled default mask (2). */
object AspectRatioModifiers {
    @JvmStatic
    @JvmName("aspectRatio\$default")
    fun aspectRatioDefault(modifier: Modifier, ratio: Float, matchHeightFirst: Boolean, mask: Int, marker: Any?): Modifier =
        modifier.aspectRatio(ratio, if (mask and 2 != 0) false else matchHeightFirst)
}
