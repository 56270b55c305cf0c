/*
 * Builds the live-streaming home screen: a gradient background, a header with dynamic entries and
 * a user action bar, a tab, category and area bar, and a two-column grid of live cards for the hot
 * or nearby tab. LiveHomePage owns the selected tab and one grid scroll state. It reads everything
 * else from the view model's uiState and sends user choices back to the view model. Loading is
 * driven by effects gated on the LocalLoading flag: while it is true, a tab switch refreshes that
 * tab, and reaching the grid's tail calls loadMore through shouldLoadMore.
 * LiveGridContainerDefaults picks the current tab's list and flags from the shared uiState and
 * chooses between grid, error, placeholder and empty views.
 */
package com.alraro.support

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

/**
 * 直播首页 - 热门/附近
 * Tab栏 + 网格列表 + 加载更多
 */
@Composable
fun LiveHomePage(
    viewModel: LiveHomeViewModel,
    callbacks: LiveClickCallback,
    followUsers: List<UserEntity>,
    onFollowUserClick: (UserEntity) -> Unit,
    dynamicEntities: List<DynamicEntity> = emptyList(),
    userId: String = "",
    onRefresh: () -> Unit = {},
    modifier: Modifier = Modifier
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val defaultAreaLabel = "全部"
    val lazyGridState = rememberLazyGridState()
    val isLoading = LocalLoading.current
    // The tab choice lives only in this composable and starts at HOT; the view model learns of it
    // through the effect below.
    var selectedTab by remember { mutableStateOf(LiveTab.HOT) }
    // Keyed on uiState.areas, so the list is rebuilt only when the areas change. A non-empty list
    // gets the all-areas label in front, so [A, B] becomes [全部, A, B]; an empty one falls back to
    // defaultAreaOptions().
    val areaOptions: List<String> = remember(uiState.areas) {
        if (uiState.areas.isEmpty()) defaultAreaOptions() else listOf(defaultAreaLabel) + uiState.areas
    }
    LaunchedEffect(selectedTab) {
        viewModel.selectTab(selectedTab)
    }
    // Both tabs share one grid state, so switching tab or area would otherwise keep the old scroll
    // offset; the grid jumps to the top whenever either key changes.
    LaunchedEffect(selectedTab, uiState.selectedArea) {
        lazyGridState.scrollToItem(0)
    }
    // The Unit key never changes, so this reruns only when isLoading flips. Each time it becomes
    // true, the hot classes are loaded and refreshed and the current tab is reloaded; a false
    // value does nothing.
    LaunchedEffect(Unit, isLoading) {
        if (!isLoading) return@LaunchedEffect
        viewModel.loadHotClasses()
        viewModel.refreshHotClasses()
        viewModel.reloadCurrentTab()
    }
    // Also keyed on selectedTab, so while loading is enabled every tab switch refreshes that tab's
    // first page: hot refreshes directly, and nearby loads provinces before its data.
    LaunchedEffect(selectedTab, isLoading) {
        if (!isLoading) return@LaunchedEffect
        when (selectedTab) {
            LiveTab.HOT -> viewModel.refreshHot(refresh = true)
            LiveTab.NEAR -> {
                viewModel.loadProvinces()
                viewModel.loadNearData(true)
            }
        }
    }
    // derivedStateOf re-reads layoutInfo on every scroll but only notifies when the boolean flips,
    // so the effect below runs on changes, not per frame. loadMore is called once per
    // false-to-true change while isLoading is true, or when isLoading turns true with the tail
    // already visible.
    val reachedEnd by remember { derivedStateOf { shouldLoadMore(lazyGridState) } }
    LaunchedEffect(reachedEnd, isLoading) {
        if (!isLoading) return@LaunchedEffect
        if (reachedEnd) {
            viewModel.loadMore()
        }
    }
    Box(modifier = modifier.fillMaxSize()) {
        // Full-size gradient layer drawn first, underneath the Column; backgroundStops is spread
        // as vararg color stops.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Brush.verticalGradient(*LiveHomeStyle.backgroundStops.toTypedArray()))
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = LiveHomeStyle.Page.start,
                    end = LiveHomeStyle.Page.end,
                    top = LiveHomeStyle.Page.top,
                    bottom = LiveHomeStyle.Page.bottom
                )
        ) {
            LiveHomeTopSection(
                dynamicEntities = dynamicEntities,
                userId = userId,
                onRefresh = onRefresh
            )
            Spacer(modifier = Modifier.height(10.dp))
            // The area bar shows 全部 when selectedArea is empty, and picking 全部 sends an empty
            // string back, so an empty area means no area filter in both directions.
            TabAndActionBarContainer(
                selectedTab = selectedTab,
                onTabSelected = { selectedTab = it },
                categories = uiState.categories,
                selectedCategory = uiState.selectedCategory,
                onCategorySelected = { viewModel.selectCategory(it) },
                areas = areaOptions,
                selectedArea = uiState.selectedArea.ifEmpty { defaultAreaLabel },
                onAreaSelected = { viewModel.selectArea(true, if (it == "全部") "" else it) }
            )
            Spacer(modifier = Modifier.height(12.dp))
            // The grid's retry calls refreshCurrentList on the view model, unlike the header's
            // onRefresh, which comes from the caller.
            LiveGridContainerDefaults(
                uiState = uiState,
                selectedTab = selectedTab,
                callbacks = callbacks,
                followUsers = followUsers,
                onFollowUserClick = onFollowUserClick,
                onRefresh = { viewModel.refreshCurrentList() },
                lazyGridState = lazyGridState,
            )
        }
    }
}

