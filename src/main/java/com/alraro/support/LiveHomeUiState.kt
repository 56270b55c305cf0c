package com.alraro.support

/** The live home page's name for its state. */
typealias LiveHomeUiState = LiveHomeState
