/*
 * A HorizontalPager with one Glide image per URL. A looping effect advances it every 4 s and wraps
 * back to the first page. Each image reports its page index to onClick.
 */
package com.alraro.support

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import kotlinx.coroutines.delay

/** The banners' remote images, one page each, turning every few seconds; a tap reports the page. */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun Me_BannerImage(urls: List<String>, onClick: (Int) -> Unit, modifier: Modifier = Modifier) {
    // The page count is read from urls through a lambda. An empty list gives an empty pager.
    val pagerState = rememberPagerState { urls.size }
    // With a single image there is nowhere to turn, so no loop runs.
    if (urls.size > 1) {
        // Keyed on urls: a new list cancels the loop and starts a fresh one. The loop also stops
        // when the banner leaves composition.
        LaunchedEffect(urls) {
            while (true) {
                delay(4000)
                // animateScrollToPage suspends until the scroll finishes, so each turn takes 4 s
                // plus the animation. With 3 URLs, page 2 goes to (2 + 1) % 3 = 0.
                pagerState.animateScrollToPage((pagerState.currentPage + 1) % urls.size)
            }
        }
    }
    HorizontalPager(state = pagerState, modifier = modifier.fillMaxSize()) { page ->
        GlideImage(
            model = urls[page],
            contentDescription = "banner",
            modifier = Modifier.fillMaxSize().clickable { onClick(page) },
            contentScale = ContentScale.Crop
        )
    }
}
