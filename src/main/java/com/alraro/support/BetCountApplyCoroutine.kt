/*
 * Applies one parsed game payload to the betting view model: it saves the payload to two caches,
 * merges it into the state flow, may start the countdown and refreshes the balance. A null payload
 * only marks the load FAILED. Both paths end with onApiDone.
 */
package com.alraro.support

import com.alraro.support.BetCountViewModel.WanfaPayload
import kotlinx.coroutines.flow.update

/**
 * A null wanfa is what the parser returns for an error code or a missing level, so on that path
 * only loadStatus changes.
 */
internal suspend fun betCountApply(wanfa: WanfaPayload?, viewModel: BetCountViewModel) {
    if (wanfa != null) {
        // 計算賠率變化
        val newOddsChanges = viewModel.computeOddsChanges(wanfa.tabGroups)

        // 在主線程保存整個遊戲的數據到緩存
        BettingDataCache.INSTANCE.savePlayData(
            gameCode = viewModel.gameCode,
            name = wanfa.gameName,
            currentPeriod = wanfa.currentPeriod,
            drawNumbers = wanfa.drawNumbers,
            tabGroups = wanfa.tabGroups
        )
        // 同时写入 LotteryPlayConfigs 缓存
        LotteryPlayConfigs.INSTANCE.putCachedGame(
            gameCode = viewModel.gameCode,
            gameName = wanfa.gameName,
            currentPeriod = wanfa.currentPeriod,
            drawNumbers = wanfa.drawNumbers,
            tabGroups = wanfa.tabGroups
        )
        AppLogger.debug("BetCountVM", ">>> [双通道 V3.1] 数据已保存到缓存")

        // 更新 State；空值保留原有状态
        viewModel._state.update {
            val isOpenVal = wanfa.isOpen
            val closedMsgVal = wanfa.closedMsg
            // Empty lists and blank strings keep the previous value, so a payload with no
            // drawNumbers leaves the last shown numbers in place; isOpen, closedMsg and
            // oddsChanges are always replaced, so an empty closedMsg clears the old one.
            it.copy(
                isLoading = false,
                errorMessage = null,
                playConfigs = wanfa.playConfigs.ifEmpty { it.playConfigs },
                tabGroups = wanfa.tabGroups.ifEmpty { it.tabGroups },
                drawNumbers = wanfa.drawNumbers.ifEmpty { it.drawNumbers },
                tabNames = wanfa.tabNames.ifEmpty { it.tabNames },
                gameName = wanfa.gameName.ifBlank { it.gameName },
                currentPeriod = wanfa.currentPeriod.ifBlank { it.currentPeriod },
                nextPeriod = wanfa.nextPeriod.ifBlank { it.nextPeriod },
                closeTime = wanfa.closeTime.ifBlank { it.closeTime },
                loadStatus = LoadStatus.SUCCESS,
                isRefreshing = false,
                refreshMessage = null,
                oddsChanges = newOddsChanges,
                isOpen = isOpenVal,
                closedMsg = closedMsgVal
            )
        }
        // The countdown is started only when a close time arrived and refreshJob is null or not
        // active.
        if (wanfa.closeTime.isNotBlank() && (viewModel.refreshJob == null || viewModel.refreshJob?.isActive != true)) {
            viewModel.updateCountdown(wanfa.closeTime)
        }
        // The wallet balance, as the failure path still fetches it (onNetworkDataError).
        viewModel.fetchBalance()
    } else {
        viewModel._state.update { it.copy(loadStatus = LoadStatus.FAILED) }
    }
    viewModel.onApiDone()
}
