package com.alraro.support

import android.annotation.SuppressLint
import android.net.Uri
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

/**
 * The H5 card table: a bar with back and the table's title over a WebView showing [baseUrl].
 * TableWebViewClient keeps navigation on the table's origin and clicks the configured seat once the
 * page has loaded; back goes back in the page first, then [onBack].
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun H5TableScreen(
    tableConfig: TableConfig,
    baseUrl: String,
    modifier: Modifier = Modifier,
    tableTitle: String = "",
    onBack: () -> Unit,
) {
    var progress by remember { mutableFloatStateOf(0f) }
    var failed by remember { mutableStateOf(false) }
    var webView by remember { mutableStateOf<WebView?>(null) }
    val origin = remember(baseUrl) { Uri.parse(baseUrl) }
    val loadingState = remember { LoadingState(onBack) }
    val session = remember(baseUrl) { TableSession() }

    BackHandler {
        val view = webView
        if (view != null && view.canGoBack()) view.goBack() else onBack()
    }

    Column(modifier = modifier.background(Color.Black)) {
        Box(
            modifier = Modifier.fillMaxWidth().statusBarsPadding().height(44.dp),
            contentAlignment = Alignment.CenterStart,
        ) {
            TextButton(onClick = onBack) { Text("‹", color = Color.White) }
            Text(
                text = tableTitle.ifBlank { tableConfig.game },
                color = Color.White,
                modifier = Modifier.align(Alignment.Center),
            )
        }
        if (!loadingState.isLoading && !failed) {
            LinearProgressIndicator(progress = { progress }, modifier = Modifier.fillMaxWidth())
        }
        if (failed) {
            Text("牌桌加载失败", color = Color.White, modifier = Modifier.align(Alignment.CenterHorizontally))
        }
        AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = { context ->
                WebView(context).apply {
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    settings.mediaPlaybackRequiresUserGesture = false
                    webViewClient = TableWebViewClient(
                        uri = origin,
                        onProgress = { progress = it },
                        onStart = { failed = false },
                        loadingState = loadingState,
                        session = session,
                        onMainFrameError = { failed = true },
                        onFinished = { progress = 1f },
                        seatSelector = tableConfig.page?.h5SeatSelector.orEmpty(),
                    )
                    loadUrl(baseUrl)
                    webView = this
                }
            },
        )
    }
}
