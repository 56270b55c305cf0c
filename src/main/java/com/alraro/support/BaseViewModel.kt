package com.alraro.support

import androidx.lifecycle.ViewModel

/**
 * Common base of the app's view models (BetCountViewModel, LiveHomeViewModel); they override
 * onCleared and call through to it.
 */
abstract class BaseViewModel : ViewModel()
