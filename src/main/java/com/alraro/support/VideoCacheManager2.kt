/*
 * Downloads the opening bytes of videos into a shared Media3 disk cache ahead of playback, so a
 * later read through the same cache can be served from disk. prefetchUrls drops URLs already taken
 * or cached, puts the rest in a bounded newest-first queue, and starts a worker coroutine unless
 * one is marked running. The worker takes URLs one at a time. It sends plain URLs to a capped
 * streaming read, and sends HLS playlists to a parser that picks a variant and reads its first
 * segments. Every read uses one lazily built cache and data source factory, keyed by
 * CacheKeyFactory. A read that ends short of the length open reported is removed again through
 * repairCache. The MP4 and segment read loops check running and cancelled before each chunk.
 */
package com.alraro.support

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSink
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.CacheKeyFactory as MediaCacheKeyFactory
import androidx.media3.datasource.cache.CacheSpan
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.datasource.okhttp.OkHttpDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.abs

/**
 * 视频缓存管理器：磁盘缓存与异步预加载（检测完整性）。
 */
object VideoCacheManager2 {

    /**
     * SupervisorJob stops one failed launch, such as a key download or a warm-up, from cancelling
     * the others started on this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Queue of URLs waiting for the worker, newest first and at most 30 long. prefetchUrls,
     * resume, clearPending and the worker reach it from different threads, so each use holds this
     * list's own monitor.
     */
    private val pendingUrls = mutableListOf<String>()
    /**
     * True while a worker is meant to be draining the queue. startWorker claims it with getAndSet
     * and the current worker clears it on an empty queue. The MP4 and segment read loops stop once
     * it is false.
     */
    private val running = AtomicBoolean(false)
    /**
     * Bumped by each startWorker. A worker whose captured number no longer matches has been
     * replaced, and it exits without touching running.
     */
    private val workerGen = AtomicInteger(0)
    /**
     * Cache keys the worker has already taken from the queue. prefetchUrls skips any URL whose key
     * is here until trimming removes it.
     */
    private val recentKeys = ConcurrentHashMap.newKeySet<String>()
    /**
     * Two dedicated threads run the worker loop. The downloads themselves switch to Dispatchers.IO
     * inside prefetchUrlAsync and the suspend helpers.
     */
    private val dispatcher = Executors.newFixedThreadPool(2).asCoroutineDispatcher()
    private val reserved = mutableListOf<Any>()
    private val lock = Any()

    // ---- 重复序号文件清理 ----
    private val exoVersionPattern = "^(\\d+)\\.(\\d+)\\.(\\d+)\\.v3\\.exo$".toRegex()

    // ---- Cache ----
    @Volatile
    private var cache: Cache? = null

    /**
     * Built once under the same double-checked lock as cache, and reused by every prefetch read.
     */
    @Volatile
    private var dataSourceFactory: DataSource.Factory? = null

    /**
     * Set by cancel and cleared by resume. While it is true the worker idles and the read loops
     * stop after their current chunk. It is volatile so the worker threads see a change made on
     * the caller's thread.
     */
    @Volatile
    private var cancelled = false

    /** M3U8 解析中提取的 HLS 变体流结构体 */
    private data class VariantInfo(
        val url: String,
        val width: Int,
        val height: Int
    )

    /**
     * The work runs in a coroutine, so the call returns at once, and the caller never blocks on
     * getCache creating the cache. A URL is dropped if the worker already took its key or its last
     * cached span exceeds 1 MiB.
     */
    @JvmStatic
    fun prefetchUrls(urls: List<String>, context: Context) {
        scope.launch {
            val ca = getCache(context)
            val filtered = urls.filter {
                val k = CacheKeyFactory.buildKey(it)
                !recentKeys.contains(k) && !isSpanCached(ca, k)
            }
            if (filtered.isEmpty()) return@launch
            // Example: queue [A, B] and batch [C, D] become [D, C, A, B]. If the batch adds A
            // again, distinct keeps the new front copy and drops the older one. Trimming removes
            // from the tail, so the oldest requests are lost first once more than 30 are waiting.
            synchronized(pendingUrls) {
                // 最新加入的排在最前，并去重
                val ordered = (filtered.reversed() + pendingUrls).distinct()
                pendingUrls.clear()
                pendingUrls.addAll(ordered)
                while (pendingUrls.size > 30) pendingUrls.removeAt(pendingUrls.size - 1) // 裁剪至30条
            }
            // This check happens outside the lock. startWorker's getAndSet still lets only one
            // caller launch if two arrive together.
            if (!running.get()) startWorker(context)
        }
    }

