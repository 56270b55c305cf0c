package com.alraro.support

/**
 * Where the betting page's data stands: nothing yet, shown from cache, fetching from the network,
 * loaded, or failed (BettingUiState.networkState, the network status badge).
 */
enum class LoadStatus {
    IDLE,
    LOADING_CACHE,
    LOADING_NETWORK,
    SUCCESS,
    FAILED,
    LOADING_STATIC,
    OFFLINE
}
