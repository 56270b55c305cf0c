/*
 * Compose element that builds an EnforceWidthNode and copies its intrinsic width and
 * enforceIncoming flag into it. The inspectorInfo lambda is left out of equals and hashCode, so
 * only changes to width or the flag lead Compose to call update on the existing node.
 */
package com.alraro.support

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo

class EnforceWidthElement(
    private val width: IntrinsicSize,
    private val enforceIncoming: Boolean,
    private val inspectorInfo: InspectorInfo.() -> Unit
) : ModifierNodeElement<Modifier.Node>() {
    override fun create(): EnforceWidthNode = EnforceWidthNode(width, enforceIncoming)
    override fun update(node: Modifier.Node) {
        // The cast holds because create only ever builds EnforceWidthNode.
        updateNode(node as EnforceWidthNode)
    }
    fun updateNode(node: EnforceWidthNode) {
        node.width = width
        node.enforceIncoming = enforceIncoming
    }
    override fun hashCode(): Int = width.hashCode() * 31 + enforceIncoming.hashCode()
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val other2 = other as? EnforceWidthElement ?: return false
        // Identity comparison works here because IntrinsicSize is an enum.
        return width === other2.width && enforceIncoming == other2.enforceIncoming
    }
}
