/*
 * Fetches short-drama categories, lists, details, playback URLs and search results through the
 * app's API client and returns each one as a Result instead of throwing. Every public call goes
 * through fetchRemote, which turns the callback request into a suspending call, and through
 * retryOnBusyLoop, which repeats the call on upstream code 1004. On a successful parse, the
 * parsers also store categories, lists and details in time-limited caches, read back before the
 * next network call. getList also merges concurrent identical requests through inFlightRequests.
 * The fetch helpers and getCategoryVideos at the end unwrap or reshape those Results for callers
 * that want plain values or pages.
 */
package com.alraro.support

import com.google.gson.Gson
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

object AiShortDramaApi {
    /**
     * Cache lifetimes in milliseconds: categories 600000 (10 minutes), lists 300000 (5 minutes),
     * details 60000 (1 minute).
     */
    private const val CATEGORY_CACHE_MS = 10 * 60 * 1000L
    private const val LIST_CACHE_MS = 5 * 60 * 1000L
    private const val DETAIL_CACHE_MS = 60 * 1000L
    /**
     * In fetchRemote these names only prefix the request tag used for cancellation; the server
     * method is chosen by the separate methodName string.
     */
    private const val CATEGORY_BACKEND = "ai_short_drama_categories"
    private const val LIST_BACKEND = "ai_short_drama_list"
    private const val DETAIL_BACKEND = "ai_short_drama_detail"
    private const val PLAYBACK_BACKEND = "ai_short_drama_playback"
    private const val SEARCH_BACKEND = "ai_short_drama_search"
    /**
     * Only endpoints of the exact form /api/videos/<digits>/playback pass, e.g.
     * "/api/videos/42/playback"; a query string, trailing slash or non-digit id is rejected.
     */
    private val PLAYBACK_ENDPOINT_PATTERN = Regex("^/api/videos/\\d+/playback$")
    private val gson = Gson()
    @Volatile
    private var categoryCache: CacheEntry? = null
    private val listCache = ConcurrentHashMap<String, CacheEntry>()
    /**
     * Keyed by the same string as listCache; holds the deferred of the first caller still fetching
     * that key.
     */
    private val inFlightRequests = ConcurrentHashMap<String, CompletableDeferred<Result<Any?>>>()
    private val detailCache = ConcurrentHashMap<String, CacheEntry>()
    private val requestCounter = AtomicInteger()
    /**
     * Two delays mean at most three attempts, with 2400 ms of waiting in total.
     */
    private val retryDelays = longArrayOf(600L, 1800L)

    /**
     * code stays 0 for local failures; 1004 triggers a retry and 1005 marks an endpoint rejected
     * before any request.
     */
    class ApiException(message: String, val code: Int = 0) : Exception(message)

    private class CacheEntry(val value: Any?, val timestamp: Long)

    private fun isFresh(entry: CacheEntry?, maxAgeMs: Long): Boolean {
        // The bound is inclusive: an entry stored at t is still fresh at t + maxAgeMs and stale
        // one millisecond later; a null entry is never fresh.
        return entry != null && System.currentTimeMillis() - entry.timestamp <= maxAgeMs
    }

    private val userId: String
        get() = UserSession.getInstance().uid ?: ""

    fun clearCache() {
        listCache.clear()
        // Dropping in-flight entries lets the next getList start a new request instead of joining
        // one already running.
        inFlightRequests.clear()
        detailCache.clear()
        categoryCache = null
    }

    private fun matchesPlaybackPath(endpoint: String): Boolean {
        return PLAYBACK_ENDPOINT_PATTERN.matches(endpoint)
    }

    private class ResumeGuard {
        var resumed = false
    }

    private fun <T> resumeOnce(guard: ResumeGuard, cont: kotlinx.coroutines.CancellableContinuation<Result<T>>, result: Result<T>) {
        tryResume(guard, cont, result)
    }

    // Resumes the continuation at most once; the outcome is delivered as a Result value.
    private fun <T> tryResume(guard: ResumeGuard, cont: kotlinx.coroutines.CancellableContinuation<Result<T>>, result: Result<T>) {
        if (!guard.resumed) {
            guard.resumed = true
            if (cont.isActive) {
                cont.resumeWith(Result.success(result))
            }
        }
    }

