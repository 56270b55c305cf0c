/*
 * Finishes a failed load by calling onApiDone without applying any data.
 */
package com.alraro.support

internal suspend fun betCountClose(viewModel: BetCountViewModel) {
    viewModel.onApiDone()
}
