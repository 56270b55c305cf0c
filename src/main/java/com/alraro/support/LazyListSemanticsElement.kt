/*
 * Describes the lazy-list semantics modifier as a Compose node element. create builds a
 * LazyListSemanticsNode from the five values. When a new element is not equal to the previous one,
 * update passes those values into the existing node rather than building a new one.
 */
package com.alraro.support

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.ui.node.ModifierNodeElement

internal class LazyListSemanticsElement(
    private val itemProvider: () -> LazyLayoutItemProvider,
    private val state: LazyListState,
    private val orientation: Orientation,
    private val userScrollEnabled: Boolean,
    private val reverseScrolling: Boolean
) : ModifierNodeElement<LazyListSemanticsNode>() {
    override fun create(): LazyListSemanticsNode =
        LazyListSemanticsNode(itemProvider, state, orientation, userScrollEnabled, reverseScrolling)

    override fun update(node: LazyListSemanticsNode) =
        node.updateNode(itemProvider, state, orientation, userScrollEnabled, reverseScrolling)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LazyListSemanticsElement) return false
        // The item provider lambda is compared by identity, so a fresh lambda instance counts as a
        // change and triggers update.
        if (itemProvider !== other.itemProvider) return false
        if (state != other.state) return false
        if (orientation != other.orientation) return false
        if (userScrollEnabled != other.userScrollEnabled) return false
        if (reverseScrolling != other.reverseScrolling) return false
        return true
    }

    override fun hashCode(): Int {
        // Hashes the same five values that equals compares, so equal elements always produce equal
        // hash codes.
        var result = itemProvider.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + orientation.hashCode()
        result = 31 * result + userScrollEnabled.hashCode()
        result = 31 * result + reverseScrolling.hashCode()
        return result
    }
}