    private suspend fun <T> fetchRemote(methodName: String, path: String, params: Map<String, String>, parser: (String) -> T): Result<T> {
        // The request is built and executed on the main dispatcher, and the coroutine suspends
        // until one callback resumes it.
        return withContext(Dispatchers.Main.immediate) {
            suspendCancellableCoroutine<Result<T>> { cont ->
                val guard = ResumeGuard()
                // The counter makes each tag unique, e.g. "ai_short_drama_list#7", so cancelling
                // this coroutine cancels only its own request.
                val tag = path + "#" + requestCounter.incrementAndGet()
                try {
                    val request = ApiClient.getInstance().getRequest<Any>(methodName, tag)
                        .params("uid", UserSession.getInstance().uid)
                        .params("token", UserSession.getInstance().token)
                    for ((key, value) in params) {
                        request.params(key, value)
                    }
                    // Registered before execute so that cancellation during the call still reaches
                    // the client.
                    cont.invokeOnCancellation { ApiClient.getInstance().cancelRequests(tag) }
                    request.execute(object : ApiCallback() {
                        override fun onSuccess(ret: Int, msg: String?, values: Array<String>?) {
                            // A non-zero business code becomes a failure carrying that code, so a
                            // 1004 here is what retryOnBusyLoop retries.
                            if (ret != 0) {
                                AppLogger.log("AiShortDramaApi", "$methodName 业务失败 code=$ret msg=$msg")
                                val finalMsg = msg?.takeUnless { it.isBlank() } ?: "接口返回异常($ret)"
                                resumeOnce(guard, cont, Result.failure(ApiException(finalMsg, ret)))
                                return
                            }
                            // The payload is the first string in values; a missing or blank one
                            // fails with code 0, so it is not retried.
                            val data = values?.firstOrNull()
                            if (data == null || data.isBlank()) {
                                resumeOnce(guard, cont, Result.failure(ApiException("接口返回为空")))
                                return
                            }
                            val parsed = try {
                                parser.invoke(data)
                            } catch (e: Exception) {
                                AppLogger.log("AiShortDramaApi", "$methodName 解析失败: ${e.message}")
                                resumeOnce(guard, cont, Result.failure(ApiException("数据解析失败")))
                                return
                            }
                            resumeOnce(guard, cont, Result.success(parsed))
                        }

                        override fun onError() {
                            resumeOnce(guard, cont, Result.failure(ApiException("网络连接失败，请检查网络")))
                        }

                        override fun onServerError(ret: Int, msg: String?) {
                            AppLogger.log("AiShortDramaApi", "$methodName 服务端拒绝 ret=$ret msg=$msg")
                            val finalMsg = msg?.takeUnless { it.isBlank() } ?: "接口返回异常($ret)"
                            resumeOnce(guard, cont, Result.failure(ApiException(finalMsg, ret)))
                        }

                        override fun onLoginInvalid() {
                            resumeOnce(guard, cont, Result.failure(ApiException("登录已失效，请重新登录")))
                        }

                        override fun onFinishInternal() {
                            // This callback also resumes with a failure; since the guard lets only
                            // the first resume through, it has no effect after a success or error
                            // has already been delivered.
                            resumeOnce(guard, cont, Result.failure(ApiException("登录已失效，请重新登录")))
                        }
                    })
                } catch (e: Exception) {
                    AppLogger.log("AiShortDramaApi", "$methodName 发起请求失败: ${e.message}")
                    resumeOnce(guard, cont, Result.failure(ApiException("网络连接失败，请检查网络")))
                }
            }
        }
    }

    // Repeats the request after each delay while the upstream answers with code 1004.
    private suspend fun <T> retryOnBusyLoop(block: suspend () -> Result<T>): Result<T> {
        var result = block()
        for (delayMs in retryDelays) {
            // Stops at the first result that is a success, a non-ApiException failure, or an
            // ApiException with a code other than 1004; the last attempt is returned whatever its
            // outcome.
            val error = result.exceptionOrNull() as? ApiException
            if (error == null || error.code != 1004) {
                return result
            }
            AppLogger.log("AiShortDramaApi", "上游瞬时不可用(1004)，${delayMs}ms 后重试")
            delay(delayMs)
            result = block()
        }
        return result
    }

