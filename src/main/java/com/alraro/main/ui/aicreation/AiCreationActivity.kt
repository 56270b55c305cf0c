package com.alraro.main.ui.aicreation

import com.alraro.common.bean.AiImageBean
import com.alraro.support.AiRemoteConfig
import com.alraro.support.BaseActivity
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.Dispatchers
import androidx.compose.runtime.mutableIntStateOf
import kotlinx.coroutines.Job
import com.alraro.support.ListAccessors
import androidx.activity.result.contract.ActivityResultContracts
import kotlinx.coroutines.CoroutineScope
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.Typeface
import android.widget.Toast
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import com.alraro.support.AppLog
import com.alraro.support.CommonHttpApi
import com.alraro.support.CreationConfig
import com.alraro.support.CreationSession
import com.alraro.support.HttpCallback
import com.alraro.support.ImageUrls
import com.alraro.support.PaywallDialog
import com.alraro.support.UserSession
import com.alraro.support.VideoApi
import kotlinx.coroutines.launch
import java.io.ByteArrayOutputStream
import android.net.Uri
import android.provider.OpenableColumns
import com.alibaba.fastjson.JSON
import com.alraro.common.bean.ConfigBean
import com.alraro.support.AiFuncTab
import com.alraro.support.AiModel
import com.alraro.support.AiResolution
import com.alraro.support.ApiCallback
import com.alraro.support.AppLogger
import com.alraro.support.DelegateState
import com.alraro.im.activity.ServiceChatActivity
import com.alraro.main.activity.ChargeActivity
import com.alraro.support.AiPrompt
import com.alraro.support.ImageUrlRewriter
import com.alraro.support.Logger3
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.alraro.support.DensityUtil
import com.alraro.support.ImageCachePolicy
import com.alraro.support.ImageModelFactory
import android.os.Build
import android.text.TextUtils
import com.alraro.common.bean.UserBean
import com.alraro.support.ApiClient2
import com.alraro.support.Callback
import com.alraro.support.DrawableUtil
import com.alraro.support.PermissionLauncher
import kotlinx.coroutines.withContext
import android.util.Base64
import com.alraro.support.IntDelegateState
import com.alraro.support.setInt
import com.alraro.support.NoticeDialog
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.remember
import androidx.core.view.WindowInsetsControllerCompat
import com.alraro.main.activity.LoginActivity
import com.alraro.support.AiCreationCallbacks
import com.alraro.support.AiCreationPage
import com.alraro.support.AiCreationPageState
import com.alraro.support.ToastUtil
import android.content.SharedPreferences
import kotlinx.coroutines.delay

import com.alraro.main.ui.aicreation.AiCreationActivity.Companion.AiTaskController
import com.alraro.main.ui.aicreation.AiCreationActivity.Companion.FeedCache
/**
 * AI 创作页面
 */
class AiCreationActivity : BaseActivity() {

