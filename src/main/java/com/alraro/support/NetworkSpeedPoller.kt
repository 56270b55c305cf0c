/*
 * Samples this app's received bytes and elapsed time every 500 ms, and writes the rate in bytes
 * per second, formatted, into speedLabel. The loop has no exit and ends only when its coroutine is
 * cancelled.
 */
package com.alraro.support

import android.net.TrafficStats
import android.os.Process
import android.os.SystemClock
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * 基于 TrafficStats 的下载速度轮询。
 *
 * 原理：TrafficStats 返回自开机以来的累积接收字节数（rx），
 * 用两次差值除以经过的时间即为当前下载速度。
 *
 * @param speedLabel 用于接收速度格式化文本
 */
suspend fun CoroutineScopeHolder2.NetworkSpeedPoller(speedLabel: MutableState<String>) {
    val uid = Process.myUid()
    var lastRx = TrafficStats.getUidRxBytes(uid)
    var lastTime = SystemClock.elapsedRealtime()

    // 首次采样前先等待 500ms
    delay(500L)

    while (true) {
        val currentRx = TrafficStats.getUidRxBytes(uid)
        val currentTime = SystemClock.elapsedRealtime()

        // A negative count means the counter is not available (TrafficStats.UNSUPPORTED is -1), so
        // a dash is shown instead of a rate.
        if (lastRx >= 0 && currentRx >= 0) {
            val deltaBytes = currentRx - lastRx
            val deltaMs = currentTime - lastTime
            // 防止除以 0 或负值
            val safeDeltaMs = MathUtils.atLeast(deltaMs, 1L)
            // Example: 250,000 new bytes over 500 ms give 250000 / 0.5 = 500,000 bytes per second.
            val speedBps = MathUtils.atLeast(deltaBytes, 0L).toDouble() / (safeDeltaMs / 1000.0)
            setFlagLabel(speedLabel, formatSpeed(speedBps))
        } else {
            setFlagLabel(speedLabel, "—")
        }

        // Saved even when negative, so the first sample after the counter comes back still shows a
        // dash.
        lastRx = currentRx
        lastTime = currentTime
        delay(500L)
    }
}
