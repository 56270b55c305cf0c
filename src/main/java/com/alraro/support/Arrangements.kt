package com.alraro.support

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.Dp

/** foundation's Arrangement under the decompiled names; Dp as Float. */
object Arrangements {
    interface Vertical : Arrangement.Vertical

    interface HorizontalOrVertical : Vertical, Arrangement.HorizontalOrVertical

    private class VerticalOf(arrangement: Arrangement.Vertical) : Vertical, Arrangement.Vertical by arrangement

    private class HorizontalOrVerticalOf(arrangement: Arrangement.HorizontalOrVertical) :
        HorizontalOrVertical, Arrangement.HorizontalOrVertical by arrangement

    fun getTop(): Vertical = VerticalOf(Arrangement.Top)

    fun getStart(): Arrangement.Horizontal = Arrangement.Start

    fun spacedBy(space: Float): HorizontalOrVertical = HorizontalOrVerticalOf(Arrangement.spacedBy(Dp(space)))
}
