/*
 * Draws a horizontal strip of category chips. CategoryBar owns the scroll state and wraps a
 * LazyRow, CategoryRow fills that row through CategoryRowItem, and CategoryItem draws a single
 * chip. The selection lives only in the selectedId parameter, because the bar keeps no selection
 * of its own. A click reports the bean and its position through onCategoryClick, and the chip is
 * highlighted only when the caller passes a new selectedId back in.
 */
package com.alraro.support

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alraro.common.bean.VideoClassBean

/**
 * 分类 Tab 栏
 * 横向 LazyRow，自动滚到选中项
 */
@Composable
fun CategoryBar(
    categories: List<VideoClassBean>,
    selectedId: Int,
    onCategoryClick: (VideoClassBean, Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // Remembered across recompositions and shared by the LaunchedEffect and the LazyRow, so the
    // scroll call moves this same row.
    val listState = rememberLazyListState()

    // 选中项变化时滚动到该 item
    LaunchedEffect(selectedId) {
        // indexOfFirst returns -1 when no category carries the id, for example a selectedId of 7
        // missing from the list, and then no scroll happens. The effect is keyed only on
        // selectedId, so a new categories list with the same selectedId does not scroll again.
        val index = categories.indexOfFirst { it.id == selectedId }
        if (index >= 0) {
            listState.animateScrollToItem(index)
        }
    }

    LazyRow(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp),
        state = listState,
        contentPadding = PaddingValues(horizontal = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        CategoryRow(
            categories = categories,
            selectedId = selectedId,
            onCategoryClick = onCategoryClick
        )
    }
}

private fun LazyListScope.CategoryRow(
    categories: List<VideoClassBean>,
    selectedId: Int,
    onCategoryClick: (VideoClassBean, Int) -> Unit
) {
    val rowItem = CategoryRowItem(categories, selectedId, onCategoryClick)
    val getKey = CategoryKeyProvider(categories)::getItem
    // With key set to null, items are identified by position. getKey indexes the list and returns
    // null, so every chip shares one content type; count equals categories.size, which keeps that
    // lookup in range.
    items(
        count = categories.size,
        key = null,
        contentType = getKey,
        itemContent = { index -> rowItem.itemContent(this, index) }
    )
}

/**
 * 单个分类项 Chip
 */
@Composable
fun CategoryItem(
    bean: VideoClassBean,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    // Public entry point that only forwards to the private implementation.
    CategoryItemContent(bean, isSelected, onClick)
}

@Composable
private fun CategoryItemContent(
    bean: VideoClassBean,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    // The selected chip gets a fixed opaque fill, and unselected chips have no background.
    val backgroundColor = if (isSelected) {
        Color(0xFF5E35B1)
    } else {
        Color.Transparent
    }

    val textColor = if (isSelected) {
        Color.White
    } else {
        Color(0xFF666666)
    }

    // clip comes before background so the fill is rounded, and clickable comes before padding so
    // taps land on the whole chip. A height of 28.dp with a corner radius of 14.dp (half the
    // height) gives fully round ends.
    Box(
        modifier = Modifier
            .height(28.dp)
            .clip(RoundedCornerShape(14.dp))
            .background(backgroundColor)
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = bean.name,
            color = textColor,
            fontSize = 13.sp,
            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
        )
    }
}
