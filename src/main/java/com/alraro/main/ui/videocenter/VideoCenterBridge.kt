/*
 * Hosts a Compose screen inside a FrameLayout and holds all of its state in Compose-observable
 * properties. The screen has two modes. The class mode pages through VideoApi lists for the
 * selected class id and keeps results in a process-wide per-class cache tied to the user id. The
 * AI short-drama mode loads categories, category pages and keyword searches on a main-thread
 * coroutine scope. It keeps each category's list in an in-memory snapshot and in a per-user,
 * per-day SharedPreferences list so that it can repaint at once. A generation counter,
 * category-key checks and the disposed flag drop results that arrive after the user has moved on;
 * cleanup() must come last, because it cancels the scope for good.
 */
package com.alraro.main.ui.videocenter

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.LifecycleOwner
import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alraro.common.bean.BannerBean
import com.alraro.common.bean.Liang
import com.alraro.common.bean.Userinfo
import com.alraro.common.bean.VideoBean
import com.alraro.common.bean.VideoClassBean
import com.alraro.common.bean.Vip
import com.alraro.main.activity.LoginActivity
import com.alraro.main.activity.PlayVideoActivity
import com.alraro.support.AiListCache
import com.alraro.support.AiShortDramaApi
import com.alraro.support.AiShortDramaPage
import com.alraro.support.ApiCallback
import com.alraro.support.AppLogger
import com.alraro.support.CacheManager2
import com.alraro.support.CommonHttpApi
import com.alraro.support.JsonListParser
import com.alraro.support.LocalPageVisible
import com.alraro.support.LoginInvalidEvent
import com.alraro.support.PaywallDialog
import com.alraro.support.ToastUtil
import com.alraro.support.UserSession
import com.alraro.support.VideoApi
import com.alraro.support.VideoCacheManager2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.Random

/**
 * The constructor builds all state and the ComposeView at once, so the view can be created from
 * XML or from code; callers then drive it with setPageVisible, preloadData and cleanup.
 */
