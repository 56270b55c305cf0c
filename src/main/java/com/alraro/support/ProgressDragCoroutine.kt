package com.alraro.support

internal suspend fun AwaitPointerEventScope.ProgressDragCoroutine(
    totalDuration: Long, setSeeking: (Boolean) -> Unit, onSeekPreview: (Long) -> Unit, onSeekEnd: (Long) -> Unit, progressState: ProgressFloatState
) {
    val tap = AwaitTouchSlop.awaitTouchSlop(this)
    // Without a positive slider value and duration there is no position-to-time ratio, so the
    // gesture is dropped.
    if (readSliderValue(progressState) <= 0f || totalDuration <= 0L) return
    var px = MathUtils.clamp(Float.fromBits((tap.position shr 32).toInt()), 0f, readSliderValue(progressState))
    // x is clamped to [0, slider value], keeping the target within [0, totalDuration]; slider 400,
    // x 100, duration 60000 gives 15000 ms.
    var targetMs = (px / readSliderValue(progressState) * totalDuration).toLong()
    // The seeking flag stays set through every preview and is cleared only after onSeekEnd.
    setSeeking(true)
    onSeekPreview(targetMs)
    val swipe = SwipeTracker.awaitSwipeOrCancel(this, tap.id) { change, v -> cancelPendingSeek(change, v) }
    if (swipe != null) {
        SwipeTracker.awaitSwipeEnd(this, swipe.id) { change -> reportSeekPosition(totalDuration, onSeekPreview, progressState, change) }
    }
    // The final position comes from the swipe's pointer when there was one, else the press point.
    px = if (swipe != null) MathUtils.clamp(Float.fromBits((swipe.position shr 32).toInt()), 0f, readSliderValue(progressState)) else px
    targetMs = (px / readSliderValue(progressState) * totalDuration).toLong()
    onSeekEnd(targetMs)
    setSeeking(false)
}

private fun cancelPendingSeek(change: PointerInput, offset: VectorMath) { change.consume() }

private fun reportSeekPosition(totalDuration: Long, onSeekPreview: (Long) -> Unit, progressState: ProgressFloatState, change: PointerInput) {
    val xx = MathUtils.clamp(Float.fromBits((change.position shr 32).toInt()), 0f, readSliderValue(progressState))
    onSeekPreview((xx / readSliderValue(progressState) * totalDuration).toLong())
    change.consume()
}
