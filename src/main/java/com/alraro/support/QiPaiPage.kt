/*
 * Draws the lobby as one column: a header with the user's name and balance, two rows of entry
 * pills, an optional banner and notice line, a side-scrolling row of quick-bet categories, then a
 * split area with a category menu on the left and a three-column game grid on the right. The page
 * holds no state beyond remembered scroll positions. Every tap goes out through a BridgeCallbacks
 * lambda, so a menu choice shows only once the caller passes back a new selectedMenuPosition or
 * gameList. QiPaiEntry styles each pill and QiPaiGameCell draws one tile.
 */
package com.alraro.support

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alraro.common.bean.BannerBean
import com.alraro.common.bean.QiPaiOne
import com.alraro.common.bean.QiPaiTwoBean
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

/**
 * 棋牌页：用户与余额、功能入口、banner、公告、快捷玩法，左侧分类菜单与右侧游戏宫格。
 * 数据由 QiPaiPageBridge 提供，交互都交给 [BridgeCallbacks]。
 */
@Composable
fun QiPaiPage(
    bannerList: List<BannerBean>,
    noticeText: String,
    userName: String,
    userMoneyText: String,
    leftMenuList: List<QiPaiOne>,
    selectedMenuPosition: Int,
    gameList: List<QiPaiTwoBean>,
    callbacks: BridgeCallbacks,
) {
    Column(
        Modifier.fillMaxSize()
            .background(Brush.verticalGradient(listOf(Color(0x267E57C2), Color(0x99F1D5EA))))
            .padding(top = 40.dp, start = 10.dp, end = 10.dp)
    ) {
        // Header row: the weighted name column takes whatever width the three pills on its right
        // leave over.
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(userName, color = Color(0xFF333333), fontSize = 15.sp, fontWeight = FontWeight.Bold)
                // Tapping the balance text asks the caller to refresh it; the text itself is shown
                // exactly as passed in.
                Text(
                    "余额：$userMoneyText",
                    color = Color(0xFF7E57C2),
                    fontSize = 13.sp,
                    modifier = Modifier.clickable(onClick = callbacks.onRefreshBalance)
                )
            }
            QiPaiEntry("推广", callbacks.onPromoClick)
            QiPaiEntry("钱包", callbacks.onWalletClick)
            QiPaiEntry("活动", callbacks.onActivitiesClick)
        }
        // End arrangement pushes this second row of pills to the right edge rather than the start.
        Row(Modifier.fillMaxWidth().padding(vertical = 6.dp), horizontalArrangement = Arrangement.End) {
            QiPaiEntry("额度转换", callbacks.onConvertClick)
            QiPaiEntry("归集", callbacks.onYouYouClick)
            QiPaiEntry("帮助", callbacks.onHelpClick)
            QiPaiEntry("客服", callbacks.onCustomerServiceClick)
        }
        // Null or empty URLs are dropped; if none remain, the whole banner box is skipped instead
        // of drawing an empty rounded area.
        val urls = bannerList.mapNotNull { it.imageUrl?.takeIf { url -> url.isNotEmpty() } }
        if (urls.isNotEmpty()) {
            Box(
                Modifier.fillMaxWidth().height(BannerDimens.height)
                    .clip(RoundedCornerShape(BannerDimens.cornerRadius))
            ) {
                Me_BannerImage(urls = urls, onClick = callbacks.onBannerClick)
            }
        }
        // An empty notice leaves no gap at all; a long one is cut to one ellipsized line.
        if (noticeText.isNotEmpty()) {
            Text(
                noticeText,
                color = Color(0xFF666666),
                fontSize = 12.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp)
            )
        }
        Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(vertical = 6.dp)) {
            // Pills follow the enum's declaration order, and the category itself, not its
            // position, is handed to the callback.
            BetCategory.values().forEach { category ->
                QiPaiEntry(category.title) { callbacks.onQuickEntryClick(category) }
            }
        }
        // Last child of the outer column, so it fills the height left below everything above it.
        Row(Modifier.fillMaxSize()) {
            LazyColumn(Modifier.width(84.dp).fillMaxHeight()) {
                itemsIndexed(leftMenuList) { index, item ->
                    val selected = index == selectedMenuPosition
                    Text(
                        item.name ?: "",
                        color = if (selected) Color.White else Color(0xFF333333),
                        fontSize = 13.sp,
                        modifier = Modifier.fillMaxWidth()
                            .padding(vertical = 3.dp)
                            .background(
                                if (selected) Color(0xFF7E57C2) else Color(0x30FFFFFF),
                                RoundedCornerShape(8.dp)
                            )
                            .clickable { callbacks.onMenuSelected(item, index) }
                            .padding(vertical = 12.dp, horizontal = 8.dp)
                    )
                }
            }
            // verticalScroll rather than a lazy list, so every tile of gameList is composed at
            // once.
            Column(Modifier.weight(1f).fillMaxHeight().padding(start = 8.dp).verticalScroll(rememberScrollState())) {
                // Example: 7 games chunk into rows of 3, 3 and 1; the tile at row 2, column 0
                // reports index 2*3+0 = 6, its position in gameList.
                gameList.chunked(3).forEachIndexed { row, games ->
                    Row(Modifier.fillMaxWidth()) {
                        games.forEachIndexed { column, game ->
                            Box(Modifier.weight(1f)) {
                                QiPaiGameCell(game) { callbacks.onGameClick(game, row * 3 + column) }
                            }
                        }
                        // Pads a short last row with empty weighted boxes; with 1 game, 2 spacers
                        // keep that tile at one third of the width instead of stretching.
                        repeat(3 - games.size) { Box(Modifier.weight(1f)) }
                    }
                }
            }
        }
    }
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun QiPaiGameCell(game: QiPaiTwoBean, onClick: () -> Unit) {
    Column(
        Modifier.padding(4.dp)
            .background(Color(0x30FFFFFF), RoundedCornerShape(10.dp))
            .clickable(onClick = onClick)
            .padding(6.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Square, cropped icon whose width follows the cell, so all tiles in a row share one size.
        GlideImage(
            model = game.icon,
            contentDescription = game.name,
            modifier = Modifier.fillMaxWidth().aspectRatio(1f).clip(RoundedCornerShape(8.dp)),
            contentScale = ContentScale.Crop
        )
        // A null name shows as blank text.
        Text(game.name ?: "", color = Color(0xFF333333), fontSize = 12.sp, maxLines = 1)
    }
}

@Composable
private fun QiPaiEntry(text: String, onClick: () -> Unit) {
    // Background is drawn before clickable and the inner padding, so the whole tinted pill,
    // padding included, is the touch target.
    Text(
        text,
        color = Color(0xFF7E57C2),
        fontSize = 12.sp,
        modifier = Modifier.padding(horizontal = 3.dp)
            .background(Color(0x30FFFFFF), RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 10.dp, vertical = 5.dp)
    )
}
