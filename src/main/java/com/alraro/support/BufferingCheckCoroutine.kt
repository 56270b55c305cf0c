package com.alraro.support

internal suspend fun AwaitPointerEventScope.BufferingCheckCoroutine(
    thresholdMs: Long, onLow: () -> Any?, onHigh: () -> Any?, onNormal: () -> Any?, onIgnore: () -> Any?, lastTime: MutableLongState
) {
    val tap = AwaitTouchSlop.awaitTouchSlop(this)
    // Positions pack x in the high 32 bits and y in the low 32 bits as float bits.
    val x = Float.fromBits((tap.position shr 32).toInt())
    // size packs width in the high and height in the low 32 bits as integers.
    val w = (size shr 32).toInt().toFloat()
    // 忽略落在底部 15% 区域内的按下
    if (Float.fromBits((tap.position and 0xFFFFFFFFL).toInt()) > (size and 0xFFFFFFFFL).toInt() * 0.85f) return
    var swipe = SwipeTracker.awaitSwipeOrCancel(this, tap.id) { change, v -> completeAnimation(change, v) }
    // No swipe means the pointer lifted within touch slop, so this is a tap.
    if (swipe == null) {
        val now = System.currentTimeMillis()
        // 两次点击间隔小于阈值时，按左 / 右 / 中区域分发
        if (now - readPositionValue(lastTime) < thresholdMs) {
            // Left 20% calls onLow, right 20% onHigh, else onNormal; width 1000 and x 150 gives
            // onLow.
            if (x < w * 0.2f) onLow() else if (x > w * 0.8f) onHigh() else onNormal()
        } else onIgnore()
        // Stored after every tap, so a third quick tap pairs with the second.
        writePositionValue(lastTime, now)
    } else {
        System.currentTimeMillis()
        SwipeTracker.awaitSwipeEnd(this, swipe.id) { change -> dispatchSwipeDirection(x, w, onHigh, onLow, change) }
    }
}

private fun completeAnimation(change: PointerInput, offset: VectorMath) { change.consume() }

private fun dispatchSwipeDirection(startX: Float, w: Float, onHigh: () -> Any?, onLow: () -> Any?, change: PointerInput) {
    val dx = Float.fromBits((change.position shr 32).toInt()) - startX
    // Moves within 10% of width are ignored; width 1000 needs |dx| above 100.
    if (kotlin.math.abs(dx) > w * 0.1f) {
        if (dx > 0) onHigh() else onLow()
    }
    change.consume()
}
