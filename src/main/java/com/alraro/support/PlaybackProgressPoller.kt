/*
 * Copies position, duration, buffered position and the playing flag from view into state in an
 * endless loop. It polls every 500 ms while playing and every 1000 ms otherwise, and position is
 * updated only while playing. Each value is written only when it differs from the one seen before.
 */
package com.alraro.support

import kotlinx.coroutines.delay

suspend fun CoroutineScopeHolder2.PlaybackProgressPoller(
    view: PlayerGestureView,
    state: PlaybackState
) {
    // A start value of -1 makes the first real reading count as new.
    var lastPos = -1L; var lastDur = -1L; var lastBuf = -1L
    while (true) {
        if (view.isMediaPlaying()) {
            val pos = view.currentPosition
            val dur = view.duration
            val buf = view.bufferedPosition
            if (pos != lastPos || dur != lastDur || buf != lastBuf) {
                state.position = pos
                // A duration of 0 or less is not stored, so the last known duration is kept.
                if (dur > 0L) state.duration = dur
                state.bufferedPosition = buf
                lastPos = pos; lastDur = dur; lastBuf = buf
            }
            delay(500)
        } else {
            val dur = view.duration
            if (dur > 0L && dur != lastDur) { state.duration = dur; lastDur = dur }
            val buf = view.bufferedPosition
            if (buf != lastBuf) { state.bufferedPosition = buf; lastBuf = buf }
            delay(1000)
        }
        val playing = view.isMediaPlaying()
        if (playing != state.isPlaying) state.isPlaying = playing
    }
}
