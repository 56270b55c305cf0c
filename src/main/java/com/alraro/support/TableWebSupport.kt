package com.alraro.support

import android.net.Uri
import android.webkit.WebView
import androidx.compose.runtime.mutableStateOf
import org.json.JSONObject

/**
 * Whether the H5 table's page is up on the table's own origin (TableWebViewClient turns it on
 * only for a same-origin commit or finish). [release] is for a WebView whose renderer is gone:
 * the table can't go on, so it is closed through [onRelease].
 */
class LoadingState(private val onRelease: () -> Unit) {
    private val loading = mutableStateOf(false)

    val isLoading: Boolean
        get() = loading.value

    fun setLoading(value: Boolean) {
        loading.value = value
    }

    fun release() {
        loading.value = false
        onRelease()
    }
}

/** One H5 table visit: cleared once its main document has left the table's origin. */
class TableSession {
    var cleared: Boolean = false
        private set

    fun markCleared(): Boolean {
        if (cleared) return false
        cleared = true
        return true
    }
}

/** Same scheme, host and port as the table's address; a null or unparsable URL is foreign. */
fun sameOrigin(origin: Uri, url: String?): Boolean {
    if (url.isNullOrBlank()) return false
    val target = runCatching { Uri.parse(url) }.getOrNull() ?: return false
    return target.scheme.equals(origin.scheme, ignoreCase = true) &&
        target.host.equals(origin.host, ignoreCase = true) &&
        target.port == origin.port
}

/**
 * The main document left the table's origin: the foreign page is dropped (about:blank) and the
 * table reports a main-frame failure, once per session.
 */
fun clearTableWebView(session: TableSession, onMainFrameError: () -> Unit, webView: WebView, url: String?) {
    if (!session.markCleared()) return
    webView.stopLoading()
    webView.loadUrl("about:blank")
    onMainFrameError()
}

/** Script run in the table page once it has loaded: clicks the element the seat selector names. */
fun buildSeatScriptFor(seatSelector: String): String =
    "(function(){var seat=document.querySelector(" + JSONObject.quote(seatSelector) + ");" +
        "if(seat){seat.click();return true;}return false;})();"

fun logDeveloperEvent(tag: String, message: String) {
    AppLogger.d(tag, message)
}

/** The URL without its query and fragment (they carry the table's token). */
fun sanitizeUrlForLog(url: String?): String {
    if (url.isNullOrBlank()) return ""
    return url.substringBefore('#').substringBefore('?')
}
