package com.alraro.support

import android.graphics.BitmapFactory
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext

/**
 * The drawable's bitmap decoded at a power-of-two reduction that still covers the bounds, so
 * large art is not held at full size; null when the resource is not a bitmap.
 */
@Composable
fun rememberScaledPainter(resId: Int, maxWidth: Int, maxHeight: Int): Painter? {
    val resources = LocalContext.current.resources
    return remember(resId, maxWidth, maxHeight) {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeResource(resources, resId, bounds)
        var sample = 1
        while (bounds.outWidth / (sample * 2) >= maxWidth && bounds.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2
        }
        val bitmap = BitmapFactory.decodeResource(resources, resId, BitmapFactory.Options().apply { inSampleSize = sample })
        bitmap?.let { BitmapPainter(it.asImageBitmap()) }
    }
}
