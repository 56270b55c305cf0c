/*
 * Resolves cover and video addresses by sending a request through VideoApi on the IO dispatcher
 * and suspending until its callback reports back. The two public fetch functions differ only in
 * which parser they pass to requestUrl. requestUrl turns the callback API into a coroutine, and a
 * fresh ResumeFlag per request makes sure the first callback wins. The parser reads the first
 * response string as JSON and hands the chosen field to ImageUrlRewriter. A non-zero code, a
 * missing array or a parse exception gives null.
 */
package com.alraro.support

import com.alibaba.fastjson.JSON
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

object AiCreationUrls {
    // The caller-supplied key is matched verbatim against "img2video"; anything else
    // takes the image-cover branch.
    private fun parseCoverUrl(i: Int, ss: Array<String>?, s: String?): String? {
        // Only code 0 counts as success, so a call with i = 1 returns null without parsing
        // anything.
        if (i != 0) return null
        val str = ss?.firstOrNull() ?: return null
        return try {
            val json = JSON.parseObject(str)
            val url = if (s == "img2video") {
                json.getString("thumb_url")
            } else {
                // image_url takes priority, and images[0] is used only when it is absent; an
                // exception thrown here is caught below and yields null.
                json.getString("image_url") ?: json.getJSONArray("images")?.getString(0)
            }
            // Empty strings are turned into null before rewriting, so the rewriter never receives
            // "".
            ImageUrlRewriter.rewrite(url?.takeIf { it.isNotEmpty() })
        } catch (e: Exception) {
            AppLogger.warn("AiCreation", "封面地址现签解析失败: ${VideoCacheManager2.redactLog(e.message)}")
            null
        }
    }

    private fun parseVideoUrl(i: Int, ss: Array<String>?): String? {
        if (i != 0) return null
        val str = ss?.firstOrNull() ?: return null
        return try {
            ImageUrlRewriter.rewrite(JSON.parseObject(str).getString("video_url")?.takeIf { it.isNotEmpty() })
        } catch (e: Exception) {
            AppLogger.warn("AiCreation", "视频地址现签解析失败: ${VideoCacheManager2.redactLog(e.message)}")
            null
        }
    }

    /**
     * One holder per request, shared by all three callback overrides.
     */
    private class ResumeFlag { var resumed = false }

    // The request may report a result and then finish, so only the first outcome resumes.
    private fun resumeOnce(flag: ResumeFlag, cont: CancellableContinuation<String?>, value: String?) {
        if (!flag.resumed) {
            flag.resumed = true
            // The isActive check keeps a cancelled coroutine from being resumed.
            if (cont.isActive) cont.resume(value)
        }
    }

    private suspend fun requestUrl(url: String?, callback: (Int, Array<String>?) -> String?): String? {
        // A null or empty address returns null without making any request.
        if (url.isNullOrEmpty()) return null
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine<String?> { cont ->
                val guard = ResumeFlag()
                VideoApi.request(url, object : ApiCallback() {
                    override fun onSuccess(i: Int, s: String, ss: Array<String>?) {
                        resumeOnce(guard, cont, callback(i, ss))
                    }
                    override fun onError() { resumeOnce(guard, cont, null) }
                    // A finish with no earlier result resumes with null so the caller does not
                    // hang; after onSuccess or onError the flag makes this call do nothing.
                    override fun onFinishInternal() { resumeOnce(guard, cont, null) }
                })
            }
        }
    }

    suspend fun fetchCoverUrl(url: String?, key: String?): String? = requestUrl(url) { i, ss -> parseCoverUrl(i, ss, key) }
    suspend fun fetchVideoUrl(url: String?): String? = requestUrl(url) { i, ss -> parseVideoUrl(i, ss) }
}
