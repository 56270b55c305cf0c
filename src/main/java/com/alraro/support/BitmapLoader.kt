package com.alraro.support

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

/** Decodes bundled images at the size they are shown. */
object BitmapLoader {
    /**
     * The resource scaled to width x height px (sampled down first), or null when it can't be
     * decoded as a bitmap (e.g. a video resource).
     */
    @JvmStatic
    fun loadScaled(context: Context, resId: Int, width: Int, height: Int): Bitmap? {
        return try {
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeResource(context.resources, resId, bounds)
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
            var sample = 1
            while (bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) {
                sample *= 2
            }
            val decoded = BitmapFactory.decodeResource(
                context.resources, resId, BitmapFactory.Options().apply { inSampleSize = sample }
            ) ?: return null
            if (width <= 0 || height <= 0) decoded else Bitmap.createScaledBitmap(decoded, width, height, true)
        } catch (e: Exception) {
            null
        }
    }
}
