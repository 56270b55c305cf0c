/*
 * Wraps Compose's size modifiers so that callers pass Dp values as plain Floats. Several methods
 * take an extra bit mask: a set bit replaces its argument with that modifier's default, and the
 * trailing marker argument is never read.
 */
package com.alraro.support

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Compose's SizeKt under its obfuscated name (members in name order: fillMaxHeight, fillMaxSize,
 * fillMaxWidth, size, size(w, h), width, widthIn, wrapContentHeight, wrapContentSize). Dp as Float;
 * the mask arguments are the decompiled default masks.
 */
object Xr1 {
    /**
     * For example, d(m, 0.5f, 1, null) gives fillMaxHeight(1f), and with mask 0 it gives
     * fillMaxHeight(0.5f). f does the same for fillMaxSize.
     */
    @JvmStatic
    fun d(modifier: Modifier, fraction: Float, mask: Int, marker: Any?): Modifier =
        modifier.fillMaxHeight(if (mask and 1 != 0) 1f else fraction)

    @JvmStatic
    fun f(modifier: Modifier, fraction: Float, mask: Int, marker: Any?): Modifier =
        modifier.fillMaxSize(if (mask and 1 != 0) 1f else fraction)

    @JvmStatic
    fun g(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)

    @JvmStatic
    fun n(modifier: Modifier, size: Float): Modifier = modifier.size(Dp(size))

    @JvmStatic
    fun p(modifier: Modifier, width: Float, height: Float): Modifier = modifier.size(Dp(width), Dp(height))

    @JvmStatic
    fun s(modifier: Modifier, width: Float): Modifier = modifier.width(Dp(width))

    /**
     * Bit 1 drops the minimum and bit 2 the maximum. u(m, 40f, 200f, 1, null) only caps the width
     * at 200.dp, and mask 3 leaves the width unconstrained.
     */
    @JvmStatic
    fun u(modifier: Modifier, min: Float, max: Float, mask: Int, marker: Any?): Modifier =
        modifier.widthIn(if (mask and 1 != 0) Dp.Unspecified else Dp(min), if (mask and 2 != 0) Dp.Unspecified else Dp(max))

    @JvmStatic
    fun w(modifier: Modifier, align: Alignment.Vertical?, unbounded: Boolean, mask: Int, marker: Any?): Modifier =
        modifier.wrapContentHeight(
            if (mask and 1 != 0 || align == null) Alignment.CenterVertically else align,
            if (mask and 2 != 0) false else unbounded
        )

    @JvmStatic
    fun y(modifier: Modifier, align: Alignment?, unbounded: Boolean, mask: Int, marker: Any?): Modifier =
        modifier.wrapContentSize(
            if (mask and 1 != 0 || align == null) Alignment.Center else align,
            if (mask and 2 != 0) false else unbounded
        )
}
