/*
 * Renders the video center screen in Jetpack Compose: a header with a banner, a scrolling notice
 * and a tab bar, then a left column of classes beside a right two-column video grid.
 * VideoCenterPage keeps only the tab choice, the selected class id and the VIP expiry label
 * itself. Lists, loading and error flags and the AI mode and search state all come in as
 * parameters, and user actions go back out through callbacks. The right grid shows the platform
 * list, the AI category list or AI search results, depending on isAiMode and isAiSearchMode, and
 * calls onLoadMore when it is scrolled near its end. Network work here is limited to two
 * HttpCallback requests: a VIP expiry refresh on every ON_RESUME and a prefetch of short-video
 * covers.
 */
package com.alraro.main.ui.videocenter

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.alibaba.fastjson.JSON
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.alraro.common.bean.BannerBean
import com.alraro.common.bean.VideoBean
import com.alraro.common.bean.VideoClassBean
import com.alraro.main.R
import com.alraro.main.activity.LoginActivity
import com.alraro.main.activity.MemberCenterActivity
import com.alraro.main.bean.NobilityInfoBean
import com.alraro.main.ui.aicreation.AiCreationActivity
import com.alraro.support.AiCoverBitmapCache
import com.alraro.support.UserSession as CommonAppConfig
import com.alraro.support.HttpCallback
import com.alraro.support.ImageBanner
import com.alraro.support.ImageLoader as ImgLoader
import com.alraro.support.LogUtil
import com.alraro.support.Dispatcher as MainHttpUtil
import com.alraro.support.MarqueeText
import com.alraro.support.NetworkImage
import com.alraro.support.ToastUtil
import com.alraro.support.VideoApi as VideoHttpUtil
import com.alraro.support.VideoStorage
import com.alraro.support.panelShadow
import com.pelbelia.video.activity.VideoPlayActivity
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Locale

/**
 * Process-wide flag shared by every VideoCenterPage instance. It is set only after a first-page
 * prefetch actually preloads at least one cover, so a first attempt that fails or returns nothing
 * lets the next first-page call try again.
 */
private var videoPrefetched = false

// Preloads the covers of the first two short videos; with isFirstPage it runs only once
private fun prefetchShortVideos(context: Context, isFirstPage: Boolean) {
    // Returns early when a first-page prefetch has already succeeded, or when nobody is logged in
    // whatever isFirstPage is. Calls with isFirstPage false ignore the flag and prefetch every
    // time.
    if (isFirstPage && videoPrefetched || CommonAppConfig.getInstance().isNotLoggedIn()) return
    // Requests page 1 of the short-video list. The result arrives later on the callback, so this
    // function returns before any preload starts.
    VideoHttpUtil.getVideoList(1, object : HttpCallback() {
        override fun onSuccess(code: Int, msg: String?, data: Array<String>?) {
            if (code != 0 || data.isNullOrEmpty()) return
            // data holds one JSON object string per entry. Arrays.toString joins them as "[a, b]",
            // which parses as a JSON array. The target type is the player module's VideoBean, not
            // the common VideoBean the grid uses.
            val list = JSON.parseArray(Arrays.toString(data), com.pelbelia.video.bean.VideoBean::class.java) ?: return
            // With five items count is 2, and with one item it is 1. An empty parsed list returns
            // at the next check, before the flag is set.
            val count = minOf(2, list.size)
            if (count <= 0) return
            if (isFirstPage) videoPrefetched = true
            for (i in 0 until count) {
                val item = list[i] ?: continue
                // Falls back to thumbs when thumb is null or empty. The fallback is passed on even
                // when it is also missing.
                val url = item.thumb?.takeIf { it.isNotEmpty() } ?: item.thumbs
                // The application context is passed so the preload is tied to the application
                // rather than to the activity hosting the composable.
                ImgLoader.preload(context.applicationContext, url)
            }
        }
    })
}

/**
 * Fetches nobility info and writes the formatted expiry into the state that VideoCenterPage hands
 * to the action bar as the last cell's label. A non-zero code leaves the previous text untouched.
 */
private fun refreshVipExpiry(vipExpireText: MutableState<String>) {
    MainHttpUtil.getNobilityInfo("Nobility.getNobilityInfo.header", object : HttpCallback() {
        override fun onSuccess(code: Int, msg: String?, data: Array<String>?) {
            if (code == 0) {
                // Stays null when data is empty or the first entry does not parse.
                // formatExpireDate turns that into an empty label, so a successful reply without
                // an expiry clears the cell's text.
                var s1: String? = null
                if (!data.isNullOrEmpty()) {
                    val d0 = JSON.parseObject(data[0], NobilityInfoBean::class.java)
                    if (d0 != null) {
                        s1 = d0.nobility_expiretime
                    }
                }
                // Assigning the MutableState value recomposes the action bar with the new label.
                vipExpireText.value = formatExpireDate(s1)
                LogUtil.d("VideoCenter", "[VIP刷新] code=0 vipExpireText=" + vipExpireText.value)
            }
        }
    })
}

