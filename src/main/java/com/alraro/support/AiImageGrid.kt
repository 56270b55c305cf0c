/*
 * Shows AI image results in a two-column lazy grid inside a pull-to-refresh box, or, when the
 * caller has no images, a hint with a refresh action in the same kind of box. Each card draws its
 * preview with Glide and passes taps up as callbacks: the card itself to onPick, and its labels to
 * download, delete and, where enabled, open link. The caller owns all loading flags, so the
 * spinners shown here only reflect what it passes in. Every refresh, from a pull or from the
 * button, calls onRefresh with null.
 */
package com.alraro.support

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alraro.common.bean.AiImageBean
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

/**
 * The AI image results in two columns, pulled down to refresh. A tap on a card picks it; each card
 * has download and delete actions, and an open-link action where the library entry shows (tabs
 * other than the gallery). A spinner closes the list while more is loading, and one covers the grid
 * while a file loads.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalGlideComposeApi::class)
@Composable
fun aiImageGrid(
    modifier: Modifier,
    images: List<AiImageBean>,
    onPick: (AiImageBean) -> Unit,
    onDownload: (Any?) -> Unit,
    onDelete: (Any?) -> Unit,
    onOpenLink: (Any?) -> Unit,
    showLibraryEntry: Boolean,
    isRefreshing: Boolean,
    isLoadingMore: Boolean,
    isFileLoading: Boolean,
    onRefresh: (Any?) -> Unit
) {
    // isRefreshing comes from the caller, so the pull indicator stays until the caller clears that
    // flag.
    PullToRefreshBox(isRefreshing = isRefreshing, onRefresh = { onRefresh(null) }, modifier = modifier) {
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // No key is given, so cards are identified by their position in the list.
            items(images) { item ->
                Column(
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .background(Color(0x1AFFFFFF))
                        .clickable { onPick(item) }
                ) {
                    // Same rule as the creation page: first non-blank image URL, else thumb, else
                    // empty.
                    val preview = item.images?.firstOrNull { it.isNotBlank() } ?: item.thumb.orEmpty()
                    GlideImage(
                        model = preview,
                        contentDescription = item.prompt,
                        modifier = Modifier.fillMaxWidth().aspectRatio(1f),
                        contentScale = ContentScale.Crop
                    )
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(6.dp),
                        horizontalArrangement = Arrangement.SpaceEvenly
                    ) {
                        // The bean is passed on as Any?, the type these callbacks take.
                        ImageAction("下载") { onDownload(item) }
                        ImageAction("删除") { onDelete(item) }
                        if (showLibraryEntry) {
                            ImageAction("链接") { onOpenLink(item) }
                        }
                    }
                }
            }
            if (isLoadingMore) {
                // The loader row comes after all cards and spans both columns, so it sits centred
                // below the grid.
                item(span = { GridItemSpan(2) }) {
                    Box(modifier = Modifier.fillMaxWidth().padding(12.dp), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator(modifier = Modifier.size(24.dp))
                    }
                }
            }
        }
        // Drawn after the grid inside the same box, so this spinner sits on top of it.
        if (isFileLoading) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        }
    }
}

/**
 * Shown when there are no images and nothing is loading: a hint and a refresh action, also reached
 * by pulling down.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun aiImageEmptyState(
    modifier: Modifier,
    showLibraryEntry: Boolean,
    isRefreshing: Boolean,
    isLoadingMore: Boolean,
    isFileLoading: Boolean,
    onRefresh: (Any?) -> Unit
) {
    PullToRefreshBox(isRefreshing = isRefreshing, onRefresh = { onRefresh(null) }, modifier = modifier) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(32.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The hint text depends on which list this is.
            Text(text = if (showLibraryEntry) "暂无生成记录" else "作品库暂无图片", color = Color(0xB3FFFFFF), fontSize = 14.sp)
            // While anything is loading, a spinner replaces the refresh action, so a second
            // refresh cannot be started from the button.
            if (isLoadingMore || isFileLoading) {
                CircularProgressIndicator(modifier = Modifier.size(24.dp))
            } else {
                ImageAction("刷新") { onRefresh(null) }
            }
        }
    }
}

/**
 * The padding comes after clickable, so the padded area is part of the tap target.
 */
@Composable
private fun ImageAction(label: String, onClick: () -> Unit) {
    Text(
        text = label,
        color = Color.White,
        fontSize = 12.sp,
        modifier = Modifier.clickable(onClick = onClick).padding(horizontal = 6.dp, vertical = 2.dp)
    )
}
