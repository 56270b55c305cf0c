package com.alraro.support

import android.view.View
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize

/** A popup shown by AnchoredPopupNode: its size, and moving, redrawing and closing it. */
internal interface PopupHandle {
    val size: IntSize

    fun update(offset: Offset, anchorBounds: Offset, elevation: Float)

    fun updateContent()

    fun dismiss()
}

/** Creates the popups AnchoredPopupNode shows; canUpdateElevation says whether update may change the elevation in place. */
internal interface PositionStrategy {
    val canUpdateElevation: Boolean

    fun create(
        view: View,
        focusable: Boolean,
        size: DpSize,
        xInset: Dp,
        yInset: Dp,
        dismissOnOutsideClick: Boolean,
        density: Density,
        elevation: Float
    ): PopupHandle
}

/** Semantics key under which AnchoredPopupNode reports the popup's position in the root. */
internal val PopupPositionKey = SemanticsPropertyKey<() -> Offset>("PopupPositionKey")

/** Equal elevations, with NaN equal to NaN. */
internal fun isSameElevation(first: Float, second: Float): Boolean =
    first == second || (first.isNaN() && second.isNaN())