/**
 * Thin vertical separator that fades from transparent to the divider color and back, so its ends
 * blend into the container.
 */
@Composable
private fun ActionBarDivider() {
    val style = VideoCenterStyle.ActionBar
    Box(
        modifier = Modifier
            .width(style.dividerWidth)
            .height(style.dividerHeight)
            .background(
                Brush.verticalGradient(
                    listOf(Color.Transparent, style.dividerColor, Color.Transparent)
                )
            )
    )
}

/**
 * One action bar cell. With a badge, the drawable fills the cell width at the style's icon height
 * and the label is drawn over it with an offset. Without a badge, only the text is drawn.
 */
@Composable
private fun ActionBarItem(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    badge: Int? = null
) {
    val style = VideoCenterStyle.ActionBar
    // Unselected cells get a transparent-to-transparent gradient, so both branches yield a Brush
    // and share one background call.
    val brush = if (selected) {
        Brush.horizontalGradient(listOf(style.selectedStartColor, style.selectedEndColor))
    } else {
        Brush.horizontalGradient(listOf(Color.Transparent, Color.Transparent))
    }
    // padding comes before background, so the rounded highlight is inset, while the click area
    // applied earlier still spans the full cell width.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(start = style.itemStartPadding, end = style.itemEndPadding)
            .background(brush, RoundedCornerShape(6.dp)),
        contentAlignment = Alignment.Center
    ) {
        if (badge != null) {
            Image(
                painter = painterResource(badge),
                contentDescription = text,
                modifier = Modifier
                    .height(style.iconHeight)
                    .fillMaxWidth(),
                contentScale = ContentScale.Fit
            )
            // matchParentSize sizes this overlay to the badge image without taking part in the
            // Box's own measurement. The label is therefore centred on the badge rather than
            // enlarging the cell.
            Box(
                modifier = Modifier.matchParentSize(),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = text,
                    modifier = Modifier.offset(x = style.iconLabelOffsetX, y = style.iconLabelOffsetY),
                    color = if (selected) style.selectedLabelColor else style.iconLabelColor,
                    fontSize = style.iconLabelFontSize,
                    fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
                )
            }
        } else {
            Text(
                text = text,
                color = if (selected) style.selectedLabelColor else style.labelColor,
                fontSize = style.labelFontSize,
                fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
            )
        }
    }
}

/**
 * Draws the tab row: one weighted cell per entry of list, then a fixed membership cell and a fixed
 * cell showing title. Every cell has weight 1, so with three tabs each of the five cells gets a
 * fifth of the width left after the dividers.
 */
@Composable
private fun ActionBarSection(
    list: List<String>,
    selectedIndex: Int,
    onSelect: (item: String, index: Int) -> Unit,
    title: String = "",
    onAction: () -> Unit = {}
) {
    val style = VideoCenterStyle.ActionBar
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(style.cornerRadius))
            .border(style.borderWidth, style.borderColor, RoundedCornerShape(style.cornerRadius))
    ) {
        // Inner box inset by containerPadding inside the bordered outer box, which leaves a frame
        // between the border and the filled container.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(style.containerPadding)
                .clip(RoundedCornerShape(style.containerCornerRadius))
                .background(style.containerColor)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = style.rowHorizontalPadding,
                        top = style.rowTopPadding,
                        end = style.rowHorizontalPadding,
                        bottom = style.rowBottomPadding
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Badges are matched to tabs by position. A fourth or later tab gets null from
                // getOrNull and renders as plain text.
                val icons = listOf(
                    R.mipmap.ic_video_center_video,
                    R.mipmap.ic_video_center_short_video,
                    R.mipmap.ic_video_center_ai_image
                )
                list.forEachIndexed { index, item ->
                    Box(
                        modifier = Modifier.weight(1f),
                        contentAlignment = Alignment.Center
                    ) {
                        ActionBarItem(
                            text = item,
                            selected = (index == selectedIndex),
                            onClick = { onSelect(item, index) },
                            badge = icons.getOrNull(index)
                        )
                    }
                    // Inside the loop, dividers go only between tabs. The unconditional divider
                    // after the loop then separates the last tab from the membership cell.
                    if (index < list.size - 1) {
                        ActionBarDivider()
                    }
                }
                ActionBarDivider()
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.Center
                ) {
                    // Never drawn as selected. onAction decides between the login screen and the
                    // member center.
                    ActionBarItem(
                        text = "会员开通",
                        selected = false,
                        onClick = onAction,
                        badge = R.mipmap.ic_video_center_vip
                    )
                }
                ActionBarDivider()
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.Center
                ) {
                    // Shows the VIP expiry label passed in as title. An empty string leaves only
                    // the badge image visible.
                    ActionBarItem(
                        text = title,
                        selected = false,
                        onClick = { },
                        badge = R.mipmap.ic_video_center_vip_expire
                    )
                }
            }
        }
    }
}

/**
 * Search field for AI dramas. It keeps its own draft text and reports to the caller only on the
 * keyboard search action or on clear.
 */
