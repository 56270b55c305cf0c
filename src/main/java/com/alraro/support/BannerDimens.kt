package com.alraro.support

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Size of the me tab's banner area (remote images, the placeholder or its looping video). */
object BannerDimens {
    val height: Dp = 100.dp
    val cornerRadius: Dp = 10.dp
    /** The placeholder video plays without sound. */
    const val muted: Boolean = true
}
