/*
 * Applies the outcome of a bet submission, read from Ref holders shared with the caller, as one
 * update to the view model's state. When errorMsg is set it builds a failure message. Balance is
 * refreshed on that path only if some group succeeded, was replayed or was ambiguous. Otherwise it
 * sets the new balance, clears the selection and always refreshes. Both paths write through a
 * compareAndSet retry loop, so a concurrent state change is retried rather than overwritten.
 */
package com.alraro.support

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

// 根据投注提交结果更新界面状态，并在需要时刷新余额
internal class BetSubmitContinuation(
        private val errorMsg: Ref.ObjectRef<String?>,
        private val replayed: Ref.IntRef,
        private val ambiguous: Ref.IntRef,
        private val successCount: Ref.IntRef,
        private val totalBetCount: Ref.IntRef,
        private val viewModel: BetCountViewModel,
        private val stateSnapshot: BettingUiState,
        private val serverCoin: Ref.ObjectRef<Double?>
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            if (errorMsg.element != null) {
                val notes = ArrayList<String>()
                val replayedCount = replayed.element
                // Notes are added in a fixed order, replayed then ambiguous; with both counts at
                // zero the suffix stays empty.
                if (replayedCount > 0) {
                    notes.add("另 $replayedCount 组此前已提交，未重复扣款")
                }

                val ambiguousCount = ambiguous.element
                if (ambiguousCount > 0) {
                    notes.add("其中 $ambiguousCount 组结果已确认，请核实投注记录")
                }

                val suffix: String
                if (notes.isEmpty()) {
                    suffix = ""
                } else {
                    // Example: replayed 2 and ambiguous 1 give two notes joined by a full-width
                    // semicolon inside full-width parentheses.
                    suffix = "（" + notes.joinToString("；") + "）"
                }

                val message: String
                val successGroups = successCount.element
                // Example: successCount 3 and totalBetCount 12 report 3 groups and 12 bets before
                // the error text; with zero successes only the error and suffix remain.
                if (successGroups > 0) {
                    message = "部分注单已成功（" + successGroups + " 组，共 " + totalBetCount.element + " 注），其余失败：" + errorMsg.element + suffix
                } else {
                    message = errorMsg.element + suffix
                }

                AppLogger.log(
                    "BetCountVM",
                    "【投注失败】errorMsg=" + message + ", successCount=" + successCount.element + ", replayed=" + replayed.element + ", ambiguous=" + ambiguous.element
                )
                val stateFlow = viewModel.state

                // The message is computed before the loop, so a retry only re-reads the state and
                // copies it again.
                do {
                    val current = stateFlow.value
                    val updated = current.copy(isLoading = false, errorMessage = message)
                } while (!stateFlow.compareAndSet(current, updated))

                // A refresh is needed only when the server may have charged something.
                if (successCount.element > 0 || replayed.element > 0 || ambiguous.element > 0) {
                    BetCountViewModel.refreshBalanceStatic(viewModel)
                }
            } else {
            // Uses the snapshot's amount, not the live state's. Example: 10 bets, amount 2 and
            // multiplier 5 cost 100.
            val totalCost = totalBetCount.element * stateSnapshot.selectedAmount * viewModel.multiplier
            AppLogger.log(
                        "BetCountVM",
                        "【投注成功】准备本地扣款, betCount=" + totalBetCount.element + ", beishu=" + viewModel.multiplier + ", serverCoin=" + serverCoin.element
                    )
                    val stateFlow = viewModel.state

                    do {
                val current = stateFlow.value
                // A non-null serverCoin overrides the local deduction. The fallback reads the
                // balance inside the loop, so a retry subtracts from the fresh value, for example
                // 500 minus 100 gives 400.
                val newBalance: Double = serverCoin.element ?: (current.balance - totalCost)
                        // With no newly placed bets, only replayed or ambiguous groups, the
                        // message confirms results instead of reporting success.
                        var msg: String = if (totalBetCount.element > 0) "投注成功" else "注单结果已确认"
                        val notes = ArrayList<String>()
                        val replayedCount = replayed.element
                        if (replayedCount > 0) {
                            notes.add("另 $replayedCount 组此前已提交，未重复扣款")
                        }
                        val ambiguousCount = ambiguous.element
                        if (ambiguousCount > 0) {
                            notes.add("其中 $ambiguousCount 组结果已确认，请核实投注记录")
                        }
                        val msgSuffix = if (notes.isEmpty()) "" else "（${notes.joinToString("；")}）"
                        msg = msg + msgSuffix
                        val updated = current.copy(
                            balance = newBalance,
                            selectedBets = emptyMap(),
                            betCount = 0,
                            isLoading = false,
                            errorMessage = msg
                        )
                        // compareAndSet 循环：
                        // 相当于 while(true) 不停调用 compareAndSet(old, new)，
                        // 直到它返回 true 为止。
                    } while (!stateFlow.compareAndSet(current, updated))
                    AppLogger.log("BetCountVM", "【投注成功】开始调用 refreshBalanceFromMainSystem()")
                    // Runs even when serverCoin was applied.
                    BetCountViewModel.refreshBalanceStatic(viewModel)
                }
    }
    }
