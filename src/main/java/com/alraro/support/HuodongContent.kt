package com.alraro.support

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import com.alraro.common.bean.ActiveBean

/** The activities page for Kotlin callers (HuodongPageBridge): hands on to HuodongPageKt.HuodongPage. */
@Composable
fun HuodongContent(
    selectedIndex: Int,
    gameActivities: List<ActiveBean>,
    liveActivities: List<ActiveBean>,
    timeText: String,
    gameActivityText: String,
    liveActivityText: String,
    onTabSelected: (Int) -> Unit,
    closeCallback: () -> Unit,
    openActivity: (ActiveBean) -> Unit,
    modifier: Modifier = Modifier,
) {
    HuodongPageKt.HuodongPage(
        selectedIndex, gameActivities, liveActivities, timeText, gameActivityText, liveActivityText,
        onTabSelected, closeCallback, openActivity, modifier, currentComposer, 0, 0
    )
}
