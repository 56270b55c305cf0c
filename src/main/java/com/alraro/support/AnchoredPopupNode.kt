/*
 * Keeps a popup placed relative to where this Compose node sits in the root layout.
 * onGloballyPositioned writes the coordinates into snapshot state, getAnchorOffset derives the
 * root position from it, and updatePosition runs inside observeReads, so any change re-runs it.
 * updatePosition creates the popup lazily through positionStrategy, moves it and reports size
 * changes. Each draw signals a frame loop started in onAttach, which waits one frame and then
 * refreshes the popup content. update() swaps in new parameters and recreates the popup when a
 * property fixed at creation has changed.
 */
package com.alraro.support

import android.view.View
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameMillis
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.GlobalPositionAwareModifierNode
import androidx.compose.ui.node.ObserverModifierNode
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.node.observeReads
import androidx.compose.ui.node.requireDensity
import androidx.compose.ui.node.requireView
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * 根据锚点在根布局中的位置创建、更新并关闭弹窗的 Modifier.Node。
 */
internal class AnchoredPopupNode(
    private var positionProvider: (Density) -> Offset,
    private var anchorBoundsProvider: ((Density) -> Offset)?,
    private var onPositionChanged: ((DpSize) -> Unit)?,
    private var elevation: Float,
    private var focusable: Boolean,
    private var size: DpSize,
    private var xInset: Dp,
    private var yInset: Dp,
    private var dismissOnOutsideClick: Boolean,
    private var positionStrategy: PositionStrategy
) : Modifier.Node(), DrawModifierNode, GlobalPositionAwareModifierNode, SemanticsModifierNode, ObserverModifierNode {
    /**
     * Cached from requireDensity(); update() overwrites it on every call, so a density change is
     * seen there.
     */
    private var density: Density? = null
    /**
     * Null means no popup is showing; updatePosition creates it on demand and clears it when it
     * dismisses.
     */
    private var popupHandle: PopupHandle? = null
    private var anchorView: View? = null
    /**
     * neverEqualPolicy makes every write invalidate readers, even when the same LayoutCoordinates
     * instance is passed again after its position has moved.
     */
    private var layoutState: LayoutCoordinates? by mutableStateOf<LayoutCoordinates?>(null, neverEqualPolicy())
    private var anchorOffsetState: State<Offset>? = null
    private var lastOffset: Offset = Offset.Unspecified
    /**
     * Last popup size passed to onPositionChanged; the callback fires only when the size differs
     * from this.
     */
    private var lastAnchorBounds: IntSize? = null
    /**
     * Carries the draw-to-frame signal; it stays null until onAttach.
     */
    private var channel: Channel<Unit>? = null

    // 锚点在根布局中的位置，随布局坐标变化而更新
    private val getAnchorOffset: Offset
        get() {
            // Built once; derivedStateOf notifies readers only when positionInRoot() yields a
            // different Offset, so a relayout that does not move the node does not re-run
            // updatePosition.
            if (anchorOffsetState == null) {
                anchorOffsetState = derivedStateOf {
                    layoutState?.positionInRoot() ?: Offset.Unspecified
                }
            }
            return anchorOffsetState?.value ?: Offset.Unspecified
        }

    private fun createPopup() {
        // Dismisses any existing popup first so at most one stays live, e.g. when update() sees a
        // new size.
        popupHandle?.dismiss()

        if (anchorView == null) {
            anchorView = requireView()
        }
        if (density == null) {
            density = requireDensity()
        }
        popupHandle = positionStrategy.create(
            anchorView as View,
            focusable,
            size,
            xInset,
            yInset,
            dismissOnOutsideClick,
            density as Density,
            elevation
        )
        // Reports the new popup's size right away instead of waiting for the next position update.
        notifyAnchorBounds()
    }

    override fun ContentDrawScope.draw() {
        drawContent()
        // Channel() is a rendezvous channel, so trySend succeeds only while the loop is suspended
        // in receive(); draws that happen while it waits for a frame are dropped, so several draws
        // collapse into one updateContent.
        channel?.trySend(Unit)
    }

    override fun SemanticsPropertyReceiver.applySemantics() {
        // The lambda reads lastOffset when semantics are queried, so it returns the latest value
        // without re-applying semantics.
        this[PopupPositionKey] = { lastOffset }
    }

    override fun onObservedReadsChanged() {
        // Records the snapshot reads made by updatePosition, such as layoutState through the
        // derived state; when one changes, this method runs again and re-subscribes.
        observeReads { updatePosition() }
    }

    override fun onAttach() {
        // On first attach layoutState is still null, so updatePosition returns early; the popup
        // appears after the first onGloballyPositioned write triggers this observation.
        onObservedReadsChanged()
        channel = Channel()
        // 每次绘制后等到下一帧再刷新弹窗内容
        coroutineScope.launch(start = CoroutineStart.UNDISPATCHED) {
            while (true) {
                channel?.receive()
                if (popupHandle != null) {
                    // Waits for the next frame, so updateContent runs after the frame whose draw
                    // sent the signal.
                    withFrameMillis { }
                    popupHandle?.updateContent()
                }
            }
        }
    }

    override fun onGloballyPositioned(coordinates: LayoutCoordinates) {
        // This snapshot write invalidates the observed reads and re-runs updatePosition.
        layoutState = coordinates
    }

    override fun onDetach() {
        // The popup does not outlive the node; on reattach, updatePosition creates it again.
        popupHandle?.dismiss()
        popupHandle = null
    }

    fun update(
        positionProvider: (Density) -> Offset,
        anchorBoundsProvider: ((Density) -> Offset)?,
        elevation: Float,
        focusable: Boolean,
        size: DpSize,
        xInset: Dp,
        yInset: Dp,
        dismissOnOutsideClick: Boolean,
        onPositionChanged: ((DpSize) -> Unit)?,
        positionStrategy: PositionStrategy
    ) {
        // Old values are captured before the fields are overwritten, so the check below can
        // compare them.
        val oldElevation = this.elevation
        val oldSize = this.size
        val oldXInset = this.xInset
        val oldFocusable = this.focusable
        val oldYInset = this.yInset

        val oldDismissOnOutsideClick = this.dismissOnOutsideClick
        val oldPositionStrategy = this.positionStrategy
        val oldAnchorView = anchorView
        val oldDensity = density

        this.positionProvider = positionProvider
        this.anchorBoundsProvider = anchorBoundsProvider
        this.elevation = elevation
        this.focusable = focusable
        this.size = size
        this.xInset = xInset
        this.yInset = yInset
        this.dismissOnOutsideClick = dismissOnOutsideClick
        this.onPositionChanged = onPositionChanged
        this.positionStrategy = positionStrategy

        // The view and density are re-read on every update, so a changed host view or density
        // forces a new popup.
        val localView = requireView()
        val localDensity = requireDensity()
        anchorView = localView
        density = localDensity

        // 影响弹窗的任一属性发生变化时重新创建弹窗
        if (popupHandle != null &&
            (!isSameElevation(elevation, oldElevation) && !positionStrategy.canUpdateElevation ||
                size != oldSize ||
                xInset != oldXInset ||
                yInset != oldYInset ||
                focusable != oldFocusable ||
                dismissOnOutsideClick != oldDismissOnOutsideClick ||
                positionStrategy != oldPositionStrategy ||
                localView != oldAnchorView ||
                localDensity != oldDensity)
        ) {
            // A changed elevation alone recreates the popup only when the strategy cannot update
            // it; otherwise the value reaches the popup through update() in updatePosition. With
            // no popup yet, nothing is recreated here.
            createPopup()
        }
        // Applies the new providers immediately.
        updatePosition()
    }

    private fun updatePosition() {
        if (density == null) {
            density = requireDensity()
        }
        val density = density as Density

        val absoluteOffset: Offset = positionProvider(density)

        // If either the provider's offset or the anchor position is Unspecified, the popup is
        // hidden and dropped, and semantics report Unspecified.
        if (!absoluteOffset.isSpecified || !getAnchorOffset.isSpecified) {
            lastOffset = Offset.Unspecified
            popupHandle?.dismiss()
            popupHandle = null
            return
        }

        // Example: anchor at (100, 300) in root and provider offset (0, 48) give lastOffset (100,
        // 348).
        lastOffset = getAnchorOffset + absoluteOffset

        // Translated into root the same way; it is Unspecified when there is no provider or the
        // provider returns Unspecified.
        val anchorBounds = anchorBoundsProvider
            ?.invoke(density)
            ?.takeIf { it.isSpecified }
            ?.let { getAnchorOffset + it } ?: Offset.Unspecified

        if (popupHandle == null) {
            createPopup()
        }

        popupHandle?.update(lastOffset, anchorBounds, elevation)

        notifyAnchorBounds()
    }

    // 弹窗尺寸变化时回调新的 DpSize
    private fun notifyAnchorBounds() {
        val popupHandle = popupHandle

        if (popupHandle != null) {
            val density = density
            // Example: a popup that grows to 300x150 px at density 2 is reported once as 150x75
            // dp; an unchanged size reports nothing.
            if (density != null && popupHandle.size != lastAnchorBounds) {
                onPositionChanged?.invoke(with(density) { popupHandle.size.toSize().toDpSize() })
                lastAnchorBounds = popupHandle.size
            }
        }
    }
}
