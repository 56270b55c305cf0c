/*
 * Opens a full-screen H5 game table that blocks screenshots. Launcher.start packs the launch
 * arguments into intent extras under the private keys. onCreate reads them back and finishes at
 * once if purl is blank. Otherwise it appends wsUrl and port as query parameters to form the page
 * URL. It builds a table config from the game id and normalized purl, optionally overlays a JSON
 * config, and shows H5TableScreen in a dark theme.
 */
package com.alraro.main.ui.qipai.table

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.ui.Modifier
import androidx.core.view.WindowCompat
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.alraro.support.AppLogger
import com.alraro.support.DebugFlag
import androidx.activity.ComponentActivity
import com.alraro.support.H5TableScreen
import com.alraro.support.TableConfigParser

/**
 * H5 牌桌页面：全屏展示并禁止截屏，通过 [Launcher.start] 启动。
 */
class GameTableActivity : ComponentActivity() {

    /**
     * These keys are the only contract between start and onCreate; renaming one side silently
     * yields null extras.
     */
    companion object Launcher {
        private const val EXTRA_GAME_ID = "gameId"
        private const val EXTRA_TOKEN = "token"
        private const val EXTRA_ROOM = "room"
        private const val EXTRA_WS_URL = "wsUrl"
        private const val EXTRA_PURL = "purl"
        private const val EXTRA_GAME_PORT = "gamePort"
        private const val EXTRA_TABLE_CONFIG = "tableConfig"
        private const val EXTRA_TABLE_TITLE = "tableTitle"

        /**
         * Only gameId is required; null optional values are stored as null extras and read back as
         * null.
         */
        fun start(
            context: Context,
            gameId: String,
            token: String?,
            room: String?,
            wsUrl: String?,
            purl: String?,
            gamePort: String?,
            tableConfig: String? = null,
            tableTitle: String? = null,
        ) {
            val intent = Intent(context, GameTableActivity::class.java).apply {
                putExtra(EXTRA_GAME_ID, gameId)
                putExtra(EXTRA_TOKEN, token)
                putExtra(EXTRA_ROOM, room)
                putExtra(EXTRA_WS_URL, wsUrl)
                putExtra(EXTRA_PURL, purl)
                putExtra(EXTRA_GAME_PORT, gamePort)
                putExtra(EXTRA_TABLE_CONFIG, tableConfig)
                putExtra(EXTRA_TABLE_TITLE, tableTitle)
                // Starting an activity from a non-Activity context such as an application context
                // requires a new task.
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
            context.startActivity(intent)
        }

        /** 把非空白的 wsUrl 与端口作为查询参数拼到 [baseUrl] 后，两者都没有时原样返回。 */
        private fun buildUrl(baseUrl: String, wsUrl: String?, gamePort: String?): String {
            val params =
                buildString {
                    // Blank values are skipped; for wsUrl "w" and gamePort "8" the result is
                    // "wsUrl=w&port=8", with both values percent-encoded by Uri.encode.
                    wsUrl?.takeIf { it.isNotBlank() }?.let {
                        append("wsUrl=")
                        append(Uri.encode(it))
                    }
                    gamePort?.takeIf { it.isNotBlank() }?.let {
                        // The separator is added only if wsUrl was written first, so a port-only
                        // result is "port=8".
                        if (isNotEmpty()) append('&')
                        append("port=")
                        append(Uri.encode(it))
                    }
                }
            if (params.isEmpty()) return baseUrl
            val sep = if (baseUrl.contains('?')) '&' else '?'
            return "$baseUrl$sep$params"
        }

        /**
         * Returns null for blank input, malformed JSON, or JSON that is not an object, because
         * asJsonObject throws and runCatching swallows it.
         */
        private fun parseTableConfig(json: String?): JsonObject? {
            if (json.isNullOrBlank()) return null
            return runCatching { JsonParser.parseString(json).asJsonObject }.getOrNull()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set before any content, so the table is never shown in screenshots, recordings or the
        // recent-apps preview.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE,
        )
        // Draws edge to edge behind the system bars, with light bar icons to suit the dark theme.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = false
            isAppearanceLightNavigationBars = false
        }

        // Falls back to this id when the launcher gave none.
        val gameId = intent.getStringExtra(EXTRA_GAME_ID) ?: "game6"
        val rawPurl = intent.getStringExtra(EXTRA_PURL).orEmpty()
        // Without a page URL there is nothing to load; return is needed because finish does not
        // stop onCreate.
        if (rawPurl.isBlank()) {
            finish()
            return
        }

        // Only the loaded page URL carries the query parameters; the table config below uses the
        // raw purl.
        val baseUrl = buildUrl(
            baseUrl = rawPurl,
            wsUrl = intent.getStringExtra(EXTRA_WS_URL),
            gamePort = intent.getStringExtra(EXTRA_GAME_PORT),
        )
        val baseConfig = TableConfigFactory.INSTANCE.createTable(
            gameId,
            TableAssets.presets.normalizeUrl(rawPurl),
        )
        // The JSON config is handed to TableConfigParser together with baseConfig; a missing or
        // unparsable JSON config leaves baseConfig unchanged.
        val tableConfig = parseTableConfig(intent.getStringExtra(EXTRA_TABLE_CONFIG))
            ?.let { TableConfigParser.parseTableConfig(it, baseConfig) }
            ?: baseConfig
        // Logs the resolved config only in debug builds.
        if (DebugFlag.isDebug) {
            AppLogger.d(
                "GameTableActivity",
                "H5 牌桌：game=${tableConfig.game} seats=${tableConfig.seats} " +
                    "seatSelector=${tableConfig.seatSelector.mode}",
            )
        }
        // A missing title becomes an empty string.
        val tableTitle = intent.getStringExtra(EXTRA_TABLE_TITLE).orEmpty()

        setContent {
            MaterialTheme(colorScheme = darkColorScheme()) {
                H5TableScreen(
                    tableConfig = tableConfig,
                    baseUrl = baseUrl,
                    modifier = Modifier.fillMaxSize(),
                    tableTitle = tableTitle,
                    onBack = { finish() },
                )
            }
        }
    }
}
