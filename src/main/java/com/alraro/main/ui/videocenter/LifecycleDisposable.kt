/*
 * Disposal result that first removes the observer from the owner's lifecycle, then cancels
 * ApiClient requests registered under one fixed tag.
 */
package com.alraro.main.ui.videocenter

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.alraro.support.ApiClient

private class LifecycleDisposable(
    private val owner: LifecycleOwner,
    private val observer: LifecycleObserver,
) : DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
        ApiClient.cancel("Nobility.getNobilityInfo.header")
    }
}