    companion object {
        /**
         * Held in the companion object, so one scope is shared by every instance of this activity
         * and is not tied to any single instance's lifecycle.
         */
        internal val scope = CoroutineScope(Dispatchers.Main.plus(Job()))

        const val AUTO_FETCH_PAGES = 6

        const val TAG = "AiCreation"

        const val CODE_SUCCESS = 0

        const val JSON_TOTAL = "total"

        /**
         * Null, blank and unknown statuses all count as "running", so only a recognised success or
         * failure word ends a task. Refund and timeout are treated as errors.
         */
        internal fun normalizeStatus(status: String?): String {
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

            // The gallery list and its more-pages flag (the square refresh), the history list (a finished task).
            fun setItems(list: List<AiImageBean>) {
                galleryImages = list
            }

            fun setHasMore(value: Boolean) {
                galleryHasMore = value
            }

            fun save(list: List<AiImageBean>) {
                historyImages = list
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

        // A submitted task's job id starts the same ticker as any other started task.
        fun registerTask(jobId: String, prompt: String, type: String) = startPolling(jobId, prompt, type)

        // FeedCache's lists under the names the cover refresh (promptFlow) writes them with.
        object ImageListCache {
            fun putImageList(list: List<AiImageBean>) {
                FeedCache.galleryImages = list
            }

            fun putHistoryList(list: List<AiImageBean>) {
                FeedCache.historyImages = list
            }
        }

        // The polling loop's view (PollingCoroutine) of the running task that AiTaskController holds.
        object Defaults {
            // True while a started task is polled; stopPolling clears it, and the task's end (isBusy
            // cleared on success, failure or a deleted job) ends it.
            var isPolling = false
                get() = field && AiTaskController.busy

            // The job id of the task being polled.
            var taskId: String?
                get() = AiTaskController.jobId
                set(value) {
                    AiTaskController.jobId = value
                }

            val pollIntervalMs: Int
                get() = AiTaskController.pollIntervalMs.takeIf { it > 0 } ?: State.intervalMs

            // The task's time limit in seconds; 0 means none.
            val timeoutSeconds: Int
                get() = AiTaskController.maxDuration.takeIf { it > 0 } ?: State.limitSeconds

            val startTime: Long
                get() = AiTaskController.startTime

            var isBusy: Boolean
                get() = AiTaskController.busy
                set(value) {
                    AiTaskController.busy = value
                }

            // The result not yet shown; cleared when the task ends.
            var pendingResult: AiImageBean? = null

            val currentActivity: AiCreationActivity?
                get() = AiTaskController.activity

            var pollCount = 0

            // The task's type.
            val sourceUrl: String
                get() = AiTaskController.sourceUrl

            val lastPrompt: String
                get() = AiTaskController.prompt

            var progress = 0

            var eta = ""

            // A result that arrived with no screen open; the next screen shows it.
            var resultBean: AiImageBean?
                get() = AiTaskController.currentBean
                set(value) {
                    AiTaskController.currentBean = value
                }

            // A message for the next screen, kept when none is open.
            fun queueMessage(message: String) {
                AiTaskController.message = message
            }

            // The remote config's limits for the default task type, used when a task has none of its own.
            object State {
                var limitSeconds = 0
                var intervalMs = 0

                fun isEmpty() = limitSeconds == 0 && intervalMs == 0

                fun getDefaultKey() = "text2img"

                fun setMaxDuration(value: Int) {
                    limitSeconds = value
                }

                fun setPollInterval(value: Int) {
                    intervalMs = value
                }
            }
        }

        // Each poll republishes the elapsed time of the running task.
        fun notifyStateChanged() = publishElapsed()

        // The phase text of the running task ("启动AI服务", "下载中" ...).
        fun setStatus(text: String) = publishImageUrl(text)

        fun parseErrorMessage(parts: Array<String>?, fallback: String?): String = extractMessage(parts, fallback)

        fun normalizeMessage(value: String?): String? = messageOf(value)

        // ---- The screen's paging state as its request callbacks reach it (square: gallery, history) ----
        fun getLastRequestId(a: AiCreationActivity) = a.requestGeneration
        fun getLastPollTime(a: AiCreationActivity) = a.historyGeneration
        fun parseImageList(a: AiCreationActivity, json: JSONObject) = a.parseImageList(json)
        fun getImageList(a: AiCreationActivity) = a.imageList
        fun setImageList(a: AiCreationActivity, list: List<AiImageBean>) {
            a.imageList = list
        }
        fun filterList(a: AiCreationActivity, list: List<AiImageBean>) = a.filterList(list)
        fun mergeLists(a: AiCreationActivity, primary: List<AiImageBean>, secondary: List<AiImageBean>) =
            a.mergeExcludingDuplicates(primary, secondary)
        fun saveBeans(a: AiCreationActivity, list: List<AiImageBean>) = a.preloadThumbnails(list)
        // Pages received; the contiguous count moves on past them.
        fun getSeenIds(a: AiCreationActivity) = a.squarePagesSeen
        fun getCompletedCount(a: AiCreationActivity) = a.galleryPage
        fun setQuota(a: AiCreationActivity, page: Int) {
            a.galleryPage = page
        }
        fun getPendingIds(a: AiCreationActivity) = a.historyPagesSeen
        fun getWidth(a: AiCreationActivity) = a.historyPage
        fun setWidth(a: AiCreationActivity, page: Int) {
            a.historyPage = page
        }
        // More pages: gallery, history.
        fun setCancelled(a: AiCreationActivity, value: Boolean) {
            a.isCancelled = value
        }
        fun isLoading(a: AiCreationActivity) = a.isCancelled
        fun setHasMore(a: AiCreationActivity, value: Boolean) = a.setHasMore(value)
        fun hasMore(a: AiCreationActivity) = a.bannerState.value
        // Auto-fetched pages of this round: gallery, history.
        fun getPageSize(a: AiCreationActivity) = a.squareAutoFetchCount
        fun setPageSize(a: AiCreationActivity, value: Int) {
            a.squareAutoFetchCount = value
        }
        fun getSkipCount(a: AiCreationActivity) = a.historyAutoFetchCount
        fun setSkipCount(a: AiCreationActivity, value: Int) {
            a.historyAutoFetchCount = value
        }
        // Page requests in flight and the loading-more flags: gallery, history.
        fun getPageIndex(a: AiCreationActivity) = a.squarePendingCount
        fun setPageIndex(a: AiCreationActivity, value: Int) {
            a.squarePendingCount = value
        }
        fun setReady(a: AiCreationActivity, value: Boolean) = a.setCanSave(value)
        fun getRetryDelay(a: AiCreationActivity) = a.historyPendingCount
        fun setRetryDelay(a: AiCreationActivity, value: Int) {
            a.historyPendingCount = value
        }
        fun setFailed(a: AiCreationActivity, value: Boolean) = a.setCanDownload(value)
        // Auto-fetch rounds in a row that brought nothing: gallery, history.
        fun getRetryCount(a: AiCreationActivity) = a.continuousSkip
        fun setRetryCount(a: AiCreationActivity, value: Int) {
            a.continuousSkip = value
        }
        fun getFailedCount(a: AiCreationActivity) = a.continuousSkipHistory
        fun setFailedCount(a: AiCreationActivity, value: Int) {
            a.continuousSkipHistory = value
        }
        fun setHistoryList(a: AiCreationActivity, list: List<AiImageBean>) {
            a.historyList = list
        }
        fun getHistoryList(a: AiCreationActivity) = a.historyList
        // The prompt library and whether it has loaded.
        fun setResultList(a: AiCreationActivity, list: List<AiPrompt>) {
            a.promptLibrary.value = list
        }
        fun setSaved(a: AiCreationActivity, value: Boolean) {
            a.promptsLoaded = value
        }
        // A submission's failure: the task state is reset and an error entry added.
        fun setSaving(a: AiCreationActivity, value: Boolean) {
            a.isSaving = value
        }
        fun setMode(a: AiCreationActivity, value: Int) = a.setMode(value)
        fun setTaskId(a: AiCreationActivity, value: String) = a.setTaskId(value)
        fun addErrorBean(a: AiCreationActivity, type: String, prompt: String, errorMsg: String?) =
            a.addErrorBean(type, prompt, errorMsg)

        // Polls the job until it ends; a new start replaces the job polled.
        fun startPolling(jobId: String, prompt: String, type: String) {
            startTask(jobId, prompt, type)
            Defaults.progress = 0
            Defaults.pollCount = 0
            Defaults.eta = ""
            Defaults.isPolling = true
            scope.launch { Defaults.pollingCoroutine(jobId) }
        }
    }

    private var aiImages: List<AiImageBean> by mutableStateOf(emptyList())
    private val sourceImages = mutableStateOf(ListAccessors.emptyList<AiImageBean>())
    private val isBusy = mutableStateOf(AiTaskState.defaultBusy)
    private val promptBeanCache = mutableStateOf<String?>(null)
    private val videoMessage = mutableStateOf(AiTaskState.defaultVideoMessage)
    private val totalCount = mutableIntStateOf(AiTaskState.defaultTotalCount)
    private val videoId = mutableStateOf(AiTaskState.defaultVideoId)
    private val creationMode = mutableIntStateOf(AiTaskState.defaultCreationMode)
    private val videoUrl = mutableStateOf("")
    private val coinBalance = mutableStateOf("0")
    private val currentImage = mutableStateOf<AiImageBean?>(null)
    private val selectedBeanKey = mutableStateOf("")
    private val sessionHint = mutableStateOf("")
    private val currentImageUrl = mutableStateOf<String?>(null)
    private val showSafeArea = mutableStateOf(false)
    private val showImagePicker = mutableStateOf(false)
    private val showPreviewDialog = mutableStateOf(false)
    private val contentHeight = mutableStateOf<Int?>(null)

    /** 权限申请结果回调。 */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { handlePermissionResult(it) }
    private val promptHint = mutableStateOf("")
    private val maxCount = mutableStateOf(0)
    private val remoteConfig = mutableStateOf(
        AiRemoteConfig(
            ListAccessors.emptyList(),
            ListAccessors.emptyList(),
            ListAccessors.emptyList(),
            ListAccessors.emptyList(),
            ListAccessors.emptyList(),
            ListAccessors.emptyList(),
            emptyMap()
        )
    )

    private val isRefreshing = mutableStateOf(false)
    private val selectedTab = mutableStateOf("gallery")
    private val textToImageCost = mutableIntStateOf(10)
    private val imageToImageCost = mutableIntStateOf(15)
    private val imageEditCost = mutableIntStateOf(20)
    private val imageToVideoCost = mutableIntStateOf(50)
    private val textToVideoCost = mutableIntStateOf(100)
    private val faceSwapCost = mutableIntStateOf(30)
    private val upscaleCost = mutableIntStateOf(50)
    private val currencyName = mutableStateOf("\u94bb\u77f3")
    private val videoSecondCost = mutableIntStateOf(10)
    private val selectedCount = mutableIntStateOf(1)
    private val minCount = mutableIntStateOf(1)
    private val hasCurrentImage = mutableStateOf(true)
    private val isEditing = mutableStateOf(true)
    private val canSave = mutableStateOf(false)
    private val canDownload = mutableStateOf(false)
    private val generationComplete = mutableStateOf(false)
    private val hasMore = mutableStateOf(false)
    private val galleryLoadedIds = mutableSetOf<String>()
    private val historyLoadedIds = mutableSetOf<String>()
    private val historyImageCache = mutableStateOf(ListAccessors.emptyList<AiImageBean>())
    private val hasSafePick = mutableStateOf(false)
    private val completedJobIds = mutableSetOf<String>()

    /**
     * Gallery and history keep separate paging counters, so loading one list never moves the
     * other's position.
     */
    private var galleryLoadedAt = 0L
    private var galleryLastId = -1L
    private var galleryPage = 0
    private var galleryTotal = 0
    private var galleryRetryCount = 0
    private var galleryRequestId = 0
    private var historyLoadedAt = 0L
    private var historyLastId = -1L
    private var historyPage = 0
    private var historyTotal = 0
    private var historyRetryCount = 0
    private var historyRequestId = 0
    private var taskHandle: Job? = null

    /**
     * 在历史列表顶部插入一条失败记录并保存。
     */
    private fun prependErrorItem(type: String, prompt: String, errorMsg: String?) {
        val bean = AiImageBean()
        // The id is "error_" plus the current millisecond, so two failures recorded in the same
        // millisecond get the same id.
        bean.jobId = "error_" + System.currentTimeMillis()
        bean.status = "error"
        bean.type = type
        bean.prompt = prompt
        // Falls back to the fixed text whenever friendlyErrorMessage returns null.
        bean.message = friendlyErrorMessage(errorMsg) ?: "\u751f\u6210\u5931\u8d25"
        // An error entry carries an empty image list rather than null.
        bean.images = ListAccessors.emptyList()
        // A new formatter is built on every call because SimpleDateFormat is not thread-safe. The
        // time is local, in 24-hour form with seconds.
        bean.createdAt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())
        // The new entry goes before the existing items, so the history stays newest-first.
        updateHistoryItems(ListAccessors.plus(ListAccessors.listOf(bean), historyItems()))
        // This must run after the update, because it saves whatever historyItems() returns at that
        // point.
        HistoryStore.save(historyItems())
    }

    private var lastSyncTime = 0L

    private var creationSession: CreationSession? = null

    // The user's works the page shows (historyList): a deleted work leaves them.
    private var historyImages: List<AiImageBean>
        get() = historyList
        set(value) {
            historyList = value
        }

    private val isVipState: MutableState<Boolean>

    private val modelNameState: MutableState<String>

    private val aspectRatioState: MutableState<String>

    private val creditCostState: MutableIntState

    private val imageWidthState: MutableIntState

    private val balanceState: MutableState<String>

    private val resolutionTextState: MutableState<String>

    private val promptHintState: MutableState<String>

    private val defaultTextState: MutableState<String>

    private val currentBeanState: MutableState<AiImageBean?>

    private val isLoadingState: MutableState<Boolean>

    private val isPremiumState: MutableState<Boolean>

    private val isWatermarkEnabledState: MutableState<Boolean>

    private val simulatedProgressState: MutableState<Float?>

    private val negativePromptState: MutableState<String>

    private val minHistoryCountState: MutableState<Int>

    private val creationConfigState: MutableState<CreationConfig>

    private val videoDownloadUrlState: MutableState<String>

    private val imageHeightState: MutableIntState

    private val totalCountState: MutableIntState

    private val retryCountState: MutableIntState

    private val minCountState: MutableIntState

    private val gridColumnsState: MutableIntState

    private val maxRetryState: MutableIntState

    private val pageCountState: MutableIntState

    private val currencyUnitState: MutableState<String>

    private val maxCountState: MutableIntState

    private val pageSizeState: MutableIntState

    private val frameCountState: MutableIntState

    private val isEditingState: MutableState<Boolean>

    private val isPollingState: MutableState<Boolean>

    private val pendingImagesState: MutableState<List<AiImageBean>>

    // Job ids that already have a polling coroutine running
    private val pollingJobIds: MutableSet<String>

    /**
     * Two-pass decode. The first pass reads only the size, then the image is decoded at a
     * power-of-two sample so that neither side is over 4096 px. Example: 10000x6000 gives
     * sampleSize 4 and about 2500x1500 pixels. The result is always WEBP, whatever the input
     * format was.
     */
    private fun addWatermark(bytes: ByteArray, watermarkText: String, watermarkImage: String): ByteArray {
        val options = BitmapFactory.Options()
        // With inJustDecodeBounds set, this call returns no bitmap and only fills outWidth and
        // outHeight.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
        // Halve the sample size until both sides fit within 4096 px
        var sampleSize = 1
        while (options.outWidth / sampleSize > 4096 || options.outHeight / sampleSize > 4096) {
            sampleSize *= 2
        }
        val decodeOptions = BitmapFactory.Options()
        decodeOptions.inSampleSize = sampleSize
        // If the bytes cannot be decoded, the bounds pass leaves the sizes at -1 and the loop
        // above never runs. This decode then returns null and the method throws.
        val source = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, decodeOptions)
            ?: throw Exception("\u56fe\u7247\u89e3\u7801\u5931\u8d25")
        // Canvas needs a mutable bitmap, and a decoded bitmap is not mutable, so drawing goes onto
        // an ARGB_8888 copy.
        val bitmap = source.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(bitmap)
        val width = bitmap.width.toFloat()
        val height = bitmap.height.toFloat()
        // Sizes follow the image so the mark looks the same at any resolution. At 1000x800 the
        // title is 50 px, the subtitle 45 px, the right margin 38 px, the bottom margin 40 px and
        // the line gap 12.5 px.
        val titleSize = width * 0.05f
        val subtitleSize = 0.045f * width
        val marginRight = width * 0.038f
        val marginBottom = height * 0.05f
        val lineGap = 0.25f * titleSize
        val titlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        titlePaint.textSize = titleSize
        val titleTypeface = Typeface.DEFAULT_BOLD
        titlePaint.typeface = titleTypeface
        val titleWidth = titlePaint.measureText(watermarkText)
        val subtitlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        subtitlePaint.textSize = subtitleSize
        val subtitleTypeface = Typeface.DEFAULT
        subtitlePaint.typeface = subtitleTypeface
        val subtitleBlank = watermarkImage.isBlank()
        var titleOffset = 0.0f
        val maxWidth = Math.max(titleWidth, if (!subtitleBlank) subtitlePaint.measureText(watermarkImage) else 0.0f)
        val right = bitmap.width - marginRight
        val halfWidth = maxWidth / 2.0f
        // Both lines are drawn centred on centerX, so the wider line ends at the right margin.
        // Example: width 1000 and maxWidth 300 give right 962 and centerX 812.
        val centerX = right - halfWidth
        val colors = IntArray(7)
        colors[0] = Color.rgb(255, 60, 60)
        colors[1] = Color.rgb(255, 165, 0)
        colors[2] = Color.rgb(255, 220, 0)
        colors[3] = Color.rgb(60, 220, 80)
        colors[4] = Color.rgb(60, 180, 255)
        colors[5] = Color.rgb(100, 80, 255)
        colors[6] = Color.rgb(200, 80, 255)
        // The gradient spans exactly the widest line, and null positions spread the 7 colours
        // evenly. CLAMP holds the end colours for any pixel outside that span.
        val gradient = LinearGradient(
            centerX - halfWidth, 0.0f, centerX + halfWidth, 0.0f, colors, null,
            Shader.TileMode.CLAMP
        )
        val drawPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        drawPaint.shader = gradient
        drawPaint.textAlign = Paint.Align.CENTER
        val baseline = bitmap.height - marginBottom
        if (!watermarkImage.isBlank()) {
            // When there is a subtitle it sits on the baseline and the title is raised by one
            // subtitle height plus the gap. Without a subtitle the title sits on the baseline
            // itself.
            titleOffset = subtitleSize + lineGap
        }
        if (!watermarkImage.isBlank()) {
            drawPaint.textSize = subtitleSize
            drawPaint.typeface = subtitleTypeface
            canvas.drawText(watermarkImage, centerX, baseline, drawPaint)
        }
        drawPaint.textSize = titleSize
        drawPaint.typeface = titleTypeface
        canvas.drawText(watermarkText, centerX, baseline - titleOffset, drawPaint)
        // The copy holds its own pixels, so the decoded source can be freed before compressing.
        source.recycle()
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.WEBP, 100, stream)
        bitmap.recycle()
        return stream.toByteArray()
    }

    private fun saveMedia(
        url: String,
        emptyUrlMessage: String,
        onProgress: (Int) -> Unit,
        save: (String, (Int) -> Unit) -> MediaSaver.SaveResult
    ): MediaSaver.SaveResult {
        // A blank url returns an Error without calling save. Exceptions from save are turned into
        // an Error too, so callers only ever get a SaveResult.
        if (url.isBlank()) {
            return MediaSaver.SaveResult.Error(emptyUrlMessage)
        }
        return try {
            save(url, onProgress)
        } catch (e: Exception) {
            AppLog.d("AiCreation", "\u4fdd\u5b58\u5f02\u5e38: " + e.message)
            MediaSaver.SaveResult.Error(e.message ?: "\u4fdd\u5b58\u5931\u8d25")
        }
    }

    private fun generateWithVipCheck(prompt: String, model: String, bean: AiImageBean) {
        CommonHttpApi.getVipStatus(object : HttpCallback() {
            // If the status request fails, the locally cached VIP flag decides instead.
            override fun onError() {
                // The callback can arrive after the screen has closed. The check keeps it from
                // starting work or showing the paywall on a finished activity.
                if (!isFinishing && !isDestroyed) {
                    if (UserSession.getInstance().isVip()) {
                        startGeneration(prompt, model, bean, false)
                        return
                    }
                    PaywallDialog.show(supportFragmentManager)
                }
            }

            override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                if (!isFinishing && !isDestroyed) {
                    // Any non-zero code shows the paywall instead of generating.
                    if (code == 0) {
                        startGeneration(prompt, model, bean, false)
                        return
                    }
                    PaywallDialog.show(supportFragmentManager)
                }
            }
        })
    }

    // Copies the bean, putting the fresh url in place of the first image (or the thumb for img2video)
    private fun copyWithImage(bean: AiImageBean, fresh: String): AiImageBean {
        val copy = AiImageBean()
        copy.jobId = bean.jobId
        copy.status = bean.status
        copy.type = bean.type
        copy.model = bean.model
        copy.prompt = bean.prompt
        // For img2video the images list is kept and the thumb is replaced. For other types the
        // first image is replaced and the thumb is kept. A null or empty list becomes a one-item
        // list.
        copy.images = if (bean.type == "img2video") {
            bean.images
        } else {
            val current = bean.images ?: emptyList()
            if (current.isEmpty()) {
                listOf(fresh)
            } else {
                // The change is made on a copy, so the source bean's list is left as it was.
                current.toMutableList().also { it[0] = fresh }
            }
        }
        copy.thumb = if (bean.type != "img2video") bean.thumb else fresh
        copy.imageCount = bean.imageCount
        copy.elapsed = bean.elapsed
        copy.message = bean.message
        copy.progress = bean.progress
        copy.createdAt = bean.createdAt
        copy.resolution = bean.resolution
        copy.videoDownloadUrl = bean.videoDownloadUrl
        return copy
    }

    private fun copyPrompt(bean: AiImageBean) {
        val prompt: CharSequence = bean.prompt ?: ""
        if (prompt.isEmpty()) {
            Toast.makeText(this, "\u63d0\u793a\u8bcd\u4e3a\u7a7a", Toast.LENGTH_SHORT).show()
            return
        }
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("AI Prompt", prompt))
        Toast.makeText(this, "\u63d0\u793a\u8bcd\u5df2\u590d\u5236", Toast.LENGTH_SHORT).show()
    }

    private fun deleteAiImage(bean: AiImageBean) {
        AppLog.d("AiCreation", "deleteAiImage \u5165\u53c2: jobId=" + bean.jobId + ", type=" + bean.type)
        if (bean.jobId.isEmpty()) {
            AppLog.d("AiCreation", "deleteAiImage jobId\u4e3a\u7a7a\uff0c\u8df3\u8fc7\u5220\u9664")
            return
        }
        // Local error placeholders only exist on the device, so they are removed without a request
        if (bean.jobId.startsWith("error_")) {
            // filter builds new lists, and assigning them to the state-backed properties is what
            // updates the UI. Both lists and their cache are changed together so they stay in
            // step.
            historyImages = historyImages.filter { it.jobId != bean.jobId }
            aiImages = aiImages.filter { it.jobId != bean.jobId }
            AiImageCache.saveHistoryImages(historyImages)
            AiImageCache.saveAiImages(aiImages)
            Toast.makeText(this, "\u5df2\u5220\u9664", Toast.LENGTH_SHORT).show()
            return
        }
        AppLog.d("AiCreation", "\u5220\u9664 AI \u8bb0\u5f55: " + bean.jobId)
        VideoApi.deleteJob(bean.jobId, object : HttpCallback() {
            override fun onError() {
                Toast.makeText(this@AiCreationActivity, "\u5220\u9664\u5931\u8d25\uff0c\u7f51\u7edc\u5f02\u5e38", Toast.LENGTH_SHORT)
                    .show()
                AppLog.d("AiCreation", "\u5220\u9664\u7f51\u7edc\u5f02\u5e38: " + bean.jobId)
            }

            override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                if (code == 0) {
                    // Local lists are changed only after the server reports code 0. A failed or
                    // errored request leaves them as they were.
                    historyImages = historyImages.filter { it.jobId != bean.jobId }
                    imageList = imageList.filter { it.jobId != bean.jobId }
                    AiImageCache.saveHistoryImages(historyImages)
                    AiImageCache.saveAiImages(imageList)
                    Toast.makeText(this@AiCreationActivity, "\u5df2\u5220\u9664", Toast.LENGTH_SHORT).show()
                    AppLog.d("AiCreation", "\u5220\u9664\u6210\u529f: " + bean.jobId)
                    return
                }
                Toast.makeText(this@AiCreationActivity, friendlyMessage(msg) ?: "\u5220\u9664\u5931\u8d25", Toast.LENGTH_SHORT).show()
                AppLog.d("AiCreation", "\u5220\u9664\u5931\u8d25: code=" + code + ", msg=" + msg)
            }
        })
    }

    private fun hasEnoughBalance(price: Int): Boolean {
        // The balance is held as text. An empty or non-numeric value counts as 0, so any positive
        // price fails and a price of 0 always passes. Example: balance "12" and price 20 show the
        // toast and return false.
        val current = balance.toIntOrNull() ?: 0
        if (current < price) {
            Toast.makeText(
                this,
                currencyUnit + "\u4e0d\u8db3\uff0c\u9700\u8981" + price + currencyUnit + "\uff0c\u5f53\u524d\u4f59\u989d" + current
                        + currencyUnit, Toast.LENGTH_SHORT
            ).show()
            return false
        }
        return true
    }

    // Key for the bean: job id, else the first image or thumb (parsed when possible), else a composite
    private fun AiImageBean.stableKey(): String {
        // The order matters: job id first, then the first image, then the thumb. A url that
        // ImageUrls cannot parse is used whole.
        jobId?.takeIf { !it.isBlank() }?.let { return it }
        images?.firstOrNull()?.takeIf { !it.isBlank() }?.let { url ->
            return ImageUrls.parse(url)?.key ?: url
        }
        thumb?.takeIf { !it.isBlank() }?.let { url ->
            return ImageUrls.parse(url)?.key ?: url
        }
        // Used only when there is no job id and no image, so two such beans with equal type,
        // prompt and createdAt share a key.
        return type + "_" + prompt + "_" + createdAt
    }

    private val modelName: String get() = modelNameState.value

    private val aspectRatio: String get() = aspectRatioState.value

    private val currencyUnit: String get() = currencyUnitState.value

    private val simulatedProgress: Float? get() = simulatedProgressState.value

    private val maxRetry: Int get() = maxRetryState.intValue

    private var pageSize: Int get() = pageSizeState.intValue; set(value) { pageSizeState.intValue = value }

    private val minHistoryCount: Int get() = minHistoryCountState.value

    private var negativePrompt: String? get() = negativePromptState.value; set(value) { negativePromptState.value = value.orEmpty() }

    private val creditCost: Int get() = creditCostState.intValue

    private val isPolling: Boolean get() = isPollingState.value

    private val frameCount: Int get() = frameCountState.intValue

    private val gridColumns: Int get() = gridColumnsState.intValue

    private val currentBean: AiImageBean? get() = currentBeanState.value

    private val isLoading: Boolean get() = isLoadingState.value

    private val resolutionText: String get() = resolutionTextState.value

    private val isWatermarkEnabled: Boolean get() = isWatermarkEnabledState.value

    private val isPremium: Boolean get() = isPremiumState.value

    private val defaultText: String get() = defaultTextState.value

    private var pendingImages: List<AiImageBean> get() = imageList; set(value) { imageList = value }

    private val creationConfig: CreationConfig get() = creationConfigState.value

    private val videoDownloadUrl: String get() = videoDownloadUrlState.value

    private val imageWidth: Int get() = imageWidthState.intValue

    private var retryCount: Int get() = retryCountState.intValue; set(value) { retryCountState.intValue = value }

    private val imageHeight: Int get() = imageHeightState.intValue

    private val pageCount: Int get() = pageCountState.intValue

    private val balance: String get() = statusState.value

    private fun startPolling(bean: AiImageBean) {
        val jobId = bean.jobId
        // add returns false for an id already in the set, so each job gets at most one polling
        // coroutine. A null id is never polled.
        if (jobId == null || !pollingJobIds.add(jobId)) {
            return
        }
        CoroutineScope(Dispatchers.Main).launch {
            pollVideoJob(jobId, bean)
        }
    }

    private val isVip: Boolean get() = isVipState.value

    private val completedState: MutableState<Boolean>

    private val errorState: DelegateState

    private val batchSizeState: DelegateState

    private val favoriteState: MutableState<Boolean>

    private val countState: MutableIntState

    /**
     * 读取 content:// URI 的字节数，超限则 toast 提示并返回 true（拦截）。
     * limit = mediaAdapter.maxInputImageBytes（服务端下发），≤0 表示不限。
     */
    private fun isImageTooLarge(uri: Uri, label: String = "图片"): Boolean {
        // A limit of zero or below turns the check off, so every image passes.
        val limit = mediaAdapter.maxInputImageBytes
        if (limit <= 0) return false
        var size = -1L
        try {
            contentResolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)
                ?.use { c ->
                    if (c.moveToFirst()) {
                        val col = c.getColumnIndex(OpenableColumns.SIZE)
                        if (col >= 0 && !c.isNull(col)) size = c.getLong(col)
                    }
                }
        } catch (e: Exception) { AppLogger.log("AiCreation", "读取图片大小失败: ${e.message}") }
        // The query can fail, return no row, or report a null or zero size. In those cases the
        // bytes are counted from the stream instead. If the stream cannot be opened either, size
        // stays -1 and the image passes.
        if (size <= 0) {
            try {
                contentResolver.openInputStream(uri)?.use { stream ->
                    val buf = ByteArray(8192)
                    var total = 0L
                    // 只读到超过上限为止，无需读完整个文件
                    while (true) {
                        val n = stream.read(buf)
                        if (n < 0) break
                        // Counting stops at the first chunk that goes past the limit, so size is
                        // only a lower bound here. That is enough for the check below. For
                        // example, with limit 5242880 and 8192-byte reads, reading ends once total
                        // first exceeds 5242880. An empty file gives 0 and passes.
                        total += n
                        if (total > limit) break
                    }
                    size = total
                }
            } catch (e: Exception) { AppLogger.log("AiCreation", "读取图片字节数失败: ${e.message}") }
        }
        if (size > limit) {
            // Integer division rounds the megabyte figure down. A limit of 5242880 reads as 5MB.
            val msg = "${label}过大，请压缩到 ${limit / (1024 * 1024)}MB 以内"
            AppLogger.log("AiCreation", "图片过大拦截: $label size=$size limit=$limit")
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
            setErrorMessage(msg)
            return true
        }
        return false
    }

    /**
     * The state must hold a Boolean, because the cast throws otherwise. The same applies to the
     * three flags below.
     */
    private val favoriteFlag: Boolean get() = favoriteState.value as Boolean

    private val countFlag: Boolean get() = countState.value as Boolean

    private val gridColumnsFlag: Boolean get() = gridColumnsState.value as Boolean

    private val busyFlag: Boolean get() = isBusy.value as Boolean

    private fun loadRemoteConfig() {
        val activity = this@AiCreationActivity
        VideoApi.fetchConfig(object : ApiCallback() {
            override fun onError() {
                AppLogger.log("AiCreation", "获取远程配置网络错误，配置加载失败")
                activity.setPaused(true)
            }
            override fun onSuccess(result: Int, msg: String?, infos: Array<String>?) {
                // A non-zero result or an empty infos list returns without changing any state, and
                // setPaused is not called.
                if (result != 0 || infos.isNullOrEmpty()) return
                try {
                    val root = JSON.parseObject(infos[0])
                    val typesArr = root.getJSONArray("types")
                    val modelsArr = root.getJSONArray("models")
                    val resArr = root.getJSONArray("resolutions")
                    val resImgArr = root.getJSONArray("resolutions_image")
                    val resVidArr = root.getJSONArray("resolutions_video")
                    val stepsArr = root.getJSONArray("steps")
                    val pricingObj = root.getJSONObject("pricing")

                    val types = mutableListOf<AiFuncTab>()
                    if (typesArr != null) {
                        for (i in 0 until typesArr.size) {
                            // Missing fields fall back to defaults. id becomes "", name falls back
                            // to id, and fastjson's getBooleanValue/getIntValue return false/0
                            // when a key is absent.
                            with(typesArr.getJSONObject(i)) {
                                types.add(AiFuncTab(
                                    getString("id") ?: "",
                                    getString("emoji") ?: "✨",
                                    getString("name") ?: getString("id") ?: "",
                                    getBooleanValue("available")
                                ))
                            }
                        }
                    }
                    val models = mutableListOf<AiModel>()
                    if (modelsArr != null) {
                        for (i in 0 until modelsArr.size) {
                            with(modelsArr.getJSONObject(i)) {
                                models.add(AiModel(
                                    getString("id") ?: "",
                                    getString("name") ?: getString("id") ?: "",
                                    getString("type") ?: "text2img"
                                ))
                            }
                        }
                    }
                    val res = mutableListOf<AiResolution>()
                    if (resArr != null) {
                        for (i in 0 until resArr.size) {
                            with(resArr.getJSONObject(i)) {
                                res.add(AiResolution(
                                    getString("id") ?: "",
                                    getString("label") ?: "",
                                    getIntValue("width"),
                                    getIntValue("height")
                                ))
                            }
                        }
                    }
                    val resImg = mutableListOf<AiResolution>()
                    if (resImgArr != null) {
                        for (i in 0 until resImgArr.size) {
                            with(resImgArr.getJSONObject(i)) {
                                resImg.add(AiResolution(
                                    getString("id") ?: "",
                                    getString("label") ?: "",
                                    getIntValue("width"),
                                    getIntValue("height")
                                ))
                            }
                        }
                    }
                    val resVid = mutableListOf<AiResolution>()
                    if (resVidArr != null) {
                        for (i in 0 until resVidArr.size) {
                            with(resVidArr.getJSONObject(i)) {
                                resVid.add(AiResolution(
                                    getString("id") ?: "",
                                    getString("label") ?: "",
                                    getIntValue("width"),
                                    getIntValue("height")
                                ))
                            }
                        }
                    }
                    val steps = mutableListOf<Int>()
                    if (stepsArr != null) {
                        for (i in 0 until stepsArr.size) steps.add(stepsArr.getIntValue(i))
                    }

                    // A linked map keeps the pricing keys in the order the server sent them.
                    val pricing = linkedMapOf<String, Int>()
                    pricingObj?.keys?.forEach { pricing[it] = pricingObj.getIntValue(it) }

                    val defaults = linkedMapOf<String, Float>()
                    root.getJSONObject("defaults")?.keys?.forEach {
                        defaults[it] = root.getJSONObject("defaults").getFloatValue(it)
                    }
                    val watermark = root.getString("watermark") ?: ""
                    val watermarkImage = root.getString("watermark_image") ?: ""
                    // If t2v_enabled is missing, it counts as 0, so the flag is off.
                    val appearEnabled = (root.getInteger("t2v_enabled") ?: 0) != 0

                    val maxDurations = linkedMapOf<String, Int>()
                    root.getJSONObject("max_durations")?.keys?.forEach { maxDurations[it] = root.getJSONObject("max_durations").getIntValue(it) }
                    val pollMs = root.getIntValue("poll_interval_ms")
                    val maxInputBytes = root.getLongValue("max_input_image_bytes")
                    activity.setFilter(AiRemoteConfig(types, models, res, resImg, resVid, steps, pricing, defaults, watermark, watermarkImage, maxDurations, pollMs, maxInputBytes, appearEnabled))
                    val state = Defaults.State
                    // Defaults.State is only seeded when it is empty, so a later config load does
                    // not overwrite values already set. A missing or non-positive duration for the
                    // default key is stored as 0.
                    if (state.isEmpty()) {
                        state.setMaxDuration(maxDurations[state.getDefaultKey()]?.takeIf { it > 0 } ?: 0)
                        state.setPollInterval(pollMs)
                    }

                    // 服务端定价覆盖
                    pricing["text2img"]?.let { activity.setSamplerIndex(it) }
                    pricing["img2img"]?.let { activity.setImg2ImgPrice(it) }
                    pricing["style_transfer"]?.let { activity.setCfgScale(it) }
                    // This must run before setSeed below. Without img2video_10s, the seed falls
                    // back to getDuration, which this line may just have updated.
                    pricing["img2video"]?.let { activity.setDuration(it) }
                    pricing["faceswap"]?.let { activity.setMaxCount(it) }
                    pricing["undress"]?.let { activity.setStyleIndex(it) }
                    activity.setSeed(pricing["img2video_10s"] ?: activity.getDuration())

                    AppLogger.log("AiCreation", "服务端定价: text2img=${activity.getCfgScale()}, img2img=${activity.getSteps()}, style_transfer=${activity.getSampler()}, img2video=${activity.getDuration()}, img2video_10s=${activity.getSeed()}, faceswap=${activity.getMaxCount()}, undress=${activity.getStrength()}")
                    // setPaused(true) is reached on every path that finishes: network error,
                    // success, and parse failure.
                    activity.setPaused(true)
                    AppLogger.log("AiCreation", "远程配置加载: ${types.size}类型, ${models.size}模型")
                    // This runs only after setFilter and the pricing overrides, so it works with
                    // the new config.
                    applyJsonResponse(root)
                } catch (e: Exception) {
                    AppLogger.log("AiCreation", "解析远程配置失败: ${e.message}，配置加载失败")
                    activity.setPaused(true)
                }
            }
        })
    }

    private fun loadPricingConfig() {
        val c: ConfigBean? = UserSession.get().getConfig()
        if (c != null) {
            setWidth(c.getAiText2ImgCoin())
            setLimitCount(c.getAiImg2ImgCoin())
            setSteps(c.getAiStyleTransferCoin())
            setPageLimit(c.getAiImg2VideoCoin())
            setHistoryCount(c.getAiFaceSwapCoin())
            setHeight(c.getAiUndressCoin())
            // If the config has no coin name, "钻石" is used.
            setSaveTip(c.getCoinName() ?: "钻石")
            setDeleteIndex(c.getAiCoinRate())
            AppLogger.log("AiCreation", "定价配置加载: text2img=${getGridColumns()}, img2img=${pageSize}, style_transfer=${pageCount}, rate=1:${imageWidth}")
        } else {
            // With no ConfigBean, no pricing setter runs, and the current values stay as they are.
            AppLogger.log("AiCreation", "ConfigBean 为空")
        }
    }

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
                                    obj.getIntValue("id"),
                                    obj.getString("type") ?: "text2img",
                                    obj.getString("prompt") ?: "",
                                    obj.getString("translation") ?: "",
                                    obj.getString("tags") ?: "",
                                    obj.getBooleanValue("is_pinned")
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
        setSaveEnabled(canDelete)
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

    /** 进行中的广场刷新请求数 */
    private var pageIndex = 0

    /** 存储 AI 图片列表数据 */
    internal var imageList by mutableStateOf(emptyList<AiImageBean>())

    /**
     * 解析请求返回的图片列表
     */
    private fun parseImageList(json: JSONObject): List<AiImageBean> {
        // A missing "list" key gives an empty result, which the refresh handles as an empty
        // response.
        val listItems = json.getJSONArray("list") ?: return emptyList()
        val result = mutableListOf<AiImageBean>()

        for (itemIdx in 0 until listItems.size) {
            val item = listItems.getJSONObject(itemIdx)
            val type = item.getString("type") ?: "text2img"

            // 优先取 video_url（图生视频），回退 image_url（单图/文生图），再回退 images[0]
            val videoUrl = item.getString("video_url")
            val imageUrl = item.getString("image_url")
                ?: item.getJSONArray("images")?.takeIf { it.isNotEmpty() }?.getString(0)

            // img2video uses video_url only when it is non-empty. Otherwise it uses image_url,
            // then images[0], which may still be null.
            val videoOrImage = if (type == "img2video" && !videoUrl.isNullOrEmpty()) videoUrl else imageUrl
            val thumbImage = item.getString("thumb_url") ?: videoOrImage

            // 构建 images 数组（优先视频/主图，没有时取 images 数组）
            val imageArr = mutableListOf<String>()
            if (!videoOrImage.isNullOrEmpty()) imageArr.add(videoOrImage)
            val imagesJson = item.getJSONArray("images")
            // The images array is copied only when there is no primary URL, so imageArr holds
            // either one URL or the whole array.
            if (imagesJson != null && imageArr.isEmpty()) {
                for (imageIdx in 0 until imagesJson.size) {
                    imageArr.add(imagesJson.getString(imageIdx))
                }
            }

            // 生成状态处理：error 时记录错误信息
            val rawStatus = item.getString("status")
            val status = normalizeStatus(rawStatus)
            val errorMsg = if (status == "error") {
                cleanErrorMessage(item.getString("error_msg")) ?: "生成失败"
            } else null

            val bean = AiImageBean().apply {
                jobId = item.getString("job_id") ?: ""
                this.status = status
                if (errorMsg != null) message = errorMsg
                this.type = type
                model = item.getString("model") ?: ""
                images = imageArr.map { url ->
                    ImageUrlRewriter.rewrite(url) ?: url
                }
                // Falls back to an empty string when rewrite yields null, whereas images keep the
                // unrewritten URL.
                this.thumb = ImageUrlRewriter.rewrite(thumbImage) ?: ""
                imageCount = imageArr.size
                prompt = item.getString("prompt") ?: ""
                createdAt = item.getString("created_at") ?: ""
                resolution = item.getString("resolution") ?: ""
                videoDownloadUrl = ImageUrlRewriter.rewrite(item.getString("video_download_url")) ?: ""
            }
            result.add(bean)
        }
        return result
    }

    /**
     * 解析分页接口返回的可见 job_id 集合（用于清理已删除内容的缓存）
     */
    private fun parseVisibleJobIds(json: JSONObject): Set<String>? {
        // Null means the key was absent and no filtering happens. An empty array yields an empty
        // set, which can remove every cached item that has a real job id.
        val idsArray = json.getJSONArray("visible_job_ids") ?: return null
        val ids = HashSet<String>(idsArray.size)
        for (idx in 0 until idsArray.size) {
            val id = idsArray.getString(idx)
            if (id != null) ids.add(id)
        }
        return ids
    }

    /**
     * 预加载缩略图，统一按 360px 尺寸。
     *   图生视频：仅当 thumb 与首图不同时预加载 thumb
     *   其他类型：预加载首图，首图为空时用 thumb
     */
    private fun preloadThumbnails(list: List<AiImageBean>) {
        for (bean in list) {
            val url = when {
                bean.type != "img2video" -> {
                    // 单图/文生图：取第一张非空的首图或 thumb
                    val firstImage = bean.images?.firstOrNull()
                    // Takes the first non-blank of the first image and thumb. If both are blank,
                    // the item is skipped.
                    listOf(firstImage, bean.thumb).firstOrNull { !it.isNullOrBlank() }
                }
                else -> {
                    // 图生视频：thumb 与首图不同时才预加载
                    val firstImage = bean.images?.firstOrNull()
                    // Nothing is preloaded when thumb is blank or equals the first entry. For
                    // img2video that entry is video_url when present.
                    if (!bean.thumb.isNullOrBlank() && bean.thumb != firstImage) bean.thumb else null
                }
            }
            if (url == null) continue
            val glideUrl = ImageModelFactory.create(url) ?: continue
            // 统一按 360px 预加载
            val px = DensityUtil.dp2px(360)
            Glide.with(this)
                .load(glideUrl)
                .diskCacheStrategy(ImageCachePolicy.DEFAULT)
                .preload(px, px)
        }
    }

    /**
     * 过滤本地缓存列表中已被API删除的内容
     * 仅做安全清理（保留 server 未返回的旧分页数据，避免误删有效内容）
     */
    private fun filterVisibleItems(
        combined: List<AiImageBean>,
        newItems: List<AiImageBean>,
        visibleJobIds: Set<String>?,
        serverTotal: Int
    ): List<AiImageBean> {
        // 无可见ID数据，不过滤
        if (visibleJobIds == null) return combined
        // server_total 校验：数量不一致，保守处理，不做过滤
        if (serverTotal > 0 && visibleJobIds.size < serverTotal) {
            removeSkippedCache(combined, visibleJobIds, "visible=${visibleJobIds.size} < total=$serverTotal")
            return combined
        }
        // 校验本次请求第一页项的 job_id 是否在可见集合中
        if (newItems.isNotEmpty()) {
            for (item in newItems) {
                // A real first-page job_id missing from the visible set means the set is
                // inconsistent, so filtering is skipped. Empty, "0" and "error_" ids are exempt.
                if (!item.jobId.isBlank() && item.jobId != "0"
                    && !item.jobId.startsWith("error_")
                    && !visibleJobIds.contains(item.jobId)
                ) {
                    removeSkippedCache(combined, visibleJobIds, "page-1 jobId 未命中可见集合")
                    return combined
                }
            }
        }
        // 安全清理：只删除确实不在可见集合中的条目，保留历史分页数据
        return combined.filter { item ->
            if (item.jobId.isBlank() || item.jobId == "0" || item.jobId.startsWith("error_")) {
                true // 无 jobId 或错误占位条目始终保留
            } else {
                visibleJobIds.contains(item.jobId) // 仅保留可见的，删除已删除的
            }
        }
    }

    /**
     * 检查是否有进行中的后台任务，有则恢复轮询和 UI 状态。
     */
    private fun restoreActiveTask() {
        VideoApi.queryActiveTask(object : ApiCallback() {
            override fun onSuccess(code: Int, msg: String?, datas: Array<String>?) {
                if (code != 0 || datas == null || datas.isEmpty()) return
                try {
                    val json = JSON.parseObject(datas[0])
                    val hasActive = json.getBoolean("has_active") == true
                    if (!hasActive) return

                    // Without a job_id there is nothing to poll, so no UI state is restored.
                    val jobId = json.getString("job_id") ?: return
                    val prompt = json.getString("prompt").orEmpty()
                    val progress = json.getInteger("progress")
                    val taskType = json.getString("type") ?: "text2img"

                    AppLogger.log("AiCreation", "🆕 从服务器恢复进行中任务: " +
                            "jobId=$jobId, type=$taskType, status=${json.getString("status")}, progress=$progress")

                    downloadUrl = "ai"
                    isSaving = true
                    model = prompt
                    negativePrompt = null
                    // A missing progress value starts from 0.
                    mode = progress ?: 0
                    taskId = ""
                    startPolling(jobId, prompt, taskType)
                } catch (e: Exception) {
                    AppLogger.log("AiCreation", "恢复任务解析失败: ${e.message}")
                }
            }

            override fun onError() {
                AppLogger.log("AiCreation", "查询活跃任务网络错误，稍后重试")
            }
        })
    }

    /**
     * 从第 1 页刷新广场，同一时间只允许一个刷新请求。
     * 网络返回后与本地列表比较，有差异则替换缓存，无差异则按最新顺序校准缓存。
     */
    private fun refreshSquare() {
        // pageIndex counts in-flight refreshes, so a second trigger is ignored until the first
        // callback releases it.
        if (pageIndex > 0) {
            AppLogger.log("AiCreation", "广场刷新: 已在途，忽略本次触发")
            return
        }
        val requestId = ++lastSyncTime
        pageIndex += 1
        setLoadingMore(true)
        VideoApi.getSquareList(1, object : ApiCallback() {
            private var progressReported = false
            // Each callback path calls this, and more than one may fire for the same request, so
            // the flag releases the in-flight count exactly once and it cannot go negative.
            private fun safeHideProgress() {
                if (progressReported) return
                progressReported = true
                pageIndex -= 1
                isPending = pageIndex > 0
            }
            override fun onSuccess(code: Int, msg: String?, datas: Array<String>?) {
                // Released before the early returns, so a non-zero code or missing data still
                // frees the slot.
                safeHideProgress()
                if (code != 0 || datas == null || datas.isEmpty()) return
                try {
                    // Drops a response whose sequence number is not newer than the last one
                    // applied. Only the empty-response path and the changed-list path record a new
                    // lastRequestId; the reorder-only path does not.
                    if (requestId <= lastRequestId) return
                    val json = JSON.parseObject(datas[0])
                    val newItems = parseImageList(json)
                    val serverTotal = json.getInteger("total") ?: 0
                    val visibleJobIds = parseVisibleJobIds(json)
                    // 按可见集合过滤本地缓存
                    val visibleItems = filterVisibleItems(imageList, newItems, visibleJobIds, serverTotal)

                    if (newItems.isEmpty()) {
                        // 服务端返回空：条数有变化 → 按过滤结果更新；无变化 → 保留本地
                        if (visibleItems.size == imageList.size) {
                            AppLogger.log("AiCreation", "广场刷新: 空响应，保留缓存")
                            return
                        }
                        val removed = imageList.size - visibleItems.size
                        imageList = filterList(visibleItems)
                        // More pages remain while fewer items are held than the server total.
                        // Example: 20 held, total=35, so this is true.
                        isCancelled = imageList.size < serverTotal
                        val cache = FeedCache
                        cache.setItems(imageList)
                        cache.setHasMore(isCancelled)
                        // 记录已应用的请求序号，更早发出的响应不再覆盖
                        lastRequestId = requestId
                        showEmptyState()
                        AppLogger.log("AiCreation", "广场刷新: 空响应，剔除后台已删除 $removed 条，剩余 ${imageList.size} 条")
                        return
                    }

                    val merged = filterList(mergeLists(newItems, visibleItems))

                    // 比较新旧列表的条目签名
                    val newSig = merged.map { getBeanTitle(it) }
                    val oldSig = imageList.map { getBeanTitle(it) }

                    // Equal title signatures only re-save the merged order. hasMore, lastRequestId
                    // and saveBeans are left unchanged.
                    if (newSig == oldSig) {
                        imageList = merged
                        FeedCache.setItems(imageList)
                        AppLogger.log("AiCreation", "广场刷新: 无新数据，缓存已按最新顺序校准")
                        return
                    }

                    // 结构不一致，按合并结果更新
                    lastRequestId = requestId
                    showEmptyState()
                    imageList = merged
                    isCancelled = imageList.size < serverTotal
                    val cache = FeedCache
                    cache.setItems(imageList)
                    cache.setHasMore(isCancelled)
                    AppLogger.log("AiCreation", "广场刷新: 新增 ${newItems.size} 条 / 合并后 ${merged.size} 条, total=$serverTotal")

                    saveBeans(newItems)
                } catch (e: Exception) {
                    AppLogger.log("AiCreation", "解析广场列表失败: ${e.message}")
                }
            }
            override fun onError() {
                safeHideProgress()
                AppLogger.log("AiCreation", "加载 AI 广场失败")
            }
            override fun onFinishInternal() {
                safeHideProgress()
            }
        })
    }

    private val cachedImageIds: MutableSet<String> = mutableSetOf()

    private val loadedImageIds: MutableSet<String> = mutableSetOf()

    private var cachePageTotal: Int = 0

    private var cachePageNum: Int = 0

    private var lastTimestamp: Long = 0

    private var height: Int = 0

    private var loader: (() -> Unit)? = null

    private val historyListState: MutableState<List<AiImageBean>> = mutableStateOf(emptyList())

    private lateinit var errorState2: MutableState<String>

    private lateinit var coinText: MutableState<String>

    private lateinit var errorState3: MutableIntState

    private lateinit var imageUrlText: MutableState<String>

    private lateinit var promptState: MutableState<String>

    private lateinit var isDownloading: MutableState<Boolean>

    private lateinit var downloadState: MutableState<Boolean>

    private lateinit var errorState4: MutableState<Float?>

    private lateinit var dialogState: PermissionLauncher

    private lateinit var count: MutableState<Int>

    private lateinit var configState: MutableState<AiRemoteConfig>

    private lateinit var pausedState: MutableState<Boolean>

    private lateinit var activeJobState: MutableState<String>

    private lateinit var limitCount: MutableIntState

    private lateinit var maxHistory: MutableIntState

    private lateinit var maxItems: MutableIntState

    private lateinit var heightState: MutableIntState

    private lateinit var currencyLabel: MutableState<String>

    private lateinit var deleteIndex: MutableIntState

    private lateinit var draftState: MutableIntState

    private lateinit var deleteCount: MutableIntState

    private lateinit var isEmptyState: MutableState<Boolean>

    private lateinit var enabledState: MutableState<Boolean>

    private lateinit var bannerState: MutableState<Boolean>

    private fun refreshHistory() {
        // height counts requests in flight. While one is pending, a new trigger is ignored instead
        // of queued.
        val inFlight = height
        if (inFlight > 0) {
            Logger3.log("AiCreation", "历史刷新: 已在途，忽略本次触发")
            return
        }
        val token = ++lastTimestamp
        height = inFlight + 1
        setLoading(true)

        VideoApi.fetchPage(
            1,
            object : ApiCallback() {
                // 成功、失败、结束回调中只递减一次在途计数
                private var done = false

                override fun onSuccess(code: Int, msg: String?, data: Array<String>?) {
                    if (!done) {
                        done = true
                        height--
                        setFinished(height > 0)
                    }
                    if (code != 0 || data == null || data.isEmpty()) {
                        return
                    }
                    try {
                        // Each call takes a newer token than any earlier call. A response whose
                        // token is not above the last one applied (historyGeneration) is dropped,
                        // so an older reply never overwrites a newer list.
                        if (token <= historyGeneration) {
                            return
                        }
                        val data1 = JSON.parseObject(data[0])
                        val latestItems = parseImageList(data1)
                        val remoteTotal = data1.getInteger("total") ?: 0

                        val remoteIds = parseIdSet(data1)
                        val currentList = getHistoryList()
                        val pendingList = ArrayList<AiImageBean>()
                        val existingItems = ArrayList<AiImageBean>()
                        for (element in currentList) {
                            val item = element as AiImageBean

                            // Entries whose jobId starts with "error_" exist only on this side.
                            // They are kept out of buildPage and always placed ahead of the server
                            // list, so a refresh never drops them.
                            if (item.jobId.startsWith("error_")) {
                                pendingList.add(item)
                                continue
                            }

                            existingItems.add(item)
                        }
                        val result = Pair(pendingList, existingItems)
                        val e_list = result.first
                        val validList = result.second
                        val trimmedList = buildPage(validList, latestItems, remoteIds, remoteTotal)
                        // This is a flag, not a count. It is true when buildPage changed the size
                        // of the cached list, for example by pruning entries the server no longer
                        // reports.
                        val removedCount = trimmedList.size != validList.size

                        // An empty first page rewrites the list only when pruning changed its
                        // size. Otherwise the cached list is kept as it is.
                        if (latestItems.isEmpty()) {
                            val combinedList = e_list + trimmedList
                            if (combinedList.size != getHistoryList().size) {
                                val delta = getHistoryList().size - combinedList.size
                                setHistoryList(combinedList)
                                setHasMore(getHistoryList().size < remoteTotal)
                                val feedCache = HistoryCache.FeedCache.instance
                                feedCache.setItems(getHistoryList())
                                feedCache.setHasMore(bannerState.value)
                                setLastPollTime(token)
                                updateToolbar()
                                Logger3.log("AiCreation", "历史刷新: 空响应，剔除后台已删除 $delta 条，剩余 ${getHistoryList().size} 条")
                                return
                            }
                            Logger3.log("AiCreation", "历史刷新: 空响应，保留缓存")
                            return
                        }

                        val mergedSigned = mergeLists(latestItems, trimmedList)
                        val combinedList = e_list + mergedSigned
                        // If the fresh page matches the start of the cached list, there is nothing
                        // new. The list is still replaced so the merged entries carry the fresh
                        // signed addresses. Poll time and toolbar change only when something was
                        // pruned.
                        val sameLayout = isSameImageList(trimmedList, latestItems)

                        if (sameLayout) {
                            setHistoryList(combinedList)
                            setHasMore(combinedList.size < remoteTotal)
                            val feedCache = HistoryCache.FeedCache.instance
                            feedCache.setItems(getHistoryList())
                            feedCache.setHasMore(bannerState.value)
                            if (removedCount) {
                                setLastPollTime(token)
                                updateToolbar()
                            }
                            Logger3.log("AiCreation", "历史刷新: 无新数据，已刷新签名地址")
                            return
                        }

                        // New items arrived, so the poll time and toolbar are updated before the
                        // list and the cache are replaced.
                        setLastPollTime(token)
                        updateToolbar()
                        setHistoryList(combinedList)
                        setHasMore(combinedList.size < remoteTotal)
                        val feedCache = HistoryCache.FeedCache.instance
                        feedCache.setItems(getHistoryList())
                        feedCache.setHasMore(bannerState.value)
                        Logger3.log("AiCreation", "历史刷新: 新增 ${latestItems.size} 条 / 合并后 ${combinedList.size} 条, total=$remoteTotal")
                    } catch (e_list: Exception) {
                        Logger3.log("AiCreation", "解析历史列表失败: ${e_list.message}")
                    }
                }

                override fun onError() {
                    if (!done) {
                        done = true
                        height--
                        setFinished(height > 0)
                    }
                    Logger3.log("AiCreation", "加载 AI 历史失败")
                }

                override fun onFinishInternal() {
                    if (!done) {
                        done = true
                        height--
                        setFinished(height > 0)
                    }
                }
            }
        )
    }

    private suspend fun queryJobStatus(jobId: String?, isVideo: Boolean): Any? {
        // A null or blank jobId returns null without switching to the IO dispatcher.
        return if (!jobId.isNullOrBlank()) {
            withContext(Dispatchers.IO, JobStatusQuery(jobId, this@AiCreationActivity, isVideo))
        } else null
    }

    private fun loadCoinBalance() {
        val user = UserSession.getInstance().getUser()
        // No signed-in user, or a null coin value, shows as "0".
        val coinVal = user?.coin ?: "0"
        setStatusText(coinVal)
    }

    private fun refreshUserInfo() {
        val uid = UserSession.getInstance().getUserId()
        val token = UserSession.getInstance().getToken()
        // User info is requested only when both the user id and the token are non-empty.
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(token)) {
            ApiClient2.getUserInfo(uid, token, object : Callback<UserBean>() {
                override fun callback(bean: UserBean?) {
                    if (bean != null) hideProgress()
                }
            })
        }
    }

    /**
     * Paging for the loaded history restarts at page 1, with the set of seen ids and the counters
     * cleared.
     */
    private fun resetHistory() {
        setLoadRequests(1)
        HistoryCache.FeedCache.instance.setLimit(1)
        loadedImageIds.clear()
        pageSize = 0
        retryCount = 0
    }

    /**
     * Paging for the pending cache restarts at page 1, with the set of seen ids and the counters
     * cleared.
     */
    private fun resetPendingCache() {
        setDeleteCount(1)
        HistoryCache.FeedCache.instance.setRemoved(1)
        cachedImageIds.clear()
        cachePageNum = 0
        cachePageTotal = 0
    }

    private fun saveImageToGallery(
        imageUrl: String,
        jobId: String?,
        isVideo: Boolean,
        missingMessage: String,
        downloader: (String, (Float?) -> Unit) -> AiMediaDownloader.DownloadResult
    ) {
        // 动态权限申请
        if (Build.VERSION.SDK_INT < 29 && DrawableUtil.checkPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            val activity = this
            // The same save is kept in pendingAction so it can run again once the permission request
            // returns.
            pendingAction = { runSaveImage(activity, imageUrl, jobId, isVideo, missingMessage, downloader) }
            dialogState.requestPermission("android.permission.WRITE_EXTERNAL_STORAGE")
            return
        }

        // The progress shown from any earlier save is reset before this save starts.
        setProgress(0.0f)
        // 开启协程下载保存
        CoroutineScope(Dispatchers.Main).launch {
            // Progress can arrive off the main thread. It is posted to the UI thread, and a null
            // value shows as 0.
            val onDownloadProgress: (Float?) -> Unit = { progress ->
                runOnUiThread { setProgress(progress ?: 0.0f) }
            }

            // The job is queried first for a current address. With a blank jobId, or no result,
            // the passed-in URL is used.
            val activeUrl = queryJobStatus(jobId, isVideo) as String? ?: imageUrl
            var currentResult = downloadImage(activeUrl, missingMessage, onDownloadProgress, downloader)

            // An HTTP 410 means the signed address has expired. The download is retried once, and
            // only when a re-query gives a different address.
            if ((currentResult as? AiMediaDownloader.DownloadResult.Failure)?.httpCode == 410) {
                val freshUrl = queryJobStatus(jobId, isVideo) as String?
                if (freshUrl != null && freshUrl != activeUrl) {
                    Logger3.log("AiCreation", "签名过期(410)，已刷新地址重试一次")
                    currentResult = downloadImage(freshUrl, missingMessage, onDownloadProgress, downloader)
                }
            }

            // The final result, success or failure, is applied once, after at most two attempts.
            withContext(Dispatchers.IO, ApplyDownloadResult(this@AiCreationActivity, currentResult))
        }
    }

    /**
     * Entry point kept in pendingAction, so a save deferred by the permission request re-enters
     * saveImageToGallery and checks the permission again.
     */
    private fun runSaveImage(
        activity: AiCreationActivity,
        imageUrl: String,
        jobId: String?,
        isVideo: Boolean,
        missingMessage: String,
        downloader: (String, (Float?) -> Unit) -> AiMediaDownloader.DownloadResult
    ) {
        activity.saveImageToGallery(imageUrl, jobId, isVideo, missingMessage, downloader)
    }

    /**
     * Returns true when fresh is a prefix of cached, compared by resolveImageKey. With cached
     * [a,b,c], fresh [a,b] gives true, fresh [b,a] gives false, and fresh [a,b,c,d] gives false.
     * An empty fresh list matches only an empty cache.
     */
    private fun isSameImageList(cached: List<AiImageBean>, fresh: List<AiImageBean>): Boolean {
        if (fresh.isEmpty()) return cached.isEmpty()
        if (fresh.size > cached.size) return false

        for (element in fresh.indices) {
            val cachedItem = cached[element]
            val freshItem = fresh[element]
            if (resolveImageKey(cachedItem) != resolveImageKey(freshItem)) {
                return false
            }
        }
        return true
    }

    private fun saveWatermarkedImage(imageUrl: String, watermarkText: String, watermarkImage: String?) {
        // A blank watermark text passes no transform, so the downloaded bytes are not run through
        // addWatermark.
        val watermarkTransform: ((ByteArray) -> ByteArray)? = if (watermarkText.isNotBlank()) {
            { bytes -> watermarkBytes(watermarkText, watermarkImage, bytes) }
        } else null

        saveImageToGallery(
            imageUrl,
            getCurrentBean()?.jobId,
            false,
            "该图片暂不支持保存（缺少地址）",
            { url, onProgress -> downloadImageWithProgress(watermarkTransform, url, onProgress) }
        )
    }

    private fun watermarkBytes(watermarkText: String, watermarkImage: String?, bytes: ByteArray): ByteArray {
        return addWatermark(bytes, watermarkText, watermarkImage.orEmpty())
    }

    private fun downloadImageWithProgress(
        callback: ((ByteArray) -> ByteArray)?,
        url: String,
        onProgress: (Float?) -> Unit
    ): AiMediaDownloader.DownloadResult {
        return AiMediaDownloader.instance.downloadImage(this, url, onProgress, callback)
    }

    private fun saveVideo(videoDownloadUrl: String) {
        val jobId = getCurrentBean()?.jobId
        // A blank URL is accepted when a jobId exists, because the job query can supply the
        // address. Only when both are missing is the save refused at once.
        if (videoDownloadUrl.isBlank() && jobId.isNullOrBlank()) {
            // A duration of 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this, "该视频暂不支持保存（缺少原片地址）", 0).show()
            return
        }
        saveImageToGallery(
            videoDownloadUrl,
            jobId,
            true,
            "该视频暂不支持保存（缺少原片地址）",
            { url, onProgress -> downloadVideoWithProgress(url, onProgress) }
        )
    }

    private fun downloadVideoWithProgress(videoDownloadUrl: String, onProgress: (Float?) -> Unit): AiMediaDownloader.DownloadResult {
        return AiMediaDownloader.instance.downloadVideo(this, videoDownloadUrl, onProgress)
    }

    private fun setErrorState(s1: String) {
        errorState.value = s1
    }

    private fun setBusy(z: Boolean) {
        isBusy.value = z
    }

    private fun setErrorState2(s1: String) {
        errorState2.value = s1
    }

    private fun setImageUrlText(s1: String) {
        imageUrlText.value = s1
    }

    private fun setCurrencyLabel(s1: String) {
        currencyLabel.value = s1
    }

    private fun setDeleteIndex(i1: Int) {
        deleteIndex.intValue = i1
    }

    private fun setPaused(z: Boolean) {
        pausedState.value = z
    }

    private fun setProgress(f1: Float?) {
        errorState4.value = f1
    }

    private fun setHeightState(i1: Int) {
        heightState.intValue = i1
    }

    private fun setEmptyState(z: Boolean) {
        isEmptyState.value = z
    }

    @JvmName("replaceAiImages")
    private fun setAiImages(list: List<AiImageBean>) {
        aiImages = list
    }

    private fun setLoadRequests(i1: Int) {
        draftState.intValue = i1
    }

    private fun setCount(i1: Int) {
        count.value = i1
    }

    private fun setCoinText(s1: String) {
        coinText.value = s1
    }

    private fun setDefaultText(s1: String) {
        defaultTextState.value = s1
    }

    private fun setCountState(i1: Int) {
        countState.intValue = i1
    }

    private fun setEnabledState(z: Boolean) {
        enabledState.value = z
    }

    private fun setHistoryListState(list: List<AiImageBean>) {
        historyListState.value = list
    }

    private fun setDeleteCount(i1: Int) {
        deleteCount.intValue = i1
    }

    private fun setLimitCount(i1: Int) {
        limitCount.intValue = i1
    }

    private fun setMaxItems(i1: Int) {
        maxItems.intValue = i1
    }

    private fun setMaxHistory(i1: Int) {
        maxHistory.intValue = i1
    }

    private fun setCanSave(z: Boolean) {
        canSave.value = z
    }

    private fun setCanDownload(z: Boolean) {
        canDownload.value = z
    }

    private fun setCurrentBean(bean: AiImageBean?) {
        currentBeanState.value = bean
    }

    private fun setFavoriteState(z: Boolean) {
        favoriteState.value = z
    }

    private fun setCurrentBeanState(s1: String) {
        promptHintState.value = s1
    }

    private fun setDownloadState(z: Boolean) {
        downloadState.value = z
    }

    private fun setDownloading(z: Boolean) {
        isDownloading.value = z
    }

    private fun setPromptState(s1: String) {
        promptState.value = s1
    }

    private fun setAspectRatio(s1: String) {
        aspectRatioState.value = s1
    }

    @JvmName("replaceHistoryImages")
    private fun setHistoryImages(list: List<AiImageBean>) {
        historyImages = list
    }

    private fun setHasMore(z: Boolean) {
        bannerState.value = z
    }

    private fun setLoadingMore(z: Boolean) {
        completedState.value = z
    }

    private fun setLoading(z: Boolean) {
        isLoadingState.value = z
    }

    private fun setState(config: AiRemoteConfig) {
        configState.value = config
    }

    private fun setHint(s1: String) {
        activeJobState.value = s1
    }

    private var historyPendingPages = 0

    // 授权通过后要执行的保存操作
    private var pendingAction: (() -> Unit)? = null

    private val currentTitle: DelegateState

    private val currentSubtitle: DelegateState

    private val progressState: IntDelegateState

    private val currentHtmlUrl: DelegateState

    private val statusState: DelegateState

    private val widthState: IntDelegateState

    private val stepsState: IntDelegateState

    private fun setProgressValue(value: Int) {
        progressState.setInt(value)
    }

    private fun setSteps(value: Int) {
        stepsState.setInt(value)
    }

    private fun setWidth(value: Int) {
        widthState.setInt(value)
    }

    private fun setHeight(value: Int) {
        heightState.setInt(value)
    }

    private fun setStatusText(text: String) {
        statusState.value = text
    }

    private fun showNotice(json: JSONObject) {
        val noticeJson = try {
            json.getJSONObject("notice")
        } catch (e: Exception) {
            Logger3.log("AiCreation", "解析公告字段失败: ${e.message}")
            null
        } ?: return

        val title = noticeJson.getString("title") ?: ""
        val content = noticeJson.getString("content") ?: ""

        if (title.isEmpty() && content.isEmpty()) {
            Logger3.log("AiCreation", "公告标题与正文均为空，跳过弹窗")
            return
        }
        if (isFinishing || isDestroyed) {
            Logger3.log("AiCreation", "Activity 已销毁，跳过公告弹窗")
            return
        }

        val noticeId = noticeJson.getInteger("id")
        try {
            val dialog = NoticeDialog(this, title, content)
            dialog.show()
            Logger3.log("AiCreation", "公告弹窗已展示: id=$noticeId, title=$title")
        } catch (e: Exception) {
            Logger3.log("AiCreation", "公告弹窗展示失败: ${e.message}")
        }
    }

    /**
     * 展示作品：优先取第一张非空图片地址，否则使用缩略图
     */
    private fun applyImageBean(bean: AiImageBean) {
        val videoUrl = bean.images?.firstOrNull { !it.isBlank() }
            ?: bean.thumb
        if (!videoUrl.isNullOrBlank()) {
            setVideoUrl(videoUrl)
            setWatermarkText(bean.prompt)
            setWatermarkImage(bean.resolution ?: "")
            setCurrentImage(bean)
            setSaveEnabled(true)
            setDownloading(bean.type == "img2video")
            setHasError(false)
        }
    }

    /**
     * 排序后返回新列表
     */
    private fun List<String>.filterImageList(): List<String> {
        return sortedWith(ImageListComparator())
    }

    /**
     * 处理权限请求结果
     */
    private fun handlePermissionResult(isGranted: Boolean) {
        val action = pendingAction
        pendingAction = null
        if (isGranted && action != null) {
            action.invoke()
        } else {
            Toast.makeText(
                this,
                "需要存储权限才能保存，请在系统设置中授权",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    // ==================== AI mode 提交函数 ====================

    private fun startFaceSwap(
        sourceUri: Uri,
        targetUri: Uri,
        strength: Float
    ) {
        if (isLoading()) return
        if (checkImageUri(sourceUri, "源脸图片")) return
        if (checkImageUri(targetUri, "目标图片")) return
        if (!checkBalance(getTotalCount())) return

        setBusy(true)
        setSubtitle("换脸")
        setErrorText(null)
        setPageCursor(0)
        setCoinText("")
        loadCoinBalance()

        val faceBase64 = try {
            contentResolver.openInputStream(sourceUri)?.use { input ->
                Base64.encodeToString(input.readBytes(), Base64.NO_WRAP)
            } ?: ""
        } catch (e: Exception) {
            Logger3.log("AiCreation", "读取源脸图失败: ${e.message}")
            setBusy(false)
            setPageCursor(-1)
            setErrorText("读取源脸图片失败，请重试")
            return
        }

        if (faceBase64.isEmpty()) {
            setBusy(false)
            setPageCursor(-1)
            setErrorText("源脸图片数据为空，请重新选择")
            return
        }

        val targetBase64 = try {
            contentResolver.openInputStream(targetUri)?.use { input ->
                Base64.encodeToString(input.readBytes(), Base64.NO_WRAP)
            } ?: ""
        } catch (e: Exception) {
            Logger3.log("AiCreation", "读取目标图失败: ${e.message}")
            setBusy(false)
            setPageCursor(-1)
            setErrorText("读取目标图片失败，请重试")
            return
        }

        if (targetBase64.isEmpty()) {
            setBusy(false)
            setPageCursor(-1)
            setErrorText("目标图片数据为空，请重新选择")
            return
        }

        Logger3.log("AiCreation", "AI faceswap 提交: src=${faceBase64.length / 1024}KB, tgt=${targetBase64.length / 1024}KB, strength=$strength")
        isSaving = true
        VideoApi.submitFaceSwap(
            type = "faceswap",
            model = "chilao",
            negativePrompt = "blurry, low quality",
            width = 1024,
            height = 1024,
            steps = 8,
            cfg = -0.6f,
            imageBase64 = faceBase64,
            imageBase64Ext = targetBase64,
            coefficient = strength.coerceIn(0.0f, 1.0f),
            callback = object : ApiCallback() {
                override fun onError() {
                    setSaving(this@AiCreationActivity, false)
                    setMode(this@AiCreationActivity, -1)
                    setTaskId(this@AiCreationActivity, "")
                    addErrorBean(this@AiCreationActivity, "faceswap", "换脸", "server unreachable")
                }

                override fun onSuccess(code: Int, msg: String?, results: Array<String>?) {
                    if (code == 0 && results != null && results.isNotEmpty()) {
                        try {
                            val resultJson = JSON.parseObject(results[0])
                            val jobId = resultJson.getString("job_id")
                            if (!jobId.isNullOrEmpty()) {
                                Logger3.log("AiCreation", "AI faceswap 任务已创建: $jobId")
                                trackTask(jobId, "换脸", "faceswap")
                                return
                            }
                        } catch (e: Exception) {
                            Logger3.log("AiCreation", "解析 faceswap 响应失败: ${e.message}")
                        }
                    }
                    Logger3.log("AiCreation", "AI faceswap 提交失败: code=$code, msg=$msg")
                    setSaving(this@AiCreationActivity, false)
                    setMode(this@AiCreationActivity, -1)
                    setTaskId(this@AiCreationActivity, "")
                    addErrorBean(this@AiCreationActivity, "faceswap", "换脸", msg ?: "error")
                }
            }
        )
    }

    private fun startTextToImage(
        prompt: String,
        model: String,
        w: Int,
        h: Int,
        steps: Int
    ) {
        if (isLoading()) return
        if (!checkBalance(getGridColumns())) return

        setBusy(true)
        isSaving = true
        setSubtitle(prompt)
        setErrorText(null)
        setPageCursor(0)
        setCoinText("")
        loadCoinBalance()

        Logger3.log("AiCreation", "AI 生图提交: model=$model, ${w}x${h}, steps=$steps")
        VideoApi.submitTextToImage(
            type = "text2img",
            prompt = prompt,
            model = model,
            negativePrompt = "",
            width = w,
            height = h,
            steps = steps,
            cfg = -0.6f,
            callback = TextToImageCallback(prompt, this)
        )
    }

    private fun startImageGeneration(
        type: String,
        sourceUri: Uri,
        prompt: String,
        model: String,
        w: Int,
        h: Int,
        steps: Int,
        denoiseStrength: Float
    ) {
        if (isLoading()) return
        if (checkImageUri(sourceUri)) return
        if (!checkBalance(if (type == "img2img") getPageSize() else getPageCount())) return

        setBusy(true)
        setSubtitle(prompt)
        setErrorText(null)
        setPageCursor(0)
        setCoinText("")
        loadCoinBalance()

        Logger3.log("AiCreation", "AI $type 提交: model=$model, ${w}x${h}, denoise=$denoiseStrength")

        // 图片转 base64
        val imageBase64 = try {
            contentResolver.openInputStream(sourceUri)?.use { input ->
                val bytes = input.readBytes()
                Base64.encodeToString(bytes, Base64.NO_WRAP)
            } ?: ""
        } catch (e: Exception) {
            Logger3.log("AiCreation", "读取源图失败: ${e.message}")
            setBusy(false)
            setPageCursor(-1)
            setErrorText("读取图片失败，请重试")
            return
        }

        if (imageBase64.isEmpty()) {
            setBusy(false)
            setPageCursor(-1)
            setErrorText("图片数据为空，请重新选择")
            return
        }

        isSaving = true
        VideoApi.submitImageTask(
            type = type,
            prompt = prompt,
            model = model,
            negativePrompt = "",
            width = w,
            height = h,
            steps = steps,
            cfg = -0.6f,
            imageBase64 = imageBase64,
            denoiseStrength = denoiseStrength,
            includePendingJobs = false,
            callback = ImageGenerationCallback(type, prompt, this)
        )
    }

    private fun startVideoGeneration(
        sourceUri: Uri?,
        prompt: String,
        w: Int,
        h: Int,
        duration: Float
    ) {
        if (isLoading()) return

        // 当前模式需要图片时，未上传图片则提示
        if (!getMediaAdapter().isImageOptional() && sourceUri == null) {
            Toast.makeText(this, "请先上传图片", Toast.LENGTH_SHORT).show()
            return
        }

        if (sourceUri != null && checkImageUri(sourceUri)) return

        if (!checkBalance(if (duration >= 10f) getRetryCount() else getMaxRetry())) return

        if (prompt.isBlank()) {
            Toast.makeText(this, "请输入视频描述", Toast.LENGTH_SHORT).show()
            return
        }

        setBusy(true)
        setSubtitle(if (prompt.isBlank()) "视频生成" else prompt)
        setErrorText(null)
        setPageCursor(0)
        setCoinText("")
        loadCoinBalance()

        // 无图时使用空 base64
        val imageBase64 = if (sourceUri == null) {
            ""
        } else {
            try {
                contentResolver.openInputStream(sourceUri)?.use { input ->
                    val bytes = input.readBytes()
                    Base64.encodeToString(bytes, Base64.NO_WRAP)
                } ?: ""
            } catch (e: Exception) {
                Logger3.log("AiCreation", "读取视频源图失败: ${e.message}")
                setBusy(false)
                setPageCursor(-1)
                setErrorText("读取图片失败，请重试")
                return
            }
        }

        val model = getMediaAdapter().models().firstOrNull { it.type() == "img2video" }?.model() ?: ""
        val idx = getMediaAdapter().stepOptions().firstOrNull() ?: 0

        Logger3.log("AiCreation", "AI img2video 提交: ${w}x${h}, hasImage=${sourceUri != null}")
        isSaving = true
        VideoApi.submitImageTask(
            type = "img2video",
            prompt = prompt,
            model = model,
            negativePrompt = "",
            width = w,
            height = h,
            steps = idx,
            cfg = -0.6f,
            imageBase64 = imageBase64,
            denoiseStrength = 0.5f,
            includePendingJobs = duration >= 10f,
            callback = VideoGenerationCallback(prompt, this)
        )
    }

    private fun startUndress(sourceUri: Uri, w: Int, h: Int) {
        if (isLoading()) return
        if (checkImageUri(sourceUri)) return
        if (!checkBalance(getSelectedIndex())) return

        setBusy(true)
        setSubtitle("AI换装")
        setErrorText(null)
        setPageCursor(0)
        setCoinText("")
        loadCoinBalance()

        val imageBase64 = try {
            contentResolver.openInputStream(sourceUri)?.use { input ->
                Base64.encodeToString(input.readBytes(), Base64.NO_WRAP)
            } ?: ""
        } catch (e: Exception) {
            Logger3.log("AiCreation", "读取换装源图失败: ${e.message}")
            setBusy(false)
            setPageCursor(-1)
            setErrorText("读取图片失败，请重试")
            return
        }

        if (imageBase64.isEmpty()) {
            setBusy(false)
            setPageCursor(-1)
            setErrorText("图片数据为空，请重新选择")
            return
        }

        val model = getMediaAdapter().models().firstOrNull { it.type() == "undress" }?.model() ?: ""
        val idx = getMediaAdapter().stepOptions().firstOrNull() ?: 0

        Logger3.log("AiCreation", "AI undress 提交: ${imageBase64.length / 1024}KB")
        VideoApi.submitImageTask(
            type = "undress",
            prompt = "",
            model = model,
            negativePrompt = "",
            width = w,
            height = h,
            steps = idx,
            cfg = -0.6f,
            imageBase64 = imageBase64,
            denoiseStrength = 0.0f,
            includePendingJobs = false,
            callback = object : ApiCallback() {
                override fun onError() {
                    setSaving(this@AiCreationActivity, false)
                    setMode(this@AiCreationActivity, -1)
                    setTaskId(this@AiCreationActivity, "")
                    addErrorBean(this@AiCreationActivity, "undress", "AI换装", "server unreachable")
                }

                override fun onSuccess(code: Int, msg: String?, results: Array<String>?) {
                    if (code == 0 && results != null && results.isNotEmpty()) {
                        try {
                            val resultJson = JSON.parseObject(results[0])
                            val jobId = resultJson.getString("job_id")
                            if (!jobId.isNullOrEmpty()) {
                                Logger3.log("AiCreation", "AI undress 任务已创建: $jobId")
                                trackTask(jobId, "AI换装", "undress")
                                return
                            }
                        } catch (e: Exception) {
                            Logger3.log("AiCreation", "解析 undress 响应失败: ${e.message}")
                        }
                    }
                    Logger3.log("AiCreation", "AI undress 提交失败: code=$code, msg=$msg")
                    setSaving(this@AiCreationActivity, false)
                    setMode(this@AiCreationActivity, -1)
                    setTaskId(this@AiCreationActivity, "")
                    addErrorBean(this@AiCreationActivity, "undress", "AI换装", msg ?: "error")
                }
            }
        )
    }

    private val resultListState = mutableStateOf<List<AiImageBean>>(emptyList())

    private var startTimeMillis: Long = 0

    private var lastRefreshTime: Long = 0

    private var selectedIndex = 0

    private var pollCount = 0

    private val processedImages = mutableSetOf<AiImageBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (UserSession.getInstance().isLoggedIn && !TextUtils.isEmpty(UserSession.getInstance().token)) {
            val cache = CreationCache.ImageListCache
            cache.setActivity(this)
            val user = UserSession.getInstance().user
            val userId = user?.id ?: ""
            // The cache is keyed by user id, and a missing user gives an empty key. When the
            // signed-in account differs from the cached one, the cache is reset so another
            // account's history and selections are not shown.
            if (cache.key != userId) {
                cache.reset(userId)
            }
            historyItems = cache.selected
            emptyState = cache.isEmpty
            loadRequests = cache.requests
            pendingImages = cache.images
            refreshing = cache.isRefreshing
            deleteCount = cache.deleteCount
            val state = CreationCache.AiTaskState
            state.attach(this)
            // The task state outlives this screen. If a generation is still running, its busy
            // flag, progress and texts are copied back so the page reopens mid-task.
            if (state.active) {
                busy = true
                subtitle = state.subtitle
                pageCursor = state.pageCursor
                progress = state.progress
                message = state.message
                count = state.count
                hint = "ai"
            }
            // A task that finished while the screen was closed goes to the front of the results
            val pendingBean = state.pendingBean
            if (pendingBean != null) {
                // The finished result is placed first, and any entry with the same jobId is
                // dropped so it appears only once. For example, a pending job 7 and a list [5, 7,
                // 9] become [7, 5, 9].
                historyItems = listOf(pendingBean) + historyItems.filter { it.jobId != pendingBean.jobId }
                // The merged list is saved before pendingBean is cleared, so the result is kept
                // even if the screen closes again right away.
                CreationCache.ImageListCache.save(historyItems)
                AppLogger.log("AiCreation", "恢复后台完成的结果: " + pendingBean.jobId)
                // Clearing it stops the same result from being merged again on the next open.
                CreationCache.AiTaskState.pendingBean = null
                applyImageBean(pendingBean)
            }
            val saved = CreationCache.AiTaskState
            val title = saved.title
            if (title != null) {
                savedTitle = title
                // The saved title is used once and then cleared, so a later open does not restore
                // it again.
                saved.title = null
            }
            if (!saved.active) {
                // An active task was already restored from the cached state above, so this runs
                // only when none is active.
                restoreActiveTask()
            }
            // Dark status-bar icons are requested for the light page background.
            WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
            loadCoinBalance()
            loadModelConfig()
            loadPromptLibrary()
            loadSquareList()
            setContent {
                AiCreationPage(
                    AiCreationPageState(
                        imageList,
                        historyList,
                        isCompleted,
                        modelName,
                        steps,
                        duration,
                        promptText,
                        ratioIndex,
                        selectedStyle,
                        videoPrompt,
                        sourceImagePath,
                        styleTransferPrompt,
                        img2imgPrompt,
                        isOwnPreview,
                        isPreviewLoading,
                        hasSafePick.value,
                        downloadProgress,
                        img2imgModel,
                        textImageWidth,
                        textImageHeight,
                        textImageCount,
                        imageWidth,
                        imageHeight,
                        imageCount,
                        videoWidth,
                        videoModel,
                        videoHeight,
                        pageConfig.models,
                        pageConfig.ratios,
                        pageConfig.styles,
                        pageConfig.videoModels,
                        pageConfig.videoRatios,
                        pageConfig.sizes,
                        pageConfig.stylePreviews,
                        isGenerating,
                        isLoadingHistory,
                        isTextGenerating,
                        isImageGenerating,
                        isStyleGenerating,
                        isVideoGenerating,
                        recentPrompts,
                        pageConfig.isLoaded
                    ),
                    remember {
                        // remember builds the callbacks once, so they are not recreated on every
                        // recomposition. Each lambda reads the activity's fields when it is
                        // called, not when it was created.
                        AiCreationCallbacks(
                            { finish() },
                            { prompt, model, width, height, count -> generateTextToImage(prompt, model, width, height, count) },
                            { sourceUri, targetUri, ratio -> cropImage(sourceUri, targetUri, ratio) },
                            { sourceUri, width, height -> resizeImage(sourceUri, width, height) },
                            { sourceUri, prompt, model, width, height, count, strength ->
                                runImageTask("img2img", sourceUri, prompt, model, width, height, count, strength)
                            },
                            { sourceUri, style, prompt, strength, model, width, height, count ->
                                runImageTask(
                                    "style_transfer", sourceUri,
                                    if (prompt.isBlank()) "convert to $style style" else prompt,
                                    model, width, height, count, strength
                                )
                            },
                            { uri, prompt, strength, width, height -> generateVideo(uri, prompt, width, height, strength) },
                            { chooseSourceImage() },
                            { clearSourceImage() },
                            { setLoading(it) },
                            { setShowHistory(it) },
                            { chooseSourceImage() },
                            { clearSourceImage() },
                            { bean -> deleteImage(bean) },
                            { bean -> publishImage(bean) },
                            { bean -> retryImage(bean) },
                            { tab -> selectTab(tab) },
                            { url, prompt, bean, isOwnWork ->
                                if (!isOwnWork && bean.type == "img2video") {
                                    // Only someone else's video opens the video player. Own works,
                                    // including own videos, use the image preview with the
                                    // ownership flag.
                                    openVideoPreview(url, prompt, bean)
                                } else {
                                    openImagePreview(url, prompt, bean, isOwnWork)
                                }
                            },
                            { syncTaskStatus() },
                            {
                                // Closing the preview resets every preview field, so the next
                                // preview starts empty.
                                previewImageUrl = null
                                previewSourceUrl = ""
                                previewPrompt = ""
                                previewBean = null
                                previewVisible = false
                                previewFromSquare = false
                                previewSaved = false
                            },
                            { url ->
                                val ownPreview = isOwnPreview
                                val isVideo = previewBean?.type == "img2video"
                                if (!ownPreview && isVideo) {
                                    // Videos opened from the square cannot be downloaded.
                                    Toast.makeText(this, "广场不支持视频下载", Toast.LENGTH_SHORT).show()
                                } else if (downloadProgress == null) {
                                    // No download is running yet
                                    if (isVideo) {
                                        // Videos download from the bean's videoDownloadUrl, not
                                        // the displayed url. With no bean, an empty string is
                                        // passed.
                                        downloadVideo(previewBean?.videoDownloadUrl ?: "")
                                    } else {
                                        // Author name and avatar are passed only for other
                                        // people's works. Own works get empty strings.
                                        downloadImage(
                                            url,
                                            if (!ownPreview) pageConfig.authorName else "",
                                            if (!ownPreview) pageConfig.authorAvatar else ""
                                        )
                                    }
                                }
                            },
                            {
                                // Deleting from the preview also closes the preview.
                                previewBean?.let { deleteImage(it) }
                                previewImageUrl = null
                                previewPrompt = ""
                                previewBean = null
                                previewVisible = false
                                previewSaved = false
                            },
                            { previewBean?.let { publishImage(it) } },
                            { loadMoreHistory() },
                            { refreshHistory() }
                        )
                    },
                    sourceImageUri
                )
            }
        } else {
            // Any other session state sends the user to login. This screen is closed so it does
            // not stay underneath the login screen.
            ToastUtil.show("请先登录")
            LoginActivity.forward(this)
            finish()
        }
    }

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

    // The page's state holders, created with the activity; the page reads them while it composes.
    init {
        isVipState = mutableStateOf(false)
        modelNameState = mutableStateOf("")
        aspectRatioState = mutableStateOf("")
        creditCostState = mutableIntStateOf(0)
        imageWidthState = mutableIntStateOf(0)
        balanceState = mutableStateOf("")
        resolutionTextState = mutableStateOf("")
        promptHintState = mutableStateOf("")
        defaultTextState = mutableStateOf("")
        currentBeanState = mutableStateOf(null)
        isLoadingState = mutableStateOf(false)
        isPremiumState = mutableStateOf(false)
        isWatermarkEnabledState = mutableStateOf(false)
        simulatedProgressState = mutableStateOf(null)
        negativePromptState = mutableStateOf("")
        minHistoryCountState = mutableStateOf(0)
        creationConfigState = mutableStateOf(CreationConfig())
        videoDownloadUrlState = mutableStateOf("")
        imageHeightState = mutableIntStateOf(0)
        totalCountState = mutableIntStateOf(0)
        retryCountState = mutableIntStateOf(0)
        minCountState = mutableIntStateOf(0)
        gridColumnsState = mutableIntStateOf(0)
        maxRetryState = mutableIntStateOf(0)
        pageCountState = mutableIntStateOf(0)
        currencyUnitState = mutableStateOf("")
        maxCountState = mutableIntStateOf(0)
        pageSizeState = mutableIntStateOf(0)
        frameCountState = mutableIntStateOf(0)
        isEditingState = mutableStateOf(false)
        isPollingState = mutableStateOf(false)
        pendingImagesState = mutableStateOf(emptyList())
        pollingJobIds = mutableSetOf()
        completedState = mutableStateOf(false)
        errorState = mutableStateOf("")
        batchSizeState = mutableStateOf("")
        favoriteState = mutableStateOf(false)
        countState = mutableIntStateOf(0)
        currentTitle = mutableStateOf("")
        currentSubtitle = mutableStateOf("")
        progressState = mutableIntStateOf(0)
        currentHtmlUrl = mutableStateOf("")
        statusState = mutableStateOf("")
        widthState = mutableIntStateOf(0)
        stepsState = mutableIntStateOf(0)
    }

    // ========== Members the task callbacks and cover refresh call ==========
    // True while a task is being submitted or generated; a failed submission clears it.
    internal var isSaving by mutableStateOf(false)

    // Progress of the running task (percent); -1 when no task runs.
    internal var mode by mutableIntStateOf(-1)

    internal var taskId by mutableStateOf("")

    @JvmName("applyMode")
    internal fun setMode(value: Int) {
        mode = value
    }

    @JvmName("applyTaskId")
    internal fun setTaskId(value: String) {
        taskId = value
    }

    internal fun addErrorBean(type: String, prompt: String, errorMsg: String?) = prependErrorItem(type, prompt, errorMsg)

    internal fun getCurrentBean(): AiImageBean? = currentBean

    // A null value clears the save's progress shown ("保存中 N%").
    internal fun setProgressValue(value: Int?) = setProgress(value?.div(100f))

    internal var historyList: List<AiImageBean>
        get() = historyListState.value
        set(value) {
            historyListState.value = value
        }

    // Job ids whose cover URL is being fetched again.
    internal val selectedIds: MutableSet<String> = mutableSetOf()

    // The bean with its cover replaced by the newly signed URL.
    internal fun mergeBean(bean: AiImageBean, coverUrl: String): AiImageBean {
        bean.thumb = coverUrl
        return bean
    }

    // ========== The screen's state under the names its merged parts use ==========
    // ---- the running task (the page's generating block) ----
    private fun setCompletedCount(seconds: Int) {
        countState.intValue = seconds
    }

    // The phase text of the running task.
    private fun setCurrentImageUrl(text: String) {
        currentImageUrl.value = text
    }

    private fun setGenerating(value: Boolean) {
        isSaving = value
    }

    // The running task's prompt.
    private var model: String
        get() = modelNameState.value
        set(value) {
            modelNameState.value = value
        }

    @JvmName("applyModel")
    private fun setModel(prompt: String) {
        model = prompt
    }

    @JvmName("applyNegativePrompt")
    private fun setNegativePrompt(value: String?) {
        negativePrompt = value
    }

    // The running task's type.
    private var taskType = ""

    internal fun setSourceUrl(type: String) {
        taskType = type
    }

    @set:JvmName("putBusy")
    // A task is running (the page's generating block).
    private var busy: Boolean
        get() = isSaving
        set(value) {
            isSaving = value
        }

    // The running task's prompt.
    private var subtitle: String
        get() = model
        set(value) {
            model = value
        }

    @JvmName("applySubtitle")
    private fun setSubtitle(text: String) {
        subtitle = text
    }

    // The task's progress: 0 when submitted, -1 when it failed.
    private var pageCursor: Int
        get() = mode
        set(value) {
            mode = value
        }

    @JvmName("applyPageCursor")
    private fun setPageCursor(value: Int) {
        pageCursor = value
    }

    // Seconds the task has run.
    @set:JvmName("putElapsed")
    private var progress: Int
        get() = countState.intValue
        set(value) {
            countState.intValue = value
        }

    private var message: String
        get() = currentImageUrl.value.orEmpty()
        set(value) {
            currentImageUrl.value = value
        }

    @set:JvmName("putHint")
    private var hint: String
        get() = activeJobState.value
        set(value) {
            activeJobState.value = value
        }

    private var downloadUrl: String
        get() = hint
        set(value) {
            hint = value
        }

    // A message left for this screen while none was open: the page shows it as its message.
    private var savedTitle: String
        get() = errorState.value
        set(value) {
            setErrorText(value)
        }

    private fun setErrorText(text: String?) {
        errorState.value = text.orEmpty()
    }

    private fun setErrorMessage(text: String) = setErrorText(text)

    private fun friendlyErrorMessage(text: String?) = messageOf(text)

    private fun friendlyMessage(text: String?) = messageOf(text)

    private fun cleanErrorMessage(text: String?) = messageOf(text)

    // A task is running, so no second one starts.
    @JvmName("taskRunning")
    private fun isLoading() = isSaving

    private fun checkBalance(price: Int) = hasEnoughBalance(price)

    private fun checkImageUri(uri: Uri, label: String = "图片") = isImageTooLarge(uri, label)

    private fun trackTask(jobId: String, prompt: String, type: String) = startPolling(jobId, prompt, type)

    private suspend fun pollVideoJob(jobId: String, bean: AiImageBean) {
        startTask(jobId, bean.prompt.orEmpty(), bean.type ?: "img2video")
        Defaults.isPolling = true
        Defaults.pollingCoroutine(jobId)
    }

    // The task ended: the screen's busy flag clears and the balance is read again.
    internal fun hideProgress() {
        setBusy(false)
        loadCoinBalance()
    }

    internal fun stopPolling() {
        Defaults.isPolling = false
        isSaving = false
    }

    // A finished task: the history and the balance it cost are read again from the server.
    internal fun startPolling() {
        refreshHistory()
        refreshUserInfo()
    }

    internal fun setVideoMode(running: Boolean) = setHasError(running)

    internal fun setStrength(polls: Int) {
        totalCount.intValue = polls
    }

    // The finished result opens in the preview.
    internal fun updateBean(bean: AiImageBean) {
        applyImageBean(bean)
        previewVisible = true
    }

    @JvmName("applySaving")
    internal fun setSaving(value: Boolean) {
        isSaving = value
    }

    @JvmName("historyListValue")
    internal fun getHistoryList(): List<AiImageBean> = historyList

    @JvmName("applyHistoryList")
    internal fun setHistoryList(list: List<AiImageBean>) {
        historyList = list
    }

    private var historyItems: List<AiImageBean>
        get() = historyList
        set(value) {
            historyList = value
        }

    private fun historyItems(): List<AiImageBean> = historyList

    private fun updateHistoryItems(list: List<AiImageBean>) {
        historyList = list
    }

    internal fun formatError(code: Int, info: Array<out String>?, isVideo: Boolean) =
        parseRefreshUrl(code, info?.map { it }?.toTypedArray(), isVideo)

    // ---- prices (the config's and the server's) ----
    private fun setSamplerIndex(price: Int) = setWidth(price)
    private fun getCfgScale() = widthState.intValue
    @JvmName("text2ImgCost")
    private fun getGridColumns() = widthState.intValue
    private fun setImg2ImgPrice(price: Int) = setLimitCount(price)
    @JvmName("img2ImgPrice")
    private fun getSteps() = limitCount.intValue
    @JvmName("img2ImgCost")
    private fun getPageSize() = limitCount.intValue
    private fun setCfgScale(price: Int) = setSteps(price)
    private fun getSampler() = stepsState.intValue
    @JvmName("styleTransferCost")
    private fun getPageCount() = stepsState.intValue
    private fun setPageLimit(price: Int) {
        imageWidthState.intValue = price
    }
    private fun setDuration(price: Int) = setPageLimit(price)
    private fun getDuration() = imageWidthState.intValue
    @JvmName("img2VideoCost")
    private fun getMaxRetry() = imageWidthState.intValue
    private fun setSeed(price: Int) {
        imageHeightState.intValue = price
    }
    private fun getSeed() = imageHeightState.intValue
    @JvmName("img2Video10sCost")
    private fun getRetryCount() = imageHeightState.intValue
    private fun setHistoryCount(price: Int) {
        maxCountState.intValue = price
    }
    private fun setMaxCount(price: Int) = setHistoryCount(price)
    private fun getMaxCount() = maxCountState.intValue
    private fun getTotalCount() = maxCountState.intValue
    private fun setStyleIndex(price: Int) = setHeight(price)
    private fun getStrength() = heightState.intValue
    private fun getSelectedIndex() = heightState.intValue
    private fun setSaveTip(coinName: String) {
        currencyUnitState.value = coinName
    }

    // ---- the remote config ----
    private fun getFilter(): AiRemoteConfig = remoteConfig.value

    private fun setFilter(config: AiRemoteConfig) {
        remoteConfig.value = config
    }

    private val mediaAdapter: AiRemoteConfig
        get() = remoteConfig.value

    private fun getMediaAdapter() = MediaOptions(remoteConfig.value)

    // The config's choices for a task: whether the image is optional, the models, the steps.
    private class MediaOptions(private val config: AiRemoteConfig) {
        fun isImageOptional() = config.isT2vEnabled
        fun models() = config.models.map { ModelOption(it) }
        fun stepOptions(): List<Int> = config.steps
    }

    private class ModelOption(private val model: AiModel) {
        fun type() = model.type
        fun model() = model.id
    }

    // The config as the page shows it.
    private val pageConfig: PageConfig
        get() = PageConfig(remoteConfig.value)

    private class PageConfig(config: AiRemoteConfig) {
        val models = config.types
        val ratios = config.models
        val styles = config.resolutions
        val videoModels = config.resolutionsImage
        val videoRatios = config.resolutionsVideo
        val sizes = config.steps
        val stylePreviews = config.defaultParams
        val isLoaded = config.isT2vEnabled
        // The watermark drawn on other people's works when they are saved.
        val authorName = config.watermark
        val authorAvatar = config.watermarkImage
    }

    private fun applyJsonResponse(root: JSONObject) = showNotice(root)

    private fun loadModelConfig() {
        loadPricingConfig()
        loadRemoteConfig()
    }

    private fun loadSquareList() {
        refreshSquare()
        refreshHistory()
    }

    // ---- the gallery (square) and the history ----
    private var lastRequestId: Long
        get() = requestGeneration
        set(value) {
            requestGeneration = value
        }

    private var isPending: Boolean
        get() = completedState.value
        set(value) {
            completedState.value = value
        }

    private var isCancelled: Boolean
        get() = isVipState.value
        set(value) {
            isVipState.value = value
        }

    @JvmName("galleryHasMore")
    private fun isVip() = isVipState.value

    @JvmName("historyHasMore")
    private fun isPremium() = bannerState.value

    private fun isSquareBusy() = squarePendingCount > 0

    private fun isHistoryBusy() = historyPendingCount > 0

    @JvmName("galleryPageCount")
    private fun getImageHeight() = galleryPage

    @JvmName("historyPageCount")
    private fun getFrameCount() = historyPage

    private val squarePagesSeen = mutableSetOf<Int>()

    private val historyPagesSeen = mutableSetOf<Int>()

    // The gallery keeps finished works only.
    private fun filterList(list: List<AiImageBean>) = list.filter { it.status != "error" }

    private fun mergeLists(primary: List<AiImageBean>, secondary: List<AiImageBean>) =
        mergeExcludingDuplicates(primary, secondary)

    private fun saveBeans(list: List<AiImageBean>) = preloadThumbnails(list)

    private fun getBeanTitle(bean: AiImageBean) = bean.stableKey()

    private fun AiImageBean.resolveImageKey() = stableKey()

    @JvmName("resolveKeyOf")
    private fun resolveImageKey(bean: AiImageBean) = bean.stableKey()

    private fun parseIdSet(json: JSONObject) = parseVisibleJobIds(json)

    private fun buildPage(cached: List<AiImageBean>, fresh: List<AiImageBean>, visible: Set<String>?, total: Int) =
        filterVisibleItems(cached, fresh, visible, total)

    private fun showEmptyState() = setEmptyState(imageList.isEmpty())

    private fun setFinished(value: Boolean) = setLoading(value)

    private fun setLastPollTime(token: Long) {
        historyGeneration = token
    }

    // New works in the history: the balance they cost is read again from the server.
    private fun updateToolbar() = refreshUserInfo()

    private fun loadMoreHistory() = loadMoreHistory(false)

    @set:JvmName("putEmptyState")
    private var emptyState: Boolean
        get() = isEmptyState.value
        set(value) {
            isEmptyState.value = value
        }

    @set:JvmName("putLoadRequests")
    private var loadRequests: Int
        get() = draftState.intValue
        set(value) {
            draftState.intValue = value
        }

    private var refreshing: Boolean
        get() = isRefreshing.value
        set(value) {
            isRefreshing.value = value
        }

    private val promptLibrary = mutableStateOf<List<AiPrompt>>(emptyList())

    private var promptsLoaded = false

    // ---- the preview ----
    private fun setVideoUrl(url: String) {
        videoUrl.value = url
    }

    private fun setWatermarkText(prompt: String?) {
        promptHint.value = prompt.orEmpty()
    }

    private fun setWatermarkImage(resolution: String) {
        resolutionTextState.value = resolution
    }

    private fun setCurrentImage(bean: AiImageBean?) {
        currentBeanState.value = bean
    }

    // The previewed work is the user's own: it can be deleted.
    private fun setSaveEnabled(value: Boolean) {
        favoriteState.value = value
    }

    // The previewed work is still being generated.
    private fun setHasError(value: Boolean) {
        hasSafePick.value = value
    }

    private var previewImageUrl: String?
        get() = videoUrl.value.takeIf { it.isNotEmpty() }
        set(value) {
            videoUrl.value = value.orEmpty()
        }

    private var previewSourceUrl = ""

    private var previewPrompt: String
        get() = promptHint.value
        set(value) {
            promptHint.value = value
        }

    private var previewBean: AiImageBean?
        get() = currentBeanState.value
        set(value) {
            currentBeanState.value = value
        }

    private var previewVisible: Boolean
        get() = showPreviewDialog.value
        set(value) {
            showPreviewDialog.value = value
        }

    private var previewFromSquare = false

    private var previewSaved = false

    private val isOwnPreview: Boolean
        get() = favoriteState.value

    private val isPreviewLoading: Boolean
        get() = isDownloading.value

    private val downloadProgress: Float?
        get() = errorState4.value

    private fun openImagePreview(url: String, prompt: String, bean: AiImageBean, isOwnWork: Boolean) {
        bindItem(url, prompt, bean, isOwnWork)
        previewFromSquare = !isOwnWork
        previewVisible = true
    }

    private fun openVideoPreview(url: String, prompt: String, bean: AiImageBean) = openImagePreview(url, prompt, bean, false)

    // Saves a work to the album: empty address refused, failures reported, never thrown.
    private fun downloadImage(
        url: String,
        missingMessage: String,
        onProgress: (Float?) -> Unit,
        downloader: (String, (Float?) -> Unit) -> AiMediaDownloader.DownloadResult
    ): AiMediaDownloader.DownloadResult {
        if (url.isBlank()) return AiMediaDownloader.DownloadResult.Failure(missingMessage)
        return try {
            downloader(url, onProgress)
        } catch (e: Exception) {
            AiMediaDownloader.DownloadResult.Failure(e.message ?: "保存失败")
        }
    }

    private fun downloadImage(url: String, watermarkText: String, watermarkImage: String) =
        saveWatermarkedImage(url, watermarkText, watermarkImage)

    private fun downloadVideo(url: String) = saveVideo(url)

    // ---- the page's slots ----
    private val isCompleted: Boolean
        get() = isSaving

    @get:JvmName("progressSlot")
    private val steps: Int
        get() = mode

    @get:JvmName("pollSlot")
    private val duration: Int
        get() = totalCount.intValue

    private val promptText: String
        get() = currentImageUrl.value.orEmpty()

    private val ratioIndex: Int
        get() = countState.intValue

    private val selectedStyle: String?
        get() = errorState.value.takeIf { it.isNotEmpty() }

    private val videoPrompt: String
        get() = statusState.value

    private val sourceImagePath: String?
        get() = previewImageUrl

    private val styleTransferPrompt: String
        get() = promptHint.value

    private val img2imgPrompt: String
        get() = resolutionTextState.value

    private val img2imgModel: String
        get() = selectedTab.value

    private val textImageWidth: Int
        get() = widthState.intValue

    private val textImageHeight: Int
        get() = limitCount.intValue

    private val textImageCount: Int
        get() = stepsState.intValue

    private val imageCount: Int
        get() = maxCountState.intValue

    private val videoWidth: Int
        get() = heightState.intValue

    private val videoModel: String
        get() = currencyUnitState.value

    private val videoHeight: Int
        get() = deleteIndex.intValue

    private val isGenerating: Boolean
        get() = isVipState.value

    private val isLoadingHistory: Boolean
        get() = bannerState.value

    private val isTextGenerating: Boolean
        get() = canSave.value

    private val isImageGenerating: Boolean
        get() = canDownload.value

    private val isStyleGenerating: Boolean
        get() = completedState.value

    private val isVideoGenerating: Boolean
        get() = isLoadingState.value

    private val recentPrompts: List<AiPrompt>
        get() = promptLibrary.value

    // ---- the page's actions ----
    private fun generateTextToImage(prompt: String, model: String, width: Int, height: Int, steps: Int) =
        startTextToImage(prompt, model, width, height, steps)

    private fun cropImage(sourceUri: Uri, targetUri: Uri, strength: Float) = startFaceSwap(sourceUri, targetUri, strength)

    private fun resizeImage(sourceUri: Uri, width: Int, height: Int) = startUndress(sourceUri, width, height)

    private fun runImageTask(
        type: String, sourceUri: Uri, prompt: String, model: String, width: Int, height: Int, steps: Int, strength: Float
    ) = startImageGeneration(type, sourceUri, prompt, model, width, height, steps, strength)

    private fun generateVideo(uri: Uri?, prompt: String, width: Int, height: Int, duration: Float) =
        startVideoGeneration(uri, prompt, width, height, duration)

    // The image picked from the gallery, which the page shows and hands back with its image tasks.
    private var sourceImageUri by mutableStateOf<Uri?>(null)

    private val imagePicker = registerForActivityResult(ActivityResultContracts.GetContent()) { sourceImageUri = it }

    private fun chooseSourceImage() = imagePicker.launch("image/*")

    private fun clearSourceImage() {
        sourceImageUri = null
    }

    private fun setShowHistory(show: Boolean) {
        selectedTab.value = if (show) "history" else "gallery"
    }

    private fun selectTab(tab: String) {
        selectedTab.value = tab
    }

    private fun deleteImage(bean: AiImageBean) = deleteAiImage(bean)

    // A finished work is published to the square, which is then read again to list it.
    private fun publishImage(bean: AiImageBean) {
        VideoApi.publishJob(bean.jobId, object : HttpCallback() {
            override fun onError() {
                Toast.makeText(this@AiCreationActivity, "发布失败，网络异常", Toast.LENGTH_SHORT).show()
            }

            override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                Toast.makeText(this@AiCreationActivity, friendlyMessage(msg) ?: if (code == 0) "已发布" else "发布失败", Toast.LENGTH_SHORT).show()
                if (code == 0) refreshSquare()
            }
        })
    }

    // A failed text-to-image task is submitted again with its prompt.
    private fun retryImage(bean: AiImageBean) {
        if (bean.type == "text2img" && !bean.prompt.isNullOrBlank()) {
            val size = remoteConfig.value.resolutions.firstOrNull()
            startTextToImage(bean.prompt, bean.model.orEmpty(), size?.width ?: 512, size?.height ?: 512,
                remoteConfig.value.steps.firstOrNull() ?: 20)
        } else {
            Toast.makeText(this, "请重新选择图片后生成", Toast.LENGTH_SHORT).show()
        }
    }

    private fun syncTaskStatus() = restoreActiveTask()

    private fun startGeneration(prompt: String, model: String, bean: AiImageBean, checkVip: Boolean) =
        generateTextToImage(prompt, model, 512, 512, remoteConfig.value.steps.firstOrNull() ?: 20)

    init {
        errorState2 = mutableStateOf("")
        coinText = mutableStateOf("")
        errorState3 = mutableIntStateOf(0)
        imageUrlText = mutableStateOf("")
        promptState = mutableStateOf("")
        isDownloading = mutableStateOf(false)
        downloadState = mutableStateOf(false)
        errorState4 = mutableStateOf(null)
        dialogState = PermissionLauncher(permissionLauncher)
        count = mutableStateOf(0)
        configState = mutableStateOf(remoteConfig.value)
        pausedState = mutableStateOf(false)
        activeJobState = mutableStateOf("")
        limitCount = mutableIntStateOf(0)
        maxHistory = mutableIntStateOf(0)
        maxItems = mutableIntStateOf(0)
        heightState = mutableIntStateOf(0)
        currencyLabel = mutableStateOf("")
        deleteIndex = mutableIntStateOf(0)
        draftState = mutableIntStateOf(1)
        deleteCount = mutableIntStateOf(1)
        isEmptyState = mutableStateOf(true)
        enabledState = mutableStateOf(false)
        bannerState = mutableStateOf(false)
    }

    // FeedCache's fields under the names the paging callbacks write, and the running task's job id.
    object Store {
        object FeedCache {
            var images: List<AiImageBean>
                get() = AiCreationActivity.Companion.FeedCache.galleryImages
                set(value) {
                    AiCreationActivity.Companion.FeedCache.galleryImages = value
                }
            var page: Int
                get() = AiCreationActivity.Companion.FeedCache.galleryPage
                set(value) {
                    AiCreationActivity.Companion.FeedCache.galleryPage = value
                }
            var hasMore: Boolean
                get() = AiCreationActivity.Companion.FeedCache.galleryHasMore
                set(value) {
                    AiCreationActivity.Companion.FeedCache.galleryHasMore = value
                }
            var history: List<AiImageBean>
                get() = AiCreationActivity.Companion.FeedCache.historyImages
                set(value) {
                    AiCreationActivity.Companion.FeedCache.historyImages = value
                }
            var historyPage: Int
                get() = AiCreationActivity.Companion.FeedCache.historyPage
                set(value) {
                    AiCreationActivity.Companion.FeedCache.historyPage = value
                }
            var historyHasMore: Boolean
                get() = AiCreationActivity.Companion.FeedCache.historyHasMore
                set(value) {
                    AiCreationActivity.Companion.FeedCache.historyHasMore = value
                }
        }

        object RunningJob {
            fun currentJobId(): String? = AiTaskController.jobId
        }
    }
}

