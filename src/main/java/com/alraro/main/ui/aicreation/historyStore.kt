/*
 * Handles the reply to an img2video submission. Code 0 with a non-empty job_id in the first data
 * element's JSON registers the task. A blank prompt is replaced by a default title, both when the
 * task is registered and in error entries. Failures and unreachable-server errors clear the
 * activity's saving flag, set mode -1, empty the task id and add an error bean.
 */
package com.alraro.main.ui.aicreation

import com.alraro.support.ApiCallback
import com.alraro.support.AppLogger

/** img2video 任务提交的响应回调；提示词为空白时使用默认标题。 */
internal class historyStore(
    private val prompt: String,
    private val activity: AiCreationActivity,
) : ApiCallback() {

    override fun onSuccess(code: Int, msg: String?, data: Array<out String>?) {
        if (code == 0 && data != null && data.isNotEmpty()) {
            try {
                val json = com.alibaba.fastjson.JSON.parseObject(data[0])
                val jobId = json.getString("job_id")
                if (!jobId.isNullOrEmpty()) {
                    AppLogger.log("AiCreation", "AI img2video 任务已创建: $jobId")
                    AiCreationActivity.registerTask(jobId, prompt.ifBlank { "视频生成" }, "img2video")
                    return
                }
            } catch (e: Exception) {
                // Parse errors are logged and then fall through to the failure path below.
                AppLogger.log("AiCreation", "解析 img2video 响应失败: ${e.message}")
            }
        }
        AppLogger.log("AiCreation", "AI img2video 提交失败: code=$code, msg=$msg")
        activity.isSaving = false
        activity.setMode(-1)
        activity.setTaskId("")
        activity.addErrorBean("img2video", prompt.ifBlank { "视频生成" }, msg ?: "error")
    }

    override fun onError() {
        activity.isSaving = false
        activity.setMode(-1)
        activity.setTaskId("")
        activity.addErrorBean("img2video", prompt.ifBlank { "视频生成" }, "server unreachable")
    }
}
