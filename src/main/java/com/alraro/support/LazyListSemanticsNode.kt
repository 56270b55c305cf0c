/*
 * A Modifier.Node holding the item provider, list state, orientation and two scroll flags that
 * LazyListSemanticsElement passes in; the code here only stores them.
 */
package com.alraro.support

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.ui.Modifier

/**
 * The node LazyListSemanticsElement creates; updateNode replaces the five values it was made with.
 */
internal class LazyListSemanticsNode(
    private var itemProvider: () -> LazyLayoutItemProvider,
    private var state: LazyListState,
    private var orientation: Orientation,
    private var userScrollEnabled: Boolean,
    private var reverseScrolling: Boolean
) : Modifier.Node() {
    /**
     * Replaces all five values in place, so the same node instance stays attached while its inputs
     * change.
     */
    fun updateNode(
        itemProvider: () -> LazyLayoutItemProvider,
        state: LazyListState,
        orientation: Orientation,
        userScrollEnabled: Boolean,
        reverseScrolling: Boolean
    ) {
        this.itemProvider = itemProvider
        this.state = state
        this.orientation = orientation
        this.userScrollEnabled = userScrollEnabled
        this.reverseScrolling = reverseScrolling
    }
}
