/*
 * Fetches AI short-drama recommendations for a category and logs a redacted message when the
 * request fails.
 */
package com.alraro.main.activity

import com.alraro.support.AiShortDramaApi
import com.alraro.support.AppLogger
import com.alraro.support.ResultValueGuard
import com.alraro.support.VideoCacheManager2

internal suspend fun playVideoActivityLoadAiRecommend1(category: String, requestId: Int, activity: PlayVideoActivity) {
                val res = AiShortDramaApi.getList(category, false, 1)
                // Drops the result if aiRecommendRequestId has moved on since this request began,
                // or if the activity is destroyed or finishing, so a late response never touches a
                // superseded or dead screen.
                if (requestId != activity.aiRecommendRequestId ||
                    activity.isDestroyed ||
                    activity.isFinishing
                ) return
                res.onSuccess {
                    // success results are not handled on this path
                    ResultValueGuard.check(it)
                    throw NullPointerException()
                }
                res.onFailure {
                    // Only the error message is logged, and it passes through redactLog first.
                    AppLogger.log(
                        "PlayVideoActivity",
                        "[AI短剧] 推荐加载失败（分类 $category）: ${VideoCacheManager2.redactLog(it.message)}"
                    )
                }
            }
