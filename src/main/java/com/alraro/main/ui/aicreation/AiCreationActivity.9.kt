package com.alraro.main.ui.aicreation

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.alibaba.fastjson.JSON
import com.alraro.common.bean.AiImageBean
import com.alraro.support.AppLogger
import com.alraro.support.BaseActivity
import com.alraro.support.ImageUrlRewriter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AiCreationActivity : BaseActivity() {

    private var aiImages by mutableStateOf<List<AiImageBean>>(emptyList())

    override fun onDestroy() {
        super.onDestroy()
        val state = AiTaskController
        // Clears the reference only when it still points at this instance, so a newer instance
        // that has already registered stays attached.
        if (state.activity === this) {
            state.activity = null
        }
    }

    override fun onResume() {
        super.onResume()
        loadCoinBalance()
        refreshUserInfo()
    }

    companion object {

        /**
         * Null, blank and unknown statuses all count as "running", so only a recognised success or
         * failure word ends a task. Refund and timeout are treated as errors.
         */
        private fun normalizeStatus(status: String?): String {
            return when (status?.trim()?.lowercase().orEmpty()) {
                "success", "completed", "done" -> "success"
                "failed", "refund", "refunded", "error", "timeout" -> "error"
                else -> "running"
            }
        }

        // Turns raw backend text into a user-facing message; technical error output gets a generic text.
        private fun messageOf(value: String?): String? {
            val text = value?.trim().orEmpty()
            if (text.isEmpty()) return null
            if (text.equals("server unreachable", ignoreCase = true)) return "网络异常，请重试"
            if (text.equals("error", ignoreCase = true)) return "生成失败"
            // Only text containing CJK Unified Ideographs (U+4E00..U+9FFF) is shown as is. Other
            // text gets the generic message below.
            val hasChinese = text.any { it.code in 0x4e00..0x9fff }
            val hasTechnical = text.contains("traceback", ignoreCase = true) ||
                text.contains("File \"") ||
                text.contains("Exception", ignoreCase = true) ||
                text.contains("execution_error", ignoreCase = true) ||
                text.contains("Server Error", ignoreCase = true) ||
                text.contains("Uncaught", ignoreCase = true) ||
                text.contains("Stack trace", ignoreCase = true) ||
                text.contains("/root/") ||
                text.contains("/var/www") ||
                text.contains("/home/") ||
                text.contains("ComfyUI", ignoreCase = true)
            // Text is passed through only if it has at most 160 characters, contains Chinese and
            // matches none of the technical markers. For example, a 40-character Chinese sentence
            // passes, but one that mentions "/home/" does not.
            if (text.length <= 160 && hasChinese && !hasTechnical) return text
            return "AI 服务异常，请重试，如已扣费将自动退回"
        }

        /**
         * Prefers the "message" field of the first part's JSON. If it is missing, blank or
         * unparseable, the fallback is used, then a fixed text, so the result is never null.
         */
        private fun extractMessage(parts: Array<String>?, fallback: String?): String {
            return try {
                val body = parts?.getOrNull(0) ?: ""
                if (body.isNotEmpty()) {
                    val obj = JSON.parseObject(body)
                    messageOf(obj.getString("message"))?.let { return it }
                }
                messageOf(fallback) ?: "AI 服务异常，请重试"
            } catch (e: Exception) {
                messageOf(fallback) ?: "AI 服务异常，请重试"
            }
        }

        private fun publishElapsed() {
            // Whole seconds, rounded down. For example, 2500 ms after the start gives 2.
            val elapsedSeconds = ((System.currentTimeMillis() - AiTaskController.startTime) / 1000).toInt()
            AiTaskController.elapsedSeconds = elapsedSeconds
            AiTaskController.activity?.setCompletedCount(elapsedSeconds)
        }

        private fun publishImageUrl(url: String) {
            AiTaskController.currentImageUrl = url
            AiTaskController.activity?.setCurrentImageUrl(url)
        }

        fun startTask(jobId: String, prompt: String, type: String) {
            // A repeated start for the job already running is ignored, so no second ticker is
            // launched.
            if (AiTaskController.busy && AiTaskController.jobId == jobId) return
            // A non-positive or absent configured value becomes 0. The filter is read only when an
            // activity is attached.
            AiTaskController.maxDuration =
                AiTaskController.activity?.getFilter()?.maxDurations?.get(type)?.takeIf { it > 0 } ?: 0
            AiTaskController.pollIntervalMs =
                AiTaskController.activity?.getFilter()?.pollIntervalMs?.takeIf { it > 0 } ?: 0
            AiTaskController.busy = true
            AiTaskController.jobId = jobId
            AiTaskController.prompt = prompt
            AiTaskController.step = 0
            AiTaskController.taskId = ""
            AiTaskController.startTime = System.currentTimeMillis()
            AiTaskController.sourceUrl = type
            publishImageUrl("启动AI服务")
            AiTaskController.elapsedSeconds = 0
            val activity = AiTaskController.activity
            if (activity != null) {
                activity.setGenerating(true)
                activity.setModel(prompt)
                activity.setMode(0)
                activity.setTaskId("")
                activity.setNegativePrompt(null)
                activity.setSourceUrl(type)
                activity.setCurrentImageUrl(AiTaskController.currentImageUrl)
                activity.setCompletedCount(0)
            }
            // Ticks once per second until the task is no longer busy or a different jobId has been
            // started. Starting a new job therefore stops this loop.
            scope.launch {
                while (AiTaskController.busy && AiTaskController.jobId == jobId) {
                    delay(1000)
                    publishElapsed()
                }
            }
        }

        // Keeps the gallery and history lists on disk so they survive restarts.
        object FeedCache {
            private const val PREFS_NAME = "ai_creation_list_cache"
            private const val KEY_GALLERY = "gallery_images"
            private const val KEY_HISTORY = "history_images_v2"
            private const val KEY_OWNER_ID = "owner_id"

            private const val KEY_GALLERY_PAGE = "gallery_page"
            private const val KEY_HISTORY_PAGE = "history_page"
            private const val KEY_GALLERY_HAS_MORE = "gallery_has_more"
            private const val KEY_HISTORY_HAS_MORE = "history_has_more"

            private var prefs: SharedPreferences? = null
            private var restoring = false

            var ownerId: String = ""
                private set(value) {
                    field = value
                    putString(KEY_OWNER_ID, value)
                }

            var galleryImages: List<AiImageBean> = emptyList()
                set(value) {
                    field = value
                    putString(KEY_GALLERY, JSON.toJSONString(value))
                }

            var historyImages: List<AiImageBean> = emptyList()
                set(value) {
                    field = value
                    putString(KEY_HISTORY, JSON.toJSONString(value))
                }

            var galleryPage: Int = 1
                set(value) {
                    field = value
                    putInt(KEY_GALLERY_PAGE, value)
                }

            var historyPage: Int = 1
                set(value) {
                    field = value
                    putInt(KEY_HISTORY_PAGE, value)
                }

            var galleryHasMore: Boolean = true
                set(value) {
                    field = value
                    putBool(KEY_GALLERY_HAS_MORE, value)
                }

            var historyHasMore: Boolean = true
                set(value) {
                    field = value
                    putBool(KEY_HISTORY_HAS_MORE, value)
                }

            /**
             * Every setter persists immediately, so the new owner and a cleared first-page state
             * are written before any new data arrives.
             */
            fun switchOwner(newOwnerId: String) {
                ownerId = newOwnerId
                galleryImages = emptyList()
                historyImages = emptyList()
                galleryPage = 1
                historyPage = 1
                galleryHasMore = true
                historyHasMore = true
            }

            /**
             * Runs only once per process. Before it runs, prefs is null and every setter write is
             * silently dropped.
             */
            fun restore(context: Context) {
                if (prefs != null) return
                val sp = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                // Values read back from disk must not be written again.
                restoring = true
                try {
                    prefs = sp
                    ownerId = sp.getString(KEY_OWNER_ID, "").orEmpty()
                    galleryImages = parseList(sp.getString(KEY_GALLERY, null))
                    historyImages = parseList(sp.getString(KEY_HISTORY, null))
                    galleryPage = sp.getInt(KEY_GALLERY_PAGE, 1)
                    historyPage = sp.getInt(KEY_HISTORY_PAGE, 1)
                    galleryHasMore = sp.getBoolean(KEY_GALLERY_HAS_MORE, true)
                    historyHasMore = sp.getBoolean(KEY_HISTORY_HAS_MORE, true)
                } finally {
                    restoring = false
                }
            }

            /**
             * Mutates the bean in place. An image URL the rewriter cannot map keeps its old value,
             * while a thumb or video URL the rewriter cannot map becomes "".
             */
            private fun normalizeBean(bean: AiImageBean): AiImageBean {
                bean.images = bean.images?.map { ImageUrlRewriter.rewrite(it) ?: it }
                bean.thumb = ImageUrlRewriter.rewrite(bean.thumb).orEmpty()
                bean.videoDownloadUrl = ImageUrlRewriter.rewrite(bean.videoDownloadUrl).orEmpty()
                bean.message = messageOf(bean.message)
                return bean
            }

            private fun parseList(value: String?): List<AiImageBean> {
                // A corrupt cached list is logged and treated as empty instead of failing the
                // restore.
                if (value.isNullOrEmpty()) return emptyList()
                return try {
                    JSON.parseArray(value, AiImageBean::class.java)?.map { normalizeBean(it) } ?: emptyList()
                } catch (e: Exception) {
                    AppLogger.e("AiCreation", "ListCache 磁盘列表解析失败，忽略缓存: ${e.message}")
                    emptyList()
                }
            }

            /**
             * Writes are skipped while restoring and are dropped before prefs exists. Errors are
             * logged, never thrown, so a failed save leaves the in-memory value in place.
             */
            private fun putString(key: String, value: String) {
                if (restoring) return
                try {
                    prefs?.edit()?.putString(key, value)?.apply()
                } catch (e: Exception) {
                    AppLogger.e("AiCreation", "ListCache 写盘失败($key): ${e.message}")
                }
            }

            private fun putBool(key: String, value: Boolean) {
                if (restoring) return
                try {
                    prefs?.edit()?.putBoolean(key, value)?.apply()
                } catch (e: Exception) {
                    AppLogger.e("AiCreation", "ListCache 写盘失败($key): ${e.message}")
                }
            }

            private fun putInt(key: String, value: Int) {
                if (restoring) return
                try {
                    prefs?.edit()?.putInt(key, value)?.apply()
                } catch (e: Exception) {
                    AppLogger.e("AiCreation", "ListCache 写盘失败($key): ${e.message}")
                }
            }
        }

        object AiTaskController {
            var jobId: String? = null
            var taskId = ""
            var prompt = ""
            var step = -1
            var busy = false
            var sourceUrl = ""
            var currentImageUrl = ""
            var startTime = 0L
            var maxDuration = 0
            var pollIntervalMs = 0
            var elapsedSeconds = 0
            var completedCount = 0
            var currentBean: AiImageBean? = null
            var message: String? = null
            var activity: AiCreationActivity? = null
        }
    }
}