/**
 * The running task as the AI creation screen restores it when it opens (AiTaskController's fields
 * under the names onCreate reads), and the defaults its state holders start from.
 */
object AiTaskState {
    const val defaultBusy = false
    const val defaultVideoMessage = ""
    const val defaultTotalCount = 0
    const val defaultVideoId = ""
    const val defaultCreationMode = 0

    // The open screen gets the task's updates.
    fun attach(activity: AiCreationActivity) {
        AiTaskController.activity = activity
    }

    val active: Boolean
        get() = AiTaskController.busy

    // The running task's prompt.
    val subtitle: String
        get() = AiTaskController.prompt

    // The running task's progress in percent.
    val pageCursor: Int
        get() = AiCreationActivity.Companion.Defaults.progress

    // The seconds the task has run.
    val progress: Int
        get() = AiTaskController.elapsedSeconds

    // The phase text ("启动AI服务" ...).
    val message: String
        get() = AiTaskController.currentImageUrl

    val count: MutableState<Int> = mutableStateOf(0)

    // A result that arrived while no screen was open.
    var pendingBean: AiImageBean?
        get() = AiTaskController.currentBean
        set(value) {
            AiTaskController.currentBean = value
        }

    // A message queued for the next screen (a timeout or an error with no screen open).
    var title: String?
        get() = AiTaskController.message
        set(value) {
            AiTaskController.message = value
        }
}

