/*
 * Derives per-event pan, zoom and rotation from Compose pointer events and feeds them to a
 * multi-touch gesture detector. Each measure counts only pointers pressed in both the previous and
 * the current event, so a finger that has just gone down or up does not make the result jump.
 * centroid is the reference point for spread, pan and rotation. customTransformGestures adds up
 * these deltas until one passes the touch slop, then reports each event's deltas and consumes
 * moved pointers.
 */
package com.alraro.support

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.positionChanged
import androidx.compose.ui.util.fastAny
import androidx.compose.ui.util.fastForEach
import kotlin.math.PI
import kotlin.math.absoluteValue
import kotlin.math.atan2

/**
 * Mean distance of the counted pointers from their centroid, using current or previous positions.
 * It is 0 when no pointer counts, and zoomFactor treats that as no zoom.
 */
fun PointerEvent.averageSpread(useCurrent: Boolean): Float {
    val centroid = centroid(useCurrent)
    if (centroid == Offset.Unspecified) {
        return 0f
    }
    var spread = 0f
    var count = 0
    changes.fastForEach {
        if (it.pressed && it.previousPressed) {
            val current = if (useCurrent) it.position else it.previousPosition
            spread += (current - centroid).getDistance()
            count++
        }
    }
    return spread / count
}

/**
 * Returns Offset.Unspecified rather than Zero when no pointer qualifies, so callers can tell an
 * empty set from a centroid at the origin.
 */
fun PointerEvent.centroid(
    useCurrent: Boolean
): Offset {
    var centroid = Offset.Zero
    var centroidSize = 0
    changes.fastForEach {
        if (it.pressed && it.previousPressed) {
            val position = if (useCurrent) it.position else it.previousPosition
            centroid += position
            centroidSize++
        }
    }
    if (centroidSize == 0) {
        return Offset.Unspecified
    }
    return centroid / centroidSize.toFloat()
}

/**
 * Movement of the centroid between the two events. Both centroids use the same pointer set, so the
 * previous one is defined whenever the current one is.
 */
fun PointerEvent.panDelta(): Offset {
    val current = centroid(true)
    if (current == Offset.Unspecified) {
        return Offset.Zero
    }
    return current - centroid(false)
}

fun PointerEvent.rotationDelta(): Float {
    var pointerCount = 0
    changes.fastForEach {
        if (it.pressed && it.previousPressed) {
            pointerCount++
        }
    }

    if (pointerCount < 2) {
        // 少于两个持续按下的指针时无法计算旋转
        return 0f
    }

    val currentCentroid = centroid(useCurrent = true)
    val previousCentroid = centroid(useCurrent = false)

    var rotation = 0f
    var weight = 0f
    // Each pointer's angle change around the centroid is weighted by its average distance from it,
    // so distant pointers count more. For example, 10° at distance 100 and 0° at distance 10
    // average to about 9.1°.
    changes.fastForEach {
        if (it.pressed && it.previousPressed) {
            val currentPointerPosition = it.position
            val previousPointerPosition = it.previousPosition

            val currentOffset = currentPointerPosition - currentCentroid
            val previousOffset = previousPointerPosition - previousCentroid

            // 添加旋转的周长以确保较远的移动权重更大
            val perimeterChange = (currentOffset + previousOffset).getDistance() / 2f
            val angle1 = currentOffset.angle()
            val angle2 = previousOffset.angle()

            var angleDelta = angle1 - angle2
            // 如果需要减去 360 度以获得较短的插值
            if (angleDelta > 180f) {
                angleDelta -= 360f
            } else if (angleDelta < -180f) {
                angleDelta += 360f
            }

            rotation += angleDelta * perimeterChange
            weight += perimeterChange
        }
    }
    return if (weight == 0f) {
        0f
    } else {
        rotation / weight
    }
}

/**
 * Ratio of current to previous spread, so 60 over 50 gives 1.2. The result is 1 when either spread
 * is 0, as it is with a single pointer.
 */
fun PointerEvent.zoomFactor(): Float {
    val currentSpread = averageSpread(true)
    val previousSpread = averageSpread(false)
    if (currentSpread == 0f || previousSpread == 0f) {
        return 1f
    }
    return currentSpread / previousSpread
}

/**
 * Degrees measured from the positive y axis: (0, 1) gives 0° and (1, 0) gives -90°. A zero offset
 * gives 0 instead of an undefined angle.
 */
private fun Offset.angle(): Float =
    if (x == 0f && y == 0f) 0f else -atan2(x, y) * 180f / PI.toFloat()

/**
 * 检测平移、缩放和旋转的多点触控手势。越过触摸阈值后，每次事件都会以质心、平移量、缩放比例和旋转角度回调 [onGesture]，
 * 并消费位置发生变化的指针。
 *
 * @param panZoomLock 为 `true` 时，若越过触摸阈值时旋转量仍小于阈值，则之后只报告平移和缩放。
 * @param onGesture 参数依次为质心（不含本次移动）、平移量、缩放比例（1 表示不变）以及旋转角度（以度为单位）。
 */
public suspend fun PointerInputScope.customTransformGestures(
    panZoomLock: Boolean = false,
    onGesture: (centroid: Offset, pan: Offset, zoom: Float, rotation: Float) -> Unit
) {
    awaitEachGesture {
        var rotation = 0f
        var zoom = 1f
        var pan = Offset.Zero
        var pastTouchSlop = false
        val touchSlop = viewConfiguration.touchSlop
        var lockedToPanZoom = false

        awaitFirstDown(requireUnconsumed = false)
        do {
            val event = awaitPointerEvent()
            // If any change was already consumed, by this detector or another handler, the event
            // is skipped and the loop ends after it.
            val canceled = event.changes.fastAny { it.isConsumed }
            if (!canceled) {
                val zoomChange = event.zoomFactor()
                val rotationChange = event.rotationDelta()
                val panChange = event.panDelta()

                if (!pastTouchSlop) {
                    zoom *= zoomChange
                    rotation += rotationChange
                    pan += panChange

                    // Zoom and rotation are turned into pixel distances at the previous spread so
                    // all three compare against the same touchSlop. For example, zoom 1.1 at
                    // spread 100 gives 10 px.
                    val avgSpread = event.averageSpread(false)
                    val zoomMotion = (1 - zoom).absoluteValue * avgSpread
                    val rotationMotion = (PI.toFloat() * rotation * avgSpread / 180f).absoluteValue
                    val panMotion = pan.getDistance()

                    if (zoomMotion > touchSlop || rotationMotion > touchSlop || panMotion > touchSlop) {
                        pastTouchSlop = true
                        // The rotation lock is set once, at the event that passes the slop, and
                        // holds for the rest of the gesture.
                        lockedToPanZoom = panZoomLock && rotationMotion < touchSlop
                    }
                }

                if (pastTouchSlop) {
                    val centroid = event.centroid(false)
                    val effectiveRotation = if (lockedToPanZoom) 0f else rotationChange
                    if (effectiveRotation != 0f || zoomChange != 1f || panChange != Offset.Zero) {
                        onGesture(centroid, panChange, zoomChange, effectiveRotation)
                    }
                    // Pointers are consumed only after the slop is passed, so until then other
                    // handlers still see unconsumed movement.
                    event.changes.fastForEach {
                        if (it.positionChanged()) {
                            it.consume()
                        }
                    }
                }
            }
        } while (!canceled && event.changes.fastAny { it.pressed })
    }
}
