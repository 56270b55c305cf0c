/*
 * Compose modifier element that builds an InvokeListener from the draw lambda and, on update,
 * passes the current lambda to the existing node.
 */
package com.alraro.support

import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.ModifierNodeElement

internal class OnDrawElement(private val onDraw: ContentDrawScope.() -> Unit) : ModifierNodeElement<InvokeListener>() {
    override fun create(): InvokeListener {
        return InvokeListener(onDraw)
    }

    override fun update(node: InvokeListener) {
        node.setCallback(onDraw)
    }

    override fun hashCode(): Int {
        return onDraw.hashCode()
    }

    /**
     * Equality uses lambda identity, matching hashCode, so a new lambda instance counts as a
     * change and triggers update.
     */
    override fun equals(other: Any?): Boolean {
        return this === other
                || other is OnDrawElement
                && onDraw === other.onDraw
    }
}
