package com.alraro.support

import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.nativeCanvas

/** Canvas.nativeCanvas: the android.graphics.Canvas behind a Compose Canvas. */
object NativeCanvases {
    @JvmStatic
    fun nativeCanvas(canvas: Canvas): android.graphics.Canvas = canvas.nativeCanvas
}