    /** 预加载单个 URL（MP4 或 M3U8 根据扩展名分流） */
    private suspend fun prefetchUrlAsync(context: Context, url: String) = withContext(Dispatchers.IO) {
        try {
            // Routing is by substring, so a URL containing .m3u8 or playM3u8 anywhere, even in its
            // query, takes the HLS path.
            if (isM3u8(url)) {
                prefetchHls(context, url)
            } else {
                prefetchMp4Stream(context, url)
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so the worker can still be cancelled. Any other failure is
            // only logged and the worker moves on.
            if (e is kotlinx.coroutines.CancellationException) throw e
            AppLogger.log("VideoCacheManager", "预加载失败: ${redactLog(e.message)}")
        }
    }

    /** [采集源优化] 异步下载 Key 并缓存 */
    private fun launchKeyPrefetch(context: Context, keyUrl: String) {
        try {
            scope.launch {
                // A non-200 status or failed download gives null and ends quietly, so nothing is
                // written to the cache.
                val bytes = downloadBytes(keyUrl) ?: return@launch
                // The bytes are stored under CacheKeyFactory.buildKey(keyUrl), which is the key a
                // read through this object's cache factory derives from that URL.
                val written = writeKeyToCache(context, keyUrl, bytes)
                if (written) {
                    AppLogger.log("VideoCacheManager", "【采集源优化】Key 预加载并缓存成功: ${LivePlayerManager.signUrl(keyUrl, 60)}...")
                }
            }
        } catch (e: Exception) {
            AppLogger.log("VideoCacheManager", "【采集源优化】Key 预加载失败: ${redactLog(e.message)}")
        }
    }

    /** 解析 M3U8，递归深入 master 播放列表，预加载前 2 个 .ts 分片 */
    private suspend fun prefetchHls(context: Context, url: String) {
        AppLogger.log("VideoCacheManager", "【预加载监控】开始预加载 M3U8: ${LivePlayerManager.signUrl(url, 60)}")
        // 先缓存 m3u8 本身
        prefetchMp4Stream(context, url)
        // 再解析 ts 列表
        val tsUrls = parseM3u8(context, url)
        // parseM3u8 returns an empty list both on an HTTP or parse failure and on a playlist with
        // no segment lines, so both cases end here.
        if (tsUrls.isEmpty()) {
            AppLogger.log("VideoCacheManager", "【预加载监控】M3U8 没有 ts 片段")
            return
        }
        AppLogger.log("VideoCacheManager", "【预加载监控】M3U8 解析到 ${tsUrls.size} 个 ts 片段，开始缓存前 2 个")
        var totalBytes = 0L
        // 只预加载前 2 个 ts，累计达到 24MB 时提前停止
        val maxSegs = minOf(2, tsUrls.size)
        // 异常容错：单个 ts 预加载失败时跳过继续，避免打断后续缓存
        for (i in 0 until maxSegs) {
            try {
                // isSpanCached counts a key as present only when its last span exceeds 1 MiB. Any
                // other segment goes on to prefetchTs.
                if (isSpanCached(getCache(context), CacheKeyFactory.buildKey(tsUrls[i]))) {
                    AppLogger.log("VideoCacheManager", "【预加载监控】ts[$i] 已缓存，跳过")
                    continue
                }
                // prefetchTs blocks until the whole segment is read or a flag stops it. Its count
                // is added even when the segment was then removed as incomplete.
                val bytes: Long = prefetchTs(context, tsUrls[i])
                totalBytes += bytes
                AppLogger.log("VideoCacheManager", "【预加载监控】ts[$i] 预加载完成: ${bytes / 1024}KB")
                // At most two segments are read, so this check ends the loop early only when the
                // first segment alone reaches 24 MiB, which skips the second.
                if (totalBytes >= 24 * 1024 * 1024) {
                    AppLogger.log("VideoCacheManager", "【预加载监控】已预加载 ${totalBytes / 1024}KB ts 数据，停止")
                    break
                }
                yield()
            } catch (e: Exception) {
                AppLogger.log("VideoCacheManager", "【预加载监控】ts[$i] 预加载失败: ${redactLog(e.message)}")
            }
        }
        AppLogger.log("VideoCacheManager", "【预加载监控】M3U8 预加载完成，共 ${tsUrls.size} 个 ts，预加载 ${totalBytes / 1024}KB")
    }

    /** 预加载 MP4 流：前 8MB，检测中断自愈 */
    private suspend fun prefetchMp4Stream(context: Context, url: String) {
        val ca = getCache(context)
        val factory = getDataSourceFactory(context)
        val source = factory.createDataSource()
        val uri = Uri.parse(url)
        val key = CacheKeyFactory.buildKey(url)
        val spec = DataSpec.Builder()
            .setUri(uri).setKey(key).build()
        // 显式捕获 open() 的返回值作为本文件的期望字节大小
        var expectedLength = 0L
        var totalBytes = 0L
        val maxBytes = 8 * 1024 * 1024L
        val buf = ByteArray(128 * 1024)
        try {
            // For media3 data sources, open returns the number of bytes the request will deliver,
            // or a negative C.LENGTH_UNSET when that is unknown. The > 0 test below treats an
            // unknown length as nothing to compare against.
            expectedLength = source.open(spec)
            // The loop ends at 8 MiB, at end of stream, or when running is cleared or cancel is
            // called. The last two can leave a short read for the check below.
            while (totalBytes < maxBytes && running.get() && !cancelled) {
                val n = source.read(buf, 0, buf.size)
                if (n == -1) break
                totalBytes += n
                if (totalBytes % (10 * 1024 * 1024) == 0L) yield()
            }
        } finally {
            source.close()
        }
        // The target is the smaller of the reported length and the cap. Example: a 20 MiB file
        // read to 8 MiB passes, since 8 ≥ min(20, 8). A 5 MiB file stopped at 3 MiB fails and its
        // entry is removed.
        if (expectedLength > 0 && totalBytes < minOf(expectedLength, maxBytes)) {
            // 运行期损坏自愈：中断下载时删除残缺缓存
            // 下次播放该 URL 时不会因命中残缺缓存导致解码失败，而是重新从网络下载
            repairCache(context, url)
            AppLogger.log("VideoCacheManager", "【预加载监控】MP4 预加载中断: 声称=$expectedLength 实际=$totalBytes → 已清除缓存, url=${LivePlayerManager.signUrl(url, 60)}")
        } else {
            AppLogger.log("VideoCacheManager", "【预加载监控】MP4 预加载完成: ${totalBytes / 1024}KB, url=${LivePlayerManager.signUrl(url, 60)}")
        }
    }

    /** 预加载单个 ts 分片，检测完整性 */
    /** 预加载单个 ts，返回实际下载字节数 */
    private fun prefetchTs(context: Context, url: String): Long {
        val ca = getCache(context)
        val factory = getDataSourceFactory(context)
        val source = factory.createDataSource()
        val uri = Uri.parse(url)
        val key = CacheKeyFactory.buildKey(url)
        val spec = DataSpec.Builder().setUri(uri).setKey(key).build()
        // 显式捕获 open() 返回值作为期望字节数
        var expectedLength = 0L
        val buf = ByteArray(64 * 1024)
        var totalBytes = 0L
        var interrupted = false
        try {
            // Unlike the MP4 path there is no byte cap, so the whole segment is read in 64 KiB
            // chunks.
            expectedLength = source.open(spec)
            while (true) {
                // The flags are checked before each read. A stop request marks the segment
                // interrupted even if the stream was about to end.
                if (!running.get() || cancelled) {
                    interrupted = true
                    break
                }
                val n = source.read(buf, 0, buf.size)
                if (n == -1) break
                totalBytes += n
            }
        } finally {
            source.close()
        }
        // An interrupted read is always removed. Otherwise, an unknown length skips the check, and
        // a mismatch in either direction removes the entry.
        if (interrupted || (expectedLength > 0 && totalBytes != expectedLength)) {
            // 运行期损坏自愈：ts 分片下载残缺时清除
            repairCache(context, url)
            AppLogger.log("VideoCacheManager", "【预加载监控】ts 残缺: 声称=$expectedLength 实际=$totalBytes → 已清除缓存")
        }
        // The count is returned even after repairCache, so the running total in prefetchHls
        // includes bytes that are no longer cached.
        return totalBytes
    }

    /**
     * Only sets the flag. The worker keeps looping with one-second sleeps, and keeps holding
     * running, until resume clears the flag.
     */
    fun cancel() {
        cancelled = true
    }

    /** 后台提前初始化磁盘缓存 */
    fun warmUpCache(context: Context) {
        // Once the cache exists this returns at once. If two calls race before that, both launch,
        // and the lock in getCache still builds only one SimpleCache.
        if (cache != null) return
        scope.launch {
            val startNano = System.nanoTime()
            try {
                getCache(context)
                AppLogger.log("VideoCacheManager", "【缓存预热】完成, 用时 ${(System.nanoTime() - startNano) / 1_000_000}ms")
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                AppLogger.log("VideoCacheManager", "【缓存预热】失败: ${e.javaClass.name}: ${redactLog(e.message)}")
            }
        }
    }

    /**
     * A worker still idling in its cancelled loop simply carries on at its next pass. A new one
     * starts only if none is marked running and URLs are waiting.
     */
    fun resume(context: Context) {
        cancelled = false
        if (!running.get() && synchronized(pendingUrls) { pendingUrls.isNotEmpty() }) {
            startWorker(context)
        }
    }

    private fun startWorker(context: Context) {
        // getAndSet makes the claim atomic: of two concurrent callers, only the one that flips
        // false to true goes on to launch.
        if (running.getAndSet(true)) return
        // The generation is taken after the claim, so a worker left over from before clearPending
        // sees a different number at its next check and exits.
        val gen = workerGen.incrementAndGet()
        scope.launch(dispatcher) {
            while (true) {
                // A worker superseded by a newer one exits here and leaves running alone.
                if (gen != workerGen.get()) return@launch
                // While cancelled, the worker neither takes URLs nor clears running, so
                // prefetchUrls and resume start no second worker during the pause.
                if (cancelled) { delay(1000); continue }
                val url = synchronized(pendingUrls) {
                    if (pendingUrls.isEmpty()) {
                        // The generation test stops a replaced worker from clearing the flag its
                        // successor now holds.
                        if (gen == workerGen.get()) running.set(false)
                        null
                    } else pendingUrls.removeAt(0)
                }
                if (url == null) {
                    // On an empty queue the worker exits, having cleared running under the queue
                    // lock so the next prefetchUrls or resume can start a new one.
                    return@launch
                }
                try {
                    val key = CacheKeyFactory.buildKey(url)
                    // The key is recorded before the download starts, so prefetchUrls skips this
                    // URL even if the download then fails.
                    recentKeys.add(key)
                    // 防止内存泄漏：超过500个条目时淘汰最早的250个
                    if (recentKeys.size > 500) {
                        // Takes out 250 entries in the order the set's iterator yields them, so
                        // 501 entries drop to 251. The removed URLs can then be queued again.
                        val it = recentKeys.iterator()
                        var count = 0
                        while (it.hasNext() && count < 250) {
                            it.next(); it.remove(); count++
                        }
                    }
                    // Downloads run one after another on this worker. Since prefetchUrlAsync
                    // handles non-cancellation errors itself, one bad URL does not end the loop.
                    prefetchUrlAsync(context, url)
                } catch (e: Exception) {
                    if (e is kotlinx.coroutines.CancellationException) throw e
                }
            }
        }
    }

    /**
     * Clearing running also cuts short any read in progress at its next chunk. The old worker then
     * exits, either on the empty queue or on the generation check if a new worker has started.
     */
    fun clearPending() {
        synchronized(pendingUrls) { pendingUrls.clear() }
        running.set(false)
    }

    /** 【壁垒#4】写入 Key 到缓存：非阻塞预留区间 → 写入 → 自检 → 失败时回滚
     * @return true 表示 key 已在缓存中或已成功写入并通过自检，false 表示区间被占用、写入失败或自检失败
     */
    private suspend fun writeKeyToCache(context: Context, keyUrl: String, bytes: ByteArray): Boolean =
        withContext(Dispatchers.IO) {
            if (bytes.isEmpty()) return@withContext false
            var ca: Cache? = null
            var key: String? = null
            var span: CacheSpan? = null
            var committed = false
            try {
                val cacheRef = getCache(context)
                ca = cacheRef
                val cacheKey = CacheKeyFactory.buildKey(keyUrl)
                key = cacheKey
                val totalLength = bytes.size.toLong()
                // 非阻塞地预留区间；返回 null 表示区间正被其它写入占用
                val reservedSpan = cacheRef.startReadWriteNonBlocking(cacheKey, 0L, totalLength)
                span = reservedSpan
                // startReadWriteNonBlocking returns one of three things: a cached span, a hole
                // span this call must later release, or null when another writer holds a lock on
                // the key.
                if (reservedSpan == null) {
                    AppLogger.log("VideoCacheManager", "【壁垒#4】Key 区间被其它写入占用，跳过手动预存")
                    return@withContext false
                }
                // 区间已缓存则无需重复写入
                if (reservedSpan.isCached) {
                    // Setting committed here stops the finally block from removing data that was
                    // already cached.
                    committed = true
                    return@withContext true
                }
                // A fragment size of Long.MAX_VALUE lets the sink write the key as one cache file
                // instead of splitting it.
                val sink = CacheDataSink(cacheRef, Long.MAX_VALUE)
                val spec = DataSpec.Builder()
                    .setUri(Uri.parse(keyUrl))
                    .setKey(cacheKey)
                    .setLength(totalLength)
                    .build()
                sink.open(spec)
                sink.write(bytes, 0, bytes.size)
                sink.close()
                // 自检：确认缓存已实际落盘，不一致时在 finally 中回滚
                committed = cacheRef.isCached(cacheKey, 0L, totalLength)
                // isCached checks the whole range from 0 to the key's length, so a partial write
                // leaves committed false and the entry is removed in finally.
                if (committed) {
                    AppLogger.log("VideoCacheManager", "【壁垒#4】Key 已写入 SimpleCache: keyHash=${Integer.toHexString(cacheKey.hashCode())}, size=${bytes.size}bytes")
                } else {
                    AppLogger.log("VideoCacheManager", "【壁垒#4】Key 写入后自检失败，已回滚: keyHash=${Integer.toHexString(cacheKey.hashCode())}")
                }
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Exception) {
                // 日志中不暴露原始 keyUrl
                if (AppLogger.debugEnabled) {
                    Log.e("VideoCacheManager", "【壁垒#4】Key 写入缓存失败: ${e.javaClass.name}: ${redactLog(e.message)}\n${redactLog(Log.getStackTraceString(e))}")
                } else {
                    AppLogger.log("VideoCacheManager", "【壁垒#4】Key 写入缓存失败: ${e.javaClass.name}")
                }
            } finally {
                // The hole span is released first, because the reservation would otherwise stay
                // taken, and only then is an untrusted entry removed. A null span, meaning a busy
                // key, skips both steps, so the other writer's data is left alone.
                val heldSpan = span
                // 释放未缓存的预留区间
                if (heldSpan != null && !heldSpan.isCached) {
                    runCatching { ca?.releaseHoleSpan(heldSpan) }
                }
                // 写入未通过自检或异常退出时，回滚不可信缓存
                if (!committed && heldSpan != null) {
                    runCatching { key?.let { ca?.removeResource(it) } }
                }
            }
            // True only after a verified write or when the range was already cached. Every failure
            // path leaves it false.
            committed
        }

    /** 下载 HTTP 内容（Key 等小文件） */
    private suspend fun downloadBytes(urlStr: String): ByteArray? = withContext(Dispatchers.IO) {
        // The whole response body is read into memory. A non-200 status or any exception gives
        // null.
        var conn: HttpURLConnection? = null
        try {
            val url = URL(urlStr)
            conn = url.openConnection() as HttpURLConnection
            conn.connectTimeout = 5000
            conn.readTimeout = 10000
            conn.requestMethod = "GET"
            conn.setRequestProperty("User-Agent", "ExoPlayerLib/2.18.1 (Linux; Android 10)")
            conn.setRequestProperty("Referer", UrlOrigin.buildOrigin(urlStr))
            if (conn.responseCode == 200) {
                conn.inputStream.readBytes()
            } else null
        } catch (e: Exception) { null }
        finally { conn?.disconnect() }
    }

    /**
     * 运行期损坏自愈：从缓存中删除指定 URL 的缓存数据，
     * 强制下次播放时重新从网络下载，避免命中残缺缓存。
     *
     * @param context 上下文
     * @param url 需要修复的原始 URL
     * @return 清除前是否存在缓存
     */
    fun repairCache(context: Context, url: String): Boolean {
        // Cancellation is rethrown and other errors return false, so read paths can call this
        // without wrapping it.
        return try {
            val key = CacheKeyFactory.buildKey(url)
            val ca = getCache(context)
            // getCachedBytes(key, 0, 1) is positive only when byte 0 is cached, so an entry cached
            // from a later offset reports false here but is still removed below.
            val hadCache = runCatching { ca.getCachedBytes(key, 0, 1) > 0 }.getOrDefault(false)
            // removeResource drops every span under the key, not just the prefix that was
            // prefetched.
            ca.removeResource(key)
            AppLogger.log("VideoCacheManager", "【缓存修复】清除污染 key(hadCache=$hadCache)=${LivePlayerManager.signUrl(key, 60)}")
            hadCache
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            // 修复失败不影响主流程
            AppLogger.log("VideoCacheManager", "【缓存修复】清除失败: ${redactLog(e.message)}")
            false
        }
    }

    /** 从 #EXT-X-KEY:... 行提取 key 的绝对 URI */
    private fun extractKeyUri(line: String, m3u8Url: URL): String? {
        // Takes the first URI="..." attribute found on the line.
        val regex = "URI=\"([^\"]+)\"".toRegex()
        val mr = regex.find(line) ?: return null
        val rawKeyUri = mr.groupValues[1]
        // A relative value is resolved against the playlist URL. For example, key.bin in a
        // playlist at .../a/list.m3u8 becomes .../a/key.bin.
        return URL(m3u8Url, rawKeyUri).toString()
    }

    /** 从 #EXT-X-STREAM-INF 行解析变体流的分辨率 */
    private fun parseResolution(line: String): Pair<Int, Int>? {
        // Returns width, then height: RESOLUTION=1280x720 gives (1280, 720). A line without the
        // attribute gives null, and the variant is later stored as 0x0.
        val mr = "RESOLUTION=(\\d+)x(\\d+)".toRegex().find(line) ?: return null
        return Pair(mr.groupValues[1].toInt(), mr.groupValues[2].toInt())
    }

    /** 从变体流列表中选择最接近 720p 的URL */
    private fun pickVariant(variants: List<VariantInfo>): String {
        if (variants.size == 1) return variants[0].url
        // The smallest distance from a height of 720 wins, and a tie goes to the earlier entry.
        // Example: heights 480 and 1080 are 240 and 360 away, so 480 is chosen. A variant stored
        // as 0x0 is 720 away.
        return variants.minByOrNull { abs(it.height - 720) }?.url
            ?: variants.first().url
    }

    /** 解析 M3U8 文本，递归深入 master 播放列表，返回所有 .ts 分片 URL 列表 */
    private fun parseM3u8(context: Context, m3u8Url: String): List<String> {
        val result = mutableListOf<String>()
        var conn: HttpURLConnection? = null
        try {
            val url = URL(m3u8Url)
            conn = url.openConnection() as HttpURLConnection
            conn.connectTimeout = 5000
            conn.readTimeout = 10000
            conn.requestMethod = "GET"
            conn.instanceFollowRedirects = true
            conn.setRequestProperty("User-Agent", "ExoPlayerLib/2.18.1 (Linux; Android 10)")
            conn.setRequestProperty("Referer", UrlOrigin.buildOrigin(m3u8Url))
            if (conn.responseCode != 200) return result
            val reader = conn.inputStream.bufferedReader()
            val text = reader.readText()
            val lines = text.lines()

            // --- A. 元数据提取 ---
            val variants = mutableListOf<VariantInfo>()
            // Only the last #EXT-X-KEY line seen is kept, so each playlist level launches at most
            // one key download.
            var pendingKeyUri: String? = null
            var pendingResolution: Pair<Int, Int>? = null

            for (line in lines) {
                val trimmed = line.trim()
                if (trimmed.isEmpty()) continue
                when {
                    // 提取 #EXT-X-KEY 行的 key URI（用于异步密钥预加载）
                    trimmed.startsWith("#EXT-X-KEY:") -> {
                        pendingKeyUri = extractKeyUri(trimmed, url)
                    }
                    // 提取 #EXT-X-STREAM-INF 行的分辨率
                    trimmed.startsWith("#EXT-X-STREAM-INF:") -> {
                        // The resolution is attached to the next .m3u8 line and then reset, so a
                        // URI line without its own STREAM-INF gets 0x0.
                        pendingResolution = parseResolution(trimmed)
                    }
                    // 非注释行 → m3u8 URL 或 ts URL
                    !trimmed.startsWith("#") -> {
                        when {
                            // Only a line ending in .m3u8 counts as a variant. A variant URI with
                            // a query after .m3u8 is handled only if it fits the segment rule
                            // below.
                            trimmed.endsWith(".m3u8", ignoreCase = true) -> {
                                // master playlist 的子变体流
                                val resolvedM3u8 = URL(url, trimmed).toString()
                                // 绑定当前 pendingResolution（用于变体选择）
                                val res = pendingResolution
                                if (res != null) {
                                    variants.add(VariantInfo(resolvedM3u8, res.first, res.second))
                                } else {
                                    variants.add(VariantInfo(resolvedM3u8, 0, 0))
                                }
                                pendingResolution = null
                            }
                            // A segment line ends in .ts, has no dot at all, or matches
                            // imagePattern. Any other URI line, such as one ending in .m4s, is
                            // ignored.
                            trimmed.endsWith(".ts", ignoreCase = true) ||
                            !trimmed.contains(".") || imagePattern.containsMatchIn(trimmed) -> {
                                val absolute = URL(url, trimmed).toString()
                                result.add(absolute)
                            }
                        }
                    }
                }
            }

            // --- B. 密钥预加载（异步后台，不阻塞主流程） ---
            pendingKeyUri?.let { keyUri -> launchKeyPrefetch(context, keyUri) }

            // --- C. 变体选择（当 M3U8 是 master 播放列表时）---
            if (variants.isNotEmpty()) {
                // When any variant is found, this level's segment list is discarded and only the
                // chosen child playlist is parsed. Recursion ends at a playlist with no .m3u8
                // lines.
                val selected = pickVariant(variants)
                AppLogger.log("VideoCacheManager", "【采集源优化】选择子 playlist: ${LivePlayerManager.signUrl(selected, 60)}, 共 ${variants.size} 个选项")
                // 递归解析子 playlist
                return parseM3u8(context, selected)
            }

        } catch (e: Exception) {
            // Any exception, including a malformed line, ends parsing and returns the segments
            // collected up to that point.
            AppLogger.log("VideoCacheManager", "【采集源优化】下载 M3U8 失败: ${redactLog(e.message)}")
        } finally {
            // This also runs after a recursive return, so each level's connection stays open until
            // its child finishes.
            conn?.disconnect()
        }
        return result
    }

    /**
     * The volatile read skips the lock once the cache exists. The second check inside the lock
     * makes sure only one SimpleCache is built for the directory, since SimpleCache allows only
     * one instance per folder.
     */
    fun getCache(context: Context): Cache {
        return cache ?: synchronized(this) {
            cache ?: createSimpleCache(context).also { cache = it }
        }
    }

    // 形如 _1234.jpg 的分片也按 ts 处理
    private val imagePattern = "_\\d{4,}\\.jpg$".toRegex(RegexOption.IGNORE_CASE)

    /** 是否为 M3U8 地址 */
    fun isM3u8(url: String): Boolean =
        url.contains(".m3u8", ignoreCase = true) || url.contains("playM3u8", ignoreCase = true)

    /** 清理日志中的 URL 信息 */
    fun redactLog(msg: String?): String =
        UrlSanitizer.INSTANCE.maskAllUrls(msg)

    /** 共享的 DataSource 工厂（懒加载） */
    fun getDataSourceFactory(context: Context): DataSource.Factory {
        // Building the factory calls getCache, which takes this same monitor again. That works
        // because synchronized is reentrant.
        return dataSourceFactory ?: synchronized(this) {
            dataSourceFactory ?: createDataSourceFactory(context).also { dataSourceFactory = it }
        }
    }

    /**
     * Each call builds a fresh chain, with one OkHttp upstream shared between the cache factory
     * and CacheFallbackDataSource.Factory. Callers that want the shared instance use
     * getDataSourceFactory instead.
     */
    fun createDataSourceFactory(context: Context): DataSource.Factory {
        val upstram = createHttpFactory()
        val cacheFactory = createCacheSourceFactory(context, upstram)
        return CacheFallbackDataSource.Factory(cacheFactory, upstram)
    }

    /**
     * Each call here creates a new OkHttpClient and does not reuse the one inside
     * dataSourceFactory.
     */
    fun createDefaultHttpFactory(): DataSource.Factory = createHttpFactory()

    fun createDefaultCacheFactory(context: Context): DataSource.Factory =
        createCacheSourceFactory(context, createHttpFactory())

    /**
     * getCachedSpans is ordered by position, so only the span that starts last is checked. A key
     * with no spans, or any exception, counts as not cached.
     */
    private fun isSpanCached(cache: Cache, key: String): Boolean {
        return try {
            val spans = cache.getCachedSpans(key)
            val lastSpan = spans.lastOrNull()
            lastSpan != null && lastSpan.length > 1048576
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Uses this file's CacheKeyFactory, so reads through this factory use the same normalised keys
     * that prefetchUrls and repairCache compute.
     */
    private fun createCacheSourceFactory(context: Context, upstream: DataSource.Factory): CacheDataSource.Factory {
        return CacheDataSource.Factory()
            .setCache(getCache(context))
            .setCacheKeyFactory(CacheKeyFactory())
            .setUpstreamDataSourceFactory(upstream)
            .setFlags(2) // 出错时忽略缓存
    }

    private fun createSimpleCache(context: Context): Cache {
        val cacheDir = File(context.cacheDir, "media3_video_cache")
        if (!cacheDir.exists()) cacheDir.mkdirs()
        // Duplicates are deleted before SimpleCache is built, because SimpleCache indexes the
        // directory's files when it starts.
        cleanDuplicateSpans(cacheDir)
        val evictor = LeastRecentlyUsedCacheEvictor(2L * 1024 * 1024 * 1024) // 2GB
        return SimpleCache(cacheDir, evictor)
    }

    /**
     * 清理缓存目录中同一 (spanId, position) 的重复 span 文件。
     * 文件名形如 "1.0.123.v3.exo"，按前两段分组，同组多于一份时全部删除。
     * 文件系统级扫描。
     */
    private fun cleanDuplicateSpans(cacheDir: File) {
        val startNano = System.nanoTime()
        var scanCount = 0
        var deleteCount = 0
        // Only files one level down are scanned, so top-level files are skipped. If the listing is
        // null, for example because the directory is unreadable, the scan ends silently.
        cacheDir.listFiles()?.let { files ->
            val positionToFiles = HashMap<String, MutableList<File>>()
            for (f in files) {
                if (!f.isDirectory) continue
                f.listFiles()?.forEach { cf ->
                    val m = exoVersionPattern.find(cf.name) ?: return@forEach
                    // Example: 1.0.5.v3.exo and 1.0.9.v3.exo share the group 1.0, even when they
                    // sit in different subdirectories. Every file in such a group is deleted, with
                    // no copy kept.
                    val spanId = "${m.groupValues[1]}.${m.groupValues[2]}"
                    positionToFiles.getOrPut(spanId) { ArrayList(2) }.add(cf)
                    scanCount++
                }
            }
            for ((spanId, fileList) in positionToFiles) {
                // Only successful File.delete calls are counted, so the log can show fewer
                // deletions than the group size.
                if (fileList.size <= 1) continue
                var deleted = 0
                for (f in fileList) {
                    if (f.delete()) deleted++
                }
                deleteCount += deleted
                AppLogger.log("VideoCacheManager", "【缓存自愈】重复 span 清理: spanId.position=$spanId 共 ${fileList.size} 份，已删除 $deleted 份")
            }
            if (deleteCount > 0) {
                val elapsedMs = (System.nanoTime() - startNano) / 1_000_000
                AppLogger.log("VideoCacheManager", "【缓存自愈】清理完成: 扫描 $scanCount 个 span 文件, 删除 $deleteCount 个重复文件, 用时 ${elapsedMs}ms")
            }
        }
    }

    private fun createHttpFactory(): DataSource.Factory {
        val client = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    val req = chain.request()
                    val reqUrl = req.url().toString()
                    // header replaces any existing value, so a User-Agent or Referer already on
                    // the request is overwritten. The Referer is the origin of the request's own
                    // URL.
                    val newReq = req.newBuilder()
                        .header("User-Agent", "ExoPlayerLib/2.18.1 (Linux; Android 10)")
                        .header("Referer", UrlOrigin.buildOrigin(reqUrl))
                        .build()
                    return chain.proceed(newReq)
                }
            })
            .build()
        return OkHttpDataSource.Factory(client)
    }

