/*
 * Compose element for ScrollNode that carries a scroll state, a reverse flag and an orientation.
 * equals and hashCode cover all three values, so a change to any one of them makes Compose call
 * update. update then pushes each value into the existing node through its setters instead of
 * building a new node.
 */
package com.alraro.support

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ModifierNodeElement

class ScrollModifierElement(
    private val scrollState: ScrollState,
    private val reverseScrolling: Boolean,
    private val isVertical: Boolean
) : ModifierNodeElement<Modifier.Node>() {
    override fun create(): ScrollNode {
        return ScrollNode(scrollState, reverseScrolling, isVertical)
    }

    /**
     * The cast is valid because create always returns a ScrollNode.
     */
    override fun update(node: Modifier.Node) = updateNode(node as ScrollNode)

    fun updateNode(node: ScrollNode) {
        node.setScrollState(scrollState)
        node.setReverseScrolling(reverseScrolling)
        node.setVertical(isVertical)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is ScrollModifierElement) return false
        return scrollState == other.scrollState &&
                reverseScrolling == other.reverseScrolling &&
                isVertical == other.isVertical
    }

    override fun hashCode(): Int {
        // Hashes the same three fields that equals compares, so equal elements always produce
        // equal hashes.
        var result = scrollState.hashCode()
        result = 31 * result + reverseScrolling.hashCode()
        result = 31 * result + isVertical.hashCode()
        return result
    }
}
