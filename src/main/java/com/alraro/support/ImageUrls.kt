package com.alraro.support

import java.net.URI

/**
 * Image URLs as the AI creation lists compare them: the same picture is re-signed with new query
 * parameters (and may come from another CDN host), so its path is the stable key.
 */
object ImageUrls {

    class Parsed(val key: String)

    /** Null when the text is not a URL or has no path. */
    @JvmStatic
    fun parse(url: String): Parsed? {
        val path = runCatching { URI(url).path }.getOrNull()
        return if (path.isNullOrBlank()) null else Parsed(path)
    }
}
