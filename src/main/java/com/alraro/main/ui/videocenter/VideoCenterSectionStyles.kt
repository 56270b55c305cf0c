package com.alraro.main.ui.videocenter

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The video center's design values per section, as VideoCenterPage reads them through
 * VideoCenterStyle.ActionBar, .Banner, .LeftClass, .Notice, .VideoGrid, .Page, .Header and .Content
 * (static fields of VideoCenterStyle pointing at these objects). The groups several sections share
 * are the classes below.
 */
open class VideoCenterInsets(
    val startPadding: Dp = 0.dp,
    val topPadding: Dp = 0.dp,
    val endPadding: Dp = 0.dp,
    val bottomPadding: Dp = 0.dp,
)

/** A panel under a shadow, 8dp above the page's bottom: the left classes and the video grid. */
open class VideoCenterPanelStyle(endPadding: Dp, val panelPadding: Dp) :
    VideoCenterInsets(endPadding = endPadding, bottomPadding = 8.dp) {
    val panelShadowRadius = 12.dp
}

/** A rounded box with a light border, 8dp under what is above it: the action bar and the notice. */
open class VideoCenterBoxStyle(val cornerRadius: Dp) {
    val topSpacing = 8.dp
    val borderWidth = 1.dp
    val borderColor = Color(0x80FFFFFF)
}

object VideoCenterActionBarStyle : VideoCenterBoxStyle(12.dp) {
    val selectedStartColor = Color(0x33FF8FB1)
    val selectedEndColor = Color(0x33B38CFF)
    val containerPadding = 2.dp
    val containerCornerRadius = 10.dp
    val containerColor = Color(0x59FFFFFF)
    val rowHorizontalPadding = 6.dp
    val rowTopPadding = 6.dp
    val rowBottomPadding = 6.dp
    val dividerWidth = 1.dp
    val dividerHeight = 24.dp
    val dividerColor = Color(0x66FFFFFF)
    val itemStartPadding = 2.dp
    val itemEndPadding = 2.dp
    val iconHeight = 40.dp
    val iconLabelOffsetX = 0.dp
    val iconLabelOffsetY = 12.dp
    val iconLabelColor = Color(0xFF666666)
    val iconLabelFontSize = 10.sp
    val labelColor = Color(0xFF333333)
    val labelFontSize = 13.sp
    val selectedLabelColor = Color(0xFFFF5A8C)
}

object VideoCenterBannerStyle {
    val height = 120.dp
    val cornerRadius = 12.dp
    val autoScrollInterval = 3000L
}

object VideoCenterLeftClassStyle : VideoCenterPanelStyle(endPadding = 6.dp, panelPadding = 6.dp) {
    val itemWidth = 72.dp
    val itemHeight = 40.dp
    val itemSpacing = 8.dp
    val itemCornerRadius = 8.dp
    val itemColor = Color(0x59FFFFFF)
    val itemBorderColor = Color(0x80FFFFFF)
    val itemTextColor = Color(0xFF333333)
    val selectedStartColor = Color(0xFFFF8FB1)
    val selectedEndColor = Color(0xFFB38CFF)
    val selectedBorderColor = Color(0xFFFFFFFF)
    val selectedTextColor = Color(0xFFFFFFFF)
    val textSize = 12.sp
}

object VideoCenterNoticeStyle : VideoCenterBoxStyle(16.dp) {
    val height = 32.dp
    val backgroundColor = Color(0x59FFFFFF)
    val labelColor = Color(0xFFFF5A8C)
    val textColor = Color(0xFF333333)
}

object VideoCenterVideoGridStyle : VideoCenterPanelStyle(endPadding = 0.dp, panelPadding = 4.dp) {
    val spacing = 8.dp
    val itemCornerRadius = 8.dp
    val itemPadding = 4.dp
    val coverHeight = 90.dp
}

object VideoCenterPageStyle : VideoCenterInsets(startPadding = 12.dp, endPadding = 12.dp) {
    val leftColumnWidth = 84.dp
}

object VideoCenterHeaderStyle : VideoCenterInsets() {
    val topSpacing = 12.dp
    val bottomSpacing = 8.dp
}

object VideoCenterContentStyle : VideoCenterInsets()
