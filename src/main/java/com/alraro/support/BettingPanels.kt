package com.alraro.support

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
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
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.Alignment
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
            Text(
                text = when {
                    loading -> "加载中…"
                    drawHistory.isEmpty() -> "暂无开奖记录"
                    else -> "共 ${drawHistory.size} 期"
                },
                color = Color(0xFF555555)
            )
        },
        confirmButton = { TextButton(onClick = onRefresh) { Text("刷新") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("关闭") } }
    )
}

/**
 * The play area: the tab row, then the selected tab's plays. A "numbers" play shows its balls
 * (startNumber, ballCount of them) and toggles them through onToggleNumber(tab, play, number,
 * odds), the "num_" keys computeBetCount counts; any other play is one button selected under the
 * key "play_<tab>_<play>". Nothing reacts while sealed; a closed game shows its message.
 */
@OptIn(ExperimentalLayoutApi::class)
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
    onTabSelect: (Int) -> Unit,
    compact: Boolean,
    biaoshi: String,
    currentIssue: String,
    countdownText: String,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(Color.White)
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        Row(modifier = Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            val count = maxOf(tabNames.size, tabGroups.size)
            for (index in 0 until count) {
                val selected = index == selectedTabIndex
                Text(
                    text = tabNames.getOrElse(index) { "Tab${index + 1}" },
                    fontSize = 13.sp,
                    color = if (selected) Color.White else Color(0xFF555555),
                    modifier = Modifier
                        .clip(RoundedCornerShape(14.dp))
                        .background(if (selected) Color(0xFF7E57C2) else Color(0xFFF0ECF7))
                        .clickable { onTabSelect(index) }
                        .padding(horizontal = 12.dp, vertical = 6.dp)
                )
            }
        }
        if (countdownText.isNotEmpty() || currentIssue.isNotEmpty()) {
            Text(text = "第 $currentIssue 期  $countdownText", fontSize = 12.sp, color = Color(0xFF888888))
        }
        if (!closedMsg.isNullOrBlank()) {
            Text(text = closedMsg, fontSize = 13.sp, color = Color(0xFFF44336))
        }
        val plays = tabGroups.getOrElse(selectedTabIndex) { emptyList() }
        plays.forEachIndexed { playIndex, play ->
            if (play.ruleType == PlayConfig.NUMBERS) {
                Text(text = play.playName + "  @" + play.odds, fontSize = 13.sp, color = Color(0xFF333333))
                FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    for (number in play.startNumber until play.startNumber + play.ballCount) {
                        val selected = "num_${selectedTabIndex}_${playIndex}_$number" in selectedPlays
                        Box(
                            modifier = Modifier
                                .size(34.dp)
                                .clip(CircleShape)
                                .background(if (selected) Color(0xFFF44336) else Color(0xFFF0ECF7))
                                .clickable(enabled = !isSealed) { onToggleNumber(selectedTabIndex, playIndex, number, play.odds) },
                            contentAlignment = Alignment.Center
                        ) {
                            Text(text = number.toString(), fontSize = 13.sp, color = if (selected) Color.White else Color(0xFF333333))
                        }
                    }
                }
            } else {
                val key = "play_${selectedTabIndex}_$playIndex"
                val selected = key in selectedPlays
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(10.dp))
                        .background(if (selected) Color(0xFF7E57C2) else Color(0xFFF7F5FB))
                        .clickable(enabled = !isSealed) { onSelectPlay(key, SelectedPlay(play.playName, play.playType, play.odds)) }
                        .padding(horizontal = 12.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(text = play.playName, fontSize = 14.sp, color = if (selected) Color.White else Color(0xFF333333), modifier = Modifier.weight(1f))
                    Text(text = "@" + play.odds, fontSize = 13.sp, color = if (selected) Color.White else Color(0xFFF44336))
                }
            }
        }
    }
}
