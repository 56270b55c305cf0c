package com.alraro.support

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.LruCache
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/** One line of text that scrolls sideways when it is wider than its room. */
@Composable
fun MarqueeText(text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified) {
    Text(text = text, modifier = modifier.basicMarquee(), color = color, maxLines = 1)
}

/**
 * An image from the network through Glide, with the app's request headers (ImageLoader's
 * GlideUrl); placeholder and error are drawable resources; requestBuilderTransform adjusts the
 * Glide request.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun NetworkImage(
    url: String?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Crop,
    placeholder: Int = 0,
    error: Int = 0,
    requestBuilderTransform: (RequestBuilder<Drawable>) -> RequestBuilder<Drawable> = { it }
) {
    GlideImage(
        model = ImageLoader.buildGlideUrl(url),
        contentDescription = contentDescription,
        modifier = modifier,
        contentScale = contentScale,
        loading = if (placeholder != 0) placeholder(placeholder) else null,
        failure = if (error != 0) placeholder(error) else null,
        requestBuilderTransform = requestBuilderTransform
    )
}

/** Banner images paged sideways, moving on by itself every autoScrollInterval ms. */
@Composable
fun ImageBanner(imageUrls: List<String>, autoScrollInterval: Long) {
    val pagerState = rememberPagerState(pageCount = { imageUrls.size })
    LaunchedEffect(imageUrls, autoScrollInterval) {
        if (imageUrls.size < 2 || autoScrollInterval <= 0L) return@LaunchedEffect
        while (true) {
            delay(autoScrollInterval)
            pagerState.animateScrollToPage((pagerState.currentPage + 1) % imageUrls.size)
        }
    }
    HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
        Box(modifier = Modifier.fillMaxSize()) {
            NetworkImage(url = imageUrls[page], contentDescription = null, modifier = Modifier.fillMaxSize())
        }
    }
}

/** A soft shadow under a rounded panel: blurRadius wide, moved down by offsetY. */
fun Modifier.panelShadow(cornerRadius: Dp, blurRadius: Dp, offsetY: Dp): Modifier = drawBehind {
    drawIntoCanvas { canvas ->
        val paint = Paint()
        val frameworkPaint = paint.asFrameworkPaint()
        frameworkPaint.color = android.graphics.Color.TRANSPARENT
        frameworkPaint.setShadowLayer(blurRadius.toPx(), 0f, offsetY.toPx(), Color(0x1A000000).toArgb())
        canvas.drawRoundRect(0f, 0f, size.width, size.height, cornerRadius.toPx(), cornerRadius.toPx(), paint)
    }
}

/** Covers of AI videos as bitmaps, kept in memory by URL. */
object AiCoverBitmapCache {
    private val cache = LruCache<String, Bitmap>(64)

    fun getCached(url: String): Bitmap? = cache.get(url)

    /** Loads the cover through Glide off the main thread; null when it can't be loaded. */
    suspend fun load(context: Context, url: String): Bitmap? = withContext(Dispatchers.IO) {
        val model = ImageLoader.buildGlideUrl(url) ?: return@withContext null
        runCatching {
            Glide.with(context.applicationContext).asBitmap().load(model).submit().get()
        }.getOrNull()?.also { cache.put(url, it) }
    }
}
