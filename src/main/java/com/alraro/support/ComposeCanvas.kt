package com.alraro.support

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope

/** foundation's Canvas(modifier, onDraw), the block getting the scope as a DrawingScope as well. */
object ComposeCanvas {
    @JvmStatic
    @Composable
    fun canvas(modifier: Modifier, onDraw: (DrawScope) -> Any?) {
        Canvas(modifier) { onDraw(DrawingScope.of(this)) }
    }
}
