/*
 * Turns a finished download result into user feedback: it sets the activity's progress value to
 * null, then toasts success or the failure reason.
 */
package com.alraro.main.ui.aicreation

import android.widget.Toast

/**
 * 视频保存结果回调：Toast 提示保存结果。
 */
internal class SaveResultNotifier(
    private val activity: AiCreationActivity,
    val result: AiMediaDownloader.DownloadResult,
) {

    fun run() {
        activity.setProgressValue(null)
        val msg = when (result) {
            is AiMediaDownloader.DownloadResult.Success -> "已保存到相册"
            is AiMediaDownloader.DownloadResult.Failure -> "保存失败：${result.reason}"
        }
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
    }

}