class VideoCenterBridge @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The cache below lives in the companion object, so every bridge instance in the process
     * shares it and it outlives a single screen; clearCache() empties it for all class ids.
     */
    companion object {
        private const val AUTO_PREFETCH_MAX_PAGE = 3
        private const val BANNER_CACHE_KEY = "video_banner_cache_slide_8"
        /**
         * 300000 ms is five minutes; the class-list cache uses this as its lifetime.
         */
        private const val VIDEO_CACHE_TTL_MS = 300000L
        internal data class CachedVideoList(
            val list: List<VideoBean>,
            val page: Int,
            val uid: String?,
            val timestamp: Long
        ) {
            /**
             * Fresh only when the entry belongs to the current user and its age is in [0, 300000).
             * For example, an entry stored at t=1000 is stale at t=301000, since 300000 is
             * excluded. A negative age, from a clock set back, also counts as stale.
             */
            fun isFresh(now: Long, currentUid: String?): Boolean =
                uid == currentUid && now - timestamp in 0 until VIDEO_CACHE_TTL_MS
        }
        /**
         * Keyed by class id. Each value holds the whole merged list up to its last page, so a
         * restore can go on paging from that page.
         */
        internal val sharedVideoCache = HashMap<Int, CachedVideoList>()
        fun clearCache() { sharedVideoCache.clear() }
    }
    var videoList by mutableStateOf<List<VideoBean>>(emptyList())
        internal set
    var isLoadingMore by mutableStateOf(false)
        internal set
    var videoClassList by mutableStateOf<List<VideoClassBean>>(emptyList())
        private set
    /**
     * Zero or below means no class is chosen; preloadData then falls back to the first class,
     * while loadMoreVideos and checkAndReloadIfEmpty do nothing.
     */
    private var currentClassId: Int = 0
    /**
     * Read inside setContent to feed LocalPageVisible, so a change recomposes the content;
     * loadAiCategory also reads it to decide whether to prefetch further pages.
     */
    internal val pageVisibleState = mutableStateOf(false)

    /**
     * An in-memory copy of a category's list, page and hasMore. Lookups by snapshotKey keep users
     * and days apart; freshSnapshot checks only atMillis against the five-minute TTL.
     */
    private class AiCategorySnapshot(
        val videos: List<VideoBean>,
        val page: Int,
        val hasMore: Boolean,
        val atMillis: Long,
        val uid: String
    )

    data class AiCategoryUi(val key: String, val label: String)

    /**
     * Starts on only for a signed-in user with AI access; refreshAiAccessIfNeeded and setAiMode
     * change it later.
     */
    var aiModeEnabled by mutableStateOf(canPlayAiShortDrama())
        private set
    /**
     * Set when the user switches AI mode off, so refreshAiAccessIfNeeded does not switch it back
     * on; clearAiSession resets it.
     */
    private var aiModeUserToggledOff = false
    /**
     * The local category table is shown until loadAiCategories replaces it with the remote list.
     */
    var aiCategories by mutableStateOf(VideoCenterCategories.instance.categories.map { AiCategoryUi(it.key, it.label) })
        private set
    var aiCategoryIndex by mutableIntStateOf(0)
        internal set
    var aiVideos by mutableStateOf<List<VideoBean>>(emptyList())
        internal set
    /**
     * Names the category that aiVideos belongs to. A loadAiCategory response for any other key is
     * dropped.
     */
    internal var aiVideosCategoryKey = ""
    var aiLoading by mutableStateOf(false)
        internal set
    /**
     * True while a page-1 reload runs over content already on screen; in that case aiLoading stays
     * false.
     */
    internal var aiRefreshing = false
    var aiLoadingMore by mutableStateOf(false)
        internal set
    internal var aiHasMore = false
    var aiError by mutableStateOf("")
        internal set
    internal var aiPage = 1
    var aiSearchMode by mutableStateOf(false)
        private set
    var aiSearchKeyword by mutableStateOf("")
        private set
    var aiSearchLoading by mutableStateOf(false)
        internal set
    var aiSearchError by mutableStateOf("")
        internal set
    var aiSearchVideos by mutableStateOf<List<VideoBean>>(emptyList())
        private set
    internal var aiSearchPage = 1
    private var aiSearchHasMore = false
    /**
     * Keys in this set are left out of aiVisibleCategories. A successful load of a category
     * removes its key, and so does a probe that finds videos in it.
     */
    var aiHiddenCategoryKeys by mutableStateOf(emptySet<String>())
        private set
    /**
     * Keyed by snapshotKey (uid|yyyyMMdd|category); clearAiSession and cleanup empty it.
     */
    private val aiCategoryCache = LinkedHashMap<String, AiCategorySnapshot>()
    private val AI_SNAPSHOT_TTL_MS = 300000L
    internal val AI_AUTO_PREFETCH_DELAY_MS = 300L
    /**
     * Lazy, so the preferences file is opened only when a persisted list is first read or written.
     */
    private val aiListPrefs by lazy {
        context.getSharedPreferences("ai_short_drama_lists", Context.MODE_PRIVATE)
    }
    internal val CODE_CATEGORY_OFFLINE = 1002

    var bannerList by mutableStateOf<List<BannerBean>>(emptyList())
        private set
    internal var currentPage = 1
    internal var hasMoreData = true
    internal var isInitialLoading = false
    internal var isLoadingMoreData = false
    /**
     * Each class-list request captures this value. Bumping it on a class switch, a page-1 load,
     * hiding the page or cleanup makes every earlier callback drop its result.
     */
    internal var loadGeneration = 0
    /**
     * Zero at start, so the first probeHiddenCategories call always passes the ten-minute
     * throttle.
     */
    private var lastHiddenProbeAt = 0L
    private var composeView: ComposeView? = null

    internal var disposed = false

    /**
     * A SupervisorJob keeps one failed child from cancelling the other AI jobs. Main.immediate
     * runs each launch on the main thread, so the Compose state writes in these coroutines need no
     * thread switch.
     */
    private val aiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private var aiJob: Job? = null
    private var aiSearchJob: Job? = null
    private var aiPrefetchJob: Job? = null
    /**
     * Guards loadAiCategories: one category request at a time, and none once a load has succeeded.
     */
    @Volatile private var aiCategoriesLoading = false
    @Volatile private var aiCategoriesLoaded = false

    /**
     * The uid at the last access check; a different uid in refreshAiAccessIfNeeded wipes every AI
     * list and cache.
     */
    private var lastSeenUid: String = ""

    /**
     * Order matters here. loadVideoClassList sets currentClassId before any list load, and the AI
     * categories start loading before ensureAiLoaded picks a category to show.
     */
    init {
        // A failed registration is swallowed, so construction still finishes; login-invalid events
        // would then not arrive.
        runCatching { EventBus.getDefault().register(this) }
        loadVideoClassList()
        loadBanner()
        if (aiModeEnabled) {
            loadAiCategories()
            ensureAiLoaded()
        }
        composeView = ComposeView(context).apply {
            setContent {
                // Read on every composition of this content, so a changed notice shows up on the
                // next recomposition.
                val videoNotice = CacheManager2.instance().getString("videoNotice")
                CompositionLocalProvider(LocalPageVisible provides pageVisibleState.value) {
                    VideoCenterContent(
                        this@VideoCenterBridge,
                        videoNotice,
                        context
                    )
                }
            }
        }
        addView(this.composeView)
        // Set after the first AI load has been started, so the first refreshAiAccessIfNeeded
        // compares against the user seen at construction.
        lastSeenUid = UserSession.instance().uid ?: ""
    }

    /**
     * Browsing, meaning categories and lists, needs only a non-guest session.
     */
    fun canBrowseAiShortDrama(): Boolean = !UserSession.instance().isGuest

    /**
     * Playback also needs the session's AI access flag; onAiVideoClick shows the paywall when this
     * is false.
     */
    fun canPlayAiShortDrama(): Boolean {
        val session = UserSession.instance()
        return !session.isGuest && session.hasAiShortDramaAccess
    }

    /**
     * Keeps the composition alive across detach and re-attach and disposes it only when the view
     * tree's lifecycle is destroyed.
     */
    fun initialize(lifecycleOwner: LifecycleOwner) {
        composeView?.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
    }

    /**
     * Called when the screen should show data. In AI mode it only makes sure the AI list is
     * loaded. Otherwise it uses the current class, or the first class if none is chosen. It fills
     * the list from a fresh cache entry, or resets the paging flags and requests page 1.
     */
    fun preloadData() {
        refreshAiAccessIfNeeded()
        if (aiModeEnabled) { ensureAiLoaded(); return }
        var classId = currentClassId
        if (classId <= 0) {
            if (videoClassList.isEmpty()) return
            classId = videoClassList[0].id
        }
        currentClassId = classId

        if (restoreFromCache(classId)) {
            AppLogger.log("VideoCenterBridge", "preloadData → 缓存命中，跳过网络 classId=$classId")
        } else {
            // Bumping the generation and clearing isInitialLoading lets the page-1 request below
            // go ahead even while an older request is in flight; that older response is then
            // dropped.
            loadGeneration++
            isInitialLoading = false
            isLoadingMoreData = false
            isLoadingMore = false
            hasMoreData = true
            AppLogger.log("VideoCenterBridge", "preloadData → 缓存过期/未命中，请求 classId=$classId")
            loadCategoryVideos(classId, 1)
        }
    }

    /**
     * Hiding the page bumps the generation, so class-list responses still on the way are dropped,
     * and it cancels any pending AI prefetch. Showing it re-checks AI access first.
     */
    fun setPageVisible(visible: Boolean) {
        if (visible) refreshAiAccessIfNeeded()
        if (!visible) {
            loadGeneration++
            aiPrefetchJob?.cancel()
        }
        pageVisibleState.value = visible
    }

    /**
     * Requests currentPage + 1 for the current class; the only guard here is the in-flight
     * load-more flag.
     */
    fun loadMoreVideos() {
        val loading = isLoadingMoreData
        if (loading) {
            AppLogger.log("VideoCenterBridge", "loadMore 跳过: loading=$loading")
            return
        }
        if (currentClassId <= 0) return
        AppLogger.log("VideoCenterBridge", "loadMore → 加载第 ${currentPage + 1} 页")
        loadCategoryVideos(currentClassId, currentPage + 1)
    }

    /**
     * The one path for class-list requests. Page 1 resets paging and bumps the generation; later
     * pages set the load-more flags. On success page 1 replaces the list and later pages append to
     * it. For example, 20 items plus a page 2 of 10 give 30 items, cached with page 2. An empty
     * page sets hasMoreData to false.
     */
    internal fun loadCategoryVideos(classId: Int, page: Int) {
        if (disposed) {
            AppLogger.log("VideoCenterBridge", "Bridge 已销毁，跳过请求 classId=$classId page=$page")
            return
        }
        if (page == 1) {
            if (isInitialLoading) {
                AppLogger.log("VideoCenterBridge", "首次加载进行中，跳过重复请求 classId=$classId")
                return
            }
            isInitialLoading = true
            isLoadingMoreData = false
            isLoadingMore = false
            // The bump makes any in-flight load-more response for the old list fail the generation
            // check.
            loadGeneration++
            hasMoreData = true
            currentPage = 1
        } else {
            if (isLoadingMoreData) {
                AppLogger.log("VideoCenterBridge", "加载更多进行中，跳过重复请求")
                return
            }
            isLoadingMoreData = true
            isLoadingMore = true
        }
        val generation = loadGeneration
        AppLogger.log("VideoCenterBridge", "→ API 请求 classId=$classId page=$page gen=$generation")
        VideoApi.getVideoList(classId, page, object : ApiCallback() {
            override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                // 已销毁或期间切换过分类/页面时丢弃过期结果
                if (disposed || generation != loadGeneration) return
                // An error code or missing info leaves the list and currentPage as they are, so
                // the next load-more asks for the same page again.
                if (code != 0 || info == null) return
                currentPage = page
                val list = parseVideoList(info)
                hasMoreData = list.isNotEmpty()
                val merged = if (page == 1) list else videoList + list
                videoList = merged
                // The merged list goes into the cache with the uid and the time, so
                // restoreFromCache can resume at this page for the same user.
                sharedVideoCache[classId] =
                    CachedVideoList(merged, page, UserSession.instance().uid, System.currentTimeMillis())
            }

            // The in-flight flag is released once the request is over, whatever its outcome: a
            // response that was discarded, refused or never came still unblocks the next page-1
            // or load-more request.
            override fun onFinishInternal() {
                if (page == 1) {
                    isInitialLoading = false
                } else {
                    isLoadingMoreData = false
                    isLoadingMore = false
                }
            }
        })
    }

    /**
     * Checks run in order: a guest is sent to login, a user without access gets the paywall, and a
     * blank playback endpoint gets a toast. Only a video that passes all three is serialized with
     * Gson and handed to the player.
     */
    fun onAiVideoClick(video: VideoBean) {
        if (disposed || !aiModeEnabled) return
        if (!canBrowseAiShortDrama()) {
            ToastUtil.show("请先登录")
            LoginActivity.launchUsernameLogin(context)
            return
        }
        if (!canPlayAiShortDrama()) {
            PaywallDialog.show(context)
            return
        }
        if (video.playback_endpoint.isBlank()) {
            ToastUtil.show("该视频暂无播放地址")
            return
        }
        val videoInfo = Gson().toJson(video)
        PlayVideoActivity.forward(context, videoInfo)
    }

    /**
     * Delivered on the main thread, so clearAiSession can write Compose state directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginInvalidEvent(event: LoginInvalidEvent) {
        if (disposed) return
        AppLogger.log("VideoCenterBridge", "登录失效：清空 AI 短剧缓存与状态")
        clearAiSession()
    }

    /**
     * Switching off works whenever AI mode is on; switching on needs a non-guest session. Both go
     * through setAiMode, which records the user's choice.
     */
    fun toggleAiShortDrama() {
        if (disposed) return
        if (aiModeEnabled || canBrowseAiShortDrama()) {
            setAiMode(!aiModeEnabled)
        }
    }

    /**
     * Leaves search mode first. Tapping the selected category is a no-op only while it has videos.
     * Otherwise the list comes from a fresh memory snapshot with no network call, or from today's
     * persisted list followed by a background refresh, or from a blank page-1 load.
     */
    fun selectAiCategory(index: Int) {
        if (disposed) return
        if (index !in aiCategories.indices) return
        if (aiSearchMode) clearAiSearch()
        if (index == aiCategoryIndex && aiVideos.isNotEmpty()) return
        aiCategoryIndex = index
        val key = aiCategories[index].key
        val fresh = freshSnapshot(key)
        if (fresh != null && fresh.videos.isNotEmpty()) {
            // The running load and prefetch are cancelled before the snapshot is shown, so they
            // cannot overwrite it with another category's pages.
            aiJob?.cancel()
            aiPrefetchJob?.cancel()
            aiLoading = false
            aiLoadingMore = false
            aiRefreshing = false
            aiError = ""
            aiVideos = fresh.videos
            aiPage = fresh.page
            aiHasMore = fresh.hasMore
            aiVideosCategoryKey = key
            return
        }
        if (paintLocalSnapshot(key)) {
            loadAiCategory(index, reset = true, keepContent = true)
            return
        }
        loadAiCategory(index, reset = true, keepContent = false)
    }

    /**
     * Maps an index in the filtered tab row to the full list. For example, with categories [a, b,
     * c] and b hidden, visible index 1 is c, which is full index 2.
     */
    internal fun selectAiCategoryByVisibleIndex(visibleIndex: Int) {
        val key = aiVisibleCategories().getOrNull(visibleIndex)?.key ?: return
        val index = aiCategories.indexOfFirst { it.key == key }
        if (index >= 0) selectAiCategory(index)
    }

    internal fun aiVisibleCategories(): List<AiCategoryUi> =
        aiCategories.filter { it.key !in aiHiddenCategoryKeys }

    internal fun currentAiCategoryKey(): String? = aiCategories.getOrNull(aiCategoryIndex)?.key

    /**
     * The keyword is trimmed and cut to 50 characters; an empty keyword leaves search mode.
     * Resubmitting the same keyword while it is loading is ignored. Any other submit clears the
     * results, cancels the previous search and loads page 1.
     */
    fun submitAiSearch(keyword: String) {
        if (disposed) return
        val normalized = keyword.trim().take(50)
        if (normalized.isEmpty()) { clearAiSearch(); return }
        if (normalized == aiSearchKeyword && aiSearchLoading) return
        aiSearchMode = true
        aiSearchKeyword = normalized
        aiSearchError = ""
        aiSearchLoading = true
        aiSearchVideos = emptyList()
        aiSearchPage = 1
        aiSearchHasMore = false
        aiSearchJob?.cancel()
        aiSearchJob = aiScope.launch {
            val result = AiShortDramaApi.search(normalized, 1)
            if (disposed) return@launch
            result.onSuccess { applySearchPage(it, append = false, targetPage = 1, keyword = normalized) }
            // Errors and the loading flag are applied only if the keyword is still current, so a
            // late reply for an old keyword cannot touch the new search.
            result.exceptionOrNull()?.let { e ->
                if (normalized == aiSearchKeyword) aiSearchError = e.message ?: ""
            }
            if (normalized == aiSearchKeyword) aiSearchLoading = false
        }
    }

    fun clearAiSearch() {
        aiSearchJob?.cancel()
        aiSearchMode = false
        aiSearchKeyword = ""
        aiSearchLoading = false
        aiSearchError = ""
        aiSearchVideos = emptyList()
        aiSearchPage = 1
        aiSearchHasMore = false
    }

    /**
     * Runs only in search mode, with no search in flight and more pages reported. It loads
     * aiSearchPage + 1 for the current keyword and appends the results through applySearchPage.
     */
    fun loadMoreAiSearch() {
        if (disposed || !aiSearchMode || aiSearchLoading || !aiSearchHasMore) return
        val kw = aiSearchKeyword
        val nextPage = aiSearchPage + 1
        aiSearchLoading = true
        aiSearchJob?.cancel()
        aiSearchJob = aiScope.launch {
            val result = AiShortDramaApi.search(kw, nextPage)
            if (disposed) return@launch
            result.onSuccess { applySearchPage(it, append = true, targetPage = nextPage, keyword = kw) }
            result.exceptionOrNull()?.let { e ->
                if (kw == aiSearchKeyword) aiSearchError = e.message ?: ""
            }
            if (kw == aiSearchKeyword) aiSearchLoading = false
        }
    }

    /**
     * Any load, refresh or load-more already running blocks a new request, as does a category that
     * reported no more pages.
     */
    fun loadMoreAiVideos() {
        if (disposed || !aiModeEnabled || aiLoading || aiLoadingMore || aiRefreshing || !aiHasMore) return
        loadAiCategory(aiCategoryIndex, reset = false)
    }

    /**
     * Unlike preloadData, this does not fall back to the first class. It reloads page 1 only when
     * no fresh cache entry exists and the list is empty.
     */
    fun checkAndReloadIfEmpty() {
        refreshAiAccessIfNeeded()
        if (aiModeEnabled) { ensureAiLoaded(); return }
        val classId = currentClassId.takeIf { it > 0 } ?: return
        if (restoreFromCache(classId)) {
            AppLogger.log("VideoCenterBridge", "checkAndReload → 缓存命中，跳过网络 classId=$currentClassId")
            return
        }
        if (videoList.isEmpty()) {
            AppLogger.log("VideoCenterBridge", "列表为空，触发加载 classId=$currentClassId")
            loadCategoryVideos(currentClassId, 1)
        }
    }

    /**
     * A changed uid first wipes the whole AI session, which also switches AI mode off and clears
     * the user's toggle. A guest then has AI mode forced off. Otherwise AI mode comes back on only
     * if the user had not switched it off and has access. For example, a new user with access is
     * switched back on and loaded.
     */
    private fun refreshAiAccessIfNeeded() {
        if (disposed) return
        val currentUid = UserSession.instance().uid ?: ""
        if (currentUid != lastSeenUid) {
            lastSeenUid = currentUid
            clearAiSession()
        }
        if (!canBrowseAiShortDrama()) {
            if (aiModeEnabled) { aiModeEnabled = false; clearAiSearch() }
            return
        }
        if (!aiModeEnabled && !aiModeUserToggledOff && canPlayAiShortDrama()) {
            aiModeEnabled = true; ensureAiLoaded()
        }
    }

    /**
     * Resets the AI session to a blank state: jobs, flags, persisted and in-memory lists, the API
     * cache and search. aiCategoriesLoaded becomes false, so the next ensureAiLoaded fetches
     * categories again.
     */
    private fun clearAiSession() {
        aiJob?.cancel()
        aiPrefetchJob?.cancel()
        aiJob = null
        aiPrefetchJob = null
        aiLoading = false
        aiLoadingMore = false
        aiRefreshing = false

        // 清掉本地持久化的 AI 列表
        runCatching { aiListPrefs.edit().clear().apply() }
        AiShortDramaApi.clearCache()
        AiListCache.clear(context)
        aiVideos = emptyList()
        aiCategoryCache.clear()
        aiVideosCategoryKey = ""
        aiCategoriesLoaded = false
        aiModeEnabled = false
        aiModeUserToggledOff = false
        aiError = ""
        clearAiSearch()
    }

    /**
     * Marks the bridge disposed, so pending callbacks and coroutines return early, and cancels the
     * AI scope. After this the scope can launch nothing, so the bridge cannot be reused.
     */
    fun cleanup() {
        disposed = true
        loadGeneration++
        aiJob?.cancel()
        aiScope.cancel()
        aiCategoryCache.clear()
        runCatching { EventBus.getDefault().unregister(this) }
        VideoCacheManager2.clearPending()
        composeView?.disposeComposition()
        composeView = null
    }

    /**
     * contentToString joins the entries as "[e1, e2]", which Gson reads as a JSON array when each
     * entry is an object's JSON. A parse failure returns an empty list, which the caller treats as
     * the end of paging.
     */
    internal fun parseVideoList(info: Array<String>): List<VideoBean> {
        return try {
            Gson().fromJson<List<VideoBean>>(
                info.contentToString(),
                object : TypeToken<List<VideoBean>>() {}.type
            ) ?: emptyList()
        } catch (e: Exception) {
            AppLogger.log("VideoCenterBridge", "解析视频列表失败: ${e.message}")
            emptyList()
        }
    }

    /**
     * A stale entry, or one for another user, is removed and reported as a miss. A hit restores
     * the list and page and sets hasMoreData to true, so paging can continue.
     */
    private fun restoreFromCache(classId: Int): Boolean {
        val cached = sharedVideoCache[classId] ?: return false
        if (!cached.isFresh(System.currentTimeMillis(), UserSession.instance().uid)) {
            sharedVideoCache.remove(classId)
            return false
        }
        currentClassId = classId
        currentPage = cached.page
        hasMoreData = true
        videoList = cached.list
        return true
    }

    /**
     * The class table comes from the session config; a missing config parses as "[]" and a parse
     * error gives an empty list. The first class becomes the current one.
     */
    private fun loadVideoClassList() {
        val videoClass = UserSession.instance().configBean?.videoClass ?: "[]"
        AppLogger.log("VideoCenterBridge", "视频分类JSON: $videoClass")
        videoClassList = try {
            JSON.parseArray(
                videoClass,
                VideoClassBean::class.java
            ) ?: emptyList()
        } catch (e: Exception) {
            AppLogger.log("VideoCenterBridge", "解析视频分类失败: ${e.message}")
            emptyList()
        }
        if (videoClassList.isNotEmpty()) currentClassId = videoClassList[0].id
        AppLogger.log("VideoCenterBridge", "加载到 ${videoClassList.size} 个视频分类")
    }

    /**
     * Cached banners are drawn first, then slide position 8 is fetched. A reply equal to the
     * cached string is skipped, a new one is stored and drawn, and an error or empty reply keeps
     * whatever was drawn from cache.
     */
    private fun loadBanner() {
        val cached = CacheManager2.instance().getString(BANNER_CACHE_KEY)
        if (!cached.isNullOrEmpty()) {
            AppLogger.log("VideoCenterBridge", "Banner 本地缓存命中，先行渲染")
            renderBannerJson(cached, true)
        }
        CommonHttpApi.getSlide(8, object : ApiCallback() {
            override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                if (disposed) return
                if (code == 0 && info != null && info.isNotEmpty()) {
                    // The comparison and the stored value both use this exact joined string, so
                    // even a formatting change counts as new data.
                    val json = info.contentToString()
                    if (json == CacheManager2.instance().getString(BANNER_CACHE_KEY)) {
                        AppLogger.log("VideoCenterBridge", "Banner 数据无变化，跳过刷新")
                        return
                    }
                    CacheManager2.instance().setString(BANNER_CACHE_KEY, json)
                    renderBannerJson(json, false)
                    return
                }
                AppLogger.log("VideoCenterBridge", "Banner code=$code, info empty，保留本地缓存展示")
            }
        })
    }

    /**
     * A failed parse or an empty result leaves the current banners on screen instead of clearing
     * them.
     */
    private fun renderBannerJson(json: String, fromCache: Boolean) {
        try {
            val list = JsonListParser.parseList(json, BannerBean::class.java)
            if (!list.isNullOrEmpty()) {
                bannerList = list
                AppLogger.log("VideoCenterBridge", "Banner 渲染: ${list.size} 项, fromCache=$fromCache")
            }
        } catch (e: Exception) {
            AppLogger.log("VideoCenterBridge", "Banner parse error: ${e.message}")
        }
    }

    /**
     * Choosing the current class does nothing. Otherwise the generation and loading flags are
     * reset so that the new class's page 1 cannot be blocked or overwritten by the old class's
     * requests.
     */
    internal fun switchToClass(classId: Int) {
        if (classId == currentClassId) return
        AppLogger.log("VideoCenterBridge", "切换分类: $currentClassId → $classId")
        loadGeneration++
        currentClassId = classId
        isInitialLoading = false
        isLoadingMoreData = false
        isLoadingMore = false
        hasMoreData = true
        if (restoreFromCache(classId)) {
            AppLogger.log("VideoCenterBridge", "切换分类缓存命中 classId=$classId，跳过网络")
        } else {
            // Cleared before the request, so the old class's items never show under the new tab.
            videoList = emptyList()
            loadCategoryVideos(classId, 1)
        }
    }

    /**
     * Used only by the toggle: switching off records the user's choice and drops any search;
     * switching on loads the AI list.
     */
    private fun setAiMode(enabled: Boolean) {
        if (aiModeEnabled == enabled) return
        aiModeEnabled = enabled
        aiModeUserToggledOff = !enabled
        if (!enabled) clearAiSearch()
        if (enabled) ensureAiLoaded()
    }

    /**
     * A guest is forced out of AI mode. Otherwise categories are fetched if needed and hidden ones
     * may be probed. When nothing is shown or loading, today's persisted list is painted and then
     * refreshed, else a fresh memory snapshot is used, else a blank page-1 load starts.
     */
    private fun ensureAiLoaded() {
        if (disposed) return
        if (!canBrowseAiShortDrama()) {
            aiModeEnabled = false; aiLoading = false; clearAiSearch(); return
        }
        if (!aiCategoriesLoaded) loadAiCategories()
        probeHiddenCategories()
        if (aiVideos.isEmpty() && !aiLoading && !aiRefreshing) {
            val key = aiCategories.getOrNull(aiCategoryIndex)?.key
            // 先用本机持久化的今日列表秒开，再后台刷新
            if (key != null && paintLocalSnapshot(key)) {
                loadAiCategory(aiCategoryIndex, reset = true, keepContent = true)
                return
            }
            // 内存快照仍兜底
            val fresh = key?.let { freshSnapshot(it) }
            if (fresh != null && fresh.videos.isNotEmpty()) {
                aiVideos = fresh.videos; aiPage = fresh.page
                aiHasMore = fresh.hasMore; aiError = ""; aiLoading = false
                aiVideosCategoryKey = key
                return
            }
            loadAiCategory(aiCategoryIndex, reset = true)
        }
    }

    /**
     * The bound is inclusive: a snapshot exactly 300000 ms old still counts, unlike the class
     * cache, whose bound is exclusive.
     */
    private fun freshSnapshot(categoryKey: String): AiCategorySnapshot? {
        val snapshot = aiCategoryCache[snapshotKey(categoryKey)] ?: return null
        if (System.currentTimeMillis() - snapshot.atMillis <= AI_SNAPSHOT_TTL_MS) return snapshot
        return null
    }

    /**
     * The persisted list does not store its page count, so it is shown as page 1 with more pages
     * assumed; the refresh that follows replaces it.
     */
    private fun paintLocalSnapshot(categoryKey: String): Boolean {
        val list = readTodayPersistedList(categoryKey)
        if (list.isEmpty()) return false
        aiVideos = list
        aiVideosCategoryKey = categoryKey
        aiPage = 1
        aiHasMore = true
        aiError = ""
        aiLoading = false
        AppLogger.log("VideoCenterBridge", "AI短剧 $categoryKey 秒开本机快照 ${list.size} 条")
        return true
    }

    /**
     * Runs one request at a time and stops once categories have loaded. On success the previously
     * selected key keeps its place, or else "ai-duanju", or else index 0. The category is reloaded
     * if the shown list belongs to another key or nothing is shown.
     */
    private fun loadAiCategories() {
        if (disposed || aiCategoriesLoaded || aiCategoriesLoading) return
        aiCategoriesLoading = true
        aiScope.launch {
            val result = AiShortDramaApi.getCategories()
            aiCategoriesLoading = false
            if (disposed) return@launch
            result.onSuccess { remote ->
                val previousKey = aiCategories.getOrNull(aiCategoryIndex)?.key
                aiCategories = (remote as List<VideoCenterCategories.Category>).map { AiCategoryUi(it.key, it.label) }
                aiCategoriesLoaded = true
                // 优先保持原选中分类，其次默认选中 ai-duanju
                val previousIndex = aiCategories.indexOfFirst { it.key == previousKey }
                val defaultIndex = aiCategories.indexOfFirst { it.key == "ai-duanju" }
                aiCategoryIndex = when {
                    previousIndex >= 0 -> previousIndex
                    defaultIndex >= 0 -> defaultIndex
                    else -> 0
                }
                AppLogger.log("VideoCenterBridge", "AI分类下发 ${aiCategories.size} 个: ${aiCategories.map { it.key }} 选中=$aiCategoryIndex key=${aiCategories.getOrNull(aiCategoryIndex)?.key}")
                val selectedKey = aiCategories.getOrNull(aiCategoryIndex)?.key ?: ""
                // For example, if the list on screen was for key x and x is no longer in the
                // remote table, the selection moves and the new category is loaded from page 1.
                if ((aiVideosCategoryKey.isNotEmpty() && aiVideosCategoryKey != selectedKey)
                    || (aiVideos.isEmpty() && !aiLoading)
                ) {
                    loadAiCategory(aiCategoryIndex, reset = true)
                }
            }
            // The local category table stays in use. aiCategoriesLoaded stays false, so the next
            // ensureAiLoaded tries again.
            result.exceptionOrNull()?.let { e ->
                AppLogger.log("VideoCenterBridge", "AI分类拉取失败，使用兜底表: ${e.message}")
                if (aiVideos.isEmpty() && !aiLoading) {
                    loadAiCategory(aiCategoryIndex, reset = true)
                }
            }
        }
    }

    /**
     * A reset loads page 1 and either clears the list or keeps it on screen as a refresh. A
     * non-reset call appends aiPage + 1. Each success shuffles the page, unhides the category,
     * stores a snapshot, persists the list and may chain a prefetch of the next page.
     */
    internal fun loadAiCategory(
        index: Int,
        reset: Boolean,
        keepContent: Boolean = false,
        autoPrefetch: Boolean = false
    ) {
        if (disposed) return
        val category = aiCategories.getOrNull(index) ?: return
        AppLogger.log("VideoCenterBridge", "AI加载分类 index=$index key=${category.key} reset=$reset autoPrefetch=$autoPrefetch")
        val targetPage = if (reset) 1 else aiPage + 1
        if (reset) aiPrefetchJob?.cancel()
        if (reset) {
            aiJob?.cancel()
            aiVideosCategoryKey = category.key
            aiPage = 1
            if (!keepContent) {
                aiVideos = emptyList()
                aiHasMore = false
                aiLoading = true
                aiRefreshing = false
            } else {
                aiRefreshing = true
            }
            aiError = ""
            aiLoadingMore = false
        } else {
            // An append is refused while another append or a refresh runs, so page numbers cannot
            // be skipped or loaded twice.
            if (aiLoadingMore || aiRefreshing) return
            aiJob?.cancel()
            aiLoadingMore = true
        }
        aiJob = aiScope.launch {
            val result = AiShortDramaApi.getCategoryVideos(category.key, targetPage)
            // Dropped if the user has moved to another category since the request started.
            if (disposed || aiVideosCategoryKey != category.key) return@launch
            result.onSuccess { page ->
                val videos = dailyShuffle(page.videos, category.key, targetPage)
                aiVideos = if (reset) videos else aiVideos + videos
                aiPage = targetPage
                aiHasMore = page.hasMore
                aiError = ""
                unhideAiCategory(category.key)
                aiCategoryCache[snapshotKey(category.key)] =
                    AiCategorySnapshot(aiVideos, aiPage, aiHasMore, System.currentTimeMillis(), lastSeenUid)
                persistAiList(category.key, aiVideos)
            }
            result.exceptionOrNull()?.let { e ->
                if (aiVideos.isEmpty()) aiError = e.message ?: ""
            }
            aiLoading = false
            aiLoadingMore = false
            aiRefreshing = false
            // 页面可见时自动预取后续几页
            if ((reset || autoPrefetch) && result.isSuccess && aiHasMore &&
                targetPage < AUTO_PREFETCH_MAX_PAGE && pageVisibleState.value
            ) {
                aiPrefetchJob = aiScope.launch {
                    delay(AI_AUTO_PREFETCH_DELAY_MS)
                    loadAiCategory(index, reset = false, autoPrefetch = true)
                }
            }
        }
    }

    /**
     * At most once every ten minutes (600000 ms), page 1 of each hidden category is requested one
     * after another, and any category that now has videos is shown again.
     */
    private fun probeHiddenCategories() {
        if (disposed || aiHiddenCategoryKeys.isEmpty()) return
        val now = System.currentTimeMillis()
        if (now - lastHiddenProbeAt < 600000L) return
        lastHiddenProbeAt = now
        val keys = aiHiddenCategoryKeys.toList()
        aiScope.launch {
            for (key in keys) {
                AiShortDramaApi.getCategoryVideos(key, 1).onSuccess { page ->
                    if (page.videos.isNotEmpty()) unhideAiCategory(key)
                }
            }
        }
    }

    // 以日期、分类与页码为种子打乱，同一天内顺序稳定
    private fun <T> dailyShuffle(items: List<T>, categoryKey: String, page: Int): List<T> {
        // Lists of zero or one items are returned as they are.
        if (items.size <= 1) return items
        // The same day, category and page give the same seed and so the same order on each load
        // that day; each page is shuffled on its own.
        val seed = "${todayKey()}|$categoryKey|$page".hashCode().toLong()
        val list = items.toMutableList()
        Collections.shuffle(list, Random(seed))
        return list
    }

    /**
     * An empty list is never written. Dated entries from other days for this user are removed,
     * then the list is stored under both today's key and the latest key. A latest key survives the
     * cleanup because "latest" is not eight digits.
     */
    private fun persistAiList(categoryKey: String, videos: List<VideoBean>) {
        if (videos.isEmpty()) return
        runCatching {
            val json = Gson().toJson(videos)
            val today = todayKey()
            val uid = UserSession.instance().uid ?: ""
            val editor = aiListPrefs.edit()
            // 移除当前用户非今日的按日列表
            for (key in aiListPrefs.all.keys) {
                // Keys look like uid|yyyyMMdd|category or uid|latest|category, so the second part
                // is the day.
                val day = key.split('|').getOrNull(1) ?: ""
                if (key.startsWith("$uid|") && day.length == 8 && day.all { it.isDigit() } && day != today) {
                    editor.remove(key)
                }
            }
            editor.putString(listPrefsKey(categoryKey), json)
            editor.putString(latestPrefsKey(categoryKey), json)
            editor.apply()
        }.exceptionOrNull()?.let { e ->
            AppLogger.log("VideoCenterBridge", "AI列表落盘失败: ${e.message}")
        }
    }

    /**
     * A missing key or bad JSON both give an empty list, which callers treat as nothing stored.
     */
    private fun readPersistedList(key: String): List<VideoBean> {
        val json = aiListPrefs.getString(key, null) ?: return emptyList()
        return runCatching {
            Gson().fromJson<List<VideoBean>>(json, object : TypeToken<List<VideoBean>>() {}.type)
        }.getOrDefault(emptyList())
    }

    private fun readTodayPersistedList(categoryKey: String): List<VideoBean> =
        readPersistedList(listPrefsKey(categoryKey))

    /**
     * Falls back to the latest list from an earlier day when today has none yet.
     */
    internal fun restorePersistedAiList(categoryKey: String): List<VideoBean> {
        val list = readPersistedList(listPrefsKey(categoryKey))
        if (list.isEmpty()) return readPersistedList(latestPrefsKey(categoryKey))
        return list
    }

    private fun latestPrefsKey(categoryKey: String): String =
        (UserSession.instance().uid ?: "") + "|latest|" + categoryKey

    private fun listPrefsKey(categoryKey: String): String =
        (UserSession.instance().uid ?: "") + "|" + todayKey() + "|" + categoryKey

    /**
     * Built like listPrefsKey, so snapshots are per user and per day; after midnight, or for
     * another uid, the old snapshots no longer match.
     */
    private fun snapshotKey(categoryKey: String): String =
        (UserSession.instance().uid ?: "") + "|" + todayKey() + "|" + categoryKey

    /**
     * Locale.US keeps the digits ASCII so the eight-digit check in persistAiList holds; the date
     * uses the default time zone.
     */
    private fun todayKey(): String = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())

    /**
     * Builds 12 placeholder videos with mostly blank fields. Items 0, 3, 6 and 9 get "1" in the
     * sixth field and the rest get "0"; titles run from 精彩视频 1 to 精彩视频 12.
     */
    internal fun getMockVideoData(): List<VideoBean> {
        val mockList = mutableListOf<VideoBean>()
        for (i in 0 until 12) {
            val userinfo = Userinfo("", "", "", "", "", "", "", "", "", Liang(""), "", "", "", "", Vip(""), "")
            mockList.add(
                VideoBean(
                    "", "", "", "", "", if (i % 3 == 0) "1" else "0", "", "", "", "", "", "", "",
                    i.toString(), "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                    "精彩视频 ${i + 1}", "", "", "", userinfo, "", "", ""
                )
            )
        }
        return mockList
    }

    /**
     * A page for a keyword that is no longer current is dropped; otherwise it replaces or extends
     * the results and updates the paging state.
     */
    internal fun applySearchPage(page: AiShortDramaPage, append: Boolean, targetPage: Int, keyword: String) {
        if (keyword != aiSearchKeyword) return
        aiSearchVideos = if (append) aiSearchVideos + page.videos else page.videos
        aiSearchPage = targetPage
        aiSearchHasMore = page.hasMore
    }

    /**
     * A new set is assigned, rather than mutated, so Compose sees the change; adding a key that is
     * already there does nothing.
     */
    internal fun hideAiCategory(key: String) {
        if (key in aiHiddenCategoryKeys) return
        aiHiddenCategoryKeys = aiHiddenCategoryKeys + key
    }

    /**
     * Removing a key that is not hidden does nothing, so a successful load costs no extra
     * recomposition.
     */
    private fun unhideAiCategory(key: String) {
        if (key !in aiHiddenCategoryKeys) return
        aiHiddenCategoryKeys = aiHiddenCategoryKeys - key
    }

}

/** The load-more flag of the class list, for callbacks outside the bridge (its setter is internal). */
internal fun VideoCenterBridge.setLoadingMore(loading: Boolean) {
    isLoadingMore = loading
}
