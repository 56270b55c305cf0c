/*
 * Lays the page out as one vertically scrolling column of translucent cards over a purple
 * gradient, and builds each card with PromoteCard. The only state kept here is the selected tab
 * and, in InviteCodeCard, the typed code. Both are remembered, so they survive recomposition but
 * start over when the page leaves composition. The today list loads only when its tab is shown,
 * and later pages load only on a tap.
 */
package com.alraro.support

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 推广页：二维码与邀请链接、邀请码、团队统计、团队/今日邀请/佣金明细列表和规则说明。
 * 状态都由 PromotePageBridge 持有，这里只显示并回调。
 */
@Composable
fun PromotePage(
    inviteLink: String,
    qrBitmap: Bitmap?,
    qrLoading: Boolean,
    teamCount: Int,
    todayCount: Int,
    totalProfit: Double,
    teamList: List<TeamMember>,
    profitList: List<ProfitRecord>,
    commissionRate: String,
    commissionDesc: String,
    inviteRuleDesc: String,
    cancelRuleDesc: String,
    noticeDesc: String,
    loadFailed: Boolean,
    todayList: List<TeamMember>,
    todayListLoading: Boolean,
    todayListHasMore: Boolean,
    todayListFailed: Boolean,
    onLoadTodayList: () -> Unit,
    onLoadMoreTodayList: () -> Unit,
    onCopyLink: () -> Unit,
    onShare: () -> Unit,
    onRefreshQr: () -> Unit,
    onClose: () -> Unit,
    inviteState: InviteState,
) {
    // Tab 0 is the team list, 1 is today's invites, and any other value is the commission list;
    // the page opens on the team tab.
    val selectedTab = remember { mutableStateOf(0) }
    Box(
        Modifier.fillMaxSize()
            .background(Brush.verticalGradient(listOf(Color(0xFF7E57C2), Color(0xFFF1D5EA))))
    ) {
        // verticalScroll comes before padding, so the 16dp padding lies inside the scrolled
        // content and scrolls with it.
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text("✕", color = Color.White, fontSize = 20.sp, modifier = Modifier.clickable(onClick = onClose).padding(8.dp))
                Text("推广赚钱", color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            }
            Spacer(Modifier.height(12.dp))
            PromoteCard {
                Box(Modifier.fillMaxWidth().height(180.dp), contentAlignment = Alignment.Center) {
                    // The first matching branch wins. A bitmap stays on screen even while
                    // qrLoading or loadFailed is true, and the spinner takes precedence over the
                    // failure text.
                    when {
                        qrBitmap != null -> Image(qrBitmap.asImageBitmap(), "二维码", Modifier.size(160.dp))
                        qrLoading -> CircularProgressIndicator()
                        loadFailed -> Text("加载失败", color = Color(0xFF999999))
                        else -> Text("暂无二维码", color = Color(0xFF999999))
                    }
                }
                Text(inviteLink, color = Color(0xFF333333), fontSize = 12.sp)
                Spacer(Modifier.height(8.dp))
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                    PromoteButton("复制链接", onCopyLink)
                    PromoteButton("分享", onShare)
                    PromoteButton("刷新码", onRefreshQr)
                }
            }
            Spacer(Modifier.height(12.dp))
            InviteCodeCard(inviteState)
            Spacer(Modifier.height(12.dp))
            PromoteCard {
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                    PromoteStat("团队人数", teamCount.toString())
                    PromoteStat("今日邀请", todayCount.toString())
                    // %.2f rounds to two decimals, so 3.456 shows as 3.46. It uses the default
                    // locale, so the separator may be a comma.
                    PromoteStat("累计佣金", String.format("%.2f", totalProfit))
                }
            }
            Spacer(Modifier.height(12.dp))
            PromoteCard {
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                    // The title's index is the tab number that the when below switches on, so the
                    // titles must stay in the same order as its branches.
                    listOf("我的团队", "今日邀请", "佣金明细").forEachIndexed { index, title ->
                        Text(
                            title,
                            color = if (index == selectedTab.value) Color(0xFF7E57C2) else Color(0xFF666666),
                            fontWeight = if (index == selectedTab.value) FontWeight.Bold else FontWeight.Normal,
                            modifier = Modifier.clickable { selectedTab.value = index }.padding(8.dp)
                        )
                    }
                }
                when (selectedTab.value) {
                    0 -> MemberRows(teamList)
                    1 -> {
                        // With the key Unit, the effect runs each time tab 1 enters composition,
                        // so switching away and back calls onLoadTodayList again. It does not
                        // rerun on recomposition while the tab stays open.
                        LaunchedEffect(Unit) { onLoadTodayList() }
                        MemberRows(todayList)
                        // Only one footer shows. Loading takes precedence over failure, and "load
                        // more" appears only when neither is true and todayListHasMore is set.
                        when {
                            todayListLoading -> Text("加载中...", color = Color(0xFF999999), fontSize = 12.sp)
                            todayListFailed -> Text("加载失败，点击重试", color = Color(0xFF999999), fontSize = 12.sp,
                                modifier = Modifier.clickable(onClick = onLoadTodayList))
                            todayListHasMore -> Text("加载更多", color = Color(0xFF7E57C2), fontSize = 12.sp,
                                modifier = Modifier.clickable(onClick = onLoadMoreTodayList))
                        }
                    }
                    else -> {
                        // With no records only the placeholder shows, because the forEach draws
                        // nothing. An amount is printed with Double's toString after a plus sign,
                        // so 5.0 shows as +5.0, without the two-decimal format used in the stats.
                        if (profitList.isEmpty()) Text("暂无记录", color = Color(0xFF999999), fontSize = 12.sp)
                        // Rows are composed all at once inside the scrolling column, not lazily,
                        // so every record is composed even when it is off screen.
                        profitList.forEach {
                            Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), horizontalArrangement = Arrangement.SpaceBetween) {
                                Text(it.type, color = Color(0xFF333333), fontSize = 13.sp)
                                Text("+" + it.amount, color = Color(0xFFE53935), fontSize = 13.sp)
                                Text(it.time, color = Color(0xFF999999), fontSize = 12.sp)
                            }
                        }
                    }
                }
            }
            Spacer(Modifier.height(12.dp))
            PromoteCard {
                Text("佣金比例：$commissionRate", color = Color(0xFF333333), fontWeight = FontWeight.Bold)
                Text(commissionDesc, color = Color(0xFF666666), fontSize = 12.sp)
                Text(inviteRuleDesc, color = Color(0xFF666666), fontSize = 12.sp)
                Text(cancelRuleDesc, color = Color(0xFF666666), fontSize = 12.sp)
                Text(noticeDesc, color = Color(0xFF666666), fontSize = 12.sp)
            }
        }
    }
}

