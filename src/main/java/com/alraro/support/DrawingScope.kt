package com.alraro.support

import androidx.compose.ui.graphics.drawscope.DrawScope

/** Compose's DrawScope as the decompiled draw blocks name it (see CanvasScope for the Java-form members). */
interface DrawingScope : CanvasScope {
    companion object {
        /** The scope Compose hands a draw block, seen as a DrawingScope (and CanvasScope). */
        @JvmStatic
        fun of(scope: DrawScope): DrawingScope = scope as? DrawingScope ?: Adapter(scope)
    }

    private class Adapter(scope: DrawScope) : DrawingScope, DrawScope by scope
}
