/*
 * Fetches one page of an AI category and merges it into the bridge's shared AI fields: a reset
 * replaces the list and restarts at page 1, otherwise the page is appended. On failure it may hide
 * an offline category and switch to a visible fallback; otherwise it keeps the current content,
 * uses a persisted snapshot, shows an error or shows a toast.
 */
package com.alraro.main.ui.videocenter

import com.alraro.support.AiShortDramaApi
import com.alraro.support.AppLogger
import com.alraro.support.ToastUtil
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal suspend fun VideoCenterBridge.loadAiCategoryPage(
    category: VideoCenterBridge.AiCategoryUi,
    targetPage: Int,
    reset: Boolean,
    keepContent: Boolean,
    index: Int,
    autoPrefetch: Boolean,
) {
    val response = AiShortDramaApi.getCategoryVideos(category.key, targetPage).map { it.videos }
    // Once disposed, the response is dropped without touching any state, including the loading
    // flags.
    if (disposed) return
    if (reset) {
        aiLoading = false
        aiRefreshing = false
    } else {
        aiLoadingMore = false
    }
    response.onSuccess { videos ->
        if (reset) {
            aiVideos = videos
            aiVideosCategoryKey = category.key
            aiPage = 1
            aiError = ""
        } else {
            aiVideos = aiVideos + videos
            aiPage = targetPage
        }
        // An empty page is taken as the end of the category, which also stops prefetching.
        aiHasMore = videos.isNotEmpty()
        if (aiHasMore && !autoPrefetch) {
            // coroutineScope suspends until the launched prefetch, including its delay, finishes,
            // so this call returns only after that.
            coroutineScope {
                launch { prefetchNextAiPage(index, category) }
            }
        }
    }.onFailure { error ->
        val message = error.message ?: "加载失败"
        val code = (error as? AiShortDramaApi.ApiException)?.code ?: 0
        AppLogger.log(
            "VideoCenterBridge",
            "AI短剧加载失败 ${category.key} page=$targetPage code=$code: $message",
        )
        if (code == CODE_CATEGORY_OFFLINE) {
            hideAiCategory(category.key)
            // 当前分类已下线：切到第一个可见分类重新加载
            if (reset && index == aiCategoryIndex) {
                val fallbackKey = aiVisibleCategories().firstOrNull()?.key
                val fallbackIndex = aiCategories.indexOfFirst { it.key == fallbackKey }
                // Skipped when no visible category remains or the fallback is this same index; the
                // error handling below then runs instead.
                if (fallbackIndex >= 0 && fallbackIndex != index) {
                    aiCategoryIndex = fallbackIndex
                    loadAiCategory(fallbackIndex, true)
                    return
                }
            }
        }
        if (reset && keepContent && aiVideos.isNotEmpty()) {
            AppLogger.log("VideoCenterBridge", "AI短剧 ${category.key} 后台刷新失败，保留快照: $message")
        } else if (reset) {
            val persisted = restorePersistedAiList(category.key)
            // An offline category never uses its snapshot, and a restored snapshot sets aiHasMore
            // false, so the prefetch checks stop.
            if (code != CODE_CATEGORY_OFFLINE && persisted.isNotEmpty()) {
                aiVideos = persisted
                aiVideosCategoryKey = category.key
                aiPage = 1
                aiHasMore = false
                aiError = ""
                AppLogger.log(
                    "VideoCenterBridge",
                    "AI短剧 ${category.key} 使用本地快照 ${persisted.size} 条",
                )
            } else {
                aiError = if (code == CODE_CATEGORY_OFFLINE) "暂无内容" else message
            }
        } else if (!autoPrefetch) {
            // Failed auto-prefetches stay silent; only user-driven page loads show a toast.
            ToastUtil.show(message)
        }
    }
}