@Composable
private fun AiSearchBar(
    value: String,
    onValueChange: (String) -> Unit,
    onClear: () -> Unit
) {
    // Keyed on value, so a new value from the caller resets the draft. Typing changes only this
    // local text and never calls onValueChange.
    var text by rememberSaveable(value) { mutableStateOf(value) }
    // Copies the caller's value into the draft when it changes after composition, for example when
    // the caller clears the keyword.
    LaunchedEffect(value) {
        if (value != text) {
            text = value
        }
    }
    val keyboardController = LocalSoftwareKeyboardController.current
    val shape = RoundedCornerShape(8.dp)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 8.dp, top = 8.dp, end = 8.dp)
            .height(36.dp)
            .clip(shape)
            .background(Color(0x59FFFFFF))
            .border(1.dp, Color(0x80FFFFFF), shape)
            .padding(horizontal = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = Icons.Default.Search,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = Color(0xFF666666)
        )
        Spacer(modifier = Modifier.width(6.dp))
        Box(modifier = Modifier.weight(1f)) {
            // Placeholder drawn behind the field while the draft is empty, since BasicTextField
            // has no placeholder of its own.
            if (text.isEmpty()) {
                Text(
                    text = "搜索AI短剧",
                    color = Color(0xFF888888),
                    fontSize = 12.sp
                )
            }
            BasicTextField(
                value = text,
                onValueChange = { text = it },
                modifier = Modifier.fillMaxWidth(),
                textStyle = TextStyle(color = Color(0xFF333333), fontSize = 12.sp),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(
                    onSearch = {
                        keyboardController?.hide()
                        val query = text.trim()
                        text = query
                        onValueChange(query)
                    }
                ),
                singleLine = true
            )
        }
        if (text.isNotEmpty()) {
            Box(
                modifier = Modifier
                    .size(32.dp)
                    .clickable {
                        // Clears the local draft first, so the clear icon disappears even before
                        // the caller updates value.
                        text = ""
                        onClear()
                    },
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = Icons.Default.Clear,
                    contentDescription = "清除",
                    modifier = Modifier.size(16.dp),
                    tint = Color(0xFF888888)
                )
            }
        }
    }
}

/**
 * Cover for AI grid items, loaded through AiCoverBitmapCache instead of NetworkImage. The fallback
 * drawable is shown until a usable bitmap exists.
 */
@Composable
private fun AiGridCover(
    url: String,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Crop,
    fallback: Int
) {
    val context = LocalContext.current
    val cached = AiCoverBitmapCache.getCached(url)
    // Starts from the bitmap the cache already holds. Only on a miss does the producer call load,
    // and it restarts when url changes.
    val bitmap by produceState<Bitmap?>(initialValue = cached, url) {
        if (value == null) {
            value = AiCoverBitmapCache.load(context, url)
        }
    }
    val current = bitmap
    // A recycled bitmap cannot be drawn, so it falls back to the drawable, as a null result from
    // load does.
    if (current != null && !current.isRecycled) {
        // The ImageBitmap wrapper is created once per bitmap instance rather than on every
        // recomposition.
        val imageBitmap = remember(current) { current.asImageBitmap() }
        Image(
            bitmap = imageBitmap,
            contentDescription = contentDescription,
            modifier = modifier,
            contentScale = contentScale
        )
    } else {
        Image(
            painter = painterResource(fallback),
            contentDescription = contentDescription,
            modifier = modifier,
            contentScale = contentScale
        )
    }
}

/**
 * Lays categories out two per row, and the flat index is rowIndex * 2 + columnIndex. The fifth
 * entry, for example, sits in row 2, column 0 and reports index 4. With an odd count, the last
 * row's lone cell has weight 1 and spans the whole row.
 */
