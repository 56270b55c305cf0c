/*
 * Holds the home screen's UI state in one StateFlow and fills it from three sources: categories
 * from the session config, and banners and a paged video list from HTTP calls. start runs all
 * three loads once, while refresh, retry, loadMore and selectCategory drive further video loads.
 * Each loadVideos call sets one in-progress flag, isRefreshing or isLoadingMore, and refuses to
 * start while either is set; its callback clears them. loadGeneration lets selectCategory discard
 * replies that belong to an earlier category.
 */
package com.alraro.main.ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alraro.common.bean.BannerBean
import com.alraro.common.bean.VideoBean
import com.alraro.common.bean.VideoClassBean
import com.alraro.support.ApiCallback
import com.alraro.support.CommonHttpApi
import com.alraro.support.EmptyHomeLists
import com.alraro.support.HomeUiState
import com.alraro.support.JsonListParser
import com.alraro.support.ResourceUtil
import com.alraro.support.StringIds2
import com.alraro.support.UserSession
import com.alraro.support.VideoApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.Arrays

/**
 * HomePage的ViewModel
 */
class HomeViewModel : ViewModel() {

    /**
     * Every change is a copy of HomeUiState made inside update, so fields not named in a copy keep
     * their values.
     */
    private val _state = MutableStateFlow(HomeUiState())
    val state: StateFlow<HomeUiState> = _state.asStateFlow()

    /**
     * Guards start only; the individual load methods can still be called directly any number of
     * times.
     */
    private var _initialized = false

    // Bumped on category change so callbacks from earlier loads are ignored.
    private var loadGeneration = 0

    private fun logBannerRequest() {
        // Cancels the request registered under this tag; called from onCleared when the ViewModel
        // is discarded.
        CommonHttpApi.cancelRequest("Get_Banner")
    }

    /**
     * 重置状态（用于清理数据）
     */
    private fun resetState() {
        // Clears categories and videos and selects -1, the id loadVideos treats as unfiltered;
        // banners and paging fields are left as they are.
        _state.update { currentState ->
            currentState.copy(
                categories = EmptyHomeLists.emptyCategories(),
                selectedCategoryId = -1,
                videos = EmptyHomeLists.emptyVideos()
            )
        }
    }

    /**
     * 启动初始化，只执行一次
     */
    fun start() {
        if (_initialized) return
        _initialized = true

        // 重置状态，确保干净的状态
        resetState()

        loadVideoClasses()
        loadBanners()
        // Requests page 1 of the unfiltered list, since resetState just set selectedCategoryId to
        // -1.
        loadVideos(true)
    }

    /**
     * 加载Banner数据
     */
    fun loadBanners() {
        CommonHttpApi.getHomeBanners(8, object : ApiCallback() {
            override fun onSuccess(code: Int, message: String?, data: Array<String>?) {
                if (data != null && data.isNotEmpty()) {
                    // Arrays.toString joins the element strings as "[a, b]", which parses as a
                    // JSON array when each element is a JSON object; an empty or null result
                    // leaves the current banners untouched.
                    val banners = JsonListParser.parseList(Arrays.toString(data), BannerBean::class.java)
                    if (!banners.isNullOrEmpty()) {
                        _state.update { it.copy(banners = banners) }
                    }
                }
            }
            override fun onError() { }
        })
    }

    /**
     * 加载视频分类
     */
    fun loadVideoClasses() {
        viewModelScope.launch {
            try {
                val config = UserSession.getInstance().config
                val categories = mutableListOf<VideoClassBean>()

                // 添加"全部"选项
                categories.add(VideoClassBean(-1, ResourceUtil.getString(StringIds2.db), true))

                if (config != null) {
                    JSON.parseArray(
                        config.videoClass,
                        VideoClassBean::class.java
                    )?.let { categories.addAll(it) }
                }

                // Replaces the whole list even when config is null, leaving only the fixed entry.
                _state.update { it.copy(categories = categories) }
            } catch (e: Exception) {
                // 解析失败时保持原有分类
            }
        }
    }

    /**
     * 加载更多视频
     */
    fun loadMore() {
        // No request while one is in flight, or after a page came back empty and cleared hasMore.
        if (!_state.value.hasMore || _state.value.isLoadingMore) {
            return
        }
        loadVideos(false)
    }

