/*
 * Wraps a callback-based VideoApi query as a suspend call that returns a String or null. The
 * success callback turns the code and data into the result through the activity's formatError with
 * the flag. Errors and the finish hook resume with null.
 */
package com.alraro.main.ui.aicreation

import com.alraro.support.ApiCallback
import com.alraro.support.VideoApi
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * URL 请求：通过 [VideoApi] 发起请求，成功时由 [AiCreationActivity.formatError]
 * 根据返回数据和 [flag] 得出 URL；出错或请求结束仍未得到结果时返回 null。
 */
internal class UrlRequest(
    private val input: String,
    private val activity: AiCreationActivity,
    private val flag: Boolean,
) {

    /** 发起请求并返回结果，通过 suspend / Continuation 挂起式 API 等待回调。 */
    suspend fun run(): String? = suspendCancellableCoroutine { cont ->
        var resumed = false
        fun complete(value: String?) {
            // The resumed flag makes only the first callback count, so if the finish hook fires
            // after success the continuation is not resumed twice.
            if (!resumed) {
                resumed = true
                // A cancelled continuation is not resumed.
                if (cont.isActive) {
                    cont.resumeWith(Result.success(value))
                }
            }
        }
        VideoApi.query(input, object : ApiCallback() {
            override fun onSuccess(code: Int, msg: String, data: Array<out String>?) {
                complete(
                    activity.formatError(code, data, flag)
                )
            }

            override fun onError() {
                complete(null)
            }

            override fun onFinishInternal() {
                complete(null)
            }
        })
    }
}
