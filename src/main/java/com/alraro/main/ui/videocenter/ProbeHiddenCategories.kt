/*
 * Requests the first page of each target in turn, stopping once the bridge is disposed. The
 * responses are not used.
 */
package com.alraro.main.ui.videocenter

import com.alraro.support.AiShortDramaApi

private suspend fun VideoCenterBridge.probeHiddenCategories(targets: List<String>) {
    for (target in targets) {
        if (disposed) return
        AiShortDramaApi.getList(target, false, 1)
    }
}