    suspend fun getCategories(): Result<Any?> {
        userId
        val cached = categoryCache
        // A stale entry is cleared before fetching; on success parseCategories sets a new one.
        if (cached != null) {
            if (isFresh(cached, CATEGORY_CACHE_MS)) {
                return Result.success(cached.value)
            }
            categoryCache = null
        }
        return retryOnBusyLoop {
            fetchRemote(
                "AiShortDrama.getCategories",
                CATEGORY_BACKEND,
                emptyMap(),
                { data -> parseCategories(data) }
            )
        }
    }

    suspend fun getList(keyword: String, isPosts: Boolean, page: Int, size: Int = 20): Result<Any?> {
        val category = if (isPosts) "posts" else keyword.trim()
        // Page and size below 2 are both normalised to 1, matching the request parameters, e.g.
        // user "u1", keyword " drama ", page 0, size 20 gives "u1|drama|1|20"; with isPosts the
        // keyword is ignored and "posts" is used.
        val cacheKey = "${userId}|$category|${if (page > 1) page else 1}|${if (size > 1) size else 1}"
        val cached = listCache[cacheKey]
        if (isFresh(cached, LIST_CACHE_MS)) {
            return Result.success(cached?.value)
        }
        if (cached != null) {
            listCache.remove(cacheKey)
        }
        // Concurrent callers with the same key share one request.
        val rw = CompletableDeferred<Result<Any?>>()
        val existing = inFlightRequests.putIfAbsent(cacheKey, rw)
        // A concurrent caller with the same key waits for the first caller's result instead of
        // sending its own request.
        if (existing != null) {
            return existing.await()
        }
        try {
            val result = retryOnBusyLoop {
                fetchRemote(
                    "AiShortDrama.getList",
                    LIST_BACKEND,
                    mapOf(
                        "category" to category,
                        "page" to if (page > 1) page.toString() else "1",
                        "size" to if (size > 1) size.toString() else "1"
                    ),
                    { data -> parseList(cacheKey, data) }
                )
            }
            // Completing before the finally block runs lets waiting callers receive the same
            // Result, success or failure.
            rw.complete(result)
            return result
        } finally {
            // The two-argument remove only drops this caller's own deferred, leaving any newer
            // entry alone; if the fetch threw or was cancelled, the deferred is cancelled so
            // waiting callers do not hang.
            inFlightRequests.remove(cacheKey, rw)
            if (rw.isActive) rw.cancel()
        }
    }

    suspend fun getDetail(endpoint: String): Result<Any?> {
        val cleanEndpoint = endpoint.trim()
        if (cleanEndpoint.isBlank()) {
            return Result.failure(ApiException("缺少详情接口"))
        }
        if (!matchesPlaybackPath(cleanEndpoint)) {
            return Result.failure(ApiException("详情接口不合法", 1005))
        }
        // Keyed by user and endpoint, so one cached detail is never served to another user.
        val cacheKey = "${userId}|$cleanEndpoint"
        val cached = detailCache[cacheKey]
        if (isFresh(cached, DETAIL_CACHE_MS)) {
            return Result.success(cached?.value)
        }
        if (cached != null) {
            detailCache.remove(cacheKey)
        }
        return retryOnBusyLoop {
            fetchRemote(
                "AiShortDrama.getDetail",
                DETAIL_BACKEND,
                mapOf("endpoint" to cleanEndpoint),
                { data -> parseDetail(cacheKey, data) }
            )
        }
    }

    suspend fun getPlayback(endpoint: String, episodeIndex: Int): Result<String> {
        val cleanEndpoint = endpoint.trim()
        if (cleanEndpoint.isBlank()) {
            return Result.failure(ApiException("缺少播放接口"))
        }
        if (!matchesPlaybackPath(cleanEndpoint)) {
            return Result.failure(ApiException("播放接口不合法", 1005))
        }
        val params = buildMap {
            put("endpoint", cleanEndpoint)
            // An index of 1 or less sends no "ep" parameter.
            if (episodeIndex > 1) {
                put("ep", episodeIndex.toString())
            }
        }
        return retryOnBusyLoop {
            fetchRemote(
                "AiShortDrama.getPlayback",
                PLAYBACK_BACKEND,
                params,
                { data -> validatePlayUrl(data) }
            )
        }
    }

