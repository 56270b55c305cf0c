/*
 * Draws the betting page as one Box: a scrolling card with the header and the play grid, a bottom
 * bar pinned to the bottom edge, a side menu and a play picker, a set of dialogs, and an overlay
 * on top when betting is unavailable. All data comes from BetCountViewModel.uiState, collected
 * with lifecycle awareness, and every user action is a lambda that calls the view model, which
 * updates that state and so recomposes the screen. Which dialog or panel is visible lives only in
 * local remembered booleans, so it resets when the screen leaves composition. Each analysis dialog
 * starts its first fetch when it opens, and its controls fetch again with one parameter changed.
 */
package com.alraro.support

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.lifecycle.compose.collectAsStateWithLifecycle

/**
 * biaoshi is only passed through to the header, the play content and the draw history dialog.
 * topInset is read as dp and added to the top padding of the scrolling content.
 */
@Composable
fun BettingScreen(
    viewModel: BetCountViewModel,
    biaoshi: String,
    topInset: Float = 0f,
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // When the context is not an Activity this is null, and both the header back action and the
    // return button do nothing.
    val activity = context as? Activity

    // Remembered with no key, so the brush is built once per composition of the screen. Two stops
    // share 0.85, so the colour switches there without a blend.
    val backgroundBrush = remember {
        Brush.verticalGradient(
            0f to Color(0x157E57C2),
            0.15f to Color(0x25B39DDB),
            0.35f to Color(0x60F1D5EA),
            0.85f to Color(0x4DF1D5EA),
            0.85f to Color(0x4DF9EEF8),
            1f to Color(0x0DFFFFFF),
        )
    }

    // Every panel and dialog flag starts false and is set only by the lambdas below. None of them
    // is saved across configuration changes.
    var showDrawHistory by remember { mutableStateOf(false) }
    var showPlayRules by remember { mutableStateOf(false) }
    var showTrend by remember { mutableStateOf(false) }
    var showHotCold by remember { mutableStateOf(false) }
    var showMiss by remember { mutableStateOf(false) }
    var showStatistics by remember { mutableStateOf(false) }
    var showCart by remember { mutableStateOf(false) }
    var showMenu by remember { mutableStateOf(false) }
    var showPlayPicker by remember { mutableStateOf(false) }

    // Close the cart once betting gets sealed or closed
    LaunchedEffect(state.isSealed) {
        // This effect runs only when isSealed changes. A cart opened while betting is already
        // sealed stays open until that value changes again, and CartDialog also receives isSealed.
        if (state.isSealed && showCart) {
            showCart = false
        }
    }

    LaunchedEffect(state.isOpen) {
        if (!state.isOpen && showCart) {
            showCart = false
        }
    }

    LaunchedEffect(state.errorMessage) {
        // A refusal is shown once, then cleared by resetState, so the next one (the same text too)
        // fires again. A null or blank message shows no toast and does not reset state.
        state.errorMessage?.let { msg ->
            if (msg.isNotBlank()) {
                ToastUtil.show(msg)
                viewModel.resetState()
            }
        }
    }

    // Recomputed only when the selectedPlays map changes. Values are read in the map's iteration
    // order.
    val selectedLabels = remember(state.selectedPlays) {
        state.selectedPlays.values.map { it.label }
    }
    // calculateBetCount is called again only when selectedPlays or playConfigs changes. Otherwise
    // the remembered count is reused.
    val betCount = remember(state.selectedPlays, state.playConfigs) {
        viewModel.calculateBetCount()
    }
    // The text is the currency sign followed by unitPrice times betCount, so a price of 2 with 3
    // bets shows the product 6.
    val amountText = remember(betCount, state.unitPrice) {
        "¥" + state.unitPrice * betCount
    }
    // Duplicate odds are collapsed before joining. Plays with odds 9.8, 9.8 and 1.95 give "9.8 /
    // 1.95", and an empty selection gives "-".
    val oddsText = remember(state.selectedPlays) {
        val odds = state.selectedPlays.values.map { it.odds }.distinct()
        if (odds.isEmpty()) "-" else odds.joinToString(" / ")
    }

    // The gradient is drawn over the solid fill. Children use zIndex to stack: content 1, picker
    // scrim 8, menu scrim 9, menu 10, picker 11, bottom bar 15, unavailable overlay 20.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFECE8F5))
            .background(backgroundBrush)
    ) {
        // The padding is applied after verticalScroll, so it lies inside the scrolled content and
        // moves with it instead of framing the viewport.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .widthIn(max = BettingDimens.maxContentWidth)
                .wrapContentWidth(Alignment.CenterHorizontally)
                .align(Alignment.TopCenter)
                .zIndex(1f)
                .verticalScroll(rememberScrollState())
                .padding(
                    start = BettingDimens.horizontalPadding,
                    top = topInset.dp + BettingDimens.topPadding,
                    end = BettingDimens.horizontalPadding,
                    bottom = BettingDimens.bottomPadding,
                )
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .cardShadow()
            ) {
                // Header actions: back finishes the activity, and the other two lambdas open the
                // draw history and the play rules dialogs.
                BettingHeader(
                    state,
                    biaoshi,
                    { activity?.finish() },
                    { showDrawHistory = true },
                    { showPlayRules = true },
                    false,
                )
                Spacer(modifier = Modifier.height(BettingDimens.headerSpacing))
                // Play selection, number toggling and page changes go straight to the view model.
                // The countdown is passed pre-formatted, so it is blank once no seconds are left.
                PlayContent(
                    state.tabGroups,
                    state.tabNames,
                    state.selectedTabIndex,
                    state.selectedPlays,
                    state.unitPrice,
                    state.isSealed,
                    state.closedMsg,
                    { key, play -> viewModel.selectPlay(key, play) },
                    { first, second, third, odds -> viewModel.toggleNumberSelection(first, second, third, odds) },
                    { index -> viewModel.setPageIndex(index) },
                    false,
                    biaoshi,
                    state.currentIssue,
                    formatTime(state.countdownSeconds),
                    Modifier,
                )
            }
        }

        // The bar sits outside the scrolling column, so it stays fixed at the bottom. Clear
        // empties the selection, and the other action opens the cart.
        BettingBottomBar(
            state,
            betCount,
            { viewModel.clearSelections() },
            { showCart = true },
            Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 14.dp)
                .zIndex(15f),
        )

        // Transparent scrim that closes the menu on an outside tap
        if (showMenu) {
            // This scrim lies above the picker scrim but below the menu and the bottom bar. Taps
            // on the bar therefore still reach the bar while the menu is open.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .zIndex(9f)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) { showMenu = false }
            )
        }

        // Transparent scrim that closes the play picker on an outside tap
        if (showPlayPicker) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .zIndex(8f)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) { showPlayPicker = false }
            )
        }

        // Each menu entry hides the menu before raising its dialog flag, so the menu and its scrim
        // are gone when the dialog appears.
        BettingMenu(
            showMenu,
            { visible -> showMenu = visible },
            {
                showMenu = false
                showTrend = true
            },
            {
                showMenu = false
                showHotCold = true
            },
            {
                showMenu = false
                showMiss = true
            },
            {
                showMenu = false
                showStatistics = true
            },
            Modifier
                .align(Alignment.CenterEnd)
                .zIndex(10f),
        )

        // A tab picked here goes to viewModel.pickTab. Visibility changes reported by the picker
        // write back into showPlayPicker.
        PlayPicker(
            showPlayPicker,
            { visible -> showPlayPicker = visible },
            state.tabGroups,
            state.tabNames,
            state.selectedTabIndex,
            { index -> viewModel.pickTab(index) },
            Modifier
                .align(Alignment.CenterStart)
                .zIndex(11f),
        )

        if (showDrawHistory) {
            // The effect sits inside the if, so it leaves composition when the dialog closes and
            // runs again on each opening. This reloads history every time the dialog is shown.
            LaunchedEffect(Unit) {
                viewModel.loadDrawHistory(true)
            }
            DrawHistoryDialog(
                state.drawHistory,
                state.tabNames,
                biaoshi,
                state.drawHistoryLoading,
                { viewModel.refreshDrawHistory() },
                { showDrawHistory = false },
            )
        }

        if (showPlayRules) {
            // The index is clamped against the number of tab groups. With 3 groups, an index of 5
            // becomes 2, and with no groups it becomes 0.
            val tabIndex = state.selectedTabIndex.coerceIn(0, (state.tabGroups.size - 1).coerceAtLeast(0))
            // tabNames may be shorter than tabGroups. A missing name at clamped index 2 falls back
            // to "Tab3".
            val tabName = state.tabNames.getOrElse(tabIndex) { "Tab${tabIndex + 1}" }
            // Only plays with a non-blank description become rules, which makes the !! on playDesc
            // hold. An absent group gives an empty list.
            val rules = state.tabGroups.getOrElse(tabIndex) { emptyList() }
                .filter { !it.playDesc.isNullOrBlank() }
                .map { PlayRule(it.playName, it.playDesc!!) }
            PlayRulesDialog(tabName, rules) { showPlayRules = false }
        }

        if (showTrend) {
            // This first fetch of each opening uses fixed defaults. Every control below changes
            // one of the four arguments and takes the other three from the current state.
            LaunchedEffect(Unit) {
                viewModel.fetchTrendData("result", viewModel.defaultTrendPeriods, "number", null)
            }
            TrendDialog(
                state.trendData,
                state.resultTrendData,
                state.trendLoading,
                state.trendError,
                state.resultTrendLoading,
                state.trendType,
                state.trendPeriods,
                state.trendDimension,
                state.trendPosition,
                { type ->
                    viewModel.fetchTrendData(type, state.trendPeriods, state.trendDimension, state.trendPosition)
                },
                { periods ->
                    viewModel.fetchTrendData(state.trendType, periods, state.trendDimension, state.trendPosition)
                },
                { dimension ->
                    viewModel.fetchTrendData(state.trendType, state.trendPeriods, dimension, state.trendPosition)
                },
                { pos ->
                    viewModel.fetchTrendData(state.trendType, state.trendPeriods, state.trendDimension, pos)
                },
                { viewModel.refreshTrend() },
                { showTrend = false },
            )
        }

        // The first fetch on each opening asks for 50 periods with no position. Later changes keep
        // the stored periods or position from state.
        if (showHotCold) {
            LaunchedEffect(Unit) {
                viewModel.fetchHotColdNumbers(50, null)
            }
            HotColdDialog(
                state.hotColdData,
                state.hotColdLoading,
                state.hotColdError,
                state.hotColdRefreshing,
                state.hotColdPeriods,
                state.hotColdPosition,
                { periods -> viewModel.fetchHotColdNumbers(periods, state.hotColdPosition) },
                { pos -> viewModel.fetchHotColdNumbers(state.hotColdPeriods, pos) },
                { viewModel.refreshHotCold() },
                { showHotCold = false },
            )
        }

        // This opens with 100 periods, no position and type "cur". Later calls reuse
        // state.missPeriods, since this dialog offers no control for periods.
        if (showMiss) {
            LaunchedEffect(Unit) {
                viewModel.fetchMissStats(100, null, "cur")
            }
            MissDialog(
                state.missData,
                state.missLoading,
                state.missError,
                state.missRefreshing,
                state.missPosition,
                state.missType,
                { pos -> viewModel.fetchMissStats(state.missPeriods, pos, state.missType) },
                { type -> viewModel.fetchMissStats(state.missPeriods, state.missPosition, type) },
                { viewModel.refreshMiss() },
                { showMiss = false },
            )
        }

        if (showStatistics) {
            // Loads the statistics each time the dialog opens. The refresh action goes through
            // refreshStatistics instead.
            LaunchedEffect(Unit) {
                viewModel.loadStatistics(true)
            }
            StatisticsDialog(
                state.statisticsItems,
                state.statisticsLabels,
                state.statisticsLoading,
                { viewModel.refreshStatistics() },
                { showStatistics = false },
            )
        }

        // The cart gets its labels, amount, count and odds from the remembered values above. The
        // cart receives isOpen and isSealed so it can reflect both states.
        if (showCart) {
            CartDialog(
                selectedLabels,
                amountText,
                betCount,
                oddsText,
                state.isOpen,
                state.isSealed,
                { viewModel.submitOrder() },
                { showCart = false },
            )
        }

        // A blank unavailableMessage falls back to the built-in text. The overlay has the highest
        // zIndex, so it is drawn over the bottom bar and any panel in this Box.
        if (!state.isAvailable) {
            val banText = state.unavailableMessage.ifBlank { "暂未开放" }
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .zIndex(20f)
                    .background(Color(0xF2ECE8F5))
            ) {
                Column(
                    modifier = Modifier.align(Alignment.Center),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = banText,
                        color = Color(0xFF5E35B1),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                    // The return button finishes the activity, the same action as the header back
                    // button.
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(24.dp))
                            .background(Color(0xFF5E35B1))
                            .clickable { activity?.finish() }
                            .padding(horizontal = 32.dp, vertical = 12.dp)
                    ) {
                        Text(
                            text = "返 回",
                            color = Color.White,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                        )
                    }
                }
            }
        }
    }
}

// Formats seconds as mm:ss, or an empty string when there is no time left
private fun formatTime(seconds: Int): String {
    // Zero and negative values both give an empty string, and the countdown shows nothing.
    if (seconds <= 0) return ""
    // Minutes are not wrapped into hours: 125 gives "02:05", while 3600 gives "60:00".
    val min = seconds / 60
    val sec = seconds % 60
    return "${min.toString().padStart(2, '0')}:${sec.toString().padStart(2, '0')}"
}
