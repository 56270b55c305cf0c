/*
 * Runs as a delayed follow-up to a successful AI category load, and checks the bridge's shared
 * state again after the wait so an out-of-date request does not start a load.
 */
package com.alraro.main.ui.videocenter

import com.alraro.support.AppLogger
import kotlinx.coroutines.delay

/**
 * 延迟 [AI_AUTO_PREFETCH_DELAY_MS] 后自动加载 [category] 的下一页：
 * 只有用户仍停留在该分类、页面可见且没有其他加载或刷新在进行时才继续。
 */
internal suspend fun VideoCenterBridge.prefetchNextAiPage(
    index: Int,
    category: VideoCenterBridge.AiCategoryUi,
) {
    // 1) 延迟——期间用户切走分类会在下面被拦下。
    delay(AI_AUTO_PREFETCH_DELAY_MS)

    // 2) 切分类检查——该位置上的 key 和当前选中下标都要命中
    val id = aiCategories.getOrNull(index)?.key
    if (disposed || !pageVisibleState.value || !aiModeEnabled ||
        id != category.key || index != aiCategoryIndex) return

    // 3) 状态复查——还有下一页，且没有其他加载或刷新在进行。
    if (!aiHasMore || aiVideosCategoryKey != category.key ||
        aiLoading || aiLoadingMore || aiRefreshing
    ) return

    AppLogger.log("VideoCenterBridge", "AI短剧 ${category.key} 自动补下一页 page=${aiPage + 1}")
    // If this flag reaches loadAiCategoryPage, it schedules no further prefetch after this page.
    loadAiCategory(index, reset = false, autoPrefetch = true)
}
