package com.alraro.main.ui.aicreation

import com.alraro.support.AiCreationUrls

/**
 * 视频 URL 获取：用当前条目的 jobId 调用 [AiCreationUrls.fetchVideoUrl]。
 */
private class VideoUrlFetch(
    private val activity: AiCreationActivity,
) {

    /**
     * If getCurrentBean() returns null, the jobId passed is null.
     */
    suspend fun run() =
        AiCreationUrls.fetchVideoUrl(activity?.getCurrentBean()?.jobId)
}
