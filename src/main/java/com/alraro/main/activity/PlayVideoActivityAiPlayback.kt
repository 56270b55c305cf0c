/*
 * Fetches the stream address for the first AI episode and starts the player only if the request is
 * still current and playback is allowed. The checks read activity state (aiFirstPlayRequestId,
 * _aiCurrentEpisode, committedEpisode, aiEpisodeJob) after the network call returns, so they see
 * any changes made while it was suspended.
 */
package com.alraro.main.activity

import com.alraro.common.bean.VideoBean
import com.alraro.support.AiShortDramaApi
import com.alraro.support.AppLogger
import com.alraro.support.ImageLoader
import com.alraro.support.ToastUtil
import com.alraro.support.VideoCacheManager2

private suspend fun PlayVideoActivity.requestAiPlaybackAndStart(
    endpoint: String,
    requestId: Int,
    video: VideoBean,
) {
    // Suspends here, so the state checks below run against the activity as it is once the result
    // arrives.
    val result = AiShortDramaApi.getPlayback(endpoint, 1)
    // Only the still-current first-episode request may start playback, and only when no episode job is running
    val stillSelected = requestId == aiFirstPlayRequestId && _aiCurrentEpisode == 1 && committedEpisode == 1 &&
        aiEpisodeJob?.isActive != true
    if (stillSelected && canStartPlaybackNow()) {
        evictStaleMediaCacheIfNeeded(result.getOrNull())
        result.getOrNull()?.let { streamUrl ->
            if (stillSelected && canStartPlaybackNow()) {
                val absoluteUrl = ImageLoader.normalizeUrl(streamUrl)!!
                // Any address beginning with "http", including "https", passes; anything else
                // closes the screen.
                if (!absoluteUrl.startsWith("http")) {
                    ToastUtil.show("播放地址异常")
                    finish()
                    return
                }
                // Episode 1 is committed only after the address has been validated.
                committedEpisode = 1
                aiNeedsPlayback = false
                aiVipPrompted = false
                preloadCurrentVideo(absoluteUrl)
                startAiVideo(absoluteUrl, video.thumb.orEmpty())
            }
        }
        // A failure is handled only when the outer check passed, so errors from a request that is
        // no longer current are dropped without logging.
        result.onFailure { e ->
            AppLogger.log("PlayVideoActivity", "[AI短剧] 播放地址获取失败: ${VideoCacheManager2.redactLog(e.message)}")
            if (stillSelected) {
                if (isVipRequired(e)) {
                    isBuffering = false
                    showVipRequiredDialog()
                } else {
                    ToastUtil.show(e.message ?: "播放地址获取失败")
                    finish()
                }
            }
        }
    }
}
