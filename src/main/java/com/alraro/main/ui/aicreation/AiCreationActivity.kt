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

/**
 * AI 创作页面
 */
class AiCreationActivity : BaseActivity() {

    companion object {
        /**
         * Held in the companion object, so one scope is shared by every instance of this activity
         * and is not tied to any single instance's lifecycle.
         */
        private val scope = CoroutineScope(Dispatchers.Main.plus(Job()))
    }

    private val aiImages = mutableStateOf(ListAccessors.emptyList())
    private val sourceImages = mutableStateOf(ListAccessors.emptyList())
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
    private val historyImageCache = mutableStateOf(ListAccessors.emptyList())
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
}
