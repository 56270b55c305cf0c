/*
 * Merges a new period and draw numbers into state, keeping the old value for each null argument,
 * then reloads network data.
 */
package com.alraro.support

import kotlinx.coroutines.flow.update

internal suspend fun tabsUpdate(viewModel: BetCountViewModel, currentPeriod: String?, drawNumbers: List<Int>?) {
    viewModel._state.update {
        it.copy(
            currentPeriod = currentPeriod ?: it.currentPeriod,
            drawNumbers = drawNumbers ?: it.drawNumbers
        )
    }
    viewModel.reloadNetworkData()
}