@Composable
private fun AiShortDramaCategoryHeader(
    categories: List<String>,
    selectedIndex: Int,
    disabledKeys: Set<Int> = emptySet(),
    onSelect: (Int) -> Unit,
) {
    val shape = RoundedCornerShape(8.dp)
    val spacing = VideoCenterStyle.VideoGrid.spacing
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = spacing, top = spacing, end = spacing),
        verticalArrangement = Arrangement.spacedBy(spacing)
    ) {
        categories.chunked(2).forEachIndexed { rowIndex, rowItems ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(spacing)
            ) {
                rowItems.forEachIndexed { columnIndex, name ->
                    val index = rowIndex * 2 + columnIndex
                    val selected = index == selectedIndex
                    val disabled = disabledKeys.contains(index)
                    // Disabled takes priority over selected for the fill. The border and bold
                    // weight still follow selected alone, and the cell stays clickable whatever
                    // disabledKeys holds.
                    val brush = when {
                        disabled -> Brush.horizontalGradient(listOf(Color(0x33FFFFFF), Color(0x33FFFFFF)))
                        selected -> Brush.horizontalGradient(
                            listOf(
                                VideoCenterStyle.ActionBar.selectedStartColor,
                                VideoCenterStyle.ActionBar.selectedEndColor
                            )
                        )
                        else -> Brush.horizontalGradient(listOf(Color(0x59FFFFFF), Color(0x59FFFFFF)))
                    }
                    // clickable comes after clip and background, so the ripple is clipped to the
                    // rounded shape. The padding that follows lies inside the click area.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .clip(shape)
                            .background(brush, shape)
                            .border(1.dp, if (selected) Color(0x807E57C2) else Color(0x80FFFFFF), shape)
                            .clickable { onSelect(index) }
                            .padding(horizontal = 8.dp, vertical = 9.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = name,
                            color = if (disabled) {
                                Color(0xFFAAAAAA)
                            } else if (selected) {
                                Color(0xFF5E3A9E)
                            } else {
                                Color(0xFF333333)
                            },
                            fontSize = 11.sp,
                            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shows the auto-scrolling banner only when at least one banner has a non-empty image URL.
 * Otherwise nothing is composed and no height is taken.
 */
@Composable
private fun BannerSection(banners: List<BannerBean>) {
    // Recomputed only when the banners list changes, so ImageBanner gets the same URL list across
    // recompositions.
    val urls = remember(banners) {
        banners.mapNotNull { b -> b.imageUrl?.takeIf { it.isNotEmpty() } }
    }
    if (urls.isNotEmpty()) {
        val style = VideoCenterStyle.Banner
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(style.height)
                .clip(RoundedCornerShape(style.cornerRadius))
        ) {
            ImageBanner(
                imageUrls = urls,
                autoScrollInterval = style.autoScrollInterval
            )
        }
    }
}

/**
 * One class tile. The shared background drawable is drawn over the gradient fill, and the title is
 * centred above both.
 */
@Composable
private fun LeftClassItem(
    title: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    val style = VideoCenterStyle.LeftClass
    val brush = if (selected) {
        Brush.linearGradient(listOf(style.selectedStartColor, style.selectedEndColor))
    } else {
        Brush.linearGradient(listOf(style.itemColor, style.itemColor))
    }
    val borderColor = if (selected) style.selectedBorderColor else style.itemBorderColor
    val textColor = if (selected) style.selectedTextColor else style.itemTextColor
    Box(
        modifier = Modifier
            .width(style.itemWidth)
            .height(style.itemHeight)
            .clip(RoundedCornerShape(style.itemCornerRadius))
            .border(0.75.dp, borderColor, RoundedCornerShape(style.itemCornerRadius))
            .background(brush)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(R.mipmap.bg_video_center_class_item),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Fit
        )
        Column(
            modifier = Modifier.padding(2.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = title,
                color = textColor,
                fontSize = style.textSize,
                fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Left class column with the AI entry first, then one tile per class. In AI mode only the AI tile
 * is highlighted; otherwise the tile whose id equals selectedId is.
 */
@Composable
private fun LeftClassSection(
    classes: List<VideoClassBean>,
    selectedId: Int,
    onSelect: (Int) -> Unit,
    showAi: Boolean = false,
    onAiClick: () -> Unit = {}
) {
    val style = VideoCenterStyle.LeftClass
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxHeight()
            .padding(
                start = style.startPadding,
                top = style.topPadding,
                end = style.endPadding,
                bottom = style.bottomPadding
            )
            .panelShadow(
                cornerRadius = style.panelShadowRadius,
                blurRadius = style.panelShadowRadius,
                offsetY = 0.dp
            )
            .padding(style.panelPadding)
    ) {
        // Worked example: with 4 classes there are 5 tiles and 6 gaps. The column fits when 5 ×
        // itemHeight + 6 × itemSpacing is no more than the height left inside the padded panel.
        val size = classes.size
        // The AI entry plus every class fits without scrolling: spread them evenly
        val fitsAll = style.itemHeight * (size + 1) + style.itemSpacing * (size + 2) <= maxHeight
        // When everything fits, SpaceEvenly spreads the tiles and no spacers are added. Otherwise
        // the column scrolls, and explicit spacers of itemSpacing separate the tiles from the top
        // down.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .then(if (fitsAll) Modifier else Modifier.verticalScroll(rememberScrollState())),
            verticalArrangement = if (fitsAll) Arrangement.SpaceEvenly else Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            LeftClassItem(
                title = "AI短剧",
                selected = showAi,
                onClick = onAiClick
            )
            classes.forEach { bean ->
                if (!fitsAll) {
                    Spacer(modifier = Modifier.height(style.itemSpacing))
                }
                LeftClassItem(
                    title = bean.name,
                    selected = !showAi && bean.id == selectedId,
                    onClick = { onSelect(bean.id) }
                )
            }
        }
    }
}

/**
 * Notice strip with a fixed label, a marquee of the text and a trailing icon. A blank text
 * composes nothing and takes no height.
 */
@Composable
private fun NoticeSection(text: String) {
    if (text.isBlank()) return
    val context = LocalContext.current
    // The drawable is rasterised once per context with state_checked set, which picks the checked
    // variant when the resource is a state list. coerceAtLeast(1) keeps toBitmap from receiving a
    // size below 1 when the drawable reports no intrinsic size.
    val arrowPainter = remember(context) {
        val drawable = context.getDrawable(R.drawable.ic_video_center_notice)!!
        drawable.setState(intArrayOf(android.R.attr.state_checked))
        val bitmap = drawable.toBitmap(
            drawable.intrinsicWidth.coerceAtLeast(1),
            drawable.intrinsicHeight.coerceAtLeast(1)
        )
        BitmapPainter(bitmap.asImageBitmap())
    }
    val style = VideoCenterStyle.Notice
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(style.height)
            .clip(RoundedCornerShape(style.cornerRadius))
            .border(style.borderWidth, style.borderColor, RoundedCornerShape(style.cornerRadius))
            .background(style.backgroundColor)
            .padding(horizontal = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "公告：",
            color = style.labelColor,
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium
        )
        Spacer(modifier = Modifier.width(8.dp))
        MarqueeText(
            text = text,
            modifier = Modifier.weight(1f),
            color = style.textColor
        )
        Image(
            painter = arrowPainter,
            contentDescription = null,
            modifier = Modifier
                .padding(start = 6.dp)
                .size(20.dp)
        )
    }
}

/**
 * Right-hand panel shared by the platform and AI views. An optional search bar and category header
 * sit above either an empty-state text or a two-column lazy grid that pages.
 */
@Composable
private fun RightVideoGridSection(
    modifier: Modifier = Modifier.fillMaxSize(),
    videos: List<VideoBean>,
    onVideoClick: (VideoBean) -> Unit,
    loading: Boolean = false,
    onLoadMore: () -> Unit = {},
    categories: List<String> = emptyList(),
    selectedCategory: Int = 0,
    onCategorySelect: (Int) -> Unit = {},
    disabledCategories: Set<Int> = emptySet(),
    emptyText: String = "",
    onEmptyClick: () -> Unit = {},
    showSearchBar: Boolean = false,
    scrollResetKey: Any? = null,
    searchQuery: String = "",
    onSearch: (String) -> Unit = {},
    onClearSearch: () -> Unit = {},
    isAiGrid: Boolean = false
) {
    val gridState = rememberLazyGridState()
    // Scrolls back to the top whenever the caller's key changes, such as a new AI category or
    // keyword. runCatching drops any exception thrown by scrollToItem.
    LaunchedEffect(scrollResetKey) {
        if (videos.isNotEmpty()) {
            runCatching { gridState.scrollToItem(0) }
        }
    }
    // True once the last visible item is within the final four items
    val shouldLoadMore by remember {
        // derivedStateOf turns each layout change into a boolean that changes only when the
        // threshold is crossed. With 20 items it becomes true once the item at index 16 or later
        // is the last visible one, and the loading footer counts toward the total.
        derivedStateOf {
            val layoutInfo = gridState.layoutInfo
            val total = layoutInfo.totalItemsCount
            if (total == 0) {
                false
            } else {
                val last = layoutInfo.visibleItemsInfo.lastOrNull()
                last != null && last.index >= total - 4
            }
        }
    }
    // Keyed on the boolean, so onLoadMore fires once per false-to-true change rather than on every
    // frame. If loading is true at that moment, no request is made until the flag drops and rises
    // again.
    LaunchedEffect(shouldLoadMore) {
        if (shouldLoadMore && videos.isNotEmpty() && !loading) {
            onLoadMore()
        }
    }
    val style = VideoCenterStyle.VideoGrid
    Box(
        modifier = modifier
            .panelShadow(
                cornerRadius = style.panelShadowRadius,
                blurRadius = style.panelShadowRadius,
                offsetY = style.panelPadding
            )
            .padding(style.panelPadding)
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            if (showSearchBar) {
                AiSearchBar(
                    value = searchQuery,
                    onValueChange = onSearch,
                    onClear = onClearSearch
                )
            }
            if (categories.isNotEmpty()) {
                AiShortDramaCategoryHeader(
                    categories = categories,
                    selectedIndex = selectedCategory,
                    disabledKeys = disabledCategories,
                    onSelect = onCategorySelect
                )
                Spacer(modifier = Modifier.height(8.dp))
            }
            // The empty text replaces the grid only when there is text to show. An empty list with
            // an empty emptyText still composes the grid, which can then show only the spinner.
            if (videos.isEmpty() && emptyText.isNotEmpty()) {
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = emptyText,
                        modifier = Modifier.clickable { onEmptyClick() },
                        color = Color(0xFF666666),
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center,
                        lineHeight = 18.sp
                    )
                }
            } else {
                // Top padding is dropped when the category header is shown, because that header is
                // already followed by a spacer.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)),
                    state = gridState,
                    contentPadding = PaddingValues(
                        start = style.spacing,
                        top = if (categories.isNotEmpty()) 0.dp else style.spacing,
                        end = style.spacing,
                        bottom = style.spacing
                    ),
                    verticalArrangement = Arrangement.spacedBy(style.spacing),
                    horizontalArrangement = Arrangement.spacedBy(style.spacing)
                ) {
                    // Keys join id and position, so equal ids arriving on different pages still
                    // give unique keys, which the lazy grid requires.
                    itemsIndexed(videos, key = { index, video -> "${video.id}_$index" }) { index, video ->
                        VideoGridItem(
                            bean = video,
                            selected = index,
                            isAi = isAiGrid,
                            onClick = { onVideoClick(video) }
                        )
                    }
                    // The spinner footer spans both columns and adds one to the totalItemsCount
                    // used by the load-more check.
                    if (loading) {
                        item(span = { GridItemSpan(2) }) {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = 12.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Entry composable. Tab choice, the selected class id and the VIP expiry label are the only state
 * kept here; everything else is read from parameters. The page calls onAiModeToggle and reads the
 * resulting mode back from isAiMode. It reports class changes through onTabChange and AI category,
 * search and paging actions through their callbacks.
 */
@Composable
fun VideoCenterPage(
    videoList: List<VideoBean>,
    categories: List<VideoClassBean> = emptyList(),
    onVideoClick: (VideoBean) -> Unit,
    onTabChange: (Int) -> Unit = {},
    notice: String = "",
    isLoadingMore: Boolean = false,
    onLoadMore: () -> Unit = {},
    bannerList: List<BannerBean> = emptyList(),
    isAiMode: Boolean = false,
    aiVideoList: List<VideoBean> = emptyList(),
    aiCategoryIndex: Int = 0,
    aiLoading: Boolean = false,
    aiLoadingMore: Boolean = false,
    aiErrorText: String = "",
    onAiModeToggle: () -> Unit = {},
    onAiCategorySelect: (Int) -> Unit = {},
    onAiVideoClick: (VideoBean) -> Unit = {},
    onAiLoadMore: () -> Unit = {},
    onAiEmptyClick: () -> Unit = {},
    isAiSearchMode: Boolean = false,
    aiSearchKeyword: String = "",
    aiSearching: Boolean = false,
    aiSearchErrorText: String = "",
    aiSearchResults: List<VideoBean> = emptyList(),
    onAiSearch: (String) -> Unit = {},
    onAiSearchClear: () -> Unit = {},
    onAiSearchLoadMore: () -> Unit = {},
    aiCategories: List<String> = VideoCenterCategories.instance.categories.map { it.label }
) {
    val context = LocalContext.current
    val tabs = listOf("视频", "短视频", "Ai生图")
    // Only index 0 is ever stored here. The short-video and AI image tabs launch activities and
    // leave the selection unchanged.
    var selectedTab by remember { mutableIntStateOf(0) }

    // Held in a plain remember, so it is lost on configuration change and filled again by the next
    // ON_RESUME refresh.
    val vipExpireText = remember { mutableStateOf("") }

    // ON_RESUME 刷新会员状态
    val lifecycleOwner = LocalLifecycleOwner.current
    // Adding an observer to a lifecycle that is already resumed replays ON_RESUME to it, so the
    // first refresh also happens on entry. onDispose removes the observer, so a disposed page
    // stops refreshing.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                LogUtil.d("VideoCenter", "[VIP刷新] ON_RESUME 重新拉取会员状态")
                refreshVipExpiry(vipExpireText)
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // Runs once each time the page enters composition. The process-wide flag stops repeated
    // entries from prefetching again after a success.
    LaunchedEffect(Unit) {
        prefetchShortVideos(context, true)
    }

    // Initialised from the first raw category rather than the sorted list, with 0 standing for no
    // selection.
    var selectedClassId by remember { mutableIntStateOf(categories.firstOrNull()?.id ?: 0) }
    // Fills in the selection when categories arrive after the first composition. A non-zero
    // selection the user already made is kept.
    LaunchedEffect(categories) {
        if (categories.isNotEmpty() && selectedClassId == 0) {
            selectedClassId = categories[0].id
        }
    }
    // The "AI视频" class is moved to the front
    val sortedClasses = remember(categories) {
        // Matches after trimming and ignoring case, and a null name never matches. Only the first
        // match moves to the front, and every other entry with its id is removed.
        val aiClass = categories.firstOrNull { it.name?.trim().equals("AI视频", ignoreCase = true) }
        if (aiClass == null) {
            categories
        } else {
            listOf(aiClass) + categories.filter { it.id != aiClass.id }
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // Full-size gradient layer behind the content column, so the content padding does not
        // inset the background.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Brush.verticalGradient(*VideoCenterStyle.pageGradientStops.toTypedArray()))
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = VideoCenterStyle.Page.startPadding,
                    top = VideoCenterStyle.Page.topPadding,
                    end = VideoCenterStyle.Page.endPadding,
                    bottom = VideoCenterStyle.Page.bottomPadding
                )
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = VideoCenterStyle.Header.startPadding,
                        end = VideoCenterStyle.Header.endPadding
                    )
            ) {
                Spacer(modifier = Modifier.height(VideoCenterStyle.Header.topSpacing))
                BannerSection(bannerList)
                Spacer(modifier = Modifier.height(VideoCenterStyle.Notice.topSpacing))
                NoticeSection(notice)
                Spacer(modifier = Modifier.height(VideoCenterStyle.ActionBar.topSpacing))
                ActionBarSection(
                    list = tabs,
                    selectedIndex = selectedTab,
                    onSelect = { tabName, index ->
                        if (tabName == "短视频") {
                            // The short-video tab is recognised by its label, not its index. A
                            // logged-out user gets a toast and the login screen instead.
                            if (CommonAppConfig.getInstance().isNotLoggedIn()) {
                                ToastUtil.show("请先登录")
                                LoginActivity.forward(context)
                            } else {
                                // This prefetch always runs because isFirstPage is false. A page
                                // loader is then registered under the same key the player is
                                // opened with, before the player launches, so the player can fetch
                                // further pages itself.
                                prefetchShortVideos(context, false)
                                VideoStorage.getInstance().putDataHelper("shortVideoHome") { page, callback ->
                                    VideoHttpUtil.getVideoList(page, callback)
                                }
                                VideoPlayActivity.forward(context, 0, "shortVideoHome", 1)
                            }
                        } else if (index == 2) {
                            if (CommonAppConfig.getInstance().isNotLoggedIn()) {
                                ToastUtil.show("请先登录")
                                LoginActivity.forward(context)
                            } else {
                                context.startActivity(Intent(context, AiCreationActivity::class.java))
                            }
                        } else {
                            // Choosing the video tab while in AI mode first asks the caller to
                            // leave AI mode.
                            if (isAiMode) {
                                onAiModeToggle()
                            }
                            selectedTab = index
                        }
                    },
                    title = vipExpireText.value,
                    onAction = {
                        if (CommonAppConfig.getInstance().isNotLoggedIn()) {
                            // Unlike the tabs, the membership cell goes to login without a toast.
                            LoginActivity.forward(context)
                        } else {
                            MemberCenterActivity.start(context)
                        }
                    }
                )
                Spacer(modifier = Modifier.height(VideoCenterStyle.Header.bottomSpacing))
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(top = VideoCenterStyle.Content.topPadding)
            ) {
                // The left column keeps its width even when categories is empty, leaving a blank
                // strip instead of collapsing.
                Box(
                    modifier = Modifier
                        .width(VideoCenterStyle.Page.leftColumnWidth)
                        .fillMaxHeight()
                ) {
                    if (categories.isNotEmpty()) {
                        LeftClassSection(
                            classes = sortedClasses,
                            selectedId = if (isAiMode) -1 else selectedClassId,
                            onSelect = { id ->
                                if (isAiMode) {
                                    // Picking a class first leaves AI mode, then records the id
                                    // locally and reports it through onTabChange.
                                    onAiModeToggle()
                                }
                                selectedClassId = id
                                onTabChange(id)
                            },
                            showAi = isAiMode,
                            onAiClick = {
                                if (!isAiMode) {
                                    // The AI tile does nothing when AI mode is already on, so it
                                    // never switches AI mode off.
                                    if (CommonAppConfig.getInstance().isNotLoggedIn()) {
                                        ToastUtil.show("请先登录")
                                        LoginActivity.forward(context)
                                    } else {
                                        onAiModeToggle()
                                    }
                                }
                            }
                        )
                    }
                }

                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .padding(
                            start = VideoCenterStyle.VideoGrid.startPadding,
                            top = VideoCenterStyle.VideoGrid.topPadding,
                            end = VideoCenterStyle.VideoGrid.endPadding,
                            bottom = VideoCenterStyle.VideoGrid.bottomPadding
                        )
                ) {
                    // Source list chosen by the two mode flags: AI search results, the AI category
                    // list, or the platform list.
                    val gridVideos = if (isAiMode) {
                        if (isAiSearchMode) aiSearchResults else aiVideoList
                    } else {
                        videoList
                    }
                    // In search mode, tapping the empty text retries the current keyword unless a
                    // search is already running. Otherwise the tap goes to onAiEmptyClick.
                    val onEmptyClick: () -> Unit = if (isAiSearchMode) {
                        { if (!aiSearching) onAiSearch(aiSearchKeyword) }
                    } else {
                        onAiEmptyClick
                    }
                    // The key changes with mode, keyword or category index, so the grid returns to
                    // the top on each change. Moving from category 0 to 3, for example, turns
                    // "category|0" into "category|3".
                    val scrollKey = if (!isAiMode) {
                        "platform"
                    } else if (isAiSearchMode) {
                        "search|$aiSearchKeyword"
                    } else {
                        "category|$aiCategoryIndex"
                    }
                    // Search mode checks searching, then error, then no results. Category mode
                    // checks error, then loading, then empty. The platform view always gets an
                    // empty string, so it always keeps the grid.
                    val emptyText = if (isAiMode) {
                        if (isAiSearchMode) {
                            if (aiSearching) {
                                "搜索中…"
                            } else if (aiSearchErrorText.isNotBlank()) {
                                aiSearchErrorText
                            } else if (aiSearchResults.isEmpty()) {
                                "没有找到相关内容"
                            } else {
                                ""
                            }
                        } else if (aiErrorText.isNotBlank()) {
                            aiErrorText
                        } else if (aiLoading) {
                            "加载中…"
                        } else if (aiVideoList.isEmpty()) {
                            "暂无内容"
                        } else {
                            ""
                        }
                    } else {
                        ""
                    }
                    RightVideoGridSection(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth(),
                        videos = gridVideos,
                        onVideoClick = if (isAiMode) onAiVideoClick else onVideoClick,
                        loading = if (isAiMode) {
                            // During a search the searching flag doubles as the footer flag, which
                            // also blocks load-more while a search runs.
                            if (isAiSearchMode) aiSearching else aiLoadingMore
                        } else {
                            isLoadingMore
                        },
                        onLoadMore = {
                            if (isAiMode) {
                                if (isAiSearchMode) {
                                    onAiSearchLoadMore()
                                } else {
                                    onAiLoadMore()
                                }
                            } else {
                                onLoadMore()
                            }
                        },
                        categories = if (isAiMode) aiCategories else emptyList(),
                        selectedCategory = aiCategoryIndex,
                        onCategorySelect = { index ->
                            if (isAiMode) {
                                // Category taps are ignored outside AI mode. The header is not
                                // shown then anyway, because the categories passed are empty.
                                onAiCategorySelect(index)
                            }
                        },
                        disabledCategories = emptySet(),
                        emptyText = emptyText,
                        onEmptyClick = onEmptyClick,
                        showSearchBar = isAiMode,
                        scrollResetKey = scrollKey,
                        searchQuery = aiSearchKeyword,
                        onSearch = onAiSearch,
                        onClearSearch = onAiSearchClear,
                        isAiGrid = isAiMode
                    )
                }
            }
        }
    }
}

/**
 * One grid cell: a fixed-height cover box on a grey backdrop, followed by a one-line title
 * ellipsised at the end.
 */
@Composable
internal fun VideoGridItem(
    bean: VideoBean,
    selected: Int,
    isAi: Boolean = false,
    onClick: () -> Unit
) {
    val style = VideoCenterStyle.VideoGrid
    // clickable comes first, so the ripple covers the whole cell including its padding. The
    // background and border are drawn before the clip.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .background(Color(0x59FFFFFF), RoundedCornerShape(style.itemCornerRadius))
            .border(1.dp, Color(0x80FFFFFF), RoundedCornerShape(style.itemCornerRadius))
            .clip(RoundedCornerShape(style.itemCornerRadius))
            .padding(style.itemPadding)
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(style.coverHeight)
                .clip(RoundedCornerShape(6.dp))
                .background(Color(0xFFE0E0E5))
        ) {
            // thumb is used when it is non-empty; otherwise thumb_s is passed on as it stands.
            val thumbUrl = bean.thumb.takeIf { it.isNotEmpty() } ?: bean.thumb_s
            if (isAi) {
                AiGridCover(
                    url = thumbUrl,
                    contentDescription = bean.title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(style.coverHeight),
                    contentScale = ContentScale.Crop,
                    fallback = R.drawable.bg_31
                )
            } else {
                // The built model only decides whether anything is drawn. When buildModel returns
                // null, the box shows just its grey backdrop with no placeholder.
                val model = remember(thumbUrl) { ImgLoader.buildModel(thumbUrl) }
                if (model != null) {
                    // Glide decodes the cover at 360 by 200 and caches the transformed resource on
                    // disk, so scrolling back reuses the small image instead of the full-size
                    // source.
                    NetworkImage(
                        url = thumbUrl,
                        contentDescription = bean.title,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(style.coverHeight),
                        contentScale = ContentScale.Crop,
                        placeholder = R.drawable.bg_31,
                        error = R.drawable.bg_31,
                        requestBuilderTransform = { requestBuilder ->
                            requestBuilder.diskCacheStrategy(DiskCacheStrategy.RESOURCE).override(360, 200)
                        }
                    )
                }
            }
        }
        Text(
            text = bean.title,
            modifier = Modifier.padding(top = 6.dp),
            color = Color(0xFF333333),
            fontSize = 12.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * Takes an expiry in the form yyyy-MM-dd HH:mm and returns it as yyyy·MM·dd. Null, empty or
 * unparseable input yields an empty string, which leaves the action bar cell without text.
 */
private fun formatExpireDate(s: String?): String {
    if (s.isNullOrEmpty()) return ""
    return try {
        // A new formatter is created on each call, so calls from HTTP callbacks never share one
        // SimpleDateFormat, which is not thread-safe. parse reads from the start of the string, so
        // trailing seconds after the minutes are ignored.
        val p = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        val d = p.parse(s) ?: return ""
        SimpleDateFormat("yyyy·MM·dd", Locale.getDefault()).format(d)
    } catch (_: Exception) {
        ""
    }
}
