package com.alraro.main.ui.aicreation

import com.alibaba.fastjson.JSON
import com.alraro.common.bean.AiImageBean
import com.alraro.im.activity.ServiceChatActivity
import com.alraro.main.activity.ChargeActivity
import com.alraro.support.AiPrompt
import com.alraro.support.ApiCallback
import com.alraro.support.BaseActivity
import com.alraro.support.ImageUrlRewriter
import com.alraro.support.Logger3
import com.alraro.support.VideoApi

class AiCreationActivity : BaseActivity() {

    private var squareRefreshCount = 0
    private var squareAutoFetchCount = 0
    private var squarePendingCount = 0
    private var continuousSkip = 0

    private var historyRefreshCount = 0
    private var historyAutoFetchCount = 0
    private var historyPendingCount = 0
    private var continuousSkipHistory = 0

    private var requestGeneration = 0L
    private var historyGeneration = 0L

    private companion object {

        const val AUTO_FETCH_PAGES = 6

        const val TAG = "AiCreation"

        const val CODE_SUCCESS = 0

        const val JSON_TOTAL = "total"
    }

    private fun loadMoreSquare(autoFetch: Boolean) {
        if (!isVip() || isSquareBusy() || squareRefreshCount > 0) return
        // Two empty auto-fetch rounds in a row stop further auto-fetching. A manual call
        // (autoFetch false) skips this check, so scrolling can still load.
        if (autoFetch && continuousSkip >= 2) {
            Logger3.log(TAG, "\u5E7F\u573A\u81EA\u52A8\u8865\u9875\u8FDE\u7EED\u7A7A\u624B\uFF0C\u6682\u505C\uFF08\u6EDA\u52A8\u53EF\u7EE7\u7EED\u89E6\u53D1\uFF09")
            return
        }

        // Page numbers follow on from getImageHeight(). With getImageHeight() = 4 and
        // squareAutoFetchCount = 2, remaining is 4 and pages 5, 6, 7 and 8 are requested. A manual
        // call asks only for page 5.
        val pagesToFetch = if (autoFetch) {
            val remaining = AUTO_FETCH_PAGES - squareAutoFetchCount
            if (remaining <= 0) {
                Logger3.log(TAG, "\u5E7F\u573A\u81EA\u52A8\u8865\u9875\u8FBE\u4E0A\u9650\uFF0C\u6682\u505C\uFF08\u6EDA\u52A8\u53EF\u7EE7\u7EED\u89E6\u53D1\uFF09")
                return
            }
            (1..remaining).map { getImageHeight() + it }
        } else {
            listOf(getImageHeight() + 1)
        }

        var successCount = 0
        // Set before any request goes out, because each callback counts down once when it
        // finishes.
        squarePendingCount = pagesToFetch.size
        setCanSave(true)
        // Captured before sending so each response can tell whether a refresh happened while it
        // was in flight.
        val capturedGen = requestGeneration

        for (pageNum in pagesToFetch) {
            VideoApi.fetchSquarePage(pageNum, object : ApiCallback() {
                // Per page. onSuccess, onError and onFinishInternal can each reach finishOnce, and
                // this flag makes the countdown happen once per request.
                private var finished = false

                override fun onSuccess(code: Int, message: String?, params: Array<String>?) {
                    val activity = this@AiCreationActivity
                    // A refresh since the request was sent makes this page stale
                    if (capturedGen != AiCreationActivity.getLastRequestId(activity)) {
                        Logger3.log(TAG, "\u5E7F\u573A\u5206\u9875\u54CD\u5E94\u4F5C\u5E9F: page=1 \u5DF2\u5237\u65B0\u843D\u5730")
                        finishOnce()
                        return
                    }
                    // A non-success code or empty payload adds nothing but still counts as
                    // finished. So does a parse exception, which also leaves successCount
                    // unchanged.
                    if (code == CODE_SUCCESS && params != null && params.isNotEmpty()) {
                        try {
                            val json = JSON.parseObject(params[0])
                            val parsedList = AiCreationActivity.parseImageList(activity, json)
                            // A missing total reads as 0, which makes the more-available flag
                            // below false.
                            val totalFromServer = json.getInteger(JSON_TOTAL) ?: 0

                            AiCreationActivity.setImageList(
                                activity,
                                AiCreationActivity.filterList(
                                    activity,
                                    AiCreationActivity.mergeLists(activity, AiCreationActivity.getImageList(activity), parsedList)
                                )
                            )
                            // Page numbers arrive in any order. The loop below ends only when
                            // getCompletedCount() + 1 is absent from getSeenIds, so setQuota must
                            // move that value forward on each pass.
                            AiCreationActivity.getSeenIds(activity).add(pageNum)

                            while (AiCreationActivity.getSeenIds(activity).contains(AiCreationActivity.getCompletedCount(activity) + 1)) {
                                AiCreationActivity.setQuota(activity, AiCreationActivity.getCompletedCount(activity) + 1)
                            }

                            // More is available only if this page returned items and the merged
                            // list is still shorter than the server total.
                            AiCreationActivity.setCancelled(
                                activity,
                                parsedList.isNotEmpty() && AiCreationActivity.getImageList(activity).size < totalFromServer
                            )
                            if (autoFetch) {
                                AiCreationActivity.setPageSize(activity, AiCreationActivity.getPageSize(activity) + 1)
                            }
                            successCount++

                            AiCreationActivity.Store.FeedCache.apply {
                                images = AiCreationActivity.getImageList(activity)
                                page = AiCreationActivity.getCompletedCount(activity)
                                hasMore = AiCreationActivity.isLoading(activity)
                            }

                            Logger3.log(TAG, "\u5E7F\u573A\u52A0\u8F7D\u66F4\u591A: page=$pageNum +${parsedList.size} \u6761")
                            // Only the square feed passes parsed beans to saveBeans.
                            AiCreationActivity.saveBeans(activity, parsedList)
                        } catch (ex: Exception) {
                            Logger3.log(TAG, "\u89E3\u6790\u5E7F\u573A\u66F4\u591A\u5931\u8D25: ${ex.message}")
                        }
                    }
                    finishOnce()
                }

                override fun onError() {
                    finishOnce()
                    Logger3.log(TAG, "\u52A0\u8F7D\u66F4\u591A\u5E7F\u573A\u5931\u8D25")
                }

                override fun onFinishInternal() {
                    finishOnce()
                }

                // Runs once per page; after the last page of the batch, counts empty auto-fetch rounds
                private fun finishOnce() {
                    if (finished) return
                    finished = true
                    val activity = this@AiCreationActivity
                    // After the last callback of a batch the counter reaches 0. Then one success
                    // clears the retry count, while an all-empty auto-fetch batch adds one to it.
                    // An empty manual batch leaves it alone.
                    AiCreationActivity.setPageIndex(activity, AiCreationActivity.getPageIndex(activity) - 1)
                    AiCreationActivity.setReady(activity, AiCreationActivity.getPageIndex(activity) > 0)
                    if (AiCreationActivity.getPageIndex(activity) == 0) {
                        if (successCount != 0) {
                            AiCreationActivity.setRetryCount(activity, 0)
                        } else if (autoFetch) {
                            AiCreationActivity.setRetryCount(activity, AiCreationActivity.getRetryCount(activity) + 1)
                        }
                    }
                }
            })
        }
    }

