package com.alraro.support

import com.alraro.main.bean.BettingHistoryItem
import com.alraro.main.bean.MyBetItem

// BettingScreen reads the betting state under these names; each is the BettingUiState field
// holding the same value.

val BettingUiState.unitPrice: Int get() = selectedAmount

val BettingUiState.selectedTabIndex: Int get() = currentTabIndex

val BettingUiState.currentIssue: String get() = currentPeriod

val BettingUiState.trendType: String get() = trendView

val BettingUiState.trendDimension: String get() = trendDim

val BettingUiState.trendPosition: String? get() = trendPositionKey

val BettingUiState.trendLoading: Boolean get() = trendIsLoading

// The result view loads through the same request as the other trend views.
val BettingUiState.resultTrendLoading: Boolean get() = trendIsLoading

val BettingUiState.hotColdPosition: String? get() = hotColdPositionKey

val BettingUiState.hotColdRefreshing: Boolean get() = hotColdIsLoading

val BettingUiState.missPosition: String? get() = missPositionKey

val BettingUiState.missType: String get() = missSort

val BettingUiState.missRefreshing: Boolean get() = missIsLoading

val BettingUiState.drawHistory: List<BettingHistoryItem> get() = historyItems

val BettingUiState.drawHistoryLoading: Boolean get() = historyIsLoading || isHistoryLoading

val BettingUiState.statisticsItems: List<MyBetItem> get() = myBetItems

val BettingUiState.statisticsLoading: Boolean get() = myBetIsLoading || isBetCountLoading

// The statistics columns, in the order StatisticsDialog shows a bet.
val BettingUiState.statisticsLabels: List<String> get() = listOf("期号", "玩法", "内容", "金额", "状态")

// The game is offered unless the server closed it with a message.
val BettingUiState.isAvailable: Boolean get() = isOpen || closedMsg.isNullOrBlank()

val BettingUiState.unavailableMessage: String get() = closedMsg.orEmpty()