/** The screen's caches as onCreate restores them: the lists FeedCache keeps on disk and the running task. */
object CreationCache {
    val AiTaskState = com.alraro.main.ui.aicreation.AiTaskState

    object ImageListCache {
        fun setActivity(activity: AiCreationActivity) {
            FeedCache.restore(activity)
        }

        // The owner of the cached lists.
        val key: String
            get() = FeedCache.ownerId

        fun reset(ownerId: String) = FeedCache.switchOwner(ownerId)

        val images: List<AiImageBean>
            get() = FeedCache.galleryImages

        val isEmpty: Boolean
            get() = FeedCache.historyImages.isEmpty()

        // The history's next page.
        val requests: Int
            get() = FeedCache.historyPage

        val selected: List<AiImageBean>
            get() = FeedCache.historyImages

        val isRefreshing: Boolean
            get() = !FeedCache.galleryHasMore

        // The gallery's page counter, adopted by the screen.
        val deleteCount: MutableIntState = mutableIntStateOf(FeedCache.galleryPage)

        fun save(list: List<AiImageBean>) {
            FeedCache.historyImages = list
        }
    }
}

/** The history list's cache (FeedCache's history fields). */
object HistoryCache {
    class FeedCache private constructor() {
        fun setItems(list: List<AiImageBean>) {
            AiCreationActivity.Companion.FeedCache.historyImages = list
        }