    private fun loadMoreHistory(autoFetch: Boolean) {
        if (!isPremium() || isHistoryBusy() || historyRefreshCount > 0) return
        if (autoFetch && continuousSkipHistory >= 2) {
            Logger3.log(TAG, "\u5386\u53F2\u81EA\u52A8\u8865\u9875\u8FDE\u7EED\u7A7A\u624B\uFF0C\u6682\u505C\uFF08\u6EDA\u52A8\u53EF\u7EE7\u7EED\u89E6\u53D1\uFF09")
            return
        }

        val pagesToFetch = if (autoFetch) {
            val remaining = AUTO_FETCH_PAGES - historyAutoFetchCount
            if (remaining <= 0) {
                Logger3.log(TAG, "\u5386\u53F2\u81EA\u52A8\u8865\u9875\u8FBE\u4E0A\u9650\uFF0C\u6682\u505C\uFF08\u6EDA\u52A8\u53EF\u7EE7\u7EED\u89E6\u53D1\uFF09")
                return
            }
            (1..remaining).map { getFrameCount() + it }
        } else {
            listOf(getFrameCount() + 1)
        }

        var successCount = 0
        historyPendingCount = pagesToFetch.size
        setCanDownload(true)
        val capturedGen = historyGeneration

        for (pageNum in pagesToFetch) {
            VideoApi.fetchHistoryPage(pageNum, object : ApiCallback() {
                private var finished = false

                override fun onSuccess(code: Int, message: String?, params: Array<String>?) {
                    val activity = this@AiCreationActivity
                    // A refresh since the request was sent makes this page stale
                    if (capturedGen != AiCreationActivity.getLastPollTime(activity)) {
                        Logger3.log(TAG, "\u5386\u53F2\u5206\u9875\u54CD\u5E94\u4F5C\u5E9F: page=1 \u5DF2\u5237\u65B0\u843D\u5730")
                        finishOnce()
                        return
                    }
                    if (code == CODE_SUCCESS && params != null && params.isNotEmpty()) {
                        try {
                            val json = JSON.parseObject(params[0])
                            val parsedList = AiCreationActivity.parseImageList(activity, json)
                            val totalFromServer = json.getInteger(JSON_TOTAL) ?: 0

                            // Unlike the square feed, the history list is merged without
                            // filterList.
                            AiCreationActivity.setHistoryList(
                                activity,
                                AiCreationActivity.mergeLists(activity, AiCreationActivity.getHistoryList(activity), parsedList)
                            )
                            AiCreationActivity.getPendingIds(activity).add(pageNum)

                            // Advances past consecutive received pages only. With width 3 and
                            // pending ids {4, 5, 7}, width becomes 5. Page 7 waits in the set
                            // until page 6 arrives.
                            while (AiCreationActivity.getPendingIds(activity).contains(AiCreationActivity.getWidth(activity) + 1)) {
                                AiCreationActivity.setWidth(activity, AiCreationActivity.getWidth(activity) + 1)
                            }

                            AiCreationActivity.setHasMore(
                                activity,
                                parsedList.isNotEmpty() && AiCreationActivity.getHistoryList(activity).size < totalFromServer
                            )
                            if (autoFetch) {
                                AiCreationActivity.setSkipCount(activity, AiCreationActivity.getSkipCount(activity) + 1)
                            }
                            successCount++

                            AiCreationActivity.Store.FeedCache.apply {
                                history = AiCreationActivity.getHistoryList(activity)
                                historyPage = AiCreationActivity.getWidth(activity)
                                historyHasMore = AiCreationActivity.hasMore(activity)
                            }

                            Logger3.log(TAG, "\u5386\u53F2\u52A0\u8F7D\u66F4\u591A: page=$pageNum +${parsedList.size} \u6761")
                        } catch (ex: Exception) {
                            Logger3.log(TAG, "\u89E3\u6790\u5386\u53F2\u66F4\u591A\u5931\u8D25: ${ex.message}")
                        }
                    }
                    finishOnce()
                }

                override fun onError() {
                    finishOnce()
                    Logger3.log(TAG, "\u52A0\u8F7D\u66F4\u591A\u5386\u53F2\u5931\u8D25")
                }

                override fun onFinishInternal() {
                    finishOnce()
                }

                // Runs once per page; after the last page of the batch, counts empty auto-fetch rounds
                private fun finishOnce() {
                    if (finished) return
                    finished = true
                    val activity = this@AiCreationActivity
                    // Same countdown as the square feed. successCount is shared by every callback
                    // in this batch, so the check at zero sees the whole batch.
                    AiCreationActivity.setRetryDelay(activity, AiCreationActivity.getRetryDelay(activity) - 1)
                    AiCreationActivity.setFailed(activity, AiCreationActivity.getRetryDelay(activity) > 0)
                    if (AiCreationActivity.getRetryDelay(activity) == 0) {
                        if (successCount != 0) {
                            AiCreationActivity.setFailedCount(activity, 0)
                        } else if (autoFetch) {
                            AiCreationActivity.setFailedCount(activity, AiCreationActivity.getFailedCount(activity) + 1)
                        }
                    }
                }
            })
        }
    }

