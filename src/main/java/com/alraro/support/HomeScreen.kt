package com.alraro.support

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alraro.main.ui.home.HomeViewModel
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

/**
 * The video home: the category bar, the banners, and the videos of the selected category in two
 * columns, loading the next page when the last row shows. The model starts loading on first show.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun HomePage(viewModel: HomeViewModel, callbacks: HomeCallbacks) {
    val state by viewModel.state.collectAsState()
    LaunchedEffect(viewModel) { viewModel.start() }

    Column(modifier = Modifier.fillMaxSize()) {
        CategoryBar(
            categories = state.categories,
            selectedId = state.selectedCategoryId,
            onCategoryClick = { category, position ->
                viewModel.selectCategory(category)
                callbacks.onCategoryClick(category, position)
            }
        )
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            contentPadding = PaddingValues(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            modifier = Modifier.fillMaxSize()
        ) {
            if (state.banners.isNotEmpty()) {
                item(span = { GridItemSpan(2) }) {
                    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        itemsIndexed(state.banners) { index, banner ->
                            GlideImage(
                                model = banner.imageUrl,
                                contentDescription = null,
                                contentScale = ContentScale.Crop,
                                modifier = Modifier
                                    .width(300.dp)
                                    .height(120.dp)
                                    .clip(RoundedCornerShape(8.dp))
                                    .clickable { callbacks.onBannerClick(index, banner) }
                            )
                        }
                    }
                }
            }
            itemsIndexed(state.videos) { index, video ->
                if (index == state.videos.size - 1 && state.hasMore && !state.isLoadingMore) {
                    LaunchedEffect(state.videos.size) { viewModel.loadMore() }
                }
                Column(modifier = Modifier.clickable { callbacks.onVideoClick(video) }) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(0.75f)
                            .clip(RoundedCornerShape(8.dp))
                            .background(Color(0xFF222222))
                    ) {
                        GlideImage(
                            model = video.thumb,
                            contentDescription = null,
                            contentScale = ContentScale.Crop,
                            modifier = Modifier.fillMaxSize()
                        )
                    }
                    Text(
                        text = video.title,
                        fontSize = 13.sp,
                        maxLines = 1,
                        modifier = Modifier.padding(top = 4.dp)
                    )
                }
            }
            if (state.error != null && state.videos.isEmpty()) {
                item(span = { GridItemSpan(2) }) {
                    Text(
                        text = state.error ?: "",
                        color = Color.Gray,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(24.dp)
                            .clickable { viewModel.retry() }
                    )
                }
            }
        }
    }
}
