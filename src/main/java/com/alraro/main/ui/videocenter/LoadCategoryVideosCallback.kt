/*
 * Handles the result of one category page request and writes it into the shared VideoCenterBridge
 * state. Each callback holds the load generation from when its request was made, and a response
 * from an older generation is dropped. Fresh results are deduplicated by id, cached per classId
 * with the page, uid and time, and can start loading the next page. Failed or empty responses stop
 * paging, and fall back to mock data when page 1 leaves the list empty.
 */
package com.alraro.main.ui.videocenter

import com.alraro.common.bean.VideoBean
import com.alraro.support.ApiCallback
import com.alraro.support.AppLogger
import com.alraro.support.UserSession

internal class LoadCategoryVideosCallback(
    private val page: Int,
    private val bridge: VideoCenterBridge,
    private val thisGen: Int,
    private val classId: Int,
) : ApiCallback() {

    override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
        // Loading flags are cleared before the generation check, so even a dropped response ends
        // its spinner. Page 1 owns the initial flag and later pages own the load-more flags.
        if (page == 1) bridge.isInitialLoading = false else { bridge.isLoadingMoreData = false; bridge.setLoadingMore(false) }
        if (thisGen != bridge.loadGeneration) {
            AppLogger.log("VideoCenterBridge", "← 过期响应丢弃 classId=$classId page=$page (gen=$thisGen, current=${bridge.loadGeneration})")
            return
        }
        AppLogger.log("VideoCenterBridge", "← API 返回 classId=$classId page=$page code=$code infoLen=${info?.size ?: 0}")
        if (code == 0 && info != null && info.isNotEmpty()) {
            val result: List<VideoBean> = bridge.parseVideoList(info)
            if (result.isNotEmpty()) {
                // 追加模式：去重新数据
                val existingIds = bridge.videoList.map { it.id }.toSet()
                val newItems = result.filter { it.id !in existingIds }
                // Page 1 always replaces the list with the full result, even if every item is a
                // duplicate. Later pages update the list only when something new arrived.
                if (newItems.isNotEmpty() || page == 1) {
                    val finalList = if (page == 1) result else bridge.videoList + newItems
                    AppLogger.log("VideoCenterBridge", "更新列表: ${finalList.size} 条 (新增 ${newItems.size})")
                    bridge.videoList = finalList
                    // 写入缓存
                    VideoCenterBridge.sharedVideoCache[classId] = VideoCenterBridge.Companion.CachedVideoList(
                        finalList.toList(),
                        page,
                        UserSession.getInstance().getUid(),
                        System.currentTimeMillis(),
                    )
                }

                // 分页：按 result.size 判断是否续页
                val cp = bridge.currentPage
                // Auto-chaining is capped by the response's own page, so a page 1 response with
                // currentPage 1 requests page 2, page 2 requests page 3, and a page 3 response
                // stops. Hiding the page or disposing the bridge also stops the chain.
                if (bridge.pageVisibleState.value && !bridge.disposed && result.size > 0 && cp < 50 && page < 3) {
                    val next = cp + 1
                    bridge.currentPage = next
                    AppLogger.log("VideoCenterBridge", "→ 继续加载下一页 page=$next")
                    bridge.loadCategoryVideos(classId, next)
                } else {
                    if (result.isEmpty()) {
                        AppLogger.log("VideoCenterBridge", "分页结束：返回空列表，数据已全部加载")
                        bridge.hasMoreData = false
                    }
                }
            } else {
                AppLogger.log("VideoCenterBridge", "解析结果为空，分页结束")
                bridge.hasMoreData = false
                // The mock list is used only when nothing is shown yet, so items that are already
                // loaded are kept.
                if (page == 1 && bridge.videoList.isEmpty()) {
                    bridge.videoList = bridge.getMockVideoData()
                }
            }
        } else {
            AppLogger.log("VideoCenterBridge", "API 返回异常 code=$code，分页结束")
            bridge.hasMoreData = false
            if (page == 1 && bridge.videoList.isEmpty()) {
                bridge.videoList = bridge.getMockVideoData()
            }
        }
    }

    override fun onError() {
        // Mirrors onSuccess: flags are cleared first, stale errors are ignored, and a current
        // error ends paging.
        if (page == 1) bridge.isInitialLoading = false else { bridge.isLoadingMoreData = false; bridge.setLoadingMore(false) }
        if (thisGen != bridge.loadGeneration) {
            AppLogger.log("VideoCenterBridge", "← 过期错误丢弃 classId=$classId page=$page")
            return
        }
        AppLogger.log("VideoCenterBridge", "← 网络错误 classId=$classId page=$page")
        bridge.hasMoreData = false
        if (page == 1 && bridge.videoList.isEmpty()) {
            bridge.videoList = bridge.getMockVideoData()
        }
    }
}
