/*
 * Resolves the playback URL for one AI short-drama episode and switches the shared player to it.
 * Once the fetch returns and still applies, it evicts stale media cache and clears the loading
 * flag. A usable http URL commits the episode and starts it. A bad URL or a failed fetch goes to
 * onAiEpisodeFetchFailed with the previous episode and resume state. A VIP-required error keeps
 * the episode pending and shows the VIP dialog.
 */
package com.alraro.main.activity

import com.alraro.support.AiShortDramaApi
import com.alraro.support.AppLogger
import com.alraro.support.ImageLoader
import com.alraro.support.VideoPlayerManager

internal suspend fun playVideoActivityPlayAiEpisode2(endpoint: String, ep: Int, requestId: Int, activity: PlayVideoActivity, previousEp: Int, resumeMs: Long, force: Boolean, autoAdvance: Boolean, loopReplay: Boolean, silent: Boolean, startPosition: Long) {
            val playback = AiShortDramaApi.getPlayback(endpoint, ep)
            // Stops here if aiEpisodeRequestId has changed since the fetch began or playback
            // cannot start now.
            if (requestId != activity.aiEpisodeRequestId ||
                !activity.canStartPlaybackNow()
            ) return
            val pbUrl = playback.getOrNull()
            activity.evictStaleMediaCacheIfNeeded(pbUrl)
            activity._aiEpisodeLoading = false
            playback.onSuccess {
                if (!activity.canStartPlaybackNow()) return@onSuccess
                val absolute = ImageLoader.normalizeUrl(it)!!
                if (absolute.startsWith("http")) {
                    activity._aiCurrentEpisode = ep
                    activity.committedEpisode = ep
                    activity.aiNeedsPlayback = false
                    activity.aiVipPrompted = false
                    val media3Player = VideoPlayerManager.getOrCreate(activity).player
                    // Falls back to 0 when the start position is at or past the duration. For
                    // example, startPosition 60000 with duration 45000 seeks to 0. The duration
                    // read here belongs to the item still loaded, because switchVideo has not run
                    // yet.
                    val seekMs = if (startPosition > 0 &&
                        media3Player.duration > 0 && startPosition >= media3Player.duration
                    ) 0L else startPosition
                    activity.preloadCurrentVideo(absolute)
                    VideoPlayerManager.getOrCreate(activity).switchVideo(
                        absolute,
                        seekMs,
                        null
                    )
                    activity.isBuffering = true
                    AppLogger.log("PlayVideoActivity", "[AI短剧] 切换第 $ep 集")
                } else {
                    activity.onAiEpisodeFetchFailed(previousEp, resumeMs, force, autoAdvance, loopReplay, silent, "播放地址异常")
                }
            }
            playback.onFailure {
                when {
                    activity.isVipRequired(it) -> {
                        activity.isBuffering = false
                        activity._aiEpisodeLoading = false
                        // Commits the requested episode but flags it as still needing playback,
                        // rather than restoring previousEp.
                        activity.aiNeedsPlayback = true
                        activity.committedEpisode = ep
                        activity._aiCurrentEpisode = ep
                        activity.showVipRequiredDialog()
                    }
                    else -> activity.onAiEpisodeFetchFailed(previousEp, resumeMs, force, autoAdvance, loopReplay, silent, it.message)
                }
            }
        }
