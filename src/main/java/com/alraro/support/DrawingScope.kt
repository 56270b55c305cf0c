package com.alraro.support

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

/**
 * Compose's DrawScope as the decompiled draw blocks name it, with the two value-class members they
 * call in their Java form: toPx(dp) with the Dp as Float, getSize() as the packed Long.
 */
interface DrawingScope : DrawScope {
    fun toPx(dp: Float): Float = Dp(dp).toPx()

    fun getSize(): Long = size.packedValue

    companion object {
        /** The scope Compose hands a draw block, seen as a DrawingScope. */
        @JvmStatic
        fun of(scope: DrawScope): DrawingScope = scope as? DrawingScope ?: Adapter(scope)
    }

    private class Adapter(scope: DrawScope) : DrawingScope, DrawScope by scope
}
