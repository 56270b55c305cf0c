package com.alraro.support

import android.net.Uri

/**
 * Builds a game's table socket address: the server's ws address with the game port. A ws address
 * given as a bare path takes its host from the game page (https pages give wss); a port already
 * in the address is kept. An empty ws address gives "", which sends the game to the web page.
 */
object UrlBuilder {

    fun build(wsUrl: String?, pageUrl: String?, port: String?): CharSequence {
        if (wsUrl.isNullOrBlank()) return ""
        var uri = Uri.parse(wsUrl.trim())
        if (uri.scheme.isNullOrEmpty() || uri.host.isNullOrEmpty()) {
            val page = Uri.parse(pageUrl ?: "")
            val host = page.host ?: return ""
            val scheme = if (page.scheme == "https") "wss" else "ws"
            val path = wsUrl.trim().let { if (it.startsWith("/")) it else "/$it" }
            uri = Uri.parse("$scheme://$host$path")
        }
        if (uri.port != -1 || port.isNullOrBlank()) return uri.toString()
        return uri.buildUpon().encodedAuthority("${uri.host}:${port.trim()}").build().toString()
    }
}
