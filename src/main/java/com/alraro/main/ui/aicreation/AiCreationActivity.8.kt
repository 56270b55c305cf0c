package com.alraro.main.ui.aicreation

import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.core.view.WindowInsetsControllerCompat
import com.alraro.common.bean.AiImageBean
import com.alraro.main.activity.LoginActivity
import com.alraro.support.AiCreationCallbacks
import com.alraro.support.AiCreationPage
import com.alraro.support.AiCreationPageState
import com.alraro.support.AppLogger
import com.alraro.support.BaseActivity
import com.alraro.support.ToastUtil
import com.alraro.support.UserSession

class AiCreationActivity : BaseActivity() {
    private val resultListState = mutableStateOf<List<AiImageBean>>(emptyList())
    private var startTimeMillis: Long = 0
    private var lastRefreshTime: Long = 0
    private var selectedIndex = 0
    private var pageIndex = 0
    private var pageSize = 0
    private var retryCount = 0
    private var pollCount = 0
    private val processedImages = mutableSetOf<AiImageBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!UserSession.getInstance().isLoggedIn && !TextUtils.isEmpty(UserSession.getInstance().token)) {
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
            historyItems = cache.images
            emptyState = cache.isEmpty
            loadRequests = cache.requests
            pendingImages = cache.selected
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
                pendingImages = listOf(pendingBean) + pendingImages.filter { it.jobId != pendingBean.jobId }
                // The merged list is saved before pendingBean is cleared, so the result is kept
                // even if the screen closes again right away.
                CreationCache.ImageListCache.save(pendingImages)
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
                        isDownloading,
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
                    }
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
}