        fun setHasMore(hasMore: Boolean) {
            AiCreationActivity.Companion.FeedCache.historyHasMore = hasMore
        }

        fun setHasMore(hasMore: MutableState<Boolean>) = setHasMore(hasMore.value)

        fun setLimit(page: Int) {
            AiCreationActivity.Companion.FeedCache.historyPage = page
        }

        fun setRemoved(page: Int) {
            AiCreationActivity.Companion.FeedCache.galleryPage = page
        }

        companion object {
            val instance = FeedCache()
        }
    }
}

/** Saves the gallery and history lists (FeedCache). */
object AiImageCache {
    fun saveHistoryImages(list: List<AiImageBean>) {
        FeedCache.historyImages = list
    }

    fun saveAiImages(list: List<AiImageBean>) {
        FeedCache.galleryImages = list
    }
}

/** Saves the history list (FeedCache). */
object HistoryStore {
    fun save(list: List<AiImageBean>) {
        FeedCache.historyImages = list
    }
}

/** The outcome of saving a result to the album. */
object MediaSaver {
    sealed interface SaveResult {
        data class Error(val message: String) : SaveResult
    }
}

// A submission's reply for an image task of any type, and for an img2video task.
internal typealias ImageGenerationCallback = TaskCreatedCallback
internal typealias VideoGenerationCallback = historyStore

/** A job's fresh result address (UrlRequest), as the block run on the dispatcher given to withContext. */
internal fun JobStatusQuery(
    jobId: String,
    activity: AiCreationActivity,
    isVideo: Boolean,
): suspend CoroutineScope.() -> Any? = { UrlRequest(jobId, activity, isVideo).run() }

/** Shows a save's outcome (SaveResultNotifier) on the screen's thread. */
internal fun ApplyDownloadResult(
    activity: AiCreationActivity,
    result: AiMediaDownloader.DownloadResult,
): suspend CoroutineScope.() -> Unit = {
    activity.runOnUiThread { SaveResultNotifier(activity, result).run() }
}

/** Image addresses in reverse order of their text (filterImageList). */
internal class ImageListComparator : Comparator<String> {
    override fun compare(a: String, b: String): Int = compareValues(b, a)
}
