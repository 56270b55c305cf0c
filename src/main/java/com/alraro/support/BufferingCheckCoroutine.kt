/*
 * Handles one press: a tap is timed against the previous tap held in lastTime and, if it comes
 * within thresholdMs, goes to onLow, onNormal or onHigh by horizontal zone, otherwise to onIgnore.
 * A move past touch slop becomes a swipe that fires onLow or onHigh at most once.
 */
package com.alraro.support

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitTouchSlopOrCancellation
import androidx.compose.foundation.gestures.drag
import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange

internal suspend fun AwaitPointerEventScope.BufferingCheckCoroutine(
    thresholdMs: Long, onLow: () -> Any?, onHigh: () -> Any?, onNormal: () -> Any?, onIgnore: () -> Any?, lastTime: MutableLongState
) {
    val tap = awaitFirstDown()
    val x = tap.position.x
    val w = size.width.toFloat()
    // 忽略落在底部 15% 区域内的按下
    if (tap.position.y > size.height * 0.85f) return
    // Null means the pointer lifted or was consumed before passing touch slop, so the press counts
    // as a tap; moves before that point are consumed by completeAnimation.
    var swipe = awaitTouchSlopOrCancellation(tap.id) { change, v -> completeAnimation(change, v) }
    if (swipe == null) {
        val now = System.currentTimeMillis()
        // 两次点击间隔小于阈值时，按左 / 右 / 中区域分发
        if (now - lastTime.longValue < thresholdMs) {
            // Example: on a 1080 px width the zones are below 216 and above 864, so a quick second
            // tap at x = 100 calls onLow.
            if (x < w * 0.2f) onLow() else if (x > w * 0.8f) onHigh() else onNormal()
        } else onIgnore()
        // Set after every tap, dispatched or ignored, so each tap is compared with the one just
        // before it.
        lastTime.longValue = now
    } else {
        System.currentTimeMillis()
        var fired = false
        drag(swipe.id) { change ->
            if (fired) change.consume()
            else dispatchSwipeDirection(x, w, { fired = true; onHigh() }, { fired = true; onLow() }, change)
        }
    }
}

private fun completeAnimation(change: PointerInputChange, offset: Offset) { change.consume() }

/**
 * Fires once the pointer is more than a tenth of the width away from the press x, for example 109
 * px on a 1080 px width; rightward calls onHigh and leftward calls onLow, and the change is
 * consumed either way.
 */
private fun dispatchSwipeDirection(startX: Float, w: Float, onHigh: () -> Any?, onLow: () -> Any?, change: PointerInputChange) {
    val dx = change.position.x - startX
    if (kotlin.math.abs(dx) > w * 0.1f) {
        if (dx > 0) onHigh() else onLow()
    }
    change.consume()
}
