package com.alraro.main.ui.aicreation

import com.alraro.common.bean.AiImageBean
import com.alraro.support.AiRemoteConfig
import com.alraro.support.BaseActivity
import com.alraro.support.ComposeState
import com.alraro.support.DispatcherProvider
import com.alraro.support.IntStateFactoryKt
import com.alraro.support.JobFactory
import com.alraro.support.ListAccessors
import com.alraro.support.MapDefaults
import com.alraro.support.RequestPermissionContract
import com.alraro.support.ScopeUtilsKt
import com.alraro.support.TaskHandle
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * AI 创作页面
 */
class AiCreationActivity : BaseActivity() {

    companion object {
        /**
         * Held in the companion object, so one scope is shared by every instance of this activity
         * and is not tied to any single instance's lifecycle.
         */
        private val scope = ScopeUtilsKt.createScope(DispatcherProvider.primary().plus(JobFactory.newJob()))
    }

    private val aiImages = ComposeState.stateOf(ListAccessors.emptyList())
    private val sourceImages = ComposeState.stateOf(ListAccessors.emptyList())
    private val isBusy = ComposeState.stateOf(AiTaskState.defaultBusy)
    private val promptBeanCache = ComposeState.stateOf<String?>(null)
    private val videoMessage = ComposeState.stateOf(AiTaskState.defaultVideoMessage)
    private val totalCount = IntStateFactoryKt.intStateOf(AiTaskState.defaultTotalCount)
    private val videoId = ComposeState.stateOf(AiTaskState.defaultVideoId)
    private val creationMode = IntStateFactoryKt.intStateOf(AiTaskState.defaultCreationMode)
    private val videoUrl = ComposeState.stateOf("")
    private val coinBalance = ComposeState.stateOf("0")
    private val currentImage = ComposeState.stateOf<AiImageBean?>(null)
    private val selectedBeanKey = ComposeState.stateOf("")
    private val sessionHint = ComposeState.stateOf("")
    private val currentImageUrl = ComposeState.stateOf<String?>(null)
    private val showSafeArea = ComposeState.stateOf(false)
    private val showImagePicker = ComposeState.stateOf(false)
    private val showPreviewDialog = ComposeState.stateOf(false)
    private val contentHeight = ComposeState.stateOf<Int?>(null)

    /** 权限申请结果回调。 */
    private val permissionLauncher = registerForActivityResult(RequestPermissionContract()) { handlePermissionResult(it) }
    private val promptHint = ComposeState.stateOf("")
    private val maxCount = ComposeState.stateOf(0)
    private val remoteConfig = ComposeState.stateOf(
        AiRemoteConfig(
            ListAccessors.emptyList(),
            ListAccessors.emptyList(),
            ListAccessors.emptyList(),
            ListAccessors.emptyList(),
            ListAccessors.emptyList(),
            ListAccessors.emptyList(),
            MapDefaults.emptyMap()
        )
    )

    private val isRefreshing = ComposeState.stateOf(false)
    private val selectedTab = ComposeState.stateOf("gallery")
    private val textToImageCost = IntStateFactoryKt.intStateOf(10)
    private val imageToImageCost = IntStateFactoryKt.intStateOf(15)
    private val imageEditCost = IntStateFactoryKt.intStateOf(20)
    private val imageToVideoCost = IntStateFactoryKt.intStateOf(50)
    private val textToVideoCost = IntStateFactoryKt.intStateOf(100)
    private val faceSwapCost = IntStateFactoryKt.intStateOf(30)
    private val upscaleCost = IntStateFactoryKt.intStateOf(50)
    private val currencyName = ComposeState.stateOf("\u94bb\u77f3")
    private val videoSecondCost = IntStateFactoryKt.intStateOf(10)
    private val selectedCount = IntStateFactoryKt.intStateOf(1)
    private val minCount = IntStateFactoryKt.intStateOf(1)
    private val hasCurrentImage = ComposeState.stateOf(true)
    private val isEditing = ComposeState.stateOf(true)
    private val canSave = ComposeState.stateOf(false)
    private val canDownload = ComposeState.stateOf(false)
    private val generationComplete = ComposeState.stateOf(false)
    private val hasMore = ComposeState.stateOf(false)
    private val galleryLoadedIds = mutableSetOf<String>()
    private val historyLoadedIds = mutableSetOf<String>()
    private val historyImageCache = ComposeState.stateOf(ListAccessors.emptyList())
    private val hasSafePick = ComposeState.stateOf(false)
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
    private var taskHandle: TaskHandle? = null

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
}
