package com.alraro.support

import android.content.Context
import androidx.media3.datasource.DataSource

/**
 * The players' name for the shared video cache: every call goes to VideoCacheManager2, which owns
 * the cache, the prefetch queue and the cache keys.
 */
object VideoCacheManager {

    @JvmStatic
    fun prefetchUrls(urls: List<String>, context: Context) =
        VideoCacheManager2.prefetchUrls(urls, context)

    @JvmStatic
    fun clearPending() = VideoCacheManager2.clearPending()

    @JvmStatic
    fun repairCache(context: Context, url: String): Boolean =
        VideoCacheManager2.repairCache(context, url)

    @JvmStatic
    fun createDefaultCacheFactory(context: Context): DataSource.Factory =
        VideoCacheManager2.createDefaultCacheFactory(context)

    /** Only http(s) addresses go through the cache (HLS and progressive files alike). */
    @JvmStatic
    fun isCacheableUrl(url: String?): Boolean =
        url != null && (url.startsWith("http://", ignoreCase = true) || url.startsWith("https://", ignoreCase = true))

    /** A message fit for the log: its addresses masked. */
    @JvmStatic
    fun redact(msg: String?): String = VideoCacheManager2.redactLog(msg)
}
