/*
 * Turns Float sizes into Dp paddings on a Modifier, either one value for every side or four sides
 * where set bits of mask zero a side; paddingDefaults forwards to paddingSides unchanged, and
 * marker is never read.
 */
package com.alraro.support

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** Modifier.padding: Dp as Float; the side form with the decompiled default mask (1 start, 2 top, 4 end, 8 bottom: 0.dp). */
object PaddingModifiers {
    @JvmStatic
    fun padding(modifier: Modifier, all: Float): Modifier = modifier.padding(Dp(all))

    /**
     * Example: mask 10 (bits 2 and 8) with 4, 6, 4, 6 gives 4.dp start and end and 0.dp top and
     * bottom; mask 0 keeps all four values.
     */
    @JvmStatic
    fun paddingSides(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int, marker: Any?): Modifier =
        modifier.padding(
            Dp(if (mask and 1 != 0) 0f else start), Dp(if (mask and 2 != 0) 0f else top),
            Dp(if (mask and 4 != 0) 0f else end), Dp(if (mask and 8 != 0) 0f else bottom)
        )

    @JvmStatic
    fun paddingDefaults(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int, marker: Any?): Modifier =
        paddingSides(modifier, start, top, end, bottom, mask, marker)
}