    suspend fun search(keyword: String, page: Int, size: Int = 20): Result<AiShortDramaPage> {
        val cleanKeyword = keyword.trim()
        if (cleanKeyword.isEmpty()) {
            return Result.failure(ApiException("请输入搜索关键词"))
        }
        return retryOnBusyLoop {
            fetchRemote(
                "AiShortDrama.search",
                SEARCH_BACKEND,
                mapOf(
                    "q" to cleanKeyword,
                    "page" to if (page > 1) page.toString() else "1",
                    "size" to Math.max(1, Math.min(size, 50)).toString()
                ),
                { data -> toPage(parseSearch(data)) }
            )
        }
    }

    private fun parseCategories(content: String): List<Any> {
        val response = gson.fromJson(content, CategoriesResponse::class.java)
        // A missing body or missing categories field both end in the empty-list failure, and
        // nothing is cached then.
        val list = response?.categories.orEmpty()
        if (list.isEmpty()) throw ApiException("分类数据为空")
        categoryCache = CacheEntry(list, System.currentTimeMillis())
        return list
    }

    private fun parseList(listCacheKey: String, content: String): ListResponse? {
        return parseListOrThrow(listCacheKey, content)
    }

    private fun parseListOrThrow(listCacheKey: String, content: String): ListResponse {
        val response = gson.fromJson(content, ListResponse::class.java)
        if (response == null) throw ApiException("列表数据为空")
        // Caching happens inside the parser, so only a reply that parsed is stored, under the key
        // built in getList.
        listCache[listCacheKey] = CacheEntry(response, System.currentTimeMillis())
        return response
    }

    private fun parseDetail(detailCacheKey: String, content: String): DetailResponse? {
        return parseDetailOrThrow(detailCacheKey, content)
    }

    private fun parseDetailOrThrow(detailCacheKey: String, content: String): DetailResponse {
        val response = gson.fromJson(content, DetailResponse::class.java)
        // A reply without sid counts as empty and is not cached.
        if (response == null || response.sid == null) throw ApiException("详情数据为空")
        detailCache[detailCacheKey] = CacheEntry(response, System.currentTimeMillis())
        return response
    }

    private fun parseSearch(content: String): ListResponse? {
        return parseSearchOrThrow(content)
    }

    private fun parseSearchOrThrow(content: String): ListResponse {
        val response = gson.fromJson(content, ListResponse::class.java)
        if (response == null) throw ApiException("搜索数据为空")
        return response
    }

    private fun validatePlayUrl(content: String): String {
        val response = gson.fromJson(content, PlaybackResponse::class.java)
        // The URL is returned as given; only a missing or blank value is rejected.
        val playUrl = response?.playUrl.orEmpty()
        if (playUrl.isBlank()) throw ApiException("播放地址为空")
        return playUrl
    }

    /** The first page of a category as videos (each list item read as a VideoBean); throws on failure. */
    suspend fun fetchRecommend(category: String): List<com.alraro.common.bean.VideoBean> {
        // Any failure Result is rethrown here as its ApiException.
        val response = getList(category, false, 1).getOrThrow() as ListResponse?
        return response?.list.orEmpty().map { gson.fromJson(gson.toJson(it), com.alraro.common.bean.VideoBean::class.java) }
    }

    /** The stream URL of an episode (1-based); throws on failure. */
    suspend fun fetchPlaybackUrl(endpoint: String, episodeIndex: Int): String =
        getPlayback(endpoint, episodeIndex).getOrThrow() as String

    /** The episodes of a drama from its detail; throws on failure. */
    suspend fun fetchEpisodes(endpoint: String): List<Any?> =
        (getDetail(endpoint).getOrThrow() as DetailResponse?)?.episodes.orEmpty()

    /** A category page as videos (each list item read as a VideoBean); an empty page has no more. */
    suspend fun getCategoryVideos(category: String, page: Int): Result<AiShortDramaPage> =
        getList(category, false, page).map { value ->
            toPage(value as ListResponse?)
        }

    /** A list reply as a page of videos (each item read as a VideoBean); an empty page has no more. */
    private fun toPage(response: ListResponse?): AiShortDramaPage {
        val videos = response?.list.orEmpty()
            .map { gson.fromJson(gson.toJson(it), com.alraro.common.bean.VideoBean::class.java) }
        // Any non-empty page reports more, so paging ends only when a page comes back empty.
        return AiShortDramaPage(videos, videos.isNotEmpty())
    }
}
