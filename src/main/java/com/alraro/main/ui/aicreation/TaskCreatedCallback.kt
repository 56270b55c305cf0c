/*
 * Handles the server reply to submitting an AI task of the given type. A reply with code 0, whose
 * first data string parses as JSON with a non-empty job_id, registers the task with its prompt and
 * type and returns. Every other outcome, including a network error, clears the activity's saving
 * flag, sets mode -1, empties the task id and adds an error entry.
 */
package com.alraro.main.ui.aicreation

import com.alraro.support.ApiCallback
import com.alraro.support.AppLogger

/** 指定类型 [type] 的 AI 任务提交的响应回调。 */
internal class TaskCreatedCallback(
    private val type: String,
    private val prompt: String,
    private val activity: AiCreationActivity,
) : ApiCallback() {

    override fun onSuccess(code: Int, msg: String?, data: Array<out String>?) {
        if (code == 0 && data != null && data.isNotEmpty()) {
            try {
                // A parse exception is only logged and falls through to the failure path below.
                val json = com.alibaba.fastjson.JSON.parseObject(data[0])
                val jobId = json.getString("job_id")
                if (!jobId.isNullOrEmpty()) {
                    AppLogger.log("AiCreation", "AI $type 任务已创建: $jobId")
                    AiCreationActivity.registerTask(jobId, prompt, type)
                    return
                }
            } catch (e: Exception) {
                AppLogger.log("AiCreation", "解析 AI 响应失败: ${e.message}")
            }
        }
        AppLogger.log("AiCreation", "AI $type 提交失败: code=$code, msg=$msg")
        activity.isSaving = false
        activity.setMode(-1)
        activity.setTaskId("")
        activity.addErrorBean(type, prompt, msg ?: "error")
    }

    override fun onError() {
        activity.isSaving = false
        activity.setMode(-1)
        activity.setTaskId("")
        activity.addErrorBean(type, prompt, "server unreachable")
    }
}
