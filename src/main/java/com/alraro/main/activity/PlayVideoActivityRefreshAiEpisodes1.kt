/*
 * Loads the episode list for an AI short-drama endpoint. On failure, it empties the episode state
 * and count and logs a redacted message.
 */
package com.alraro.main.activity

import com.alraro.common.bean.VideoBean
import com.alraro.support.AiShortDramaApi
import com.alraro.support.AppLogger
import com.alraro.support.ResultValueGuard
import com.alraro.support.VideoCacheManager2

internal suspend fun playVideoActivityRefreshAiEpisodes1(endpoint: String, requestId: Int, activity: PlayVideoActivity, video: VideoBean) {
                val res = AiShortDramaApi.getDetail(endpoint)
                // Besides the request id, the endpoint must still be the selected one, so a
                // response for a previously chosen drama is dropped.
                if (requestId != activity.aiDetailRequestId || activity.aiEpisodeEndpoint != endpoint) return
                activity._aiEpisodeLoading = false
                res.onSuccess {
                    // success results are not handled on this path
                    ResultValueGuard.check(it)
                    throw NullPointerException()
                }
                res.onFailure {
                    // The list and the count are reset together so they never disagree.
                    activity._aiEpisodesState.value = emptyList()
                    activity._aiEpisodeCount = 0
                    AppLogger.log(
                        "PlayVideoActivity",
                        "[AI短剧] 剧集加载失败 video=${video.id}: ${VideoCacheManager2.redactLog(it.message)}"
                    )
                }
            }
