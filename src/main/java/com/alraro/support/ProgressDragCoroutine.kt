/*
 * Turns one press-and-drag on a progress track into seek calls. The pointer x is clamped to the
 * track width held in progressState and scaled to a time within totalDuration. The press triggers
 * setSeeking(true) and one preview, each drag move triggers another preview through
 * reportSeekPosition, and the gesture ends with onSeekEnd for the final time and then
 * setSeeking(false).
 */
package com.alraro.support

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitTouchSlopOrCancellation
import androidx.compose.foundation.gestures.drag
import androidx.compose.runtime.FloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.core.math.MathUtils

internal suspend fun AwaitPointerEventScope.ProgressDragCoroutine(
    totalDuration: Long, setSeeking: (Boolean) -> Unit, onSeekPreview: (Long) -> Unit, onSeekEnd: (Long) -> Unit, progressState: FloatState
) {
    val tap = awaitFirstDown()
    // A zero-width track or a non-positive duration ends the gesture before setSeeking, so no seek
    // callback runs.
    if (progressState.floatValue <= 0f || totalDuration <= 0L) return
    var px = MathUtils.clamp(tap.position.x, 0f, progressState.floatValue)
    // Example: a width of 800, x = 200 and a total of 60,000 ms give 200 / 800 × 60,000 = 15,000
    // ms; an x below 0 gives 0, and an x past 800 gives the full duration.
    var targetMs = (px / progressState.floatValue * totalDuration).toLong()
    setSeeking(true)
    onSeekPreview(targetMs)
    val swipe = awaitTouchSlopOrCancellation(tap.id) { change, v -> cancelPendingSeek(change, v) }
    var lastChange: PointerInputChange? = swipe
    if (swipe != null) {
        drag(swipe.id) { change -> reportSeekPosition(totalDuration, onSeekPreview, progressState, change); lastChange = change }
    }
    // The final position comes from the swipe's last pointer position when there was one, else the press point.
    px = lastChange?.let { MathUtils.clamp(it.position.x, 0f, progressState.floatValue) } ?: px
    targetMs = (px / progressState.floatValue * totalDuration).toLong()
    onSeekEnd(targetMs)
    setSeeking(false)
}

private fun cancelPendingSeek(change: PointerInputChange, offset: Offset) { change.consume() }

private fun reportSeekPosition(totalDuration: Long, onSeekPreview: (Long) -> Unit, progressState: FloatState, change: PointerInputChange) {
    val xx = MathUtils.clamp(change.position.x, 0f, progressState.floatValue)
    onSeekPreview((xx / progressState.floatValue * totalDuration).toLong())
    change.consume()
}