/**
 * Stacks the dynamic entity row above the user action bar, separated by the header gap; the zero
 * horizontal paddings leave the widths unchanged.
 */
@Composable
private fun LiveHomeTopSection(
    dynamicEntities: List<DynamicEntity>,
    userId: String,
    onRefresh: () -> Unit = {}
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp)
    ) {
        DynamicEntityRow(dynamicEntities, Modifier.padding(horizontal = 0.dp))
        Spacer(modifier = Modifier.height(LiveHomeStyle.Header.gap))
        UserActionBar(userId, onRefresh, Modifier.padding(horizontal = 0.dp))
    }
}

/**
 * Tab栏 + 动作栏
 */
@Composable
private fun TabAndActionBarContainer(
    selectedTab: LiveTab,
    onTabSelected: (LiveTab) -> Unit,
    categories: List<String>,
    selectedCategory: String,
    onCategorySelected: (String) -> Unit,
    areas: List<String>,
    selectedArea: String,
    onAreaSelected: (String) -> Unit
) {
    val overlayTop = Color(0x66FFFFFF)
    val overlayBottom = Color(0x40FFFFFF)
    val cornerRadius = 8.dp
    val borderWidth = 0.75.dp
    val borderColors = listOf(
        Color(0xFF4150B1),
        Color(0xFF8766AC),
        Color(0xFFD77185),
        Color(0xFFF6BF75)
    )
    // Frosted card around the tab bar: a tinted shadow, then a gradient outline, then a
    // translucent white fill and clip, with the content inset by 4dp.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(
                elevation = 8.dp,
                shape = RoundedCornerShape(cornerRadius),
                spotColor = Color(0x1F9C27B0),
                ambientColor = Color(0x1F9C27B0)
            )
            // 绘制渐变描边
            .drawBehind {
                // A stroke is centred on its path, so the rectangle is inset by half the width to
                // keep the whole line inside the box. At 2x density the 0.75dp border is a 1.5px
                // stroke inset by 0.75px on each side. The gradient runs top to bottom through the
                // four border colors.
                drawOutline(
                    outline = Outline.Rounded(
                        RoundRect(
                            rect = Rect(
                                borderWidth.toPx() / 2,
                                borderWidth.toPx() / 2,
                                size.width - borderWidth.toPx() / 2,
                                size.height - borderWidth.toPx() / 2
                            ),
                            radiusX = cornerRadius.toPx(),
                            radiusY = cornerRadius.toPx()
                        )
                    ),
                    brush = Brush.verticalGradient(
                        colors = borderColors,
                        startY = 0f,
                        endY = size.height
                    ),
                    style = Stroke(width = borderWidth.toPx())
                )
            }
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(overlayTop, overlayBottom),
                    start = Offset(0f, 0f),
                    end = Offset(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY)
                ),
                shape = RoundedCornerShape(cornerRadius)
            )
            .clip(RoundedCornerShape(cornerRadius))
            .padding(4.dp)
    ) {
        LiveTabActionBar(
            selectedTab,
            onTabSelected,
            categories,
            selectedCategory,
            onCategorySelected,
            areas,
            selectedArea,
            onAreaSelected
        )
    }
}