    /** 从URL中提取 Origin（scheme + host），用于 Referer 头 */
    object UrlOrigin {
        @JvmStatic
        fun buildOrigin(url: String): String {
            return try {
                val uri = Uri.parse(url)
                "${uri.scheme}://${uri.host}"
            } catch (_: Exception) {
                ""
            }
        }
    }

    // ---- Cache key factory ----

    /**
     * 自定义缓存 key 工厂：剥离易变参数与路径中的 token/时间戳前缀。
     */
    class CacheKeyFactory : MediaCacheKeyFactory {
        /**
         * Only the URI is used and any key already set on the DataSpec is ignored. The keys the
         * prefetch methods set explicitly therefore match what this factory produces.
         */
        override fun buildCacheKey(dataSpec: DataSpec): String {
            val url = dataSpec.uri.toString()
            return buildKey(url)
        }

        companion object {
            /**
             * 需要从缓存key中剥离的易变参数
             */
            private val ignoredParams: Set<String> = setOf(
                "token", "sign", "t", "timestamp", "v", "version", "nonce",
                "nonce_str", "random", "rand", "ts", "expires", "exp", "expire",
                "time", "_t", "signature", "sig", "auth", "access_token",
                "callback", "cb", "_", "__", "___"
            )

            /** 构建缓存 key；含 playM3u8 的地址或解析失败时原样返回 */
            fun buildKey(url: String): String {
                // Any parse failure returns the URL unchanged as its key.
                try {
                    if (url.contains("playM3u8")) return url
                    val uri = Uri.parse(url)
                    val key = StringBuilder("${uri.scheme}://${uri.host}")
                    // The port is kept only when it is present and is neither 80 nor 443, whatever
                    // the scheme. So :8080 is kept but :443 is not.
                    if (uri.port != -1 && uri.port != 80 && uri.port != 443) {
                        key.append(":${uri.port}")
                    }
                    key.append(normalizePath(uri.path))
                    // Names are filtered case-insensitively, then sorted, and only the first value
                    // of each name is kept. Example: ?b=2&Token=x&a=1 gives ?a=1&b=2, so URLs that
                    // differ only in signing parameters or in parameter order share one key. The
                    // fragment is never part of the key.
                    val params = uri.queryParameterNames
                        .filter { it.lowercase(Locale.ROOT) !in ignoredParams }
                        .sorted()
                        .mapNotNull { uri.getQueryParameter(it)?.let { v -> "$it=$v" } }
                    if (params.isNotEmpty()) {
                        key.append("?").append(params.joinToString("&"))
                    }
                    return key.toString()
                } catch (_: Exception) {
                    return url
                }
            }

            /**
             * 路径形如 /{40位以上token}/{10位时间戳}/... 时去掉前两段，
             * 只保留其后的路径（为空时返回 "/"）。
             */
            private fun normalizePath(path: String?): String {
                if (path == null) return ""
                // Example: a path made of a segment of 40 or more letters, digits, _ or -, then a
                // 10-digit segment, then /v/a.ts, becomes /v/a.ts. With nothing after the digits
                // the path becomes /. Any other path is returned as it is.
                return ("^/([A-Za-z0-9_-]{40,})/(\\d{10})(/.*)?$".toRegex()
                    .find(path) ?: return path)
                    .groupValues[3]
                    .ifEmpty { "/" }
            }
        }
    }
}
