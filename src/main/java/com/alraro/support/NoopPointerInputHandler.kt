/*
 * Hooks into Compose pointer input to run tap detection and discard each tap's position, so taps
 * on this element are taken and go no further.
 */
package com.alraro.support

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal object NoopPointerInputHandler : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(onTap = { handlePointerEvent(it) })
    }

    // Consumes the tap without any further action.
    private fun handlePointerEvent(pointerEvent: Offset) {
    }
}
