/*
 * Builds Compose tween and infinite-repeat animation specs from Java, where a bit mask picks which
 * arguments fall back to Compose's defaults. Each masked form tests its bits one at a time and
 * then calls Compose's own tween or infiniteRepeatable with the resolved values. The repeatable
 * function turns its signed offset into a StartOffset: for example, -250 gives a 250 ms Delay,
 * +250 gives a 250 ms FastForward, and 0 gives a zero Delay.
 */
package com.alraro.support

import androidx.compose.animation.core.DurationBasedAnimationSpec
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.StartOffsetType
import kotlin.math.abs
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.TweenSpec

/**
 * tween(durationMillis = 300, delayMillis = 0, easing = FastOutSlowInEasing) and infiniteRepeatable(...), with the
 * decompiled default masks (tween: 1 duration, 2 delay, 4 easing; infiniteRepeatable: 2 repeatMode, 4 initialStartOffset).
 */
object TweenSpecs {
    /**
     * Unmasked form: all three arguments go to Compose as given.
     */
    @JvmStatic
    fun <T> tween(durationMillis: Int, delayMillis: Int, easing: Easing): TweenSpec<T> =
        androidx.compose.animation.core.tween(durationMillis, delayMillis, easing)

    /**
     * Example: mask 5 (bits 1 and 4) with 500, 100 and LinearEasing gives tween(300, 100,
     * FastOutSlowInEasing). A null easing also falls back to FastOutSlowInEasing when bit 4 is
     * clear. The marker argument is never read.
     */
    @JvmStatic
    fun <T> tween(durationMillis: Int, delayMillis: Int, easing: Easing?, mask: Int, marker: Any?): TweenSpec<T> =
        androidx.compose.animation.core.tween(
            if (mask and 1 != 0) 300 else durationMillis, if (mask and 2 != 0) 0 else delayMillis,
            if (mask and 4 != 0 || easing == null) FastOutSlowInEasing else easing
        )

    /**
     * Same result as the masked tween, exported under the JVM name tween$default so that callers
     * linked to that name reach it.
     */
    @JvmStatic
    @JvmName("tween\$default")
    fun <T> tweenDefault(durationMillis: Int, delayMillis: Int, easing: Easing?, mask: Int, marker: Any?): TweenSpec<T> =
        tween(durationMillis, delayMillis, easing, mask, marker)

    /**
     * infiniteRepeatable(animation, repeatMode = Restart, initialStartOffset = StartOffset(0)), the offset as its
     * packed Long (millis times -1 for Delay, +1 for FastForward).
     */
    @JvmStatic
    fun <T> repeatable(
        animation: DurationBasedAnimationSpec<T>, repeatMode: RepeatMode, initialStartOffset: Long, mask: Int, marker: Any?
    ): InfiniteRepeatableSpec<T> = infiniteRepeatable(
        animation, if (mask and 2 != 0) RepeatMode.Restart else repeatMode,
        if (mask and 4 != 0) StartOffset(0)
        else StartOffset(abs(initialStartOffset).toInt(), if (initialStartOffset > 0) StartOffsetType.FastForward else StartOffsetType.Delay)
    )
}
