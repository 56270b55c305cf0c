/*
 * Wraps Compose's scroll modifiers and scroll state for callers that pass a bit mask. c applies
 * horizontal scrolling, i applies vertical scrolling, and d remembers a ScrollState. In c and i,
 * each set mask bit replaces one argument with its default.
 */
package com.alraro.support

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.foundation.ScrollState
import androidx.compose.ui.Modifier

/**
 * foundation's ScrollKt under its obfuscated name: c horizontalScroll, d rememberScrollState,
 * i verticalScroll; the scroll modifiers with the decompiled default mask (2 enabled, 4 flingBehavior, 8 reverseScrolling).
 */
object Dl1 {
    /**
     * Bit 2 forces enabled to true, bit 4 sets flingBehavior to null so the library default
     * applies, and bit 8 forces reverseScrolling to false. With mask 6, only the passed
     * reverseScrolling is kept.
     */
    @JvmStatic
    fun c(modifier: Modifier, state: ScrollState, enabled: Boolean, flingBehavior: FlingBehavior?, reverseScrolling: Boolean, mask: Int, marker: Any?): Modifier =
        modifier.horizontalScroll(
            state, if (mask and 2 != 0) true else enabled, if (mask and 4 != 0) null else flingBehavior,
            if (mask and 8 != 0) false else reverseScrolling
        )

    /**
     * The state survives recomposition; initial is read only on the first composition.
     */
    @JvmStatic
    @Composable
    fun d(initial: Int = 0): ScrollState = rememberScrollState(initial)

    /**
     * The mask rules are the same as in c, applied to vertical scrolling.
     */
    @JvmStatic
    fun i(modifier: Modifier, state: ScrollState, enabled: Boolean, flingBehavior: FlingBehavior?, reverseScrolling: Boolean, mask: Int, marker: Any?): Modifier =
        modifier.verticalScroll(
            state, if (mask and 2 != 0) true else enabled, if (mask and 4 != 0) null else flingBehavior,
            if (mask and 8 != 0) false else reverseScrolling
        )
}
