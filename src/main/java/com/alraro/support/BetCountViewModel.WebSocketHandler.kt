/*
 * Dispatches a pushed JSON message by its type field. new_issue and open_result act only when
 * game_code equals the view model's current code, while balance_update applies to any code.
 * Parsing runs on the caller's context, and each state change or follow-up call runs on
 * Dispatchers.Main. A message with a missing or unknown type is ignored.
 */
package com.alraro.support

import com.alibaba.fastjson.JSON
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun webSocketHandler(self: BetCountViewModel, message: String) {
    // Any parse or handler failure is logged and dropped here, so a malformed message is not thrown
    // to the caller; a cancellation is passed on.
    runCatching {
        val json = JSON.parseObject(message)
        val type = json.getString("type")
        if (type != null) {
            Logger3.log("BetCountVM", ">>> WebSocket消息类型: $type, game_code: ${json.getString("game_code")}, current: ${self.getGameCode()}")
            when (type) {
                "new_issue" -> {
                    if (json.getString("game_code") == self.getGameCode()) {
                        val benqihao = json.getString("benqihao")
                        val fengtime = json.getString("fengtime")
                        Logger3.log("BetCountVM", ">>> WebSocket new_issue: benqihao=$benqihao, fengtime=$fengtime")
                        withContext(Dispatchers.Main) {
                            Logger3.log("BetCountVM", ">>> 解封并更新期号: $benqihao")
                            // A null benqihao keeps the existing period; the low-time flag is
                            // cleared in both cases.
                            self.state.update { it.copy(currentPeriod = benqihao ?: it.currentPeriod, isCountdownLow = false) }
                            // Without a fengtime, this falls back to fetchCurrentIssue for the
                            // same game code.
                            if (!fengtime.isNullOrBlank()) {
                                self.updateCountdown(fengtime)
                            } else {
                                self.fetchCurrentIssue(self.getGameCode())
                            }
                        }
                    }
                }
                "open_result" -> {
                    if (json.getString("game_code") == self.getGameCode()) {
                        val issue = json.getString("issue")
                        val openResultStr = json.getString("open_result")
                        // For example, "3, x,12" yields [3, 12], since non-numeric entries are
                        // dropped; a missing field passes null on.
                        val openResult = openResultStr?.split(",")?.mapNotNull { it.trim().toIntOrNull() }
                        withContext(Dispatchers.Main) { self.tabsUpdateCoroutine(issue, openResult) }
                    }
                }
                "balance_update" -> {
                    // Checked first because getDoubleValue gives 0 for an absent key, which would
                    // otherwise set the balance to zero.
                    if (json.containsKey("newBalance")) {
                        val newBalance = json.getDoubleValue("newBalance")
                        withContext(Dispatchers.Main) {
                            self.state.update { it.copy(balance = newBalance) }
                        }
                    }
                }
            }
        }
    }.onFailure {
        if (it is CancellationException) throw it
        Logger3.log("BetCountVM", ">>> WebSocket消息处理失败: $it")
    }
}
