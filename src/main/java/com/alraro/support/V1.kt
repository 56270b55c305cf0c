package com.alraro.support

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.Dp

/**
 * foundation's Arrangement under its obfuscated name: V1.a is the instance, V1.m a vertical
 * arrangement; e Center, h SpaceBetween, i Start, j Top, q spacedBy (Dp as Float).
 */
class V1 private constructor() {
    interface m : Arrangement.Vertical

    private class VerticalOf(arrangement: Arrangement.Vertical) : m, Arrangement.Vertical by arrangement

    fun e(): Arrangement.HorizontalOrVertical = Arrangement.Center

    fun h(): Arrangement.HorizontalOrVertical = Arrangement.SpaceBetween

    fun i(): Arrangement.Horizontal = Arrangement.Start

    fun j(): m = VerticalOf(Arrangement.Top)

    fun q(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(Dp(space))

    /** The top card's rows (title/close, issue/history, balance/status): items pushed to both ends. */
    fun g(): Arrangement.HorizontalOrVertical = Arrangement.SpaceBetween

    companion object {
        @JvmField
        val a = V1()
    }
}
