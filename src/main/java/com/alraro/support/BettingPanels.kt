package com.alraro.support

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alraro.main.bean.PlayConfig
import androidx.compose.foundation.layout.size
import androidx.compose.ui.draw.shadow
import com.alraro.main.bean.BettingHistoryItem
import com.alraro.main.bean.SelectedPlay

/** Spacing of the betting page (BettingScreen). */
object BettingDimens {
    val maxContentWidth: Dp = 600.dp
    val horizontalPadding: Dp = 12.dp
    val topPadding: Dp = 8.dp

    // Leaves room under the content for the bottom bar.
    val bottomPadding: Dp = 96.dp
    val headerSpacing: Dp = 10.dp
}

/** One play's rule text for PlayRulesDialog. */
data class PlayRule(val name: String, val desc: String)

@Composable
fun PlayRulesDialog(tabName: String, rules: List<PlayRule>, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text("知道了") } },
        title = { Text(text = "$tabName 玩法说明", fontWeight = FontWeight.SemiBold) },
        text = {
            Column(
                modifier = Modifier.heightIn(max = 420.dp).verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                if (rules.isEmpty()) {
                    Text("暂无玩法说明", color = Color(0xFF888888))
                }
                rules.forEach { rule ->
                    Text(text = rule.name, fontWeight = FontWeight.Medium, color = Color(0xFF5E35B1))
                    Text(text = rule.desc, fontSize = 13.sp, color = Color(0xFF444444))
                }
            }
        }
    )
}

/**
 * The play (tab) picker at the page's left edge: the first commit's LeftFloatMenu (an arrow that
 * slides the tab list out; picking a tab closes it and passes its index to onPick).
 */
@Composable
fun PlayPicker(
    visible: Boolean,
    onVisibleChange: (Boolean) -> Unit,
    playConfigs: List<List<PlayConfig>>,
    tabNames: List<String>,
    selectedTabIndex: Int,
    onPick: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    LeftFloatMenu.LeftFloatMenuContent(
        visible, onVisibleChange, playConfigs, tabNames, selectedTabIndex, onPick, modifier, currentComposer, 0, 0
    )
}

/** The soft shadow under the betting page's cards. */
fun Modifier.cardShadow(): Modifier = this.shadow(6.dp, RoundedCornerShape(16.dp), clip = false)

/** The draw history of this game: how many issues are listed, with refresh and close. */
@Composable
fun DrawHistoryDialog(
    drawHistory: List<BettingHistoryItem>,
    tabNames: List<String>,
    biaoshi: String,
    loading: Boolean,
    onRefresh: () -> Unit,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("开奖记录", fontWeight = FontWeight.SemiBold) },
        text = {
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                Text(
                    text = when {
                        loading -> "加载中…"
                        drawHistory.isEmpty() -> "暂无开奖记录"
                        else -> "共 ${drawHistory.size} 期"
                    },
                    color = Color(0xFF555555)
                )
                // one row a drawn issue: its number and the drawn numbers
                drawHistory.forEach { item ->
                    Row(modifier = Modifier.padding(vertical = 3.dp)) {
                        Text(item.expect, color = Color(0xFF666666), modifier = Modifier.weight(1f))
                        Text(item.opencode, color = Color(0xFF333333))
                    }
                }
            }
        },
        confirmButton = { TextButton(onClick = onRefresh) { Text("刷新") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("关闭") } }
    )
}

/**
 * The play area: the first commit's PlayCard (the current tab's play options, the selected play's
 * number balls, and the stake grid, whose tap goes to onAmountSelected). The tab itself is picked
 * in PlayPicker. isSealed greys the balls and amounts out; biaoshi is the game type the balls are
 * laid out for.
 */
@Composable
fun PlayContent(
    tabGroups: List<List<PlayConfig>>,
    tabNames: List<String>,
    selectedTabIndex: Int,
    selectedPlays: Map<String, SelectedPlay>,
    unitPrice: Int,
    isSealed: Boolean,
    closedMsg: String?,
    onSelectPlay: (String, SelectedPlay) -> Unit,
    onToggleNumber: (Int, Int, Int, String) -> Unit,
    onAmountSelected: (Int) -> Unit,
    compact: Boolean,
    biaoshi: String,
    currentIssue: String,
    countdownText: String,
    modifier: Modifier = Modifier,
) {
    PlayCardKt.PlayCard(
        tabGroups, tabNames, selectedTabIndex, selectedPlays, unitPrice, isSealed, closedMsg, onSelectPlay,
        onToggleNumber, onAmountSelected, compact, biaoshi, currentIssue, countdownText, modifier,
        androidx.compose.runtime.currentComposer, 0, 0, 0
    )
}
