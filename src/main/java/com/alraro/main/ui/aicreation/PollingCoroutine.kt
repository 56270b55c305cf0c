/*
 * Polls the server in a suspend loop for the status of one AI generation task, writing each
 * outcome into the shared Defaults state and into whichever activity is attached. Each pass waits,
 * checks the timeout, then sends at most one status request. The isRegistered flag stays set until
 * that request's onFinish, so a slow reply is never overlapped by another request. Callbacks
 * compare the shared taskId with the captured one and ignore replies for a replaced task. Final
 * outcomes clear isBusy and pendingResult; with no activity attached, results go to resultBean or
 * queueMessage.
 */
package com.alraro.main.ui.aicreation

import android.widget.Toast
import com.alibaba.fastjson.JSON
import com.alraro.common.bean.AiImageBean
import com.alraro.support.ApiCallback
import com.alraro.support.AppLogger
import com.alraro.support.VideoApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * AI 创作后台轮询协程。
 */
internal suspend fun AiCreationActivity.Companion.Defaults.pollingCoroutine(taskId: String) {
    // Counts network errors in a row; any onSuccess for this task resets it to 0, and only the
    // onError log reads it.
    var counter = 0
    // True while a getTaskStatus request is outstanding; set before the call and cleared in
    // onFinish, so a pass never sends a second request over the first.
    var isRegistered = false
    // Leaves at once if polling was stopped or another task took over before this coroutine
    // started.
    if (!isPolling || this@pollingCoroutine.taskId != taskId) return

    // 第一次轮询延迟
    val firstPollDelay = if (pollIntervalMs > 0) pollIntervalMs.toLong() else 5000L
    delay(firstPollDelay)

    while (isPolling && this@pollingCoroutine.taskId == taskId) {
        // Runs on every pass, even one that sends no request.
        AiCreationActivity.notifyStateChanged()

        // 超时后停止轮询，改为向服务端确认是否仍有活跃任务
        if (timeoutSeconds > 0 && System.currentTimeMillis() - startTime > timeoutSeconds * 1000L) {
            // Busy state and UI are reset before asking the server, so the user is released even
            // if checkActiveTask never answers.
            isBusy = false
            pendingResult = null
            AiCreationActivity.setStatus("")
            currentActivity?.let { activity ->
                activity.setSaving(false)
                activity.setMode(-1)
                activity.setTaskId("")
                activity.hideProgress()
            }
            val message = "任务仍在生成，请稍后在个人记录查看"
            // A live activity gets one of three toasts chosen by has_active; false also calls
            // stopPolling. If no usable activity is attached, only the generic message is queued.
            VideoApi.checkActiveTask(object : ApiCallback() {
                override fun onSuccess(ret: Int, json: String?, data: Array<String>?) {
                    currentActivity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let { activity ->
                        var hasActive: Boolean? = null
                        // hasActive stays null when ret is nonzero, data is empty, parsing throws
                        // or the key is absent, and null selects the unknown-state toast.
                        if (ret == 0 && data != null && data.isNotEmpty()) {
                            try {
                                val obj = JSON.parseObject(data[0])
                                hasActive = obj.getBoolean("has_active")
                            } catch (e: Exception) {
                                AppLogger.log("AiCreation", "超时后查询活跃任务解析失败: " + e.message)
                            }
                        }
                        when (hasActive) {
                            true -> Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
                            false -> {
                                activity.stopPolling()
                                Toast.makeText(activity, "任务已结束，请刷新个人记录查看结果", Toast.LENGTH_LONG).show()
                            }
                            null -> Toast.makeText(activity, "任务状态未知，请稍后在个人记录查看", Toast.LENGTH_LONG).show()
                        }
                    } ?: run {
                        queueMessage(message)
                    }
                }

                override fun onError() {
                    currentActivity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let { activity ->
                        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
                    } ?: queueMessage(message)
                }
            })
            AppLogger.log("AiCreation", "轮询超时，改为向服务端确认任务状态（" + timeoutSeconds + "s）")
            // Ends the coroutine; the server's answer arrives later through the callback.
            return
        }

        // If the previous reply is still outstanding, this pass sends nothing and just waits
        // another interval.
        if (!isRegistered) {
            isRegistered = true
            VideoApi.getTaskStatus(taskId, object : ApiCallback() {
                override fun onSuccess(ret: Int, json: String?, data: Array<String>?) {
                    // Replies for a superseded task are dropped.
                    if (this@pollingCoroutine.taskId != taskId) return
                    counter = 0
                    // pollCount grows on both success and network error, and setStrength receives
                    // it.
                    pollCount++
                    currentActivity?.setStrength(pollCount)

                    // A nonzero ret is final. Video mode is turned off only when the shown bean is
                    // this task's, and an error entry is added to the activity; with no activity
                    // the message is queued.
                    if (ret != 0) {
                        val errorDetail = AiCreationActivity.parseErrorMessage(data, json)
                        currentActivity?.let { activity ->
                            activity.setSaving(false)
                            activity.setMode(-1)
                            activity.setTaskId("")
                            val currentBean = activity.getCurrentBean()
                            if (currentBean?.jobId == taskId) {
                                activity.setVideoMode(false)
                            }
                            activity.addErrorBean(sourceUrl, lastPrompt, errorDetail)
                            activity.hideProgress()
                        } ?: queueMessage(errorDetail)
                        isBusy = false
                        pendingResult = null
                        AppLogger.log("AiCreation", "PHP 返回错误 code=$ret: $errorDetail")
                        return
                    }

                    // An empty payload changes nothing, and the loop polls again.
                    if (data == null || data.isEmpty()) return

                    try {
                        val resObj = JSON.parseObject(data[0])
                        val status = resObj.getString("status")
                        if (status != null) {
                            // The branch uses the normalized status, but the label uses the raw
                            // one: raw "pending" or "queued" shows the start-AI-service text, any
                            // other running status shows start-generating. Statuses matching no
                            // branch are ignored.
                            when (AiCreationActivity.normalizeStatus(status)) {
                                "running" -> {
                                    val statusText = when (status) {
                                        "pending", "queued" -> "启动AI服务"
                                        else -> "开始生成"
                                    }
                                    AiCreationActivity.setStatus(statusText)
                                    resObj.getInteger("progress")?.let { p ->
                                        val progress = p.coerceIn(0, 100)
                                        this@pollingCoroutine.progress = progress
                                        currentActivity?.setMode(progress)
                                    }
                                    // A non-empty eta is stored in shared state and passed to the
                                    // activity's setTaskId.
                                    resObj.getString("eta")?.takeIf { it.isNotEmpty() }?.let {
                                        this@pollingCoroutine.eta = it
                                        currentActivity?.setTaskId(it)
                                    }
                                }
                                "success" -> {
                                    this@pollingCoroutine.progress = 100
                                    val type = resObj.getString("type") ?: "text2img"
                                    val videoUrl = resObj.getString("video_url")
                                    // Falls back to the first element of the images array when
                                    // image_url is missing.
                                    val imageUrl = resObj.getString("image_url") ?: resObj.getJSONArray("images")?.getString(0)
                                    // For example, type img2video with a non-empty video_url
                                    // displays the video, while text2img displays imageUrl.
                                    val displayUrl = if (type == "img2video" && !videoUrl.isNullOrEmpty()) videoUrl else imageUrl
                                    val thumbUrl = resObj.getString("thumb_url") ?: imageUrl

                                    val images = mutableListOf<String>()
                                    if (!displayUrl.isNullOrEmpty()) images.add(displayUrl)
                                    val imageArray = resObj.getJSONArray("images")
                                    // The whole images array is copied only when no display URL
                                    // was found; otherwise the list holds the single display URL,
                                    // and imageCount is 1.
                                    if (imageArray != null && images.isEmpty()) {
                                        for (i in 0 until imageArray.size) {
                                            images.add(imageArray.getString(i))
                                        }
                                    }

                                    val bean = AiImageBean().apply {
                                        this.jobId = taskId
                                        this.status = "success"
                                        this.type = type
                                        this.model = resObj.getString("model") ?: ""
                                        this.images = images
                                        this.thumb = thumbUrl ?: ""
                                        this.imageCount = images.size
                                        this.elapsed = resObj.getDouble("elapsed") ?: 0.0
                                        this.prompt = resObj.getString("prompt") ?: this@pollingCoroutine.lastPrompt
                                        this.resolution = resObj.getString("resolution") ?: ""
                                        this.videoDownloadUrl = resObj.getString("video_download_url") ?: ""
                                    }

                                    currentActivity?.let { activity ->
                                        AiCreationActivity.setStatus("收集结果")
                                        AiCreationActivity.notifyStateChanged()
                                        // Two short waits (500 ms, then 400 ms) show staged status
                                        // texts before the result is applied. The check after the
                                        // first wait drops the update if a different non-null task
                                        // has taken over.
                                        AiCreationActivity.scope.launch {
                                            delay(500)
                                            val currentTaskId = this@pollingCoroutine.taskId
                                            if (currentTaskId != null && currentTaskId != taskId) return@launch
                                            AiCreationActivity.setStatus("下载中")
                                            delay(400)
                                            activity.setMode(100)
                                            // Puts the new bean first and removes any older entry
                                            // with the same jobId, so a repeated success does not
                                            // duplicate it; the list is then saved to FeedCache.
                                            activity.setHistoryList(listOf(bean) + activity.getHistoryList().filter { it.jobId != bean.jobId })
                                            AiCreationActivity.Companion.FeedCache.save(activity.getHistoryList())
                                            activity.startPolling()
                                            activity.setSaving(false)
                                            activity.setMode(-1)
                                            activity.setTaskId("")
                                            activity.setSourceUrl("")
                                            activity.hideProgress()
                                            activity.updateBean(bean)
                                            AiCreationActivity.setStatus("")
                                            AppLogger.log("AiCreation", "🎉 生成完成，弹出结果预览: " + bean.jobId + ", type=" + bean.type)
                                        }
                                    } ?: run {
                                        // With no activity, the bean is held in resultBean so an
                                        // activity can pick it up later.
                                        resultBean = bean
                                        AppLogger.log("AiCreation", "AI 生成完成（后台）: " + images.size + " 张图片，待恢复")
                                    }
                                    // These run immediately, before the delayed launch finishes.
                                    isBusy = false
                                    pendingResult = null
                                }
                                "error" -> {
                                    // The generic message is used when normalizeMessage yields
                                    // null.
                                    val errMsg = AiCreationActivity.normalizeMessage(resObj.getString("message")) ?: "AI 服务异常"
                                    AiCreationActivity.setStatus("")
                                    currentActivity?.let { activity ->
                                        if (activity.getCurrentBean()?.jobId == taskId) activity.setVideoMode(false)
                                    }
                                    currentActivity?.let { activity ->
                                        activity.setSaving(false)
                                        activity.setMode(-1)
                                        activity.setTaskId("")
                                        activity.addErrorBean(sourceUrl, lastPrompt, errMsg)
                                        activity.hideProgress()
                                    } ?: queueMessage(errMsg)
                                    isBusy = false
                                    pendingResult = null
                                    AppLogger.log("AiCreation", "AI error: $errMsg")
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // A parse failure is only logged; the loop keeps polling.
                        AppLogger.log("AiCreation", "解析轮询结果失败: " + e.message)
                    }
                }

                override fun onServerError(ret: Int, json: String?) {
                    if (this@pollingCoroutine.taskId != taskId) return
                    isBusy = false
                    pendingResult = null
                    // A non-blank server body becomes the shown message; otherwise the
                    // unknown-state text is used.
                    val message = if (json != null && !json.isBlank()) json else "任务状态未知，请稍后在个人记录查看"
                    currentActivity?.let { activity ->
                        activity.setSaving(false)
                        activity.setMode(-1)
                        activity.setTaskId("")
                        activity.stopPolling()
                        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
                    } ?: queueMessage(message)
                    AppLogger.log("AiCreation", "轮询被服务端拒绝 ret=$ret: $message")
                }

                override fun onError() {
                    if (this@pollingCoroutine.taskId != taskId) return
                    // Network errors never end the task; only the timeout bounds these retries.
                    counter++
                    pollCount++
                    currentActivity?.setStrength(pollCount)
                    AiCreationActivity.setStatus("网络重连中")
                    AppLogger.log("AiCreation", "轮询网络错误 (" + counter + ")，继续等待...")
                }

                override fun onFinish() {
                    super.onFinish()
                    // The only place isRegistered is reset, which lets the next pass send a new
                    // request.
                    isRegistered = false
                }
            })
        }

        // Stops here if polling was stopped or the task switched, without waiting another
        // interval.
        if (!isPolling || this@pollingCoroutine.taskId != taskId) return
        // Read on every pass, so a changed pollIntervalMs applies to the next wait.
        val interval = if (pollIntervalMs > 0) pollIntervalMs.toLong() else 5000L
        delay(interval)
    }
}
