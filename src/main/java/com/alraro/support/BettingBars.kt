package com.alraro.support

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

private val Purple = Color(0xFF5E35B1)

/**
 * The statistics menu at the page's right edge: the first commit's SideFloatMenu (an arrow tab that
 * slides out the trend, hot/cold, miss and bets entries; each entry first asks to close the menu).
 */
@Composable
fun BettingMenu(
    visible: Boolean,
    onVisibleChange: (Boolean) -> Unit,
    onTrend: () -> Unit,
    onHotCold: () -> Unit,
    onMiss: () -> Unit,
    onStatistics: () -> Unit,
    modifier: Modifier = Modifier,
) {
    SideFloatMenuKt.SideFloatMenu(
        visible, onVisibleChange, onTrend, onHotCold, onMiss, onStatistics, modifier, currentComposer, 0, 0
    )
}

/**
 * The betting page's top card: back, game name and current period, the last draw's numbers, the
 * countdown or the sealed/closed notice, balance, and the draw-history and rules links.
 */
@Composable
fun BettingHeader(
    state: BettingUiState,
    biaoshi: String,
    onBack: () -> Unit,
    onDrawHistory: () -> Unit,
    onRules: () -> Unit,
    compact: Boolean,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(Color.White)
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(text = "‹", fontSize = 24.sp, color = Purple, modifier = Modifier.clickable { onBack() }.padding(end = 8.dp))
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = state.gameName.ifBlank { biaoshi },
                    fontSize = 17.sp,
                    fontWeight = FontWeight.SemiBold,
                    color = Color(0xFF222222)
                )
                if (state.currentPeriod.isNotBlank()) {
                    Text(text = "第 ${state.currentPeriod} 期", fontSize = 12.sp, color = Color(0xFF888888))
                }
            }
            Text(text = "余额 " + String.format("%.2f", state.balance), fontSize = 13.sp, color = Purple)
        }
        if (!compact) {
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                state.drawNumbers.forEach { number ->
                    Box(
                        modifier = Modifier.size(24.dp).clip(CircleShape).background(Color(0xFF7E57C2)),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(text = number.toString(), fontSize = 11.sp, color = Color.White)
                    }
                }
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            val status = when {
                !state.isOpen -> state.closedMsg.ifBlank { "暂停销售" }
                state.isSealed -> "已封盘"
                state.countdownSeconds > 0 -> "距封盘 %02d:%02d".format(state.countdownSeconds / 60, state.countdownSeconds % 60)
                else -> ""
            }
            Text(text = status, fontSize = 13.sp, color = Color(0xFFF44336), modifier = Modifier.weight(1f))
            Text(text = "开奖记录", fontSize = 13.sp, color = Purple, modifier = Modifier.clickable { onDrawHistory() }.padding(6.dp))
            Text(text = "玩法说明", fontSize = 13.sp, color = Purple, modifier = Modifier.clickable { onRules() }.padding(6.dp))
        }
    }
}

/**
 * The bar at the bottom: the first commit's BottomBetBar (labels, amount as the stake times the bet
 * count, odds, reset, and confirm, which checks the selection before it opens the cart).
 */
@Composable
fun BettingBottomBar(
    state: BettingUiState,
    betCount: Int,
    onClear: () -> Unit,
    onOpenCart: () -> Unit,
    modifier: Modifier = Modifier,
) {
    BottomBetBar.BottomBetBarContent(state, betCount, onClear, onOpenCart, modifier, androidx.compose.runtime.currentComposer, 0, 0)
}

/**
 * Confirms the selection before it is sent: the picked labels, bet count, odds and amount.
 * Submitting is possible only while betting is open and not sealed.
 */
@Composable
fun CartDialog(
    selectedLabels: List<String>,
    amountText: String,
    betCount: Int,
    oddsText: String,
    isOpen: Boolean,
    isSealed: Boolean,
    onSubmit: () -> Unit,
    onDismiss: () -> Unit,
) {
    val canSubmit = isOpen && !isSealed && betCount > 0
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("确认投注", fontWeight = FontWeight.SemiBold) },
        text = {
            Column(
                modifier = Modifier.heightIn(max = 360.dp).verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                Text(text = selectedLabels.joinToString("、").ifEmpty { "-" }, color = Color(0xFF333333))
                Text(text = "注数：$betCount", color = Color(0xFF666666))
                Text(text = "赔率：$oddsText", color = Color(0xFF666666))
                Text(text = "金额：$amountText", color = Color(0xFFF44336))
            }
        },
        confirmButton = {
            TextButton(onClick = { onSubmit(); onDismiss() }, enabled = canSubmit) { Text("确认") }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("取消") } }
    )
}