    private fun loadPromptLibrary() {
        // An empty first argument and page 1, loaded once as a single page.
        VideoApi.fetchPrompts("", 1, object : ApiCallback() {
            override fun onSuccess(code: Int, message: String?, params: Array<String>?) {
                // This early return skips setSaved. Parse failures and network errors still call
                // it.
                if (code != CODE_SUCCESS || params == null || params.isEmpty()) return
                try {
                    val json = JSON.parseObject(params[0])
                    val listObj = json.getJSONArray("list")
                    val promptList = mutableListOf<AiPrompt>()
                    if (listObj != null) {
                        for (i in 0 until listObj.size) {
                            val obj = listObj.getJSONObject(i)
                            promptList.add(
                                AiPrompt(
                                    id = obj.getIntValue("id"),
                                    type = obj.getString("type") ?: "text2img",
                                    prompt = obj.getString("prompt") ?: "",
                                    translation = obj.getString("translation") ?: "",
                                    tags = obj.getString("tags") ?: "",
                                    isPinned = obj.getBooleanValue("is_pinned")
                                )
                            )
                        }
                    }
                    AiCreationActivity.setResultList(this@AiCreationActivity, promptList)
                    AiCreationActivity.setSaved(this@AiCreationActivity, true)
                    Logger3.log(TAG, "\u63D0\u793A\u8BCD\u8BCD\u5E93\u52A0\u8F7D: ${promptList.size} \u6761")
                } catch (ex: Exception) {
                    Logger3.log(TAG, "\u89E3\u6790\u63D0\u793A\u8BCD\u8BCD\u5E93\u5931\u8D25: ${ex.message}")
                    AiCreationActivity.setSaved(this@AiCreationActivity, true)
                }
            }

            override fun onError() {
                Logger3.log(TAG, "\u52A0\u8F7D\u63D0\u793A\u8BCD\u8BCD\u5E93\u7F51\u7EDC\u9519\u8BEF")
                AiCreationActivity.setSaved(this@AiCreationActivity, true)
            }
        })
    }

