package com.alraro.support

import com.alraro.main.bean.PlayConfig

/** Kotlin callers' argument names for BettingDataCache.savePlayData. */
fun BettingDataCache.savePlayData(
    gameCode: String,
    name: String,
    currentPeriod: String,
    drawNumbers: List<Int>,
    tabGroups: List<List<PlayConfig>>
) = savePlayData(gameCode, name, currentPeriod, drawNumbers, tabGroups)

/** Kotlin callers' argument names for LotteryPlayConfigs.putCachedGame. */
fun LotteryPlayConfigs.putCachedGame(
    gameCode: String,
    gameName: String,
    currentPeriod: String,
    drawNumbers: List<Int>,
    tabGroups: List<List<PlayConfig>>
) = putCachedData(gameCode, gameName, currentPeriod, drawNumbers, tabGroups)
