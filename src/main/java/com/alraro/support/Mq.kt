package com.alraro.support

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

/**
 * foundation's ClickableKt under its obfuscated name, with the decompiled default masks:
 * l clickable(interactionSource, indication, enabled, onClickLabel, role, onClick) (4 enabled, 8 label, 16 role);
 * p clickable(enabled, onClickLabel, role, interactionSource, onClick) (1 enabled, 2 label, 4 role, 8 source).
 */
object Mq {
    @JvmStatic
    fun l(
        modifier: Modifier, interactionSource: MutableInteractionSource?, indication: Indication?, enabled: Boolean,
        onClickLabel: String?, role: Role?, onClick: () -> Unit, mask: Int, marker: Any?
    ): Modifier = ClickableModifiers.clickable(modifier, interactionSource, indication, enabled, onClickLabel, role, onClick, mask, marker)

    @JvmStatic
    fun p(
        modifier: Modifier, enabled: Boolean, onClickLabel: String?, role: Role?, interactionSource: MutableInteractionSource?,
        onClick: () -> Unit, mask: Int, marker: Any?
    ): Modifier = modifier.clickable(
        if (mask and 1 != 0) true else enabled, if (mask and 2 != 0) null else onClickLabel,
        if (mask and 4 != 0) null else role, if (mask and 8 != 0) null else interactionSource, onClick
    )
}
