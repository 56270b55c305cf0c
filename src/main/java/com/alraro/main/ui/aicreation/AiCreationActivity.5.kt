package com.alraro.main.ui.aicreation

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.alraro.common.bean.AiImageBean
import com.alraro.support.ApiCallback
import com.alraro.support.AppLogger
import com.alraro.support.BaseActivity
import com.alraro.support.DensityUtil
import com.alraro.support.ImageCachePolicy
import com.alraro.support.ImageModelFactory
import com.alraro.support.ImageUrlRewriter
import com.alraro.support.VideoApi

class AiCreationActivity : BaseActivity() {

    /** 广场刷新请求序号，每次发起刷新时递增 */
    private var lastSyncTime = 0L

    /** 进行中的广场刷新请求数 */
    private var pageIndex = 0

    /** 存储 AI 图片列表数据 */
    private var imageList by mutableStateOf(emptyList<AiImageBean>())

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
                ?: item.getJSONArray("images")?.getString(0)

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

}
