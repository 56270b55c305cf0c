package com.alraro.support

import androidx.compose.runtime.MutableState
import java.util.Locale

/** The download speed as NetworkSpeedPoller shows it: bytes per second in B/s, KB/s or MB/s. */
fun formatSpeed(bytesPerSecond: Double): String = when {
    bytesPerSecond >= 1024.0 * 1024.0 -> String.format(Locale.US, "%.1f MB/s", bytesPerSecond / (1024.0 * 1024.0))
    bytesPerSecond >= 1024.0 -> String.format(Locale.US, "%.1f KB/s", bytesPerSecond / 1024.0)
    else -> String.format(Locale.US, "%.0f B/s", bytesPerSecond)
}

/** Puts text into the speed label's state. */
fun setFlagLabel(label: MutableState<String>, text: String) {
    label.value = text
}
