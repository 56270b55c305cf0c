/*
 * Starts a recommended AI short-drama video from episode 1. After the request-id and readiness
 * checks, it evicts stale cache. It then either commits the normalized http URL and starts it, or
 * clears buffering and reports the problem.
 */
package com.alraro.main.activity

import com.alraro.common.bean.VideoBean
import com.alraro.support.AiShortDramaApi
import com.alraro.support.AppLogger
import com.alraro.support.ImageLoader
import com.alraro.support.ToastUtil

internal suspend fun playVideoActivityPlayAiRecommend2(video: VideoBean, requestId: Int, activity: PlayVideoActivity) {
        val playback = AiShortDramaApi.getPlayback(video.playback_endpoint, 1)
        if (requestId != activity.aiRecommendPlayRequestId ||
            !activity.canStartPlaybackNow()
        ) return
        activity.evictStaleMediaCacheIfNeeded(playback.getOrNull())
        playback.onSuccess { playUrl ->
            if (!activity.canStartPlaybackNow()) return@onSuccess
            val absolute = ImageLoader.normalizeUrl(playUrl)!!
            // A relative or unrecognized URL only shows a toast; unlike a failed fetch, it does
            // not roll back the recommend switch.
            if (!absolute.startsWith("http")) {
                activity.isBuffering = false
                ToastUtil.show("播放地址异常")
                return@onSuccess
            }
            activity.committedEpisode = 1
            activity.aiNeedsPlayback = false
            activity.aiVipPrompted = false
            activity.recommendSwitchPreviousVideo = null
            activity.preloadCurrentVideo(absolute)
            activity.startAiVideo(absolute, video.thumb.orEmpty())
            AppLogger.log("PlayVideoActivity", "[AI短剧] 推荐切换起播 video=${video.id}")
        }
        playback.onFailure { err ->
            activity.isBuffering = false
            if (activity.isVipRequired(err)) {
                activity.showVipRequiredDialog()
                activity.rollbackRecommendSwitch("会员受限")
            } else {
                ToastUtil.show(err.message ?: "播放地址获取失败")
                activity.rollbackRecommendSwitch("取地址失败")
                // A self-heal retry is scheduled only for non-VIP failures, and only if playback
                // could still start after the rollback.
                if (activity.canStartPlaybackNow()) activity.scheduleAiSelfHealRetry()
            }
        }
    }
