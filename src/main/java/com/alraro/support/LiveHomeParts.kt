/*
 * Stateless composables that draw the live home's pieces from plain values and callbacks, holding
 * no state of their own. LiveTabActionBar is the only one that chooses between its inputs: the
 * selected tab decides whether the chip row under the tab labels shows categories or areas, which
 * value counts as selected and which callback a tap goes to. The two private colours are shared by
 * the tab labels, chips, notice text, error message and retry text, so selected items look alike
 * across the pieces.
 */
package com.alraro.support

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

/*
 * The pieces LiveHomePage is built from: the banner row, the notice bar, the tab and filter bar,
 * the list footer and the empty, error and loading views.
 */

private val chipSelected = Color(0xFF8766AC)
/**
 * Text colour for unselected tab labels and chips, the notice line and the error message;
 * chipSelected marks the selected tab label, the selected chip's background and the retry text.
 */
private val chipText = Color(0xFF333333)

/** The areas the near tab offers before the server's province list arrives. */
fun defaultAreaOptions(): List<String> = listOf(
    "全部", "北京", "天津", "上海", "重庆", "河北", "山西", "辽宁", "吉林", "黑龙江", "江苏", "浙江", "安徽",
    "福建", "江西", "山东", "河南", "湖北", "湖南", "广东", "海南", "四川", "贵州", "云南", "陕西", "甘肃",
    "青海", "内蒙古", "广西", "西藏", "宁夏", "新疆", "香港", "澳门", "台湾"
)

/** The home banners in a row; nothing while there are none. */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun DynamicEntityRow(entities: List<DynamicEntity>, modifier: Modifier = Modifier) {
    // Returning before the LazyRow means an empty list takes no space at all, so the caller's
    // modifier and its padding are not applied either.
    if (entities.isEmpty()) return
    LazyRow(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Each banner is a fixed 280 by 110 dp card, cropped to fill and clipped to rounded
        // corners, so images of any shape end up the same size; the row scrolls sideways once the
        // cards are wider than the screen.
        items(entities) { item ->
            GlideImage(
                model = item.imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .width(280.dp)
                    .height(110.dp)
                    .clip(RoundedCornerShape(8.dp)),
                contentScale = ContentScale.Crop
            )
        }
    }
}

/** The notice line under the banners; tapping it calls onClick. Nothing while the text is empty. */
@Composable
fun UserActionBar(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // An empty notice returns early and the bar takes no space, so nothing is left that can be
    // tapped.
    if (text.isEmpty()) return
    Text(
        text = text,
        color = chipText,
        fontSize = 13.sp,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(Color(0x66FFFFFF))
            .clickable(onClick = onClick)
            .padding(horizontal = 10.dp, vertical = 6.dp)
    )
}

/** The hot/near tabs, and below them the hot tab's categories or the near tab's areas. */
@Composable
fun LiveTabActionBar(
    selectedTab: LiveTab,
    onTabSelected: (LiveTab) -> Unit,
    categories: List<String>,
    selectedCategory: String,
    onCategorySelected: (String) -> Unit,
    areas: List<String>,
    selectedArea: String,
    onAreaSelected: (String) -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TabLabel("热门", selectedTab == LiveTab.HOT) { onTabSelected(LiveTab.HOT) }
            Spacer(modifier = Modifier.width(16.dp))
            TabLabel("附近", selectedTab == LiveTab.NEAR) { onTabSelected(LiveTab.NEAR) }
        }
        Spacer(modifier = Modifier.height(6.dp))
        // The three values switch together on the tab: on HOT the chips are the categories,
        // compared with selectedCategory, and a tap calls onCategorySelected; on any other tab
        // they are the areas, compared with selectedArea, and a tap calls onAreaSelected.
        val options = if (selectedTab == LiveTab.HOT) categories else areas
        val selected = if (selectedTab == LiveTab.HOT) selectedCategory else selectedArea
        val onSelected = if (selectedTab == LiveTab.HOT) onCategorySelected else onAreaSelected
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            contentPadding = PaddingValues(horizontal = 4.dp)
        ) {
            items(options) { name ->
                val isSelected = name == selected
                // A chip counts as selected by name equality, so two options with the same name
                // both highlight, and a selected value that is not among the options highlights
                // none.
                Text(
                    text = name,
                    color = if (isSelected) Color.White else chipText,
                    fontSize = 12.sp,
                    modifier = Modifier
                        .clip(RoundedCornerShape(12.dp))
                        .background(if (isSelected) chipSelected else Color(0x33FFFFFF))
                        .clickable { onSelected(name) }
                        .padding(horizontal = 10.dp, vertical = 4.dp)
                )
            }
        }
    }
}

/**
 * A tab heading: the selected one is larger (16 sp against 14), bold and in the selected colour;
 * clickable comes before padding, so the tap area includes the padding.
 */
@Composable
private fun TabLabel(text: String, selected: Boolean, onClick: () -> Unit) {
    Text(
        text = text,
        color = if (selected) chipSelected else chipText,
        fontSize = if (selected) 16.sp else 14.sp,
        fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
        modifier = Modifier
            .clickable(onClick = onClick)
            .padding(horizontal = 4.dp, vertical = 2.dp)
    )
}

/** Under the grid: loading while a page loads, "no more" once the list has ended. */
@Composable
fun LoadMoreFooter(isLoading: Boolean, hasMore: Boolean) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 10.dp),
        contentAlignment = Alignment.Center
    ) {
        // Loading wins: while isLoading is true the loading text shows whatever hasMore is; not
        // loading with hasMore true shows an empty text, yet the Box keeps its 10 dp vertical
        // padding; only not loading with hasMore false shows the end text.
        Text(
            text = if (isLoading) "加载中…" else if (hasMore) "" else "没有更多了",
            color = Color(0xFF999999),
            fontSize = 12.sp
        )
    }
}

/** The list's error, with a retry. */
@Composable
fun LiveErrorView(error: String, onRetry: () -> Unit) {
    // The clickable covers the whole full-size column, so a tap anywhere on it retries, not only a
    // tap on the retry text.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .clickable(onClick = onRetry)
            .padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Text(text = error, color = chipText, fontSize = 14.sp)
        Spacer(modifier = Modifier.height(8.dp))
        Text(text = "点击重试", color = chipSelected, fontSize = 13.sp)
    }
}

/** Shown while the first page of a list is loading. */
@Composable
fun LivePlaceholder() {
    // Full-size, centred and padded by 24 dp like LiveEmptyView, so a switch from loading to empty
    // keeps the text in the same place.
    Box(modifier = Modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.Center) {
        Text(text = "加载中…", color = Color(0xFF999999), fontSize = 13.sp)
    }
}

/** The list is empty. */
@Composable
fun LiveEmptyView(text: String) {
    Box(modifier = Modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.Center) {
        Text(text = text, color = Color(0xFF999999), fontSize = 14.sp)
    }
}
