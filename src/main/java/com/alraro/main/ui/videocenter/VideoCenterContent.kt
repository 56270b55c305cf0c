package com.alraro.main.ui.videocenter

import android.content.Context
import androidx.compose.runtime.Composable

/** The video center's page content for a bridge: its state and callbacks (VideoCenterBridgeContent). */
@Composable
internal fun VideoCenterContent(bridge: VideoCenterBridge, noticeText: String?, context: Context) {
    bridge.VideoCenterBridgeContent(noticeText, context)
}