@Composable
private fun LiveGridContainerDefaults(
    uiState: LiveHomeUiState,
    selectedTab: LiveTab,
    callbacks: LiveClickCallback,
    followUsers: List<UserEntity>,
    onFollowUserClick: (UserEntity) -> Unit,
    onRefresh: () -> Unit,
    lazyGridState: LazyGridState
) {
    // Each when picks the current tab's field from the shared uiState; error is read without
    // regard to the tab.
    val tabList = when (selectedTab) {
        LiveTab.HOT -> uiState.hotList
        LiveTab.NEAR -> uiState.nearList
    }
    val isTabRefreshing = when (selectedTab) {
        LiveTab.HOT -> uiState.isRefreshingHot
        LiveTab.NEAR -> uiState.isRefreshingNear
    }
    val tabHasMore = when (selectedTab) {
        LiveTab.HOT -> uiState.hasMoreHot
        LiveTab.NEAR -> uiState.hasMoreNear
    }
    val tabIsEmpty = when (selectedTab) {
        LiveTab.HOT -> uiState.isEmptyHot
        LiveTab.NEAR -> uiState.isEmptyNear
    }
    // cacheKey is passed with each clicked card together with its index in tabList.
    val cacheKey = when (selectedTab) {
        LiveTab.HOT -> "liveHome"
        LiveTab.NEAR -> "liveNear"
    }
    val emptyText = when (selectedTab) {
        LiveTab.HOT -> "暂无直播"
        LiveTab.NEAR -> "附近暂无直播"
    }
    val overlayTop = Color(0x66FFFFFF)
    val overlayBottom = Color(0x40FFFFFF)
    val borderColor = Color(0xFFFFFFFF)
    val cornerRadius = 8.dp
    val borderWidth = 1.3.dp
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(
                elevation = 8.dp,
                shape = RoundedCornerShape(cornerRadius),
                spotColor = Color.Transparent,
                ambientColor = Color.Transparent
            )
            .border(borderWidth, borderColor, RoundedCornerShape(cornerRadius))
            .clip(RoundedCornerShape(cornerRadius))
            .padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 5.dp)
    ) {
        // The order of checks decides the view: loaded items win over an error, an error wins over
        // the isEmpty flag, and only when none apply is the tab's empty text shown. For example,
        // an error with an empty list shows LiveErrorView even if tabIsEmpty is true.
        if (tabList.isNotEmpty()) {
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier.fillMaxWidth(),
                state = lazyGridState,
                contentPadding = PaddingValues(
                    start = LiveHomeStyle.Grid.padding,
                    top = LiveHomeStyle.Grid.padding,
                    end = LiveHomeStyle.Grid.padding,
                    bottom = 0.dp
                ),
                horizontalArrangement = Arrangement.spacedBy(LiveHomeStyle.Grid.spacing),
                verticalArrangement = Arrangement.spacedBy(LiveHomeStyle.Grid.spacing, Alignment.Top)
            ) {
                itemsIndexed(tabList) { index, bean ->
                    LiveCard(bean, { callbacks.onLiveClick(bean, cacheKey, index) })
                }
                // The footer spans both columns and counts as a grid item, so the totalItemsCount
                // seen by shouldLoadMore is the number of cards plus one.
                item(span = { GridItemSpan(2) }) {
                    LoadMoreFooter(isTabRefreshing, tabHasMore)
                }
            }
        } else if (uiState.error != null) {
            LiveErrorView(uiState.error, onRefresh)
        } else if (tabIsEmpty) {
            LivePlaceholder()
        } else {
            LiveEmptyView(emptyText)
        }
    }
}

/** 列表超过 6 项且最后可见项进入末尾 5 项时返回 true */
private fun shouldLoadMore(lazyGridState: LazyGridState): Boolean {
    // The index of the last visible item plus one, or 1 when nothing is laid out, such as while
    // the grid is not composed.
    val lastIndex = (lazyGridState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0) + 1
    // With 10 cards plus the footer there are 11 items, so loading starts once lastIndex exceeds
    // 6, that is, once index 6 is visible. With 5 cards the total is 6, and this never returns
    // true.
    return lazyGridState.layoutInfo.totalItemsCount > 6 && lastIndex > lazyGridState.layoutInfo.totalItemsCount - 5
}
