package com.alraro.main.ui.videocenter

import android.content.Context
import androidx.compose.runtime.Composable
import com.google.gson.Gson
import com.alraro.main.activity.PlayVideoActivity

/**
 * 视频中心页面内容：把 [VideoCenterBridge] 的状态和回调交给 [VideoCenterScreen]。
 */
@Composable
internal fun VideoCenterBridge.VideoCenterBridgeContent(
    noticeText: String?,
    context: Context,
) {
    // Arguments are positional and must follow VideoCenterScreen's parameter order. The selected
    // AI index and the label list both come from aiVisibleCategories(), so they index the same
    // list. A null noticeText is passed on as empty text.
    VideoCenterPage(
        videoList,
        videoClassList,
        { video -> PlayVideoActivity.forward(context, Gson().toJson(video)) },
        { index -> switchToClass(index) },
        noticeText ?: "",
        isLoadingMore,
        { loadMoreVideos() },
        bannerList,
        aiModeEnabled,
        aiVideos,
        // 当前 AI 分类在可见分类中的位置，找不到时取第一个
        aiVisibleCategories().indexOfFirst { it.key == currentAiCategoryKey() }.coerceAtLeast(0),
        aiLoading,
        aiLoadingMore,
        aiError,
        { toggleAiShortDrama() },
        { index -> selectAiCategoryByVisibleIndex(index) },
        { video -> onAiVideoClick(video) },
        { loadMoreAiVideos() },
        { loadAiCategory(aiCategoryIndex, true) },
        aiSearchMode,
        aiSearchKeyword,
        aiSearchLoading,
        aiSearchError,
        aiSearchVideos,
        { keyword -> submitAiSearch(keyword) },
        { clearAiSearch() },
        { loadMoreAiSearch() },
        aiVisibleCategories().map { it.label },
    )
}
