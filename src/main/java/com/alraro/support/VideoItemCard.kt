package com.alraro.support

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alraro.common.bean.VideoBean
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

/**
 * One cell of a video grid (see VideoGridItemContent): the cover, then the display text under it;
 * a tap calls onClick. Called with the composer passed in, as the grid's item lambda is written.
 * Bit 4 of defaults set means no modifier was given.
 */
fun renderVideoItem(bean: VideoBean, text: String, modifier: Modifier?, onClick: () -> Any, composer: Composer, changed: Int, defaults: Int) {
    val itemModifier = if (defaults and 4 != 0 || modifier == null) Modifier else modifier
    val content: @Composable () -> Unit = { VideoItemCard(bean, text, itemModifier, onClick) }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit).invoke(composer, changed)
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun VideoItemCard(bean: VideoBean, text: String, modifier: Modifier, onClick: () -> Any) {
    Column(modifier = modifier.fillMaxWidth().clickable { onClick() }) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(100.dp)
                .clip(RoundedCornerShape(6.dp))
                .background(Color(0xFFE0E0E5))
        ) {
            // An empty thumb falls back to thumb_s, as on the video center grid.
            val thumbUrl = bean.thumb.takeIf { it.isNotEmpty() } ?: bean.thumb_s
            if (thumbUrl.isNotEmpty()) {
                GlideImage(
                    model = thumbUrl,
                    contentDescription = bean.title,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            }
        }
        Text(
            text = text,
            modifier = Modifier.padding(top = 6.dp),
            color = Color(0xFF333333),
            fontSize = 12.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
