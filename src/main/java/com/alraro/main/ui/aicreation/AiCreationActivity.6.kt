package com.alraro.main.ui.aicreation

import android.os.Build
import android.text.TextUtils
import android.widget.Toast
import com.alibaba.fastjson.JSON
import com.alraro.common.bean.AiImageBean
import com.alraro.common.bean.UserBean
import com.alraro.support.AiRemoteConfig
import com.alraro.support.ApiCallback
import com.alraro.support.ApiClient2
import com.alraro.support.BaseActivity
import com.alraro.support.Callback
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.Dispatchers
import com.alraro.support.DrawableUtil
import com.alraro.support.Logger3
import androidx.compose.runtime.MutableState
import com.alraro.support.PermissionLauncher
import com.alraro.support.UserSession
import com.alraro.support.VideoApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AiCreationActivity : BaseActivity() {

    private val cachedImageIds: MutableSet<String> = mutableSetOf()
    private val loadedImageIds: MutableSet<String> = mutableSetOf()
    private var lastSyncTime: Long = 0
    private var cachePageTotal: Int = 0
    private var cachePageNum: Int = 0
    private var pageSize: Int = 0
    private var retryCount: Int = 0

    private var lastTimestamp: Long = 0
    private var height: Int = 0
    private var loader: (() -> Unit)? = null

    private val aiImages: MutableState<List<AiImageBean>> = mutableStateOf(emptyList())
    private val historyListState: MutableState<List<AiImageBean>> = mutableStateOf(emptyList())
    private lateinit var isBusy: MutableState<Boolean>
    private lateinit var errorState: MutableState<String>
    private lateinit var errorState2: MutableState<String>
    private lateinit var countState: MutableIntState
    private lateinit var coinText: MutableState<String>
    private lateinit var errorState3: MutableIntState
    private lateinit var imageUrlText: MutableState<String>
    private lateinit var currentBeanState: MutableState<String>
    private lateinit var promptState: MutableState<String>
    private lateinit var aspectRatio: MutableState<String>
    private lateinit var currentBean: MutableState<AiImageBean?>
    private lateinit var favoriteState: MutableState<Boolean>
    private lateinit var isDownloading: MutableState<Boolean>
    private lateinit var downloadState: MutableState<Boolean>
    private lateinit var errorState4: MutableState<Float?>
    private lateinit var dialogState: PermissionLauncher
    private lateinit var defaultText: MutableState<String>
    private lateinit var count: MutableState<Int>
    private lateinit var configState: MutableState<AiRemoteConfig>
    private lateinit var pausedState: MutableState<Boolean>
    private lateinit var activeJobState: MutableState<String>
    private lateinit var gridColumns: MutableIntState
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
    private lateinit var canSave: MutableState<Boolean>
    private lateinit var canDownload: MutableState<Boolean>
    private lateinit var completedState: MutableState<Boolean>
    private lateinit var isLoading: MutableState<Boolean>
    private lateinit var historyImages: MutableState<List<AiImageBean>>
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
                        // token is not above lastSyncTime is dropped, so an older reply never
                        // overwrites a newer list.
                        if (token <= lastSyncTime) {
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
                                feedCache.setHasMore(hasMore)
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
                            feedCache.setHasMore(hasMore)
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
                        feedCache.setHasMore(hasMore)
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
            // The same save is kept in loader so it can run again once the permission request
            // returns.
            loader = { runSaveImage(activity, imageUrl, jobId, isVideo, missingMessage, downloader) }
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
     * Entry point kept in loader, so a save deferred by the permission request re-enters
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
        return addWatermark(bytes, watermarkText, watermarkImage)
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

    private fun setAiImages(list: List<AiImageBean>) {
        aiImages.value = list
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
        defaultText.value = s1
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
        currentBean.value = bean
    }

    private fun setFavoriteState(z: Boolean) {
        favoriteState.value = z
    }

    private fun setCurrentBeanState(s1: String) {
        currentBeanState.value = s1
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
        aspectRatio.value = s1
    }

    private fun setHistoryImages(list: List<AiImageBean>) {
        historyImages.value = list
    }

    private fun setHasMore(z: Boolean) {
        bannerState.value = z
    }

    private fun setLoadingMore(z: Boolean) {
        completedState.value = z
    }

    private fun setLoading(z: Boolean) {
        isLoading.value = z
    }

    private fun setState(config: AiRemoteConfig) {
        configState.value = config
    }

    private fun setHint(s1: String) {
        activeJobState.value = s1
    }

}
