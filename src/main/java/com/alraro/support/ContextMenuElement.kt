/*
 * Modifier element that creates a ContextMenuNode holding onPreShowContextMenu, and pushes the
 * current callback into the existing node when Compose updates it.
 */
package com.alraro.support

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ModifierNodeElement

internal class ContextMenuElement(private val onPreShowContextMenu: ((Any?, Any?) -> Any?)?) : ModifierNodeElement<Modifier.Node>() {
    override fun equals(other: Any?): Boolean {
        // Equality is by callback identity, so a new lambda instance makes the elements unequal
        // and Compose calls update.
        if (this === other) return true; if (other !is ContextMenuElement) return false; return onPreShowContextMenu === other.onPreShowContextMenu
    }
    override fun hashCode(): Int { val callback = onPreShowContextMenu; return callback?.hashCode() ?: 0 }
    fun applyTo(node: ContextMenuNode) { node.update(onPreShowContextMenu) }
    override fun create() = ContextMenuNode(onPreShowContextMenu)
    override fun update(node: Modifier.Node) { applyTo(node as ContextMenuNode) }
}
