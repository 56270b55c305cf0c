package com.alraro.support

import android.annotation.SuppressLint
import android.net.Uri
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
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
import kotlin.math.roundToInt

/**
 * The H5 card table: a bar with back and the table's title over a WebView showing [baseUrl], covered
 * by the table's loading state until the page is up on the table's origin.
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
        if (failed) {
            Text("牌桌加载失败", color = Color.White, modifier = Modifier.align(Alignment.CenterHorizontally))
        }
        Box(modifier = Modifier.fillMaxSize()) {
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
            if (!loadingState.isLoading && !failed) {
                TableLoading(tableConfig, progress, Modifier.matchParentSize())
            }
        }
    }
}

/**
 * Over the table until its page is up: the card fan, the progress bar with its shimmer and, for
 * the ring style, the seats' ring behind them (TableLoadingRing), with the loading config's texts.
 */
@Composable
private fun TableLoading(tableConfig: TableConfig, progress: Float, modifier: Modifier) {
    val theme = TableTheme.DARK
    val config = tableConfig.page?.loading ?: LoadingConfig()
    val shown = animateFloatAsState(progress, label = "tableLoading")
    val transition = rememberInfiniteTransition(label = "tableLoading")
    val shimmer = transition.animateFloat(0f, 1f, infiniteRepeatable(tween(1200, easing = LinearEasing)), label = "shimmer")
    val pulse = transition.animateFloat(0f, 1f, infiniteRepeatable(tween(900, easing = LinearEasing)), label = "pulse")
    val progressValue = remember(shown) { ValueHolder3 { shown.value } }
    val shimmerValue = remember(shimmer) { ValueHolder3 { shimmer.value } }

    Box(modifier = modifier.background(Color.Black), contentAlignment = Alignment.Center) {
        if (config.style == LoadingStyle.RING) {
            Canvas(Modifier.fillMaxSize()) {
                TableLoadingRing.drawRingLoading(DrawingScope.of(this), tableConfig.seatPlacement, shown.value, pulse.value, theme)
            }
        }
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            TableLoadingRing.LoadingCardFan(theme, Modifier.size(72.dp, 56.dp), currentComposer, 0, 0)
            if (config.kicker.isNotBlank()) {
                Text(config.kicker, color = Color.White, modifier = Modifier.padding(top = 12.dp))
            }
            TableLoadingRing.LoadingProgressBar(
                progressValue, shimmerValue, theme, Modifier.padding(top = 12.dp).size(160.dp, 6.dp), currentComposer, 0, 0,
            )
            if (config.showPercent) {
                Text("${(shown.value * 100).roundToInt()}%", color = Color.White, modifier = Modifier.padding(top = 8.dp))
            }
            if (config.tip.isNotBlank()) {
                Text(config.tip, color = Color.LightGray, modifier = Modifier.padding(top = 8.dp))
            }
        }
    }
}
