/*
 * Holds eight scrolling settings and uses them to create or refresh a jm1 node. j builds a fresh
 * node from the fields, and k pushes the same fields into an existing node through ib. equals and
 * hashCode cover exactly these eight fields, so two elements built with equal settings compare
 * equal and hash alike.
 */
package com.alraro.support

import com.alraro.support.CS0
import com.alraro.support.Le
import com.alraro.support.NK0
import com.alraro.support.RI0
import com.alraro.support.jS0
import com.alraro.support.jm1
import com.alraro.support.km1
import com.alraro.support.oX

internal class ScrollableElement(
    private val state: km1,
    private val orientation: jS0,
    private val overscrollEffect: CS0?,
    private val enabled: Boolean,
    private val reverseDirection: Boolean,
    private val flingBehavior: oX?,
    private val interactionSource: NK0?,
    private val bringIntoViewSpec: Le?,
) : RI0<jm1>() {

    override fun j(): jm1 {
        // The jm1 constructor takes overscrollEffect and flingBehavior before orientation, which
        // differs from the property order, so the arguments must stay in this order.
        return jm1(
            state,
            overscrollEffect,
            flingBehavior,
            orientation,
            enabled,
            reverseDirection,
            interactionSource,
            bringIntoViewSpec
        )
    }

    override fun k(node: jm1) {
        // ib takes orientation second, an order unlike the constructor call in j. Both calls must
        // keep passing all eight fields so that a refreshed node matches a freshly built one.
        node.ib(
            state,
            orientation,
            overscrollEffect,
            enabled,
            reverseDirection,
            flingBehavior,
            interactionSource,
            bringIntoViewSpec
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScrollableElement) return false
        if (state != other.state) return false
        if (orientation != other.orientation) return false
        if (overscrollEffect != other.overscrollEffect) return false
        if (enabled != other.enabled) return false
        if (reverseDirection != other.reverseDirection) return false
        if (flingBehavior != other.flingBehavior) return false
        if (interactionSource != other.interactionSource) return false
        if (bringIntoViewSpec != other.bringIntoViewSpec) return false
        return true
    }

    /**
     * This is the usual fold with a multiplier of 31, where each null nullable field adds 0 but
     * still multiplies the running result by 31. Any field added to equals must be added here too.
     */
    override fun hashCode(): Int {
        var result = state.hashCode()
        result = 31 * result + orientation.hashCode()
        result = 31 * result + (overscrollEffect?.hashCode() ?: 0)
        result = 31 * result + enabled.hashCode()
        result = 31 * result + reverseDirection.hashCode()
        result = 31 * result + (flingBehavior?.hashCode() ?: 0)
        result = 31 * result + (interactionSource?.hashCode() ?: 0)
        result = 31 * result + (bringIntoViewSpec?.hashCode() ?: 0)
        return result
    }
}
