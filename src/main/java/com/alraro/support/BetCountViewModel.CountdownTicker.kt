/*
 * Ticks a countdown into shared state once per second, marking the final 30 seconds, then resets
 * it and calls refreshOnNetworkRecovery.
 */
package com.alraro.support

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal suspend fun countdownTicker(self: BetCountViewModel, initialValue: Int) {
    var remaining = initialValue
    // Starting at 2 publishes 2, 1 and 0; a negative start skips straight to the reset.
    while (remaining >= 0) {
        val isLowTime = remaining <= 30
        self.state.update { s -> s.copy(countdownSeconds = remaining, isCountdownLow = isLowTime) }
        delay(1000)
        remaining--
    }
    self.state.update { s -> s.copy(countdownSeconds = 0, isCountdownLow = false) }
    self.refreshOnNetworkRecovery(self.getGameCode())
}