/** 我的邀请码（可复制），以及填写上级邀请码的输入框；每次绑定成功后清空输入。 */
@Composable
private fun InviteCodeCard(state: InviteState) {
    val input = remember { mutableStateOf("") }
    // Each change of successTick reruns the effect and clears the typed code. The effect also runs
    // on entry, where a tick of 0 leaves the input alone.
    LaunchedEffect(state.successTick) { if (state.successTick > 0) input.value = "" }
    PromoteCard {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween) {
            Text("我的邀请码：" + if (state.hasCode) state.inviteCode else "暂无", color = Color(0xFF333333))
            PromoteButton("复制", state.onCopyCode)
        }
        Spacer(Modifier.height(8.dp))
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(
                value = input.value,
                onValueChange = { input.value = it },
                placeholder = { Text("填写邀请人的邀请码") },
                singleLine = true,
                modifier = Modifier.weight(1f)
            )
            // The typed text goes to onSubmit exactly as entered, with no trimming or emptiness
            // check here. While state.binding is true, only the label changes.
            PromoteButton(if (state.binding) "绑定中..." else "绑定") { state.onSubmit(input.value) }
        }
    }
}

/**
 * Draws a placeholder for an empty list, otherwise one row per member with the nickname on the
 * left and the time on the right; both the team tab and the today tab use it.
 */
@Composable
private fun MemberRows(members: List<TeamMember>) {
    if (members.isEmpty()) Text("暂无成员", color = Color(0xFF999999), fontSize = 12.sp)
    members.forEach {
        Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(it.nickname, color = Color(0xFF333333), fontSize = 13.sp)
            Text(it.time, color = Color(0xFF999999), fontSize = 12.sp)
        }
    }
}

@Composable
private fun PromoteStat(label: String, value: String) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(value, color = Color(0xFF7E57C2), fontSize = 18.sp, fontWeight = FontWeight.Bold)
        Text(label, color = Color(0xFF666666), fontSize = 12.sp)
    }
}

/**
 * Modifier order matters here. The background is drawn first, and clickable wraps the padding, so
 * the whole padded pill responds to taps.
 */
@Composable
private fun PromoteButton(text: String, onClick: () -> Unit) {
    Text(
        text,
        color = Color.White,
        fontSize = 13.sp,
        modifier = Modifier.background(Color(0xFF7E57C2), RoundedCornerShape(14.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 6.dp)
    )
}

/**
 * Shell for every section: full width, rounded translucent white background and 12dp inner
 * padding, with the content stacked vertically.
 */
@Composable
private fun PromoteCard(content: @Composable () -> Unit) {
    Column(
        Modifier.fillMaxWidth()
            .background(Color(0xE6FFFFFF), RoundedCornerShape(12.dp))
            .padding(12.dp)
    ) { content() }
}
