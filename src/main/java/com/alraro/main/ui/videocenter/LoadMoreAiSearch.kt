/*
 * Fetches a further page of AI search results for q and appends it through applySearchPage. The
 * result is dropped if the bridge was disposed or the mode or keyword changed during the call, and
 * failures show a toast.
 */
package com.alraro.main.ui.videocenter

import com.alraro.support.AiShortDramaApi
import com.alraro.support.ToastUtil

private suspend fun VideoCenterBridge.loadMoreAiSearch(q: String, targetPage: Int) {
    val result = AiShortDramaApi.search(q, targetPage)
    if (disposed) return
    if (!aiSearchMode || aiSearchKeyword != q) return
    aiSearchLoading = false
    result.onSuccess { items ->
        applySearchPage(items, true, targetPage, q)
    }.onFailure { e ->
        ToastUtil.show(e.message ?: "搜索失败")
    }
}
