package com.alraro.support

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale

/** Compose's Image for a bitmap, callable from Java (FilterQuality as its int value: 0 none .. 3 high). */
object BitmapImageKt {
    @JvmStatic
    @Composable
    fun Image(
        bitmap: ImageBitmap,
        contentDescription: String?,
        modifier: Modifier? = Modifier,
        alignment: Alignment? = Alignment.Center,
        contentScale: ContentScale? = ContentScale.Fit,
        alpha: Float = DefaultAlpha,
        colorFilter: ColorFilter? = null,
        filterQuality: Int = 1,
    ) {
        val quality = when (filterQuality) {
            0 -> FilterQuality.None
            2 -> FilterQuality.Medium
            3 -> FilterQuality.High
            else -> FilterQuality.Low
        }
        androidx.compose.foundation.Image(
            bitmap,
            contentDescription,
            modifier ?: Modifier,
            alignment ?: Alignment.Center,
            contentScale ?: ContentScale.Fit,
            alpha,
            colorFilter,
            quality,
        )
    }
}