    /**
     * 加载视频列表
     */
    fun loadVideos(refresh: Boolean) {
        // A call made while a refresh or load-more is pending is dropped, not queued;
        // selectCategory clears both flags first so its own load is not blocked.
        if (_state.value.isRefreshing || _state.value.isLoadingMore) return

        // A refresh always asks for page 1; load-more asks for the stored page, which each success
        // sets to the requested page plus one, e.g. after a refresh page becomes 2, and the next
        // loadMore requests 2 and then stores 3.
        val currentPage = if (refresh) 1 else _state.value.page
        // Captured now and compared in both callbacks, so a reply arriving after selectCategory
        // has bumped loadGeneration changes nothing.
        val generation = loadGeneration

        // isInitialLoading is true only for a refresh while the video list is empty.
        _state.update { currentState ->
            currentState.copy(
                isInitialLoading = refresh && currentState.videos.isEmpty(),
                isRefreshing = refresh,
                isLoadingMore = !refresh,
                error = null
            )
        }

        val callback = object : ApiCallback() {
            override fun onError() {
                if (generation != loadGeneration) return
                // On failure the flags are cleared and the list already shown is kept; page and
                // hasMore are unchanged, so the next loadMore asks for the same page again.
                _state.update { currentState ->
                    currentState.copy(
                        isRefreshing = false,
                        isLoadingMore = false,
                        isInitialLoading = false,
                        videos = if (currentState.videos.isEmpty()) EmptyHomeLists.emptyVideos() else currentState.videos
                    )
                }
            }

            override fun onSuccess(code: Int, message: String?, data: Array<String>?) {
                if (generation != loadGeneration) return
                _state.update { currentState ->
                    currentState.copy(
                        isRefreshing = false,
                        isLoadingMore = false,
                        isInitialLoading = false
                    )
                }

                if (data != null && data.isNotEmpty()) {
                    val gson = Gson()
                    // TypeToken keeps the generic element type, so Gson builds VideoBean objects
                    // rather than maps.
                    val listType = object : TypeToken<List<VideoBean>>() {}.type
                    val videos = gson.fromJson<List<VideoBean>>(Arrays.toString(data), listType)
                        ?: listOf()
                    // A refresh that returns an empty array keeps the videos already shown instead
                    // of blanking the list.
                    val finalVideos = if (videos.isEmpty() && refresh && _state.value.videos.isNotEmpty()) {
                        _state.value.videos
                    } else {
                        videos
                    }

                    // Refresh replaces the list and load-more appends; an empty page sets hasMore
                    // to false, which stops loadMore.
                    _state.update { currentState ->
                        currentState.copy(
                            videos = if (refresh) finalVideos else currentState.videos + finalVideos,
                            page = currentPage + 1,
                            hasMore = finalVideos.isNotEmpty()
                        )
                    }
                } else {
                    // A null or empty data array also ends paging; an empty list becomes
                    // EmptyHomeLists.emptyVideos() and a non-empty one is kept.
                    _state.update { currentState ->
                        currentState.copy(
                            videos = if (currentState.videos.isEmpty()) EmptyHomeLists.emptyVideos() else currentState.videos,
                            hasMore = false
                        )
                    }
                }
            }
        }

        // Read when the request is sent, so it follows the category selected at the start of this
        // load.
        if (_state.value.selectedCategoryId == -1) {
            VideoApi.getVideos(currentPage, callback)
        } else {
            VideoApi.getVideosByCategory(
                _state.value.selectedCategoryId,
                currentPage,
                callback
            )
        }
    }

    /**
     * 刷新
     */
    fun refresh() {
        // Banners reload even when the in-flight guard in loadVideos drops the video refresh.
        loadVideos(true)
        loadBanners()
    }

    /**
     * 重试
     */
    fun retry() {
        // The reload that follows is still dropped if another load is in flight, leaving only this
        // error reset.
        _state.update { it.copy(error = null) }
        loadVideos(true)
    }

    override fun onCleared() {
        super.onCleared()
        logBannerRequest()
    }

    /**
     * 选择分类
     */
    fun selectCategory(category: VideoClassBean) {
        // Incremented before the state change so any reply still pending from the previous
        // category fails the generation check.
        loadGeneration++
        _state.update { currentState ->
            currentState.copy(
                categories = currentState.categories.map {
                    // apply sets isChecked on the existing VideoClassBean objects and puts those
                    // same objects in the new list; exactly the entries whose id equals the chosen
                    // one end up checked.
                    it.apply { isChecked = (it.id == category.id) }
                },
                selectedCategoryId = category.id,
                videos = EmptyHomeLists.emptyVideos(),
                hasMore = true,
                page = 1,
                isRefreshing = false,
                isLoadingMore = false
            )
        }
        // Runs right after both in-progress flags were cleared, so page 1 of the new category is
        // always requested.
        loadVideos(true)
    }
}
