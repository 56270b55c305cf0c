package com.alraro.support

import com.alraro.main.bean.BettingHistoryItem
import com.alraro.main.bean.HotColdData
import com.alraro.main.bean.MissData
import com.alraro.main.bean.MyBetItem
import com.alraro.main.bean.PlayConfig
import com.alraro.main.bean.ResultTrendData
import com.alraro.main.bean.SelectedPlay
import com.alraro.main.bean.TrendData

/**
 * Named-argument copy for the Java BettingUiState, as the view model calls it: every field
 * not named keeps this state's value.
 */
@Suppress("UNCHECKED_CAST")
fun BettingUiState.copy(
    gameName: String? = this.gameName,
    gameIcon: String? = this.gameIcon,
    currentPeriod: String? = this.currentPeriod,
    nextPeriod: String? = this.nextPeriod,
    closeTime: String? = this.closeTime,
    drawNumbers: List<Any?> = this.drawNumbers,
    tabGroups: List<List<PlayConfig>> = this.tabGroups,
    playConfigs: List<PlayConfig> = this.playConfigs,
    tabNames: List<String> = this.tabNames,
    isOpen: Boolean = this.isOpen,
    closedMsg: String? = this.closedMsg,
    balance: Double = this.balance,
    countdownSeconds: Int = this.countdownSeconds,
    isSealed: Boolean = this.isSealed,
    currentTabIndex: Int = this.currentTabIndex,
    selectedPlays: Map<String, SelectedPlay> = this.selectedPlays,
    selectedAmount: Int = this.selectedAmount,
    isLoading: Boolean = this.isLoading,
    errorMessage: String? = this.errorMessage,
    networkState: LoadStatus? = this.networkState,
    isOfflineMode: Boolean = this.isOfflineMode,
    cacheUpdateTime: String? = this.cacheUpdateTime,
    oddsChanges: Map<String, OddsChange> = this.oddsChanges,
    historyItems: List<BettingHistoryItem> = this.historyItems,
    historyIsLoading: Boolean = this.historyIsLoading,
    historyPage: Int = this.historyPage,
    historyHasMore: Boolean = this.historyHasMore,
    trendData: TrendData? = this.trendData,
    trendIsLoading: Boolean = this.trendIsLoading,
    trendError: String? = this.trendError,
    trendRetryable: Boolean = this.trendRetryable,
    trendPeriods: Int = this.trendPeriods,
    trendDim: String? = this.trendDim,
    trendPositionKey: String? = this.trendPositionKey,
    trendView: String? = this.trendView,
    trendResult: ResultTrendData? = this.trendResult,
    hotColdData: HotColdData? = this.hotColdData,
    hotColdIsLoading: Boolean = this.hotColdIsLoading,
    hotColdError: String? = this.hotColdError,
    hotColdRetryable: Boolean = this.hotColdRetryable,
    hotColdPeriods: Int = this.hotColdPeriods,
    hotColdPositionKey: String? = this.hotColdPositionKey,
    missData: MissData? = this.missData,
    missIsLoading: Boolean = this.missIsLoading,
    missError: String? = this.missError,
    missRetryable: Boolean = this.missRetryable,
    missPeriods: Int = this.missPeriods,
    missPositionKey: String? = this.missPositionKey,
    missSort: String? = this.missSort,
    myBetItems: List<MyBetItem> = this.myBetItems,
    myBetIsLoading: Boolean = this.myBetIsLoading,
    myBetPage: Int = this.myBetPage,
    myBetHasMore: Boolean = this.myBetHasMore,
    betCount: Int = this.betCount,
    cacheSource: String? = this.cacheSource,
    countdown: Int = this.countdown,
    currentPage: Int = this.currentPage,
    currentStatsTab: String? = this.currentStatsTab,
    hasMore: Boolean = this.hasMore,
    hotColdErrorMessage: String? = this.hotColdErrorMessage,
    // hot/cold's and miss's loading flags are one value each under two names: a request sets
    // hotColdIsLoading/missIsLoading, its reply clears hotColdLoading/missLoading
    hotColdLoading: Boolean = hotColdIsLoading,
    hotColdShowError: Boolean = this.hotColdShowError,
    isBetCountLoading: Boolean = this.isBetCountLoading,
    isCountdownLow: Boolean = this.isCountdownLow,
    isHistoryLoading: Boolean = this.isHistoryLoading,
    isLoadRetryable: Boolean = this.isLoadRetryable,
    isPending: Boolean = this.isPending,
    isRefreshing: Boolean = this.isRefreshing,
    isStatsLoading: Boolean = this.isStatsLoading,
    loadErrorMessage: String? = this.loadErrorMessage,
    loadStatus: LoadStatus? = this.loadStatus,
    missErrorMessage: String? = this.missErrorMessage,
    missLoading: Boolean = missIsLoading,
    missShowError: Boolean = this.missShowError,
    refreshMessage: String? = this.refreshMessage,
    resultTrendData: ResultTrendData? = this.resultTrendData,
    selectedBets: Map<String, Any?> = this.selectedBets,
    statsErrorMessage: String? = this.statsErrorMessage,
    trendShowError: Boolean = this.trendShowError
): BettingUiState =
    copy(gameName, gameIcon, currentPeriod, nextPeriod, closeTime, drawNumbers as List<Any?>, tabGroups as List<Any?>, playConfigs as List<Any?>, tabNames as List<Any?>, isOpen, closedMsg, balance, countdownSeconds, isSealed, currentTabIndex, selectedPlays as Map<Any?, Any?>, selectedAmount, isLoading, errorMessage, networkState, isOfflineMode, cacheUpdateTime, oddsChanges as Map<Any?, Any?>, historyItems as List<Any?>, historyIsLoading, historyPage, historyHasMore, trendData, trendIsLoading, trendError, trendRetryable, trendPeriods, trendDim, trendPositionKey, trendView, trendResult, hotColdData, hotColdLoading, hotColdError, hotColdRetryable, hotColdPeriods, hotColdPositionKey, missData, missLoading, missError, missRetryable, missPeriods, missPositionKey, missSort, myBetItems as List<Any?>, myBetIsLoading, myBetPage, myBetHasMore)
        .withExtras(betCount, cacheSource, countdown, currentPage, currentStatsTab, hasMore, hotColdErrorMessage, hotColdLoading, hotColdShowError, isBetCountLoading, isCountdownLow, isHistoryLoading, isLoadRetryable, isPending, isRefreshing, isStatsLoading, loadErrorMessage, loadStatus, missErrorMessage, missLoading, missShowError, refreshMessage, resultTrendData, selectedBets as Map<Any?, Any?>, statsErrorMessage, trendShowError)
