/*
 * Stores a scroll state, a reverse flag and an orientation. Only the three setters change them,
 * each replacing one value in place, so a single node can be reconfigured rather than rebuilt.
 */
package com.alraro.support

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.Modifier

/** The node ScrollModifierElement creates and updates: its scroll state, direction and orientation. */
class ScrollNode(
    private var scrollState: ScrollState,
    private var reverseScrolling: Boolean,
    private var isVertical: Boolean
) : Modifier.Node() {
    fun setScrollState(scrollState: ScrollState) {
        this.scrollState = scrollState
    }

    fun setReverseScrolling(reverseScrolling: Boolean) {
        this.reverseScrolling = reverseScrolling
    }

    fun setVertical(isVertical: Boolean) {
        this.isVertical = isVertical
    }
}
