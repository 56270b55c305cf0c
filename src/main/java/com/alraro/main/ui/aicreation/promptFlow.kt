/*
 * Refreshes the cover URL for one job and writes it back. A non-blank result is merged into the
 * bean. Every entry with that job id in both the activity's image list and history list is then
 * replaced by the merged bean, and both lists are stored in ImageListCache. Blank results and
 * ordinary exceptions are only logged. The finally block removes the job id from the activity's
 * selectedIds in every case, including cancellation.
 */
package com.alraro.main.ui.aicreation

import com.alraro.common.bean.AiImageBean
import com.alraro.main.ui.aicreation.AiCreationActivity.Companion.ImageListCache
import com.alraro.support.AiCreationUrls
import com.alraro.support.AppLogger
import com.alraro.support.LivePlayerManager
import kotlinx.coroutines.CancellationException

/**
 * 封面 URL 获取：调用 [AiCreationUrls.fetchCoverUrl] 重新签发封面 URL，
 * 并把结果写回内存列表和 ImageListCache。
 * 无论结果如何，最后都会把 [jobId] 从进行中的集合里移除。
 */
private class promptFlow(
    private val jobId: String,
    private val bean: AiImageBean,
    private val activity: AiCreationActivity,
) {

    suspend fun run() {
        try {
            val newCdn = AiCreationUrls.fetchCoverUrl(jobId, bean.type)
            if (!newCdn.isNullOrBlank()) {
                val updatedBean = activity.mergeBean(bean, newCdn)
                AppLogger.log(
                    "AiCreation",
                    "\u5c01\u9762\u73b0\u7b7e\u6210\u529f\u5e76\u5199\u56de: " +
                        "jobId=$jobId, type=${bean.type}, new=${LivePlayerManager.abbreviate(newCdn)}"
                )

                // 写回内存列表
                activity.imageList = activity.imageList.map {
                    // map builds a new list, so the property is reassigned rather than edited in
                    // place.
                    if (it.jobId == jobId) updatedBean else it
                }
                activity.historyList = activity.historyList.map {
                    if (it.jobId == jobId) updatedBean else it
                }

                // 写回缓存
                ImageListCache.putImageList(activity.imageList)
                ImageListCache.putHistoryList(activity.historyList)
            } else {
                AppLogger.log(
                    "AiCreation",
                    "\u5c01\u9762\u73b0\u7b7e\u5931\u8d25(\u7a7a): jobId=$jobId, type=${bean.type}"
                )
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still stops, rather than being logged as a
            // failure.
            throw e
        } catch (e: Exception) {
            AppLogger.log("AiCreation", "\u5c01\u9762\u73b0\u7b7e\u5199\u56de\u5931\u8d25: ${e.message}")
        } finally {
            activity.selectedIds.remove(jobId)
        }
    }
}
