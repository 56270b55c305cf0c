/*
 * Exposes Compose's Alignment through its own Horizontal and Vertical interfaces. The Presets
 * getters wrap Compose's constants using Kotlin delegation, so every call to the alignment
 * behaviour goes to the real constant. Center, TopStart and BottomCenter are returned unwrapped,
 * and PRESETS and Companion are the same object.
 */
package com.alraro.support

import androidx.compose.ui.Alignment

/**
 * Compose's Alignment under the decompiled names: Presets (the Alignment.Companion constants) hands
 * out the real alignments, typed as Horizontal / Vertical here.
 */
object Alignments {
    interface Horizontal : Alignment.Horizontal

    interface Vertical : Alignment.Vertical

    /**
     * A new wrapper is built on every getter call, and wrappers compare by identity, so two
     * results of getStart() are not equal.
     */
    private class HorizontalOf(alignment: Alignment.Horizontal) : Horizontal, Alignment.Horizontal by alignment

    private class VerticalOf(alignment: Alignment.Vertical) : Vertical, Alignment.Vertical by alignment

    class Presets internal constructor() {
        fun getStart(): Horizontal = HorizontalOf(Alignment.Start)

        fun getEnd(): Horizontal = HorizontalOf(Alignment.End)

        fun getCenterHorizontally(): Horizontal = HorizontalOf(Alignment.CenterHorizontally)

        fun getTop(): Vertical = VerticalOf(Alignment.Top)

        fun getCenterVertically(): Vertical = VerticalOf(Alignment.CenterVertically)

        fun getCenter(): Alignment = Alignment.Center

        fun getTopStart(): Alignment = Alignment.TopStart

        fun getBottomCenter(): Alignment = Alignment.BottomCenter
    }

    @JvmField
    val PRESETS = Presets()

    @JvmField
    val Companion = PRESETS
}
