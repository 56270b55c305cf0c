package com.alraro.support

import android.net.Uri

/*
 * Checks on the addresses the app's web pages open: only http(s) pages with a host are opened, the session's
 * uid and token go only to the app's own host, and logs get addresses with their query values masked.
 */

private fun parse(url: String?): Uri? =
    if (url.isNullOrBlank()) null else runCatching { Uri.parse(url.trim()) }.getOrNull()

/** An http or https address with a host. */
fun isAllowedUrl(url: String?): Boolean {
    val uri = parse(url) ?: return false
    val scheme = uri.scheme?.lowercase() ?: return false
    return (scheme == "http" || scheme == "https") && !uri.host.isNullOrEmpty()
}

fun isNavigationAllowed(url: String?): Boolean = isAllowedUrl(url)

fun isSafeEntry(url: String?): Boolean = isAllowedUrl(url)

fun isSafeNavigation(url: String?): Boolean = isAllowedUrl(url)

/** An allowed address on the app's own host (UserSession.getHost()). */
fun isBusinessDomain(url: String?): Boolean {
    if (!isAllowedUrl(url)) return false
    val appHost = parse(UserSession.getHost())?.host ?: return false
    return parse(url)?.host.equals(appHost, ignoreCase = true)
}

fun needsAuthParams(url: String?): Boolean = isBusinessDomain(url)

/** The address with every query value replaced by "***", e.g. "http://h/p?uid=***&token=***". */
fun maskUrl(url: String?): String {
    if (url == null) return ""
    val q = url.indexOf('?')
    if (q < 0) return url
    val masked = url.substring(q + 1).split('&').joinToString("&") { part ->
        val eq = part.indexOf('=')
        if (eq < 0) part else part.substring(0, eq + 1) + "***"
    }
    return url.substring(0, q + 1) + masked
}

fun redact(url: String?): String = maskUrl(url)

fun redactUrl(url: String?): String = maskUrl(url)
