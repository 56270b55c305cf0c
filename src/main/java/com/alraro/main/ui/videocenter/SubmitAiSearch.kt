/*
 * Runs the first-page AI search for q and ignores the result if the bridge was disposed or the
 * search mode or keyword changed meanwhile. On success it replaces the results through
 * applySearchPage, and on failure it stores the message in aiSearchError.
 */
package com.alraro.main.ui.videocenter

import com.alraro.support.AiShortDramaApi
import com.alraro.support.AppLogger

private suspend fun VideoCenterBridge.submitAiSearchRequest(q: String) {
    val result = AiShortDramaApi.search(q, 1)
    if (disposed) return
    if (!aiSearchMode || aiSearchKeyword != q) return
    aiSearchLoading = false
    result.onSuccess { items ->
        applySearchPage(items, false, 1, q)
        AppLogger.log("VideoCenterBridge", "AI搜索 第 $aiSearchPage 页 ${aiSearchVideos.size} 条（关键词长度 ${q.length}）")
    }.onFailure { e ->
        aiSearchError = e.message ?: "搜索失败"
        AppLogger.log("VideoCenterBridge", "AI搜索失败（关键词长度 ${q.length}）: ${e.message}")
    }
}
