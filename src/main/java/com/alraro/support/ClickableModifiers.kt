/*
 * Offers Compose's clickable modifier to Java as static functions that take every argument plus an
 * int mask, where a set bit makes the matching argument fall back to its default instead of the
 * passed value. One form takes an interaction source and an indication; the other takes only an
 * interaction source.
 */
package com.alraro.support

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

/**
 * Modifier.clickable(interactionSource, indication, enabled = true, onClickLabel = null, role = null, onClick)
 * with the decompiled default mask (4 enabled, 8 onClickLabel, 16 role).
 */
object ClickableModifiers {
    /**
     * Bit 4 forces enabled to true, and bits 8 and 16 replace the label and role with null.
     * interactionSource, indication and onClick always pass through, and marker is never read.
     * Example: mask 12 (8 + 4) gives enabled true, a null label and the role as passed.
     */
    @JvmStatic
    @JvmName("clickable")
    fun clickable(
        modifier: Modifier, interactionSource: MutableInteractionSource?, indication: Indication?, enabled: Boolean,
        onClickLabel: String?, role: Role?, onClick: () -> Unit, mask: Int, marker: Any?
    ): Modifier = modifier.clickable(
        interactionSource, indication, if (mask and 4 != 0) true else enabled,
        if (mask and 8 != 0) null else onClickLabel, if (mask and 16 != 0) null else role, onClick
    )

    /**
     * Forwards every argument to clickable unchanged, so the mask is read only once, inside
     * clickable.
     */
    @JvmStatic
    @JvmName("clickable\$default")
    fun clickableDefault(
        modifier: Modifier, interactionSource: MutableInteractionSource?, indication: Indication?, enabled: Boolean,
        onClickLabel: String?, role: Role?, onClick: () -> Unit, mask: Int, marker: Any?
    ): Modifier = clickable(modifier, interactionSource, indication, enabled, onClickLabel, role, onClick, mask, marker)

    /**
     * Modifier.clickable(enabled = true, onClickLabel = null, role = null, interactionSource = null, onClick) with the
     * decompiled default mask (1 enabled, 2 onClickLabel, 4 role, 8 interactionSource).
     */
    @JvmStatic
    @JvmName("clickable\$default")
    fun clickableDefault(
        modifier: Modifier, enabled: Boolean, onClickLabel: String?, role: Role?,
        interactionSource: MutableInteractionSource?, onClick: () -> Unit, mask: Int, marker: Any?
    ): Modifier = modifier.clickable(
        if (mask and 1 != 0) true else enabled, if (mask and 2 != 0) null else onClickLabel,
        if (mask and 4 != 0) null else role, if (mask and 8 != 0) null else interactionSource, onClick
    )
}