    /**
     * Only counts and logs; the items list and any cache are left unchanged.
     */
    private fun removeSkippedCache(items: List<AiImageBean>, visible: Set<String>, reason: String) {
        var cachedOrSkipped = 0
        for (bean in items) {
            val jobId = bean.jobId
            // Blank ids and "0" are ignored, and ids starting with "error_" are never counted.
            if (jobId.isBlank() || jobId == "0") continue
            if (!jobId.startsWith("error_") && !visible.contains(jobId)) {
                cachedOrSkipped++
            }
        }
        if (cachedOrSkipped <= 0) return
        Logger3.log(TAG, "\u5254\u9664\u8DF3\u8FC7\uFF08$reason\uFF09\uFF1A\u4FDD\u5B88\u4FDD\u7559 $cachedOrSkipped \u6761\u7F13\u5B58")
    }

    /**
     * Keeps primary in order and appends secondary items whose key is not already in primary. For
     * example, primary [A, B] and secondary [B, C] give [A, B, C]. Duplicates inside secondary
     * itself are kept.
     */
    private fun mergeExcludingDuplicates(
        primary: List<AiImageBean>,
        secondary: List<AiImageBean>
    ): List<AiImageBean> {
        val existingKeys = primary.map { it.resolveImageKey() }.toHashSet()
        val uniqueIncoming = secondary.filter { it.resolveImageKey() !in existingKeys }
        return primary + uniqueIncoming
    }

    private fun openServiceChat() {
        ServiceChatActivity.launch(this)
    }

    private fun bindItem(url: String, prompt: String, bean: AiImageBean, canDelete: Boolean) {
        setVideoUrl(url)
        setWatermarkText(prompt)
        setWatermarkImage(bean.resolution ?: "")
        setCurrentImage(bean)
        setSaving(canDelete)
        // Only the "img2video" type turns on the downloading flag.
        setDownloading(bean.type == "img2video")

        // The error flag is set for a running job that has no images yet, or for the job that is
        // currently running. An empty jobId never matches the running job.
        when {
            bean.status == "running" && (bean.images.isNullOrEmpty()) -> setHasError(true)
            bean.jobId.isNotEmpty() && bean.jobId == AiCreationActivity.Store.RunningJob.currentJobId() -> setHasError(true)
            else -> setHasError(false)
        }
    }

    private fun openCharge() {
        ChargeActivity.launcher.launch(this)
    }

    private fun parseRefreshUrl(code: Int, info: Array<String>?, isVideo: Boolean): String? {
        if (code != CODE_SUCCESS || info.isNullOrEmpty()) return null
        return try {
            // A null first element returns null rather than parsing.
            val json = JSON.parseObject(info.firstOrNull() ?: return null)
            val rawUrl = if (isVideo) {
                json.getString("video_download_url")
            } else {
                // Images use image_url first, then the first entry of images. An empty images
                // array throws and ends in the catch, which returns null.
                json.getString("image_url") ?: run {
                    val arr = json.getJSONArray("images")
                    arr?.getString(0)
                }
            }
            // Blank URLs are turned into null before rewriting.
            ImageUrlRewriter.rewrite(
                if (rawUrl.isNullOrBlank()) null else rawUrl
            )
        } catch (e: Exception) {
            Logger3.log(TAG, "\u5237\u65B0\u5730\u5740\u89E3\u6790\u5931\u8D25: ${e.message}")
            null
        }
    }

}
